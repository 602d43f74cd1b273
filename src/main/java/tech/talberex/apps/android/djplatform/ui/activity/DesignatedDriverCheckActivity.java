/*
 * Shows the driver verification result for the User passed in the userNow extra by
 * startDesignatedDriver. init reads that user, and showStatus then fills the status line and the
 * city, name, id number and phone fields from its chauffeur. Status 1 shows a green success line
 * with a pass icon. Status 2 shows a red failure line with an error icon and makes the re-submit
 * view visible and clickable. Clicks either reopen the verification form or open the driving
 * licence photo in PictureViewerActivity.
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

public class DesignatedDriverCheckActivity extends BaseActivity {

    @BindView(R.id.linear_a)
    LinearLayout mLinearA;
    @BindView(R.id.line_a)
    View mLineA;
    @BindView(R.id.designate_re_edit)
    TextView mDesignateReedit;
    @BindView(R.id.designate_real_name)
    TextView mDesignateRealName;
    @BindView(R.id.get_designate_real_name)
    TextView mGetDesignateRealName;
    @BindView(R.id.linear_b)
    LinearLayout mLinearB;
    @BindView(R.id.designate_id_number)
    TextView mDesignateIdNumber;
    @BindView(R.id.get_designate_id_number)
    TextView mGetDesignateIdNumber;
    @BindView(R.id.linear_c)
    LinearLayout mLinearC;
    @BindView(R.id.designate_driver_photo)
    TextView mDesignateDriverPhoto;
    @BindView(R.id.designate_browse_driver_photo)
    TextView mDesignateBrowseDriverPhoto;
    @BindView(R.id.linear_c_add_city)
    LinearLayout mLinearCAddCity;
    @BindView(R.id.include_driver_detail)
    LinearLayout mIncludeDriverDetail;
    @BindView(R.id.designate_phone_number_city)
    TextView mDesignatePhoneNumberCity;
    @BindView(R.id.get_designate_phone_number_city)
    TextView mGetDesignatePhoneNumberCity;
    @BindView(R.id.linear_e)
    LinearLayout mLinearE;
    @BindView(R.id.include_designate_driver_detail)
    RelativeLayout mIncludeDesignateDriverDetail;
    @BindView(R.id.designate_phone_number)
    TextView mDesignatePhoneNumber;
    @BindView(R.id.get_designate_phone_number)
    TextView mGetDesignatePhoneNumber;
    @BindView(R.id.designate_status)
    TextView mDesignateStatus;

    /**
     * Set only in init from the userNow extra; showStatus and onClick dereference mUser.chauffeur,
     * so init must have run first.
     */
    public User mUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_designated_status);
        if(getTitleTextView()!=null) {
            getTitleTextView().setText(getString(R.string.check_designated_drivers));
        }
        // Views are bound before init because showStatus writes into the bound TextViews.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    public void init() {
        mUser = getIntent().getParcelableExtra("userNow");
        showStatus();
    }

    @OnClick({R.id.designate_re_edit, R.id.designate_browse_driver_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.designate_re_edit://重新发起认证
                // Opens the verification form on top of this screen, which is left open
                // underneath.
                DesignatedDriversApproveActivity.startDesignatedDrivers(this);
                break;
            case R.id.designate_browse_driver_photo://浏览驾驶证照片
                // Shows the chauffeur's dImage key as a full-size picture, titled with the licence
                // photo label.
                showBigPic(mUser.chauffeur.dImage, "驾驶证照");
                break;
        }
    }

    public void showStatus() {
        Drawable drawableYes = getResources().getDrawable(R.mipmap.ic_get_status_pass);
        Drawable drawableNo = getResources().getDrawable(R.mipmap.ic_get_status_error);
        //setCompoundDrawables需要先设置图片边界
        drawableYes.setBounds(0, 0, drawableYes.getMinimumWidth(), drawableYes.getMinimumHeight());
        drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
        //'1'审核通过 '2'审核不通过
        switch (mUser.chauffeur.status) {
            case 1:
                // The font tag colours the message inside the Spanned text that fromHtml returns.
                mDesignateStatus.setText(Html.fromHtml("<font color='#24BA56'>" +
                        "代驾车主认证成功"));
                mDesignateStatus.setCompoundDrawables(drawableYes, null, null, null);
                break;
            case 2:
                mDesignateStatus.setText(Html.fromHtml("<font color='#FF0104'>" +
                        "代驾车主认证失败"));
                mDesignateStatus.setCompoundDrawables(drawableNo, null, null, null);
                mDesignateReedit.setVisibility(View.VISIBLE);
                mDesignateReedit.setClickable(true);
                break;
        }
        // These four fields are filled for every status, after the switch.
        mGetDesignatePhoneNumberCity.setText(mUser.chauffeur.cityID);
        mGetDesignateRealName.setText(mUser.chauffeur.name);
        mGetDesignateIdNumber.setText(mUser.chauffeur.idNumber);
        mGetDesignatePhoneNumber.setText(mUser.chauffeur.phone);
    }

    public static void startDesignatedDriver(Activity activity, User user) {
        Intent intent = new Intent(activity, DesignatedDriverCheckActivity.class);
        // The User goes in as a Parcelable under userNow, the same key init reads it back with.
        intent.putExtra("userNow", user);
        activity.startActivity(intent);
    }
//放大图片
    public void showBigPic(String key, String name) {
        //跳转到图片查看界面
        Intent startIntent = new Intent(this, PictureViewerActivity.class);
        // The key is appended to the OSS endpoint, and the Uri round trip passes
        // PictureViewerActivity a plain string.
        startIntent.putExtra("image", Uri.parse(OSSUtils.endpoint() + key).toString());
        //此界面用不到这个字段,index
        startIntent.putExtra("list_position", 0);
        //名称的字段,判等
        startIntent.putExtra("name", name);
        startActivity(startIntent);
    }
}
