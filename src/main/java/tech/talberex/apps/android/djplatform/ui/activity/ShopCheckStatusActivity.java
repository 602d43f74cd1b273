/*
 * Shows the review status of a user's shop application. The launching screen puts a User under the
 * extra "userNow"; onCreate inflates the layout and binds the views, then init reads that User and
 * showStatus fills the status label, its icon and the shop detail fields. The User is kept in
 * mUser so the click handler can later reach the shop's licence image name. The re-edit button
 * opens the company information screen and closes this one.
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
import tech.talberex.apps.android.djplatform.feature.shop.CompanyInformationActivity;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;

public class ShopCheckStatusActivity extends BaseActivity {
    @BindView(R.id.driver_status)
    TextView mDriverStatus;

    @BindView(R.id.get_shop_shop_name)
    TextView mGetShopShopName;
    @BindView(R.id.get_shop_real_name)
    TextView mGetShopRealName;
    @BindView(R.id.get_shop_phone_number)
    TextView mGetShopPhoneNumber;
    @BindView(R.id.browse_shop_business_photo)
    TextView mBrowseShopBusinessPhoto;
    @BindView(R.id.shop_re_edit)
    TextView mShopReEdit;
    @BindView(R.id.linear_b)
    LinearLayout mLinearB;
    @BindView(R.id.shop_phone_number)
    TextView mShopPhoneNumber;
    @BindView(R.id.linear_c)
    LinearLayout mLinearC;
    @BindView(R.id.shop_business_photo)
    TextView mShopBusinessPhoto;
    @BindView(R.id.linear_d)
    LinearLayout mLinearD;
    @BindView(R.id.include_driver_detail)
    RelativeLayout mIncludeDriverDetail;

    /**
     * Set in init from the launching intent; onClick reads mUser.shop, so it must be filled before
     * any click can arrive.
     */
    public User mUser;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_check_status);
        // The title is only set when the base class returns a title view.
        if (getTitleTextView()!=null)
        getTitleTextView().setText(R.string.business_check);
        // Binding must come before init, because showStatus writes to the bound view fields and
        // they are still null until this call.
        ButterKnife.bind(this);
       init();

    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

   public void init(){
        // The key must match the one startShopCheckStatus uses; showStatus dereferences this
        // value, so callers must supply it.
        mUser=getIntent().getParcelableExtra("userNow");
        showStatus(mUser);
   }


    @SuppressWarnings("deprecation")
    public void showStatus(User user) {
    // setCompoundDrawables draws each drawable at its own bounds, so all three icons get bounds
    // set below before any of them is attached to the label.
    Drawable checking=getResources().getDrawable(R.mipmap.ic_get_status);
     Drawable pass=getResources().getDrawable(R.mipmap.ic_get_status_pass);
     Drawable error=getResources().getDrawable(R.mipmap.ic_get_status_error);
     checking.setBounds(0,0,checking.getMinimumWidth(),checking.getMinimumHeight());
     pass.setBounds(0,0,pass.getMinimumWidth(),pass.getMinimumHeight());
     error.setBounds(0,0,error.getMinimumWidth(),error.getMinimumHeight());
     // With no shop attached, none of the views are changed and they keep their layout defaults.
     if(user.shop!=null){
         // Status 0 shows the pending text, 1 the success text and 2 the failure text, each
         // wrapped in a font tag that colors it; any other value skips the switch, but the shop
         // name, real name and phone below are still filled.
         switch(user.shop.status){
             case 0:
                 mDriverStatus.setText(Html.fromHtml("<font color='#FF0104'>"+"商家认证中"));
                 mDriverStatus.setCompoundDrawables(checking,null,null,null);
                 // While the review is pending, the re-edit button is hidden and cannot be
                 // clicked.
                 mShopReEdit.setVisibility(View.GONE);
                 mShopReEdit.setClickable(false);
                 break;
             case 1:
                 mDriverStatus.setText(Html.fromHtml("<font color='#24BA56'>"+"商家认证成功"));
                 mDriverStatus.setCompoundDrawables(pass,null,null,null);
                 break;
             case 2:
                 mDriverStatus.setText(Html.fromHtml("<font color='#FF0104'>"+"商家认证失败"));
                 mDriverStatus.setCompoundDrawables(error,null,null,null);

                 // A failed review is the only case that shows the re-edit button and makes it
                 // clickable.
                 mShopReEdit.setVisibility(View.VISIBLE);
                 mShopReEdit.setClickable(true);
                 break;
         }
         mGetShopShopName.setText(user.shop.shopName);
         mGetShopRealName.setText(user.shop.name);
         mGetShopPhoneNumber.setText(user.shop.phone);
     }
    }



    /**
     * Both bound views route here through the listeners set up in the binding class; the view id
     * picks the action.
     */
    @OnClick({R.id.browse_shop_business_photo, R.id.shop_re_edit})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.shop_re_edit:
                CompanyInformationActivity.startCompanyInformation(this);
                // Finishing means that when the user goes back from the edit screen, they do not
                // return to this stale status screen.
                finish();
                break;
            case R.id.browse_shop_business_photo:
                // The shop's licence image name is passed to showBigPic with a fixed caption for
                // the viewer.
                showBigPic(mUser.shop.sImage, "营业执照");
                break;

        }
    }
    public void showBigPic(String name, String nameField) {
        Intent intent = new Intent(this, PictureViewerActivity.class);
        // The image name is appended to the OSS endpoint, and that string is passed to the
        // viewer as the "image" extra.
        intent.putExtra("image", Uri.parse(OSSUtils.endpoint() + name).toString());
        // Only one image is passed, so the viewer starts at position 0.
        intent.putExtra("list_position", 0);
        intent.putExtra("name", nameField);
        startActivity(intent);
    }
    /**
     * Entry point for other screens; it stores the user under "userNow", which is the key init
     * reads back.
     */
    public static void startShopCheckStatus(Activity activity, User user) {
        Intent intent = new Intent(activity, ShopCheckStatusActivity.class);
        intent.putExtra("userNow", user);
        activity.startActivity(intent);
    }
}
