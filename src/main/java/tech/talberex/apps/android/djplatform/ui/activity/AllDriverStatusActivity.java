/*
 * Shows the signed-in user's driver certification state for four roles, held in the journey,
 * truck, car and chauffeur objects of one User. startAllDriverStatus puts the User into the intent
 * under "userNow". onCreate binds the views and calls init, which reads that extra into mUser and
 * has showStatus fill each role's section, or hide the section when that role object is null.
 * Status 1 gets a green success label with a pass icon. Status 2 gets a red failure label with an
 * error icon and shows a re-edit button. onClick reads mUser to open the matching approval screen
 * or a full-size photo.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.TruckSizes;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;

public class AllDriverStatusActivity extends BaseActivity {
    /**
     * Set once in init from the intent extra and read by showStatus and every click case, so it
     * must be non-null before showStatus runs.
     */
    public User mUser;

    /**
     * The get_* views receive values in showStatus; the long, truck, car and designate prefixes
     * take data from mUser.journey, truck, car and chauffeur respectively.
     */
    @BindView(R.id.get_long_real_name)
    TextView mGetLongRealName;
    @BindView(R.id.get_long_id_number)
    TextView mGetLongIdNumber;
    @BindView(R.id.get_long_car_id_number)
    TextView mGetLongCarIdNumber;
    @BindView(R.id.get_long_phone_number)
    TextView mGetLongPhoneNumber;
    @BindView(R.id.get_long_type)
    TextView mGetLongType;
    @BindView(R.id.get_truck_real_name)
    TextView mGetTruckRealName;
    @BindView(R.id.get_truck_id_number)
    TextView mGetTruckIdNumber;
    @BindView(R.id.get_truck_phone_number_car_number)
    TextView mGetTruckPhoneNumberCarNumber;
    @BindView(R.id.get_truck_phone_number)
    TextView mGetTruckPhoneNumber;
    @BindView(R.id.get_truck_car_type)
    TextView mGetTruckCarType;
    @BindView(R.id.get_car_real_name)
    TextView mGetCarRealName;
    @BindView(R.id.get_car_id_number)
    TextView mGetCarIdNumber;
    @BindView(R.id.get_car_car_id_number)
    TextView mGetCarCarIdNumber;
    @BindView(R.id.get_car_phone_number)
    TextView mGetCarPhoneNumber;
    @BindView(R.id.get_car_type)
    TextView mGetCarType;
    @BindView(R.id.get_designate_real_name)
    TextView mGetDesignateRealName;
    @BindView(R.id.get_designate_id_number)
    TextView mGetDesignateIdNumber;
    @BindView(R.id.get_designate_phone_number)
    TextView mGetDesignatePhoneNumber;
    @BindView(R.id.get_long_car_id_number_add_city)
    TextView mGetLongCarIdNumberAddCity;
    @BindView(R.id.get_truck_car_type_add_city)
    TextView mGetTruckCarTypeAddCity;
    @BindView(R.id.get_car_city)
    TextView mGetCarCity;
    @BindView(R.id.get_designate_phone_number_city)
    TextView mGetDesignatePhoneNumberCity;
    @BindView(R.id.long_real_name)
    TextView mLongRealName;
    @BindView(R.id.long_id_number)
    TextView mLongIdNumber;
    @BindView(R.id.long_car_id_number)
    TextView mLongCarIdNumber;
    @BindView(R.id.long_car_id_number_add_city)
    TextView mLongCarIdNumberAddCity;
    @BindView(R.id.long_phone_number)
    TextView mLongPhoneNumber;
    @BindView(R.id.long_car_type)
    TextView mLongCarType;
    @BindView(R.id.truck_real_name)
    TextView mTruckRealName;
    @BindView(R.id.truck_id_number)
    TextView mTruckIdNumber;
    @BindView(R.id.truck_phone_number_car_number)
    TextView mTruckPhoneNumberCarNumber;
    @BindView(R.id.truck_phone_number)
    TextView mTruckPhoneNumber;
    @BindView(R.id.truck_car_type)
    TextView mTruckCarType;
    @BindView(R.id.truck_car_type_add_city)
    TextView mTruckCarTypeAddCity;
    @BindView(R.id.car_real_name)
    TextView mCarRealName;
    @BindView(R.id.car_id_number)
    TextView mCarIdNumber;
    @BindView(R.id.car_car_id_number)
    TextView mCarCarIdNumber;
    @BindView(R.id.car_phone_number)
    TextView mCarPhoneNumber;
    @BindView(R.id.car_car_type)
    TextView mCarCarType;
    @BindView(R.id.car_car_city)
    TextView mCarCarCity;
    @BindView(R.id.designate_real_name)
    TextView mDesignateRealName;
    @BindView(R.id.designate_id_number)
    TextView mDesignateIdNumber;
    @BindView(R.id.designate_phone_number)
    TextView mDesignatePhoneNumber;
    @BindView(R.id.designate_phone_number_city)
    TextView mDesignatePhoneNumberCity;
    @BindView(R.id.long_driving_photo)
    TextView mLongDrivingPhoto;
    @BindView(R.id.long_driver_photo)
    TextView mLongDriverPhoto;
    @BindView(R.id.long_driver_photo_high_insurance)
    TextView mLongDriverPhotoHighInsurance;
    @BindView(R.id.long_driver_photo_commercial_insurance)
    TextView mLongDriverPhotoCommercialInsurance;
    @BindView(R.id.truck_driving_photo)
    TextView mTruckDrivingPhoto;
    @BindView(R.id.truck_driver_photo)
    TextView mTruckDriverPhoto;
    @BindView(R.id.truck_driving_photo_high_insurance)
    TextView mTruckDrivingPhotoHighInsurance;
    @BindView(R.id.truck_driving_photo_commercial_insurance)
    TextView mTruckDrivingPhotoCommercialInsurance;
    @BindView(R.id.car_driving_photo)
    TextView mCarDrivingPhoto;
    @BindView(R.id.car_driver_photo)
    TextView mCarDriverPhoto;
    @BindView(R.id.car_driving_photo_high_insurance)
    TextView mCarDrivingPhotoHighInsurance;
    @BindView(R.id.car_driving_photo_commercial_insurance)
    TextView mCarDrivingPhotoCommercialInsurance;

    @BindView(R.id.designate_driver_photo)
    TextView mDesignateDriverPhoto;
    @BindView(R.id.linear_f)
    LinearLayout mLinearF;
    @BindView(R.id.linear_c)
    LinearLayout mLinearC;
    @BindView(R.id.linear_e)
    LinearLayout mLinearE;
    @BindView(R.id.linear_b)
    LinearLayout mLinearB;
    @BindView(R.id.linear_cc)
    LinearLayout mLinearCc;
    @BindView(R.id.linear_ca)
    LinearLayout mLinearCa;
    @BindView(R.id.linear_a)
    LinearLayout mLinearA;
    @BindView(R.id.line_a)
    View mLineA;
    @BindView(R.id.linear_f_high_insurance)
    LinearLayout mLinearFHighInsurance;
    @BindView(R.id.linear_f_commercial_insurance)
    LinearLayout mLinearFCommercialInsurance;
    @BindView(R.id.linear_f_add_high_insurance)
    LinearLayout mLinearFAddHighInsurance;
    @BindView(R.id.linear_f_add_commercial_insurance)
    LinearLayout mLinearFAddCommercialInsurance;
    @BindView(R.id.linear_e_high_insurance)
    LinearLayout mLinearEHighInsurance;
    @BindView(R.id.linear_e_commercial_insurance)
    LinearLayout mLinearECommercialInsurance;
    /**
     * Whole per-role containers; showStatus sets one to GONE when the matching role object on
     * mUser is null.
     */
    @BindView(R.id.include_car_driver_detail)
    RelativeLayout mCarRelativeLayout;
    @BindView(R.id.include_designate_driver_detail)
    RelativeLayout mDesignateRelativeLayout;
    @BindView(R.id.include_long_driver_detail)
    RelativeLayout mLongRelativeLayout;
    @BindView(R.id.include_truck_driver_detail)
    RelativeLayout mTruckRelativeLayout;

    @BindView(R.id.linear_c_add_car_number)
    LinearLayout mLinearCAddCarNumber;
    @BindView(R.id.linear_c_add_city)
    LinearLayout mLinearCAddCity;
    @BindView(R.id.linear_ca_add_city)
    LinearLayout mLinearCaAddCity;
    @BindView(R.id.linear_cc_add_city)
    LinearLayout mLinearCcAddCity;
    /**
     * Receive the colored result text and the left-hand status icon; when status is neither 1 nor
     * 2 they keep whatever the layout defines.
     */
    @BindView(R.id.long_car_status)
    TextView mLongCarStatus;
    @BindView(R.id.truck_status)
    TextView mTruckStatus;
    @BindView(R.id.car_status)
    TextView mCarStatus;
    @BindView(R.id.designate_status)
    TextView mDesignateStatus;

    /**
     * Tap targets that onClick routes to showBigPic with the matching image path from the role
     * object.
     */
    @BindView(R.id.car_browse_driver_photo)
    TextView mCarBrowseDriverPhoto;
    @BindView(R.id.car_browse_driving_photo)
    TextView mCarBrowseDrivingPhoto;
    @BindView(R.id.car_browse_driving_photo_high_insurance)
    TextView mCarBrowseDrivingPhotoHighInsurance;
    @BindView(R.id.car_browse_driving_photo_commercial_insurance)
    TextView mCarBrowseDrivingPhotoCommercialInsurance;
    @BindView(R.id.truck_browse_driver_photo)
    TextView mTruckBrowseDriverPhoto;
    @BindView(R.id.truck_browse_driving_photo)
    TextView mTruckBrowseDrivingPhoto;
    @BindView(R.id.truck_browse_driving_photo_high_insurance)
    TextView mTruckBrowseDrivingPhotoHighInsurance;
    @BindView(R.id.truck_browse_driving_photo_commercial_insurance)
    TextView mTruckBrowseDrivingPhotoCommercialInsurance;
    @BindView(R.id.long_browse_driver_photo)
    TextView mLongBrowseDriverPhoto;
    @BindView(R.id.long_browse_driving_photo)
    TextView mLongBrowseDrivingPhoto;
    @BindView(R.id.long_browse_driver_photo_high_insurance)
    TextView mLongBrowseDriverPhotoHighInsurance;
    @BindView(R.id.long_browse_driver_photo_insurance)
    TextView mLongBrowseDriverPhotoInsurance;
    @BindView(R.id.designate_browse_driver_photo)
    TextView mDesignateBrowseDriverPhoto;
    /**
     * Made visible and clickable only when that role's status is 2; a tap opens the role's
     * approval screen and closes this one.
     */
    @BindView(R.id.car_re_edit)
    TextView mCarReedit;
    @BindView(R.id.truck_re_edit)
    TextView mTruckReedit;
    @BindView(R.id.long_re_edit)
    TextView mLongReedit;
    @BindView(R.id.designate_re_edit)
    TextView mDesignateReedit;



    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks the annotated
        // ids up in this content view.
        setContentView(R.layout.activity_driver_all_status);
        // The title view can be absent, so the title is only set when one exists.
        if (getTitleTextView() != null) {
            getTitleTextView().setText(R.string.all_driver_status);
        }
        // Binding must come before init, since showStatus writes into the bound fields and would
        // hit null views otherwise.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // The key must match the one used in startAllDriverStatus; if the extra is missing, mUser
        // is null and showStatus throws on its first mUser access.
        mUser = getIntent().getParcelableExtra("userNow");
        showStatus();
    }

    /**
     * Runs four independent blocks with the same shape, one per role: set the status label and
     * icon, show re-edit on failure, then copy the role's fields into its value views, or hide the
     * section when the role object is null.
     */
    public void showStatus() {
        Drawable drawablePass= getResources().getDrawable(R.mipmap.ic_get_status_pass);
        Drawable drawableError=getResources().getDrawable(R.mipmap.ic_get_status_error);
        // setCompoundDrawables draws a drawable at its current bounds, so without these calls the
        // icons would have zero size and not appear.
        drawablePass.setBounds(0,0,drawablePass.getMinimumWidth(),drawablePass.getMinimumHeight());
        drawableError.setBounds(0,0,drawableError.getMinimumWidth(),drawableError.getMinimumHeight());
        // status 1: approved, status 2: rejected
        if (mUser.journey != null) {
            // Only 1 and 2 are handled; any other status leaves the label, icon and re-edit button
            // as laid out, while the detail fields below are still filled.
            switch (mUser.journey.status) {
                case 1:
                    mLongCarStatus.setText(Html.fromHtml("<font color='#24BA56'>城际约车认证成功"));
                    mLongCarStatus.setCompoundDrawables(drawablePass,null,null,null);
                    break;
                case 2:
                    mLongCarStatus.setText(Html.fromHtml("<font color='#FF0104'>城际约车认证失败"));
                    mLongCarStatus.setCompoundDrawables(drawableError,null,null,null);
                    // Re-edit is exposed only on failure, so an approved role offers no way back
                    // into its approval form from here.
                    mLongReedit.setVisibility(View.VISIBLE);
                    mLongReedit.setClickable(true);
                    break;
            }
            mGetLongCarIdNumberAddCity.setText(mUser.journey.cityID);
            mGetLongRealName.setText(mUser.journey.name);
            mGetLongCarIdNumber.setText(mUser.journey.carID);
            mGetLongPhoneNumber.setText(mUser.journey.phone);
        } else {
            mLongRelativeLayout.setVisibility(View.GONE);
        }
        if (mUser.truck != null) {
            // Unlike the other roles, the truck type text is built from the size object by
            // showTruckType, not taken directly as a string.
            switch (mUser.truck.status) {
                case 1:
                    mTruckStatus.setText(Html.fromHtml("<font color='#24BA56'>货车认证成功"));
                    mTruckStatus.setCompoundDrawables(drawablePass,null,null,null);
                    break;
                case 2:
                    mTruckStatus.setText(Html.fromHtml("<font color='#FF0104'>货车认证失败"));
                    mTruckStatus.setCompoundDrawables(drawableError,null,null,null);
                    mTruckReedit.setVisibility(View.VISIBLE);
                    mTruckReedit.setClickable(true);
                    break;
            }
            mGetTruckCarTypeAddCity.setText(mUser.truck.cityID);
            mGetTruckRealName.setText(mUser.truck.name);
            mGetTruckPhoneNumberCarNumber.setText(mUser.truck.carID);
            mGetTruckPhoneNumber.setText(mUser.truck.phone);
            // A null size does not throw here; showTruckType returns its error text instead.
            mGetTruckCarType.setText(showTruckType(mUser.truck.size));
        } else {
            mTruckRelativeLayout.setVisibility(View.GONE);
        }
        // The car section shows carType as stored on the role object, with no extra formatting.
        if (mUser.car != null) {
            switch (mUser.car.status) {
                case 1:
                    mCarStatus.setText(Html.fromHtml("<font color='#24BA56'>市内打车认证成功"));
                    mCarStatus.setCompoundDrawables(drawablePass,null,null,null);
                    break;
                case 2:
                    mCarStatus.setText(Html.fromHtml("<font color='#FF0104'>市内打车认证失败"));
                    mCarStatus.setCompoundDrawables(drawableError,null,null,null);
                    mCarReedit.setVisibility(View.VISIBLE);
                    mCarReedit.setClickable(true);
                    break;
            }
            mGetCarCity.setText(mUser.car.cityID);
            mGetCarRealName.setText(mUser.car.name);
            mGetCarCarIdNumber.setText(mUser.car.carID);
            mGetCarPhoneNumber.setText(mUser.car.phone);
            mGetCarType.setText(mUser.car.carType);
        } else {
            mCarRelativeLayout.setVisibility(View.GONE);
        }
        // The chauffeur section has no car-number view; it shows idNumber, name, phone and city.
        if (mUser.chauffeur != null) {
            switch (mUser.chauffeur.status) {
                case 1:
                    mDesignateStatus.setText(Html.fromHtml("<font color='#24BA56'>代驾车主认证成功"));
                    mDesignateStatus.setCompoundDrawables(drawablePass,null,null,null);
                    break;
                case 2:
                    mDesignateStatus.setText(Html.fromHtml("<font color='#FF0104'>代驾车主认证失败"));
                    mDesignateStatus.setCompoundDrawables(drawableError,null,null,null);
                    mDesignateReedit.setVisibility(View.VISIBLE);
                    mDesignateReedit.setClickable(true);
                    break;
            }
            mGetDesignatePhoneNumberCity.setText(mUser.chauffeur.cityID);
            mGetDesignateRealName.setText(mUser.chauffeur.name);
            mGetDesignateIdNumber.setText(mUser.chauffeur.idNumber);
            mGetDesignatePhoneNumber.setText(mUser.chauffeur.phone);
        } else {
            mDesignateRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every id listed here must also have a case below, or a tap on that view does nothing;
     * ButterKnife wires these listeners during bind.
     */
    @OnClick({R.id.car_re_edit, R.id.car_browse_driver_photo, R.id.car_browse_driving_photo, R.id.car_browse_driving_photo_high_insurance, R.id.car_browse_driving_photo_commercial_insurance, R.id.designate_re_edit, R.id.designate_browse_driver_photo,R.id.long_re_edit,R.id.long_browse_driver_photo,R.id.long_browse_driving_photo,R.id.long_browse_driver_photo_high_insurance,R.id.long_browse_driver_photo_insurance,R.id.truck_re_edit,R.id.truck_browse_driver_photo,R.id.truck_browse_driving_photo,R.id.truck_browse_driving_photo_high_insurance,R.id.truck_browse_driving_photo_commercial_insurance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_re_edit:
                // finish() removes this status screen, so leaving the approval screen does not
                // return to a status view that may now be out of date.
                CarDriverApproveActivity.startCarDriverApprove(this);
                finish();
                break;
            case R.id.car_browse_driver_photo:
                // Each browse case reads a field of the role object, so it assumes that role
                // object is non-null when the button is tapped.
                showBigPic(mUser.car.dImage,"驾驶证照");
              break;
            case R.id.car_browse_driving_photo:
                showBigPic(mUser.car.drImage,"行驶证照");
                break;
            case R.id.car_browse_driving_photo_high_insurance:
                showBigPic(mUser.car.highInsurance,"交强险照");
                break;
            case R.id.car_browse_driving_photo_commercial_insurance:
                showBigPic(mUser.car.commercialInsurance,"商业险照");
                break;
            case R.id.designate_re_edit:
                DesignatedDriversApproveActivity.startDesignatedDrivers(AllDriverStatusActivity.this);
                finish();
               break;
            case R.id.designate_browse_driver_photo:
                showBigPic(mUser.chauffeur.dImage,"驾驶证照");
                break;
            case R.id.long_re_edit:
                LongDriverApproveActivity.startLongDriverApprove(AllDriverStatusActivity.this);
                finish();
               break;
            case R.id.long_browse_driver_photo:
                showBigPic(mUser.journey.dImage,"驾驶证照");
                break;
            case R.id.long_browse_driving_photo:
                showBigPic(mUser.journey.drImage,"行驶证照");
                break;
            case R.id.long_browse_driver_photo_high_insurance:
                showBigPic(mUser.journey.highInsurance,"交强险照");
                break;
            case R.id.long_browse_driver_photo_insurance:
                showBigPic(mUser.journey.commercialInsurance,"商业险照");
                break;
            case R.id.truck_re_edit:
                TruckDriverApproveActivity.startTruckDriver(AllDriverStatusActivity.this);
                finish();
                break;
            case R.id.truck_browse_driver_photo:
                showBigPic(mUser.truck.dImage,"驾驶证照");
                break;
            case R.id.truck_browse_driving_photo:
                showBigPic(mUser.truck.drImage,"行驶证照");
                break;
            case R.id.truck_browse_driving_photo_high_insurance:
                showBigPic(mUser.truck.highInsurance,"交强险照");
                break;
            case R.id.truck_browse_driving_photo_commercial_insurance:
                showBigPic(mUser.truck.commercialInsurance,"商业险照");
                break;
        }
    }

    /**
     * Entry point for other screens; the User travels as a Parcelable extra under "userNow", the
     * same key init reads.
     */
    public static void startAllDriverStatus(Activity mActivity, User mUser) {
        Intent intent = new Intent(mActivity, AllDriverStatusActivity.class);
        intent.putExtra("userNow", mUser);
        mActivity.startActivity(intent);
    }
    /**
     * Prefixes the stored image path with the OSS endpoint to form the full URL; list_position
     * is always 0 because a single image is shown, and name carries the caption passed by onClick.
     */
    public void showBigPic(String url,String describe){
        Intent intent=new Intent(this, PictureViewerActivity.class);
        intent.putExtra("image", Uri.parse(OSSUtils.endpoint()+url).toString());
        intent.putExtra("list_position",0);
        intent.putExtra("name",describe);
        startActivity(intent);
    }
    /**
     * Formats a size as type name, length x width, optional height, and capacity. Lengths are
     * divided by 100 and capacity by 1000 with float math, then suffixed with "t".
     */
    private String showTruckType(TruckSizes mTruckSize) {
        if(mTruckSize!=null){
        // Height 0 means the height is left out. Example: length 420, width 200, height 0,
        // capacity 1500 gives name + " 4.2x2.0-1.5t". With height 180 it gives name + "
        // 4.2x2.0x1.8-1.5t".
        return mTruckSize.height==0.0f? mTruckSize.type.name+" "+(mTruckSize.length/100.0f+"x"+mTruckSize.width/100.0f+"-"+(mTruckSize.capacity/1000.0f+"t")):mTruckSize.type.name+" "+(mTruckSize.length/100.0f+"x"+mTruckSize.width/100.0f+"x"+(mTruckSize.height/100.0f+"-"+(mTruckSize.capacity/1000.0f+"t")));
        }else{
            // A null size yields this fixed error label instead of throwing.
            return "数据错误";
        }
    }

}
