/*
 * Displays the review result and submitted details stored in a User's journey object, with links
 * to re-edit or to view each uploaded photo. startLongDriverStatus places the User in the Intent
 * under USER_NOW; onCreate sets the layout and title, binds the views, then init() reads the User
 * back and showStatus() fills the status line and text fields. onClick opens
 * LongDriverApproveActivity for re-editing, or hands one of four stored image names to showBigPic,
 * which launches PictureViewerActivity.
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

public class LongDriverStatusActivity extends BaseActivity {
    @BindView(R.id.get_long_real_name)
    TextView mGetLongRealName;
    @BindView(R.id.get_long_id_number)
    TextView mGetLongIdNumber;
    @BindView(R.id.get_long_phone_number)
    TextView mGetLongPhoneNumber;
    @BindView(R.id.get_long_car_id_number)
    TextView mGetLongCarIdNumber;
    @BindView(R.id.get_long_car_id_number_add_city)
    TextView mGetLongCarIdNumberAddCity;
    @BindView(R.id.get_long_type)
    TextView mGetLongType;
    @BindView(R.id.long_driver_photo)
    TextView mLongDriverPhoto;
    @BindView(R.id.long_browse_driver_photo)
    TextView mLongBrowseDriverPhoto;
    @BindView(R.id.long_driving_photo)
    TextView mLongDrivingPhoto;
    @BindView(R.id.long_browse_driving_photo)
    TextView mLongBrowseDrivingPhoto;
    @BindView(R.id.long_car_status)
    TextView mCarStatus;
    @BindView(R.id.long_real_name)
    TextView mLongRealName;
    @BindView(R.id.long_id_number)
    TextView mLongIdNumber;
    @BindView(R.id.long_phone_number)
    TextView mLongPhoneNumber;
    @BindView(R.id.long_car_id_number)
    TextView mLongCarIdNumber;
    @BindView(R.id.long_car_id_number_add_city)
    TextView mLongCarIdNumberAddCity;
    @BindView(R.id.long_car_type)
    TextView mLongCarType;
    @BindView(R.id.linear_a)
    LinearLayout mLinearA;
    @BindView(R.id.linear_b)
    LinearLayout mLinearB;
    @BindView(R.id.linear_c)
    LinearLayout mLinearC;
    @BindView(R.id.linear_ca)
    LinearLayout mLinearCa;
    @BindView(R.id.linear_ca_add_city)
    LinearLayout mLinearCaAddCity;
    @BindView(R.id.linear_cc)
    LinearLayout mLinearCc;
    @BindView(R.id.linear_e)
    LinearLayout mLinearE;
    @BindView(R.id.linear_f)
    LinearLayout mLinearF;
    @BindView(R.id.include_long_driver_detail)
    RelativeLayout mIncludeLongDriverDetail;
    @BindView(R.id.long_re_edit)
    TextView mLongReedit;
    @BindView(R.id.long_driver_photo_commercial_insurance)
    TextView mLongDriverPhotoCommercialInsurance;
    @BindView(R.id.long_browse_driver_photo_insurance)
    TextView mLongBrowseDriverPhotoInsurance;
    @BindView(R.id.long_driver_photo_high_insurance)
    TextView mLongDriverPhotoHighInsurance;
    @BindView(R.id.long_browse_driver_photo_high_insurance)
    TextView mLongBrowseDriverPhotoHighInsurance;
    @BindView(R.id.linear_e_commercial_insurance)
    LinearLayout mLinearECommercialInsurance;
    @BindView(R.id.linear_e_high_insurance)
    LinearLayout mLinearEHighInsurance;
    @BindView(R.id.line_a)
    View mLineA;
    /**
     * Assigned only in init(); showStatus and every browse branch of onClick read mUser.journey,
     * so both must be non-null by then.
     */
    public User mUser;
    /**
     * Key written by startLongDriverStatus and read by init(); the two sides must agree or init()
     * receives null.
     */
    static final String USER_NOW = "userNow";

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_long_status);
        // The base class may supply no title view, so the title is set only when one exists.
        if (getTitleTextView() != null) {
            getTitleTextView().setText(R.string.long_ride_status);
        }
        // Binding must follow setContentView, whose views it looks up, and precede init(), which
        // writes into the bound TextViews.
        ButterKnife.bind(this);
        init();

    }

    public void init() {
        mUser = getIntent().getParcelableExtra(USER_NOW);
        showStatus();

    }

    /**
     * Reached through the listeners the binding class attaches to the five ids in this annotation;
     * the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.long_re_edit, R.id.long_browse_driver_photo, R.id.long_browse_driving_photo, R.id.long_browse_driver_photo_high_insurance, R.id.long_browse_driver_photo_insurance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.long_re_edit:
                LongDriverApproveActivity.startLongDriverApprove(this);
                break;
            case R.id.long_browse_driver_photo:
                // Each browse branch pairs a stored image name with the label that the viewer
                // receives as its name extra.
                showBigPic(mUser.journey.dImage, "驾驶证照");
                break;
            case R.id.long_browse_driving_photo:
                showBigPic(mUser.journey.drImage, "行驶证照");
                break;
            case R.id.long_browse_driver_photo_high_insurance:
                showBigPic(mUser.journey.highInsurance, "交强险照片");
                break;
            case R.id.long_browse_driver_photo_insurance:
                showBigPic(mUser.journey.commercialInsurance, "商业险照片");
                break;
            default:
                break;
        }
    }

    public void showStatus() {
        Drawable pass = getResources().getDrawable(R.mipmap.ic_get_status_pass);
        Drawable error = getResources().getDrawable(R.mipmap.ic_get_status_error);
        // setCompoundDrawables draws with the drawable's current bounds, so each is given its
        // minimum size here; without bounds the icon would not appear.
        pass.setBounds(0, 0, pass.getMinimumWidth(), pass.getMinimumHeight());
        error.setBounds(0, 0, error.getMinimumWidth(), error.getMinimumHeight());

        // Status 1 shows the pass icon with a coloured success line; status 2 shows the error icon
        // and makes the re-edit link visible and clickable; any other value leaves the status view
        // and link as the layout defines them.
        switch (mUser.journey.status) {
            case 1:
                mCarStatus.setText(Html.fromHtml("<font color='#24BA56'>" + "城际约车认证成功"));
                mCarStatus.setCompoundDrawables(pass, null, null, null);
                break;
            case 2:
                mCarStatus.setText(Html.fromHtml("<font color='#FF0104'>" + "城际约车认证失败"));
                mCarStatus.setCompoundDrawables(error, null, null, null);
                mLongReedit.setVisibility(View.VISIBLE);
                mLongReedit.setClickable(true);
                break;
            default:
                break;
        }


        // The text fields are copied directly from journey; a null value leaves the TextView
        // empty.
        mGetLongRealName.setText(mUser.journey.name);
        mGetLongCarIdNumber.setText(mUser.journey.carID);
        mGetLongPhoneNumber.setText(mUser.journey.phone);
        mGetLongCarIdNumberAddCity.setText(mUser.journey.cityID);
    }

    /**
     * The User travels as a Parcelable extra, which init() reads back with getParcelableExtra.
     */
    public static void startLongDriverStatus(Activity activity, User user) {
        Intent intent = new Intent(activity, LongDriverStatusActivity.class);
        intent.putExtra(USER_NOW, user);
        activity.startActivity(intent);
    }

    public void showBigPic(String image, String str) {
        // The image name is appended to the OSS endpoint without any encoding, and
        // Uri.parse(...).toString() hands back that same string.
        String url = OSSUtils.endpoint() + image;
        Intent intent = new Intent(this, PictureViewerActivity.class);
        // The keys image, list_position and name must match what PictureViewerActivity reads;
        // position 0 points the viewer at the single image passed.
        intent.putExtra("image", Uri.parse(url).toString());
        intent.putExtra("list_position", 0);
        intent.putExtra("name", str);
        startActivity(intent);
    }
}
