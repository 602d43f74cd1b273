/*
 * Shows a truck driver's verification status and the details they submitted, using a User handed
 * over in the launching Intent. startTruckDriverStatus stores the User under "userNow". onCreate
 * inflates the layout and binds the views, then init reads the User back and showStatus fills the
 * status line and detail fields. onClick handles taps on the re-edit link and the photo links:
 * re-edit opens the approval form and closes this page, and each photo link passes an image key to
 * showBigPic, which opens a picture viewer. Views must be bound before init runs, because
 * showStatus writes straight into them.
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

/**
 * 货车司机认证状态页面
 */

public class TruckDriverStatusActivity extends BaseActivity {
    /**
     * Status line; showStatus gives it coloured text and a left-hand icon according to
     * truck.status.
     */
    @BindView(R.id.truck_status)
    TextView mTruckStatus;
    @BindView(R.id.get_truck_real_name)
    TextView mGetTruckRealName;
    @BindView(R.id.get_truck_id_number)
    TextView mGetTruckIdNumber;
    @BindView(R.id.get_truck_phone_number)
    TextView mGetTruckPhoneNumber;
    @BindView(R.id.get_truck_car_type)
    TextView mGetTruckCarType;
    @BindView(R.id.truck_browse_driver_photo)
    TextView mTruckBrowseDriverPhoto;
    @BindView(R.id.truck_browse_driving_photo)
    TextView mTruckBrowseDrivingPhoto;
    /**
     * Re-edit link; showStatus shows it and makes it clickable only for status 2, otherwise it
     * keeps the visibility set by the layout.
     */
    @BindView(R.id.truck_re_edit)
    TextView mTruckReedit;
    @BindView(R.id.line_a)
    View mLineA;
    @BindView(R.id.truck_real_name)
    TextView mTruckRealName;
    @BindView(R.id.linear_a)
    LinearLayout mLinearA;
    @BindView(R.id.truck_id_number)
    TextView mTruckIdNumber;
    @BindView(R.id.linear_b)
    LinearLayout mLinearB;
    @BindView(R.id.truck_phone_number)
    TextView mTruckPhoneNumber;
    @BindView(R.id.linear_c)
    LinearLayout mLinearC;
    @BindView(R.id.truck_phone_number_car_number)
    TextView mTruckPhoneNumberCarNumber;
    @BindView(R.id.get_truck_phone_number_car_number)
    TextView mGetTruckPhoneNumberCarNumber;
    @BindView(R.id.linear_c_add_car_number)
    LinearLayout mLinearCAddCarNumber;
    @BindView(R.id.truck_car_type)
    TextView mTruckCarType;
    @BindView(R.id.linear_cc)
    LinearLayout mLinearCc;
    @BindView(R.id.truck_car_type_add_city)
    TextView mTruckCarTypeAddCity;
    @BindView(R.id.get_truck_car_type_add_city)
    TextView mGetTruckCarTypeAddCity;
    @BindView(R.id.linear_cc_add_city)
    LinearLayout mLinearCcAddCity;
    @BindView(R.id.truck_driver_photo)
    TextView mTruckDriverPhoto;
    @BindView(R.id.linear_e)
    LinearLayout mLinearE;
    @BindView(R.id.truck_driving_photo)
    TextView mTruckDrivingPhoto;
    @BindView(R.id.linear_f)
    LinearLayout mLinearF;
    @BindView(R.id.truck_driving_photo_high_insurance)
    TextView mTruckDrivingPhotoHighInsurance;
    @BindView(R.id.truck_browse_driving_photo_high_insurance)
    TextView mTruckBrowseDrivingPhotoHighInsurance;
    @BindView(R.id.linear_f_high_insurance)
    LinearLayout mLinearFHighInsurance;
    @BindView(R.id.truck_driving_photo_commercial_insurance)
    TextView mTruckDrivingPhotoCommercialInsurance;
    @BindView(R.id.truck_browse_driving_photo_commercial_insurance)
    TextView mTruckBrowseDrivingPhotoCommercialInsurance;
    @BindView(R.id.linear_f_commercial_insurance)
    LinearLayout mLinearFCommercialInsurance;
    @BindView(R.id.include_truck_driver_detail)
    RelativeLayout mIncludeTruckDriverDetail;
    /**
     * Null until init reads it from the Intent; showStatus and every photo click read its truck
     * field.
     */
    public User mUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_truck_status);
        // The title view may be absent, so it is checked before the title string is set.
        if (getTitleTextView() != null) {
            getTitleTextView().setText(R.string.truck_status);
        }
        // Binding has to follow setContentView so the ids can be found, and has to come before
        // init because showStatus uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected boolean preSetupToolbar() {
        // Answers BaseActivity's toolbar hook with true, where UserAgreementActivity answers
        // false.
        return true;
    }

    public void init() {
        // The key must match the one startTruckDriverStatus writes; if the extra is missing,
        // getParcelableExtra returns null.
        mUser = getIntent().getParcelableExtra("userNow");
        showStatus();
    }

    /**
     * One handler for the five links wired in the view binding; the switch picks the action from
     * the tapped view's id.
     */
    @OnClick({R.id.truck_re_edit, R.id.truck_browse_driver_photo, R.id.truck_browse_driving_photo, R.id.truck_browse_driving_photo_high_insurance,
            R.id.truck_browse_driving_photo_commercial_insurance})
    public void onClick(View view) {
        switch (view.getId()) {
            //重新填写信息
            case R.id.truck_re_edit:
                TruckDriverApproveActivity.startTruckDriver(this);
                // Finishing right after starting the approval form removes this page from the back
                // stack, so pressing back from the form does not return to the old status.
                finish();
                break;
            case R.id.truck_browse_driver_photo:
                //查看驾驶证照片
                showBigPic(mUser.truck.dImage, "驾驶证照");
                break;
            case R.id.truck_browse_driving_photo:
                //查看行驶证照片
                showBigPic(mUser.truck.drImage, "行驶证照");
                break;
            case R.id.truck_browse_driving_photo_high_insurance:
                //查看交强险照片
                showBigPic(mUser.truck.highInsurance, "交强险照");
                break;
            case R.id.truck_browse_driving_photo_commercial_insurance:
                //查看商业险照片
                showBigPic(mUser.truck.commercialInsurance, "商业险照");
                break;
        }
    }

    /**
     * Turns truck.status into a label and icon, then copies the submitted fields into the detail
     * views. For example, status 2 gives the failure text with the error icon and reveals the
     * re-edit link. A value other than 0, 1 or 2 leaves the status view as the layout set it.
     */
    public void showStatus() {
        final Drawable drawableA = getResources().getDrawable(R.mipmap.ic_get_status);
        final Drawable drawableB = getResources().getDrawable(R.mipmap.ic_get_status_pass);
        final Drawable drawableC = getResources().getDrawable(R.mipmap.ic_get_status_error);
        // setCompoundDrawables draws nothing unless bounds are set, so each icon is given its
        // minimum width and height here.
        drawableA.setBounds(0, 0, drawableA.getMinimumWidth(), drawableA.getMinimumHeight());
        drawableB.setBounds(0, 0, drawableB.getMinimumWidth(), drawableB.getMinimumHeight());
        drawableC.setBounds(0, 0, drawableC.getMinimumWidth(), drawableC.getMinimumHeight());
        //获取当前的认证状态
        switch (mUser.truck.status) {
            case 0:
                //认证中的提示
                mTruckStatus.setText(Html.fromHtml("<font color='#ffd81918'>货车认证中"));
                mTruckStatus.setCompoundDrawables(drawableA, null, null, null);
                break;
            case 1:
                //认证成功
                mTruckStatus.setText(Html.fromHtml("<font color='#24BA56'>货车认证成功"));
                mTruckStatus.setCompoundDrawables(drawableB, null, null, null);
                break;
            case 2:
                //认证失败提示
                mTruckStatus.setText(Html.fromHtml("<font color='#FF0104'>货车认证失败"));
                mTruckStatus.setCompoundDrawables(drawableC, null, null, null);
                mTruckReedit.setVisibility(View.VISIBLE);
                mTruckReedit.setClickable(true);
                break;
        }
        // The detail fields are filled only when a truck record is present.
        if (mUser != null && mUser.truck != null) {
            mGetTruckCarTypeAddCity.setText(mUser.truck.cityID);
            mGetTruckRealName.setText(mUser.truck.name);
            mGetTruckPhoneNumberCarNumber.setText(mUser.truck.carID);
            mGetTruckPhoneNumber.setText(mUser.truck.phone);
            // The size is formatted by showTruckType.
            mGetTruckCarType.setText(showTruckType(mUser.truck.size));
        }
    }

    /**
     * Builds "typeName length x width", adding "x height" when height is not zero, with each
     * dimension divided by 100f. For example, length 420, width 180 and height 0 give "name
     * 4.2x1.8", and a height of 190 adds "x1.9". A null sizes gives an empty string.
     */
    private String showTruckType(TruckSizes sizes) {
        return sizes != null && sizes.height == 0 ?
                sizes.type.name + " " + sizes.length / 100f + "x" + sizes.width / 100f :
                sizes != null ? sizes.type.name + " " + sizes.length / 100f + "x" + sizes.width / 100f + "x" + sizes.height / 100f : "";
    }

    /**
     * Entry point for other screens; the User is passed as a Parcelable extra under "userNow",
     * which init reads back.
     */
    public static void startTruckDriverStatus(Activity activity, User user) {
        Intent intent = new Intent(activity, TruckDriverStatusActivity.class);
        intent.putExtra("userNow", user);
        activity.startActivity(intent);
    }

    /**
     * Appends the image key to the OSS endpoint and opens PictureViewerActivity with it as
     * a single image at position 0, titled with name. A null key is joined as the text "null".
     */
    public void showBigPic(String imageKey, String name) {
        Intent intent = new Intent(this, PictureViewerActivity.class);
        String url = OSSUtils.endpoint() + imageKey;
        // Passes the string through Uri before the viewer receives it under the "image" key.
        String imageToken = Uri.parse(url).toString();
        intent.putExtra("image", imageToken);
        // Position 0 selects the only image passed to the viewer.
        intent.putExtra("list_position", 0);
        intent.putExtra("name", name);
        startActivity(intent);
    }
}
