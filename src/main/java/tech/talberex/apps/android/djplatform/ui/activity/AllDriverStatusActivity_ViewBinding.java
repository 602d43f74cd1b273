/*
 * Binds the views of the all-driver status screen to fields of an AllDriverStatusActivity and
 * routes clicks on its photo-browse and re-edit buttons to that activity's single onClick method,
 * using ButterKnife's Finder and DebouncingOnClickListener. The constructor runs once against the
 * inflated layout. It lets the base binding set up first, then looks up each id as a required
 * view, casts it to the field's type and writes it straight into the target. Clickable views are
 * also kept in this object so their listeners can be detached later. The ids fall into four groups
 * prefixed long, truck, car and designate, each with a container, a status view, value views,
 * photo buttons and a re-edit button. unbind reverses the work by nulling the target fields in the
 * same order they were set and then clearing the seventeen click listeners.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

/**
 * The bound T extends AllDriverStatusActivity, so a subclass of the activity can reuse this
 * binding. Because the constructor assigns target fields directly, those fields must be visible
 * from this class, which means they cannot be private.
 */
public class AllDriverStatusActivity_ViewBinding<T extends AllDriverStatusActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The clickable views are held here as well as in the target because unbind nulls the target's
     * fields before it detaches listeners, and it still needs these references to do so. Each of
     * these seventeen fields is non-null only from the end of construction until unbind runs.
     */
    private View mLongBrowseDriverPhotoView;
    private View mLongBrowseDrivingPhotoView;
    private View mTruckBrowseDriverPhotoView;
    private View mTruckBrowseDrivingPhotoView;
    private View mCarBrowseDriverPhotoView;
    private View mCarBrowseDrivingPhotoView;
    private View mDesignateBrowseDriverPhotoView;
    private View mLongReeditView;
    private View mCarReeditView;
    private View mTruckReeditView;
    private View mDesignateReeditView;
    /**
     * The four long-group and truck-group insurance browse views pair with ids of the same
     * spelling. The long-group commercial one uses an id ending in photo_insurance rather than
     * commercial_insurance, and the field name follows that id.
     */
    private View mLongBrowseDriverPhotoHighInsuranceView;
    private View mLongBrowseDriverPhotoInsuranceView;
    private View mTruckBrowseDrivingPhotoHighInsuranceView;
    private View mTruckBrowseDrivingPhotoCommercialInsuranceView;
    private View mCarBrowseDrivingPhotoHighInsuranceView;
    private View mCarBrowseDrivingPhotoCommercialInsuranceView;

    /**
     * source is the object Finder searches for ids. Each required lookup throws an
     * IllegalStateException that quotes the description string when an id is absent, or when
     * castView or findRequiredViewAsType finds a view of another type. The layout must therefore
     * hold every id below with a matching widget class. A failure stops the constructor at that id
     * and leaves all later fields unset.
     */
    public AllDriverStatusActivity_ViewBinding(final T target, Finder finder, Object source) {
        // The base binding runs first and stores target, which unbind later reads back through
        // this.target before anything in this class is cleared.
        super(target, finder, source);
        // The long group starts here: its container, a status view and five value views whose ids
        // carry the get_ prefix, followed by its two browse buttons.
        target.mLongRelativeLayout = finder.findRequiredViewAsType(source, R.id.include_long_driver_detail, "field 'mLongRelativeLayout'", RelativeLayout.class);
        target.mLongCarStatus = finder.findRequiredViewAsType(source, R.id.long_car_status, "field 'mLongCarStatus'", TextView.class);
        target.mGetLongRealName = finder.findRequiredViewAsType(source, R.id.get_long_real_name, "field 'mGetLongRealName'", TextView.class);
        target.mGetLongIdNumber = finder.findRequiredViewAsType(source, R.id.get_long_id_number, "field 'mGetLongIdNumber'", TextView.class);
        target.mGetLongPhoneNumber = finder.findRequiredViewAsType(source, R.id.get_long_phone_number, "field 'mGetLongPhoneNumber'", TextView.class);
        target.mGetLongCarIdNumber = finder.findRequiredViewAsType(source, R.id.get_long_car_id_number, "field 'mGetLongCarIdNumber'", TextView.class);
        target.mGetLongType = finder.findRequiredViewAsType(source, R.id.get_long_type, "field 'mGetLongType'", TextView.class);
        // The untyped findRequiredView is used for clickable ids because the raw view is needed
        // twice: once cast into the target field and once kept here for removing the listener. The
        // same local, view, is reused for each clickable id that follows.
        View view = finder.findRequiredView(source, R.id.long_browse_driver_photo, "field 'mLongBrowseDriverPhoto' and method 'onClick'");
        // castView checks that the found view is a TextView, so a button in the layout qualifies
        // only if its class extends TextView.
        target.mLongBrowseDriverPhoto = finder.castView(view, R.id.long_browse_driver_photo, "field 'mLongBrowseDriverPhoto'", TextView.class);
        mLongBrowseDriverPhotoView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
        // itself after the previous one. A quick double tap on any of these buttons therefore
        // reaches onClick once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, so the view keeps the activity reachable
                // until unbind detaches it. Every clickable view here forwards itself to the same
                // target.onClick, so that method must decide what to do from the view it receives.
                target.onClick(p0);
            }
        });
        // The second long-group button follows the same find, cast, keep and listen steps, and it
        // is dispatched through the same onClick.
        view = finder.findRequiredView(source, R.id.long_browse_driving_photo, "field 'mLongBrowseDrivingPhoto' and method 'onClick'");
        target.mLongBrowseDrivingPhoto = finder.castView(view, R.id.long_browse_driving_photo, "field 'mLongBrowseDrivingPhoto'", TextView.class);
        mLongBrowseDrivingPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The truck group repeats the long group's pattern: a container, a status view and four
        // get_ value views. A car-type view takes the place where the long group has both a car-id
        // view and a type view.
        target.mTruckRelativeLayout = finder.findRequiredViewAsType(source, R.id.include_truck_driver_detail, "field 'mTruckRelativeLayout'", RelativeLayout.class);
        target.mTruckStatus = finder.findRequiredViewAsType(source, R.id.truck_status, "field 'mTruckStatus'", TextView.class);
        target.mGetTruckRealName = finder.findRequiredViewAsType(source, R.id.get_truck_real_name, "field 'mGetTruckRealName'", TextView.class);
        target.mGetTruckIdNumber = finder.findRequiredViewAsType(source, R.id.get_truck_id_number, "field 'mGetTruckIdNumber'", TextView.class);
        target.mGetTruckPhoneNumber = finder.findRequiredViewAsType(source, R.id.get_truck_phone_number, "field 'mGetTruckPhoneNumber'", TextView.class);
        target.mGetTruckCarType = finder.findRequiredViewAsType(source, R.id.get_truck_car_type, "field 'mGetTruckCarType'", TextView.class);
        // The truck group has two browse buttons, bound exactly like the long group's, and each is
        // remembered in its own field for unbind.
        view = finder.findRequiredView(source, R.id.truck_browse_driver_photo, "field 'mTruckBrowseDriverPhoto' and method 'onClick'");
        target.mTruckBrowseDriverPhoto = finder.castView(view, R.id.truck_browse_driver_photo, "field 'mTruckBrowseDriverPhoto'", TextView.class);
        mTruckBrowseDriverPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.truck_browse_driving_photo, "field 'mTruckBrowseDrivingPhoto' and method 'onClick'");
        target.mTruckBrowseDrivingPhoto = finder.castView(view, R.id.truck_browse_driving_photo, "field 'mTruckBrowseDrivingPhoto'", TextView.class);
        mTruckBrowseDrivingPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The car group has the same seven non-clickable views as the long group, namely a
        // container, a status view and five get_ value views, before its two browse buttons.
        target.mCarRelativeLayout = finder.findRequiredViewAsType(source, R.id.include_car_driver_detail, "field 'mCarRelativeLayout'", RelativeLayout.class);
        target.mCarStatus = finder.findRequiredViewAsType(source, R.id.car_status, "field 'mCarStatus'", TextView.class);
        target.mGetCarRealName = finder.findRequiredViewAsType(source, R.id.get_car_real_name, "field 'mGetCarRealName'", TextView.class);
        target.mGetCarIdNumber = finder.findRequiredViewAsType(source, R.id.get_car_id_number, "field 'mGetCarIdNumber'", TextView.class);
        target.mGetCarPhoneNumber = finder.findRequiredViewAsType(source, R.id.get_car_phone_number, "field 'mGetCarPhoneNumber'", TextView.class);
        target.mGetCarCarIdNumber = finder.findRequiredViewAsType(source, R.id.get_car_car_id_number, "field 'mGetCarCarIdNumber'", TextView.class);
        target.mGetCarType = finder.findRequiredViewAsType(source, R.id.get_car_type, "field 'mGetCarType'", TextView.class);
        view = finder.findRequiredView(source, R.id.car_browse_driver_photo, "field 'mCarBrowseDriverPhoto' and method 'onClick'");
        target.mCarBrowseDriverPhoto = finder.castView(view, R.id.car_browse_driver_photo, "field 'mCarBrowseDriverPhoto'", TextView.class);
        mCarBrowseDriverPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.car_browse_driving_photo, "field 'mCarBrowseDrivingPhoto' and method 'onClick'");
        target.mCarBrowseDrivingPhoto = finder.castView(view, R.id.car_browse_driving_photo, "field 'mCarBrowseDrivingPhoto'", TextView.class);
        mCarBrowseDrivingPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The designate group has four value lookups and only one browse button, with no
        // driving-photo button and no type view, so it adds one listener instead of two.
        target.mDesignateRelativeLayout = finder.findRequiredViewAsType(source, R.id.include_designate_driver_detail, "field 'mDesignateRelativeLayout'", RelativeLayout.class);
        target.mDesignateStatus = finder.findRequiredViewAsType(source, R.id.designate_status, "field 'mDesignateStatus'", TextView.class);
        target.mGetDesignateRealName = finder.findRequiredViewAsType(source, R.id.get_designate_real_name, "field 'mGetDesignateRealName'", TextView.class);
        target.mGetDesignateIdNumber = finder.findRequiredViewAsType(source, R.id.get_designate_id_number, "field 'mGetDesignateIdNumber'", TextView.class);
        target.mGetDesignatePhoneNumber = finder.findRequiredViewAsType(source, R.id.get_designate_phone_number, "field 'mGetDesignatePhoneNumber'", TextView.class);
        view = finder.findRequiredView(source, R.id.designate_browse_driver_photo, "field 'mDesignateBrowseDriverPhoto' and method 'onClick'");
        target.mDesignateBrowseDriverPhoto = finder.castView(view, R.id.designate_browse_driver_photo, "field 'mDesignateBrowseDriverPhoto'", TextView.class);
        mDesignateBrowseDriverPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four re-edit buttons, one per group, are bound together here and dispatch through
        // the same onClick as the browse buttons. onClick tells them apart only by the view passed
        // in.
        view = finder.findRequiredView(source, R.id.long_re_edit, "field 'mLongReedit' and method 'onClick'");
        target.mLongReedit = finder.castView(view, R.id.long_re_edit, "field 'mLongReedit'", TextView.class);
        mLongReeditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.car_re_edit, "field 'mCarReedit' and method 'onClick'");
        target.mCarReedit = finder.castView(view, R.id.car_re_edit, "field 'mCarReedit'", TextView.class);
        mCarReeditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.truck_re_edit, "field 'mTruckReedit' and method 'onClick'");
        target.mTruckReedit = finder.castView(view, R.id.truck_re_edit, "field 'mTruckReedit'", TextView.class);
        mTruckReeditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.designate_re_edit, "field 'mDesignateReedit' and method 'onClick'");
        target.mDesignateReedit = finder.castView(view, R.id.designate_re_edit, "field 'mDesignateReedit'", TextView.class);
        mDesignateReeditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A second run over the groups begins here. It covers ids without the get_ prefix, the
        // LinearLayout rows that hold them, and the insurance browse buttons. The long group comes
        // first, then truck, car and designate.
        target.mLongRealName = finder.findRequiredViewAsType(source, R.id.long_real_name, "field 'mLongRealName'", TextView.class);
        target.mLongIdNumber = finder.findRequiredViewAsType(source, R.id.long_id_number, "field 'mLongIdNumber'", TextView.class);
        target.mLongPhoneNumber = finder.findRequiredViewAsType(source, R.id.long_phone_number, "field 'mLongPhoneNumber'", TextView.class);
        target.mLongCarIdNumber = finder.findRequiredViewAsType(source, R.id.long_car_id_number, "field 'mLongCarIdNumber'", TextView.class);
        target.mLongCarIdNumberAddCity = finder.findRequiredViewAsType(source, R.id.long_car_id_number_add_city, "field 'mLongCarIdNumberAddCity'", TextView.class);
        target.mGetLongCarIdNumberAddCity = finder.findRequiredViewAsType(source, R.id.get_long_car_id_number_add_city, "field 'mGetLongCarIdNumberAddCity'", TextView.class);
        // Rows are looked up as LinearLayout, so these ids must name a LinearLayout or a subclass
        // of it. A RelativeLayout or any other container with the same id would fail the type
        // check.
        target.mLinearCaAddCity = finder.findRequiredViewAsType(source, R.id.linear_ca_add_city, "field 'mLinearCaAddCity'", LinearLayout.class);
        target.mLongCarType = finder.findRequiredViewAsType(source, R.id.long_car_type, "field 'mLongCarType'", TextView.class);
        target.mLongDriverPhoto = finder.findRequiredViewAsType(source, R.id.long_driver_photo, "field 'mLongDriverPhoto'", TextView.class);
        target.mLongDrivingPhoto = finder.findRequiredViewAsType(source, R.id.long_driving_photo, "field 'mLongDrivingPhoto'", TextView.class);
        target.mLongDriverPhotoHighInsurance = finder.findRequiredViewAsType(source, R.id.long_driver_photo_high_insurance, "field 'mLongDriverPhotoHighInsurance'", TextView.class);
        // The long-group high-insurance browse button is one of six insurance buttons in the
        // second run. Each is bound with the same find, cast, keep and listen steps as the
        // first-run buttons.
        view = finder.findRequiredView(source, R.id.long_browse_driver_photo_high_insurance, "field 'mLongBrowseDriverPhotoHighInsurance' and method 'onClick'");
        target.mLongBrowseDriverPhotoHighInsurance = finder.castView(view, R.id.long_browse_driver_photo_high_insurance, "field 'mLongBrowseDriverPhotoHighInsurance'", TextView.class);
        mLongBrowseDriverPhotoHighInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLinearEHighInsurance = finder.findRequiredViewAsType(source, R.id.linear_e_high_insurance, "field 'mLinearEHighInsurance'", LinearLayout.class);
        target.mLongDriverPhotoCommercialInsurance = finder.findRequiredViewAsType(source, R.id.long_driver_photo_commercial_insurance, "field 'mLongDriverPhotoCommercialInsurance'", TextView.class);
        // This button shares onClick with all the others. Its id differs from the
        // commercial_insurance spelling used by the neighbouring label and row, so renaming ids
        // here must keep field and id in step.
        view = finder.findRequiredView(source, R.id.long_browse_driver_photo_insurance, "field 'mLongBrowseDriverPhotoInsurance' and method 'onClick'");
        target.mLongBrowseDriverPhotoInsurance = finder.castView(view, R.id.long_browse_driver_photo_insurance, "field 'mLongBrowseDriverPhotoInsurance'", TextView.class);
        mLongBrowseDriverPhotoInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The long group's second run ends with its commercial-insurance row, and the truck
        // group's second run starts on the next line.
        target.mLinearECommercialInsurance = finder.findRequiredViewAsType(source, R.id.linear_e_commercial_insurance, "field 'mLinearECommercialInsurance'", LinearLayout.class);
        target.mTruckRealName = finder.findRequiredViewAsType(source, R.id.truck_real_name, "field 'mTruckRealName'", TextView.class);
        target.mTruckIdNumber = finder.findRequiredViewAsType(source, R.id.truck_id_number, "field 'mTruckIdNumber'", TextView.class);
        target.mTruckPhoneNumber = finder.findRequiredViewAsType(source, R.id.truck_phone_number, "field 'mTruckPhoneNumber'", TextView.class);
        target.mTruckPhoneNumberCarNumber = finder.findRequiredViewAsType(source, R.id.truck_phone_number_car_number, "field 'mTruckPhoneNumberCarNumber'", TextView.class);
        target.mGetTruckPhoneNumberCarNumber = finder.findRequiredViewAsType(source, R.id.get_truck_phone_number_car_number, "field 'mGetTruckPhoneNumberCarNumber'", TextView.class);
        // The truck group's car-number row, along with the add_city value pair that follows, is
        // bound as a plain lookup with no listener attached.
        target.mLinearCAddCarNumber = finder.findRequiredViewAsType(source, R.id.linear_c_add_car_number, "field 'mLinearCAddCarNumber'", LinearLayout.class);
        target.mTruckCarType = finder.findRequiredViewAsType(source, R.id.truck_car_type, "field 'mTruckCarType'", TextView.class);
        target.mTruckCarTypeAddCity = finder.findRequiredViewAsType(source, R.id.truck_car_type_add_city, "field 'mTruckCarTypeAddCity'", TextView.class);
        target.mGetTruckCarTypeAddCity = finder.findRequiredViewAsType(source, R.id.get_truck_car_type_add_city, "field 'mGetTruckCarTypeAddCity'", TextView.class);
        target.mTruckDriverPhoto = finder.findRequiredViewAsType(source, R.id.truck_driver_photo, "field 'mTruckDriverPhoto'", TextView.class);
        target.mTruckDrivingPhoto = finder.findRequiredViewAsType(source, R.id.truck_driving_photo, "field 'mTruckDrivingPhoto'", TextView.class);
        target.mTruckDrivingPhotoHighInsurance = finder.findRequiredViewAsType(source, R.id.truck_driving_photo_high_insurance, "field 'mTruckDrivingPhotoHighInsurance'", TextView.class);
        // The truck group has browse buttons for high and commercial insurance only, and both are
        // bound on driving-photo ids rather than driver-photo ids.
        view = finder.findRequiredView(source, R.id.truck_browse_driving_photo_high_insurance, "field 'mTruckBrowseDrivingPhotoHighInsurance' and method 'onClick'");
        target.mTruckBrowseDrivingPhotoHighInsurance = finder.castView(view, R.id.truck_browse_driving_photo_high_insurance, "field 'mTruckBrowseDrivingPhotoHighInsurance'", TextView.class);
        mTruckBrowseDrivingPhotoHighInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each insurance button in the truck and car groups is followed by the LinearLayout row
        // that holds it. The row is bound separately from the button, so the two fields can be
        // reached independently.
        target.mLinearFHighInsurance = finder.findRequiredViewAsType(source, R.id.linear_f_high_insurance, "field 'mLinearFHighInsurance'", LinearLayout.class);
        target.mTruckDrivingPhotoCommercialInsurance = finder.findRequiredViewAsType(source, R.id.truck_driving_photo_commercial_insurance, "field 'mTruckDrivingPhotoCommercialInsurance'", TextView.class);
        view = finder.findRequiredView(source, R.id.truck_browse_driving_photo_commercial_insurance, "field 'mTruckBrowseDrivingPhotoCommercialInsurance' and method 'onClick'");
        target.mTruckBrowseDrivingPhotoCommercialInsurance = finder.castView(view, R.id.truck_browse_driving_photo_commercial_insurance, "field 'mTruckBrowseDrivingPhotoCommercialInsurance'", TextView.class);
        mTruckBrowseDrivingPhotoCommercialInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The car group's second run starts here and binds seven LinearLayout rows. That is more
        // than any other group, and each must exist in the layout as a LinearLayout.
        target.mLinearFCommercialInsurance = finder.findRequiredViewAsType(source, R.id.linear_f_commercial_insurance, "field 'mLinearFCommercialInsurance'", LinearLayout.class);
        target.mCarRealName = finder.findRequiredViewAsType(source, R.id.car_real_name, "field 'mCarRealName'", TextView.class);
        target.mCarIdNumber = finder.findRequiredViewAsType(source, R.id.car_id_number, "field 'mCarIdNumber'", TextView.class);
        target.mCarPhoneNumber = finder.findRequiredViewAsType(source, R.id.car_phone_number, "field 'mCarPhoneNumber'", TextView.class);
        target.mCarCarIdNumber = finder.findRequiredViewAsType(source, R.id.car_car_id_number, "field 'mCarCarIdNumber'", TextView.class);
        target.mLinearCa = finder.findRequiredViewAsType(source, R.id.linear_ca, "field 'mLinearCa'", LinearLayout.class);
        target.mCarCarType = finder.findRequiredViewAsType(source, R.id.car_car_type, "field 'mCarCarType'", TextView.class);
        target.mLinearCc = finder.findRequiredViewAsType(source, R.id.linear_cc, "field 'mLinearCc'", LinearLayout.class);
        target.mCarCarCity = finder.findRequiredViewAsType(source, R.id.car_car_city, "field 'mCarCarCity'", TextView.class);
        target.mGetCarCity = finder.findRequiredViewAsType(source, R.id.get_car_city, "field 'mGetCarCity'", TextView.class);
        target.mLinearCcAddCity = finder.findRequiredViewAsType(source, R.id.linear_cc_add_city, "field 'mLinearCcAddCity'", LinearLayout.class);
        target.mCarDriverPhoto = finder.findRequiredViewAsType(source, R.id.car_driver_photo, "field 'mCarDriverPhoto'", TextView.class);
        target.mCarDrivingPhoto = finder.findRequiredViewAsType(source, R.id.car_driving_photo, "field 'mCarDrivingPhoto'", TextView.class);
        target.mLinearF = finder.findRequiredViewAsType(source, R.id.linear_f, "field 'mLinearF'", LinearLayout.class);
        target.mCarDrivingPhotoHighInsurance = finder.findRequiredViewAsType(source, R.id.car_driving_photo_high_insurance, "field 'mCarDrivingPhotoHighInsurance'", TextView.class);
        // The car group's insurance buttons mirror the truck group's, and each is remembered in
        // its own field so unbind can detach it.
        view = finder.findRequiredView(source, R.id.car_browse_driving_photo_high_insurance, "field 'mCarBrowseDrivingPhotoHighInsurance' and method 'onClick'");
        target.mCarBrowseDrivingPhotoHighInsurance = finder.castView(view, R.id.car_browse_driving_photo_high_insurance, "field 'mCarBrowseDrivingPhotoHighInsurance'", TextView.class);
        mCarBrowseDrivingPhotoHighInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLinearFAddHighInsurance = finder.findRequiredViewAsType(source, R.id.linear_f_add_high_insurance, "field 'mLinearFAddHighInsurance'", LinearLayout.class);
        target.mCarDrivingPhotoCommercialInsurance = finder.findRequiredViewAsType(source, R.id.car_driving_photo_commercial_insurance, "field 'mCarDrivingPhotoCommercialInsurance'", TextView.class);
        view = finder.findRequiredView(source, R.id.car_browse_driving_photo_commercial_insurance, "field 'mCarBrowseDrivingPhotoCommercialInsurance' and method 'onClick'");
        target.mCarBrowseDrivingPhotoCommercialInsurance = finder.castView(view, R.id.car_browse_driving_photo_commercial_insurance, "field 'mCarBrowseDrivingPhotoCommercialInsurance'", TextView.class);
        mCarBrowseDrivingPhotoCommercialInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLinearFAddCommercialInsurance = finder.findRequiredViewAsType(source, R.id.linear_f_add_commercial_insurance, "field 'mLinearFAddCommercialInsurance'", LinearLayout.class);
        // mLineA is found with the untyped findRequiredView, so any View subclass with this id
        // satisfies it. Only its presence is checked.
        target.mLineA = finder.findRequiredView(source, R.id.line_a, "field 'mLineA'");
        // The designate group's second run alternates value views and LinearLayout rows and adds
        // no listeners.
        target.mDesignateRealName = finder.findRequiredViewAsType(source, R.id.designate_real_name, "field 'mDesignateRealName'", TextView.class);
        target.mLinearA = finder.findRequiredViewAsType(source, R.id.linear_a, "field 'mLinearA'", LinearLayout.class);
        target.mDesignateIdNumber = finder.findRequiredViewAsType(source, R.id.designate_id_number, "field 'mDesignateIdNumber'", TextView.class);
        target.mLinearB = finder.findRequiredViewAsType(source, R.id.linear_b, "field 'mLinearB'", LinearLayout.class);
        target.mDesignatePhoneNumber = finder.findRequiredViewAsType(source, R.id.designate_phone_number, "field 'mDesignatePhoneNumber'", TextView.class);
        target.mLinearC = finder.findRequiredViewAsType(source, R.id.linear_c, "field 'mLinearC'", LinearLayout.class);
        target.mDesignatePhoneNumberCity = finder.findRequiredViewAsType(source, R.id.designate_phone_number_city, "field 'mDesignatePhoneNumberCity'", TextView.class);
        target.mGetDesignatePhoneNumberCity = finder.findRequiredViewAsType(source, R.id.get_designate_phone_number_city, "field 'mGetDesignatePhoneNumberCity'", TextView.class);
        target.mLinearCAddCity = finder.findRequiredViewAsType(source, R.id.linear_c_add_city, "field 'mLinearCAddCity'", LinearLayout.class);
        target.mDesignateDriverPhoto = finder.findRequiredViewAsType(source, R.id.designate_driver_photo, "field 'mDesignateDriverPhoto'", TextView.class);
        // This is the last lookup, so the constructor completes only when every id above resolved
        // with the right type.
        target.mLinearE = finder.findRequiredViewAsType(source, R.id.linear_e, "field 'mLinearE'", LinearLayout.class);
    }

    /**
     * Clears everything the constructor set so the activity and the listeners stop referring to
     * the views. The seventeen view fields here are non-null only until this runs, so it expects a
     * single call per binding. A second call would reach setOnClickListener on a null field.
     */
    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so this method keeps its own
        // reference for nulling the fields whatever the base does with its stored target.
        T target = (T) this.target;
        // The base fields are released first, and then this class's own fields are cleared below.
        super.unbind();

        // Nulling the fields in the same order as the constructor set them makes the two lists
        // easy to compare. Any field added to the constructor must get a matching line here, or
        // the activity keeps a reference to a view from the old layout.
        target.mLongRelativeLayout = null;
        target.mLongCarStatus = null;
        target.mGetLongRealName = null;
        target.mGetLongIdNumber = null;
        target.mGetLongPhoneNumber = null;
        target.mGetLongCarIdNumber = null;
        target.mGetLongType = null;
        target.mLongBrowseDriverPhoto = null;
        target.mLongBrowseDrivingPhoto = null;
        target.mTruckRelativeLayout = null;
        target.mTruckStatus = null;
        target.mGetTruckRealName = null;
        target.mGetTruckIdNumber = null;
        target.mGetTruckPhoneNumber = null;
        target.mGetTruckCarType = null;
        target.mTruckBrowseDriverPhoto = null;
        target.mTruckBrowseDrivingPhoto = null;
        target.mCarRelativeLayout = null;
        target.mCarStatus = null;
        target.mGetCarRealName = null;
        target.mGetCarIdNumber = null;
        target.mGetCarPhoneNumber = null;
        target.mGetCarCarIdNumber = null;
        target.mGetCarType = null;
        target.mCarBrowseDriverPhoto = null;
        target.mCarBrowseDrivingPhoto = null;
        target.mDesignateRelativeLayout = null;
        target.mDesignateStatus = null;
        target.mGetDesignateRealName = null;
        target.mGetDesignateIdNumber = null;
        target.mGetDesignatePhoneNumber = null;
        target.mDesignateBrowseDriverPhoto = null;
        target.mLongReedit = null;
        target.mCarReedit = null;
        target.mTruckReedit = null;
        target.mDesignateReedit = null;
        target.mLongRealName = null;
        target.mLongIdNumber = null;
        target.mLongPhoneNumber = null;
        target.mLongCarIdNumber = null;
        target.mLongCarIdNumberAddCity = null;
        target.mGetLongCarIdNumberAddCity = null;
        target.mLinearCaAddCity = null;
        target.mLongCarType = null;
        target.mLongDriverPhoto = null;
        target.mLongDrivingPhoto = null;
        target.mLongDriverPhotoHighInsurance = null;
        target.mLongBrowseDriverPhotoHighInsurance = null;
        target.mLinearEHighInsurance = null;
        target.mLongDriverPhotoCommercialInsurance = null;
        target.mLongBrowseDriverPhotoInsurance = null;
        target.mLinearECommercialInsurance = null;
        target.mTruckRealName = null;
        target.mTruckIdNumber = null;
        target.mTruckPhoneNumber = null;
        target.mTruckPhoneNumberCarNumber = null;
        target.mGetTruckPhoneNumberCarNumber = null;
        target.mLinearCAddCarNumber = null;
        target.mTruckCarType = null;
        target.mTruckCarTypeAddCity = null;
        target.mGetTruckCarTypeAddCity = null;
        target.mTruckDriverPhoto = null;
        target.mTruckDrivingPhoto = null;
        target.mTruckDrivingPhotoHighInsurance = null;
        target.mTruckBrowseDrivingPhotoHighInsurance = null;
        target.mLinearFHighInsurance = null;
        target.mTruckDrivingPhotoCommercialInsurance = null;
        target.mTruckBrowseDrivingPhotoCommercialInsurance = null;
        target.mLinearFCommercialInsurance = null;
        target.mCarRealName = null;
        target.mCarIdNumber = null;
        target.mCarPhoneNumber = null;
        target.mCarCarIdNumber = null;
        target.mLinearCa = null;
        target.mCarCarType = null;
        target.mLinearCc = null;
        target.mCarCarCity = null;
        target.mGetCarCity = null;
        target.mLinearCcAddCity = null;
        target.mCarDriverPhoto = null;
        target.mCarDrivingPhoto = null;
        target.mLinearF = null;
        target.mCarDrivingPhotoHighInsurance = null;
        target.mCarBrowseDrivingPhotoHighInsurance = null;
        target.mLinearFAddHighInsurance = null;
        target.mCarDrivingPhotoCommercialInsurance = null;
        target.mCarBrowseDrivingPhotoCommercialInsurance = null;
        target.mLinearFAddCommercialInsurance = null;
        target.mLineA = null;
        target.mDesignateRealName = null;
        target.mLinearA = null;
        target.mDesignateIdNumber = null;
        target.mLinearB = null;
        target.mDesignatePhoneNumber = null;
        target.mLinearC = null;
        target.mDesignatePhoneNumberCity = null;
        target.mGetDesignatePhoneNumberCity = null;
        target.mLinearCAddCity = null;
        target.mDesignateDriverPhoto = null;
        target.mLinearE = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // captures target. Without this, the view would keep the activity reachable through its
        // click listener.
        mLongBrowseDriverPhotoView.setOnClickListener(null);
        // Dropping the reference after detaching means this binding holds neither the view nor,
        // through the listener, the activity.
        mLongBrowseDriverPhotoView = null;
        mLongBrowseDrivingPhotoView.setOnClickListener(null);
        mLongBrowseDrivingPhotoView = null;
        mTruckBrowseDriverPhotoView.setOnClickListener(null);
        mTruckBrowseDriverPhotoView = null;
        mTruckBrowseDrivingPhotoView.setOnClickListener(null);
        mTruckBrowseDrivingPhotoView = null;
        mCarBrowseDriverPhotoView.setOnClickListener(null);
        mCarBrowseDriverPhotoView = null;
        mCarBrowseDrivingPhotoView.setOnClickListener(null);
        mCarBrowseDrivingPhotoView = null;
        mDesignateBrowseDriverPhotoView.setOnClickListener(null);
        mDesignateBrowseDriverPhotoView = null;
        // The re-edit buttons are detached in the same order they were bound, after the seven
        // browse buttons of the first run.
        mLongReeditView.setOnClickListener(null);
        mLongReeditView = null;
        mCarReeditView.setOnClickListener(null);
        mCarReeditView = null;
        mTruckReeditView.setOnClickListener(null);
        mTruckReeditView = null;
        mDesignateReeditView.setOnClickListener(null);
        mDesignateReeditView = null;
        // The six insurance buttons come last, matching the order of the second run in the
        // constructor.
        mLongBrowseDriverPhotoHighInsuranceView.setOnClickListener(null);
        mLongBrowseDriverPhotoHighInsuranceView = null;
        mLongBrowseDriverPhotoInsuranceView.setOnClickListener(null);
        mLongBrowseDriverPhotoInsuranceView = null;
        mTruckBrowseDrivingPhotoHighInsuranceView.setOnClickListener(null);
        mTruckBrowseDrivingPhotoHighInsuranceView = null;
        mTruckBrowseDrivingPhotoCommercialInsuranceView.setOnClickListener(null);
        mTruckBrowseDrivingPhotoCommercialInsuranceView = null;
        mCarBrowseDrivingPhotoHighInsuranceView.setOnClickListener(null);
        mCarBrowseDrivingPhotoHighInsuranceView = null;
        // This is the final detach; after it, every clickable view bound by the constructor has no
        // listener and no reference from this object.
        mCarBrowseDrivingPhotoCommercialInsuranceView.setOnClickListener(null);
        mCarBrowseDrivingPhotoCommercialInsuranceView = null;
    }
}
