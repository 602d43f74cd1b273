/*
 * Shows the review result and details of a driver's car registration, read from a User passed in
 * the launching intent. startCarDriverStatus stores the user under "userNow"; onCreate sets the
 * layout and title and binds the views, then init reads the user back and showStatus fills the
 * status line and text fields. Tapping re-edit opens the approval screen, and each of the four
 * browse links opens PictureViewerActivity for the matching image key. mUser and its car must be
 * non-null, since every display and click path reads mUser.car.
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
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;

public class CarDriverStatusActivity extends BaseActivity {
    @BindView(R.id.car_status)
    TextView mCarStatus;
    @BindView(R.id.car_re_edit)
    TextView mCarReedit;
    @BindView(R.id.linear_a)
    LinearLayout mLinearA;
    @BindView(R.id.line_a)
    View mLineA;
    @BindView(R.id.get_car_city)
    TextView mGetCarCity;
    @BindView(R.id.car_car_city)
    TextView mCarCarCity;
    @BindView(R.id.linear_b)
    LinearLayout mLinearB;
    @BindView(R.id.get_car_real_name)
    TextView mGetCarRealName;
    @BindView(R.id.car_real_name)
    TextView mCarRealName;
    @BindView(R.id.get_car_id_number)
    TextView mGetCarIdNumber;
    @BindView(R.id.car_id_number)
    TextView mCarIdNumber;
    @BindView(R.id.get_car_phone_number)
    TextView mGetCarPhoneNumber;
    @BindView(R.id.car_phone_number)
    TextView mCarPhoneNumber;
    @BindView(R.id.get_car_car_id_number)
    TextView mGetCarCarIdNumber;
    @BindView(R.id.car_car_id_number)
    TextView mCarCarIdNumber;
    @BindView(R.id.get_car_type)
    TextView mGetCarType;
    @BindView(R.id.car_car_type)
    TextView mCarCarType;
    @BindView(R.id.linear_c)
    LinearLayout mLinearC;
    @BindView(R.id.linear_cc)
    LinearLayout mLinearCc;
    @BindView(R.id.linear_cc_add_city)
    LinearLayout mLinearCcAddCity;
    @BindView(R.id.car_browse_driver_photo)
    TextView mCarBrowseDriverPhoto;
    @BindView(R.id.car_driver_photo)
    TextView mCarDriverPhoto;
    @BindView(R.id.linear_ca)
    LinearLayout mLinearCa;
    @BindView(R.id.car_browse_driving_photo)
    TextView mCarBrowseDrivingPhoto;
    @BindView(R.id.car_driving_photo)
    TextView mCarDrivingPhoto;
    @BindView(R.id.linear_f)
    LinearLayout mLinearF;
    @BindView(R.id.car_browse_driving_photo_high_insurance)
    TextView mCarBrowseDrivingPhotoHighInsurance;
    @BindView(R.id.car_driving_photo_high_insurance)
    TextView mCarDrivingPhotoHighInsurance;
    @BindView(R.id.car_browse_driving_photo_commercial_insurance)
    TextView mCarBrowseDrivingPhotoCommercialInsurance;
    @BindView(R.id.car_driving_photo_commercial_insurance)
    TextView mCarDrivingPhotoCommercialInsurance;
    @BindView(R.id.linear_f_add_high_insurance)
    LinearLayout mLinearFAddHighInsurance;
    @BindView(R.id.linear_f_add_commercial_insurance)
    LinearLayout mLinearFAddCommercialInsurance;
    @BindView(R.id.linear_e)
    LinearLayout mLinearE;
    @BindView(R.id.include_car_driver_detail)
    RelativeLayout mIncludeCarDriverDetail;

    /**
     * Set in init from the intent extra and read by showStatus and by every browse click.
     */
    public User mUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_car_status);
        // The title is set only when the base class provides a title view, so a layout without one
        // does not throw here.
        if (getTitleTextView() != null)
            getTitleTextView().setText(R.string.car_approve_status);
        // Binding must come before init, because showStatus writes to the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    public void init() {
        // The key must match the one used in startCarDriverStatus. Without that extra, mUser is
        // null and the showStatus call below throws.
        mUser = getIntent().getParcelableExtra("userNow");
        showStatus();
    }

    /**
     * The id list in the annotation and the cases in the switch must stay in step: an id wired
     * here without a case is silently ignored.
     */
    @OnClick({R.id.car_re_edit, R.id.car_browse_driver_photo, R.id.car_browse_driving_photo, R.id.car_browse_driving_photo_high_insurance, R.id.car_browse_driving_photo_commercial_insurance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_re_edit:
                CarDriverApproveActivity.startCarDriverApprove(this);
                break;
            case R.id.car_browse_driver_photo:
                // The second argument becomes the viewer's "name" extra, the label shown for that
                // image.
                showBigPic(mUser.car.dImage, "驾驶证照");
                break;
            case R.id.car_browse_driving_photo:
                showBigPic(mUser.car.drImage, "行驶证照");
                break;
            case R.id.car_browse_driving_photo_high_insurance:
                showBigPic(mUser.car.highInsurance, "交强险照");
                break;
            case R.id.car_browse_driving_photo_commercial_insurance:
                showBigPic(mUser.car.commercialInsurance, "商业险照");
                break;
        }
    }

    /**
     * Chooses the status text and icon from mUser.car.status, then copies five car fields into
     * their text views whatever the status is.
     */
    public void showStatus() {
        Drawable drawableOK = getResources().getDrawable(R.mipmap.ic_get_status_pass);
        Drawable drawableFail = getResources().getDrawable(R.mipmap.ic_get_status_error);
        // setCompoundDrawables uses the bounds exactly as given, so without these calls the icons
        // would have zero size and not appear.
        drawableOK.setBounds(0, 0, drawableOK.getMinimumWidth(), drawableOK.getMinimumHeight());
        drawableFail.setBounds(0, 0, drawableFail.getMinimumWidth(), drawableFail.getMinimumHeight());
        // Status 1 shows green success text with the pass icon. Status 2 shows red failure text
        // with the error icon and makes the re-edit link visible and clickable. Any other value
        // leaves the status view and re-edit link as the layout defines them.
        switch (mUser.car.status) {
            case 1:
                // Html.fromHtml turns the font tag into coloured text; the colour is fixed here
                // rather than taken from resources.
                mCarStatus.setText(Html.fromHtml("<font color='#24BA56'>市内打车认证成功"));
                mCarStatus.setCompoundDrawables(drawableOK, null, null, null);
                break;
            case 2:
                mCarStatus.setText(Html.fromHtml("<font color='#FF0104'>市内打车认证失败"));
                mCarStatus.setCompoundDrawables(drawableFail, null, null, null);
                mCarReedit.setVisibility(View.VISIBLE);
                mCarReedit.setClickable(true);
                break;
        }
        // These fields are filled for every status value, including ones the switch does not
        // handle.
        mGetCarCity.setText(mUser.car.cityID);
        mGetCarRealName.setText(mUser.car.name);
        mGetCarCarIdNumber.setText(mUser.car.carID);
        mGetCarPhoneNumber.setText(mUser.car.phone);
        mGetCarType.setText(mUser.car.carType);
    }

    /**
     * Entry point for other screens; the User travels as a Parcelable extra under the same
     * "userNow" key that init reads.
     */
    public static void startCarDriverStatus(Activity activity, User mUser) {
        Intent intent = new Intent(activity, CarDriverStatusActivity.class);
        intent.putExtra("userNow", mUser);
        activity.startActivity(intent);
    }

    /**
     * Builds the image address by appending the key to the OSS endpoint and passes it to the viewer
     * as a single image at position 0, together with the label.
     */
    public void showBigPic(String imageKey, String name) {
        Intent intent = new Intent(this, PictureViewerActivity.class);
        intent.putExtra("image", Uri.parse(OSSUtils.endpoint() + imageKey).toString());
        intent.putExtra("list_position", 0);
        intent.putExtra("name", name);
        startActivity(intent);
    }
}
