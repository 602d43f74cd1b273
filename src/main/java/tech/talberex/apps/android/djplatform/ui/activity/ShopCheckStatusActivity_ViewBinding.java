/*
 * Connects ShopCheckStatusActivity's bound fields and its onClick handler to the inflated views.
 * The constructor first lets the base binding run, then finds each required view by id, casts it
 * to the declared type and assigns it to the activity field. The business-photo and re-edit views
 * also get debounced listeners that forward to the activity's onClick. unbind reverses all of this
 * by nulling every field and detaching both listeners, so no view references are left behind.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class ShopCheckStatusActivity_ViewBinding<T extends ShopCheckStatusActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the business-photo view so that unbind can detach its listener.
   */
  private View view2131689981;

  /**
   * Holds the re-edit view for the same reason.
   */
  private View view2131689973;

  public ShopCheckStatusActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredViewAsType fails when the view is missing or has another type, and the
    // description string names the field in that error.
    target.mDriverStatus = finder.findRequiredViewAsType(source, R.id.driver_status, "field 'mDriverStatus'", TextView.class);
    target.mGetShopShopName = finder.findRequiredViewAsType(source, R.id.get_shop_shop_name, "field 'mGetShopShopName'", TextView.class);
    target.mGetShopRealName = finder.findRequiredViewAsType(source, R.id.get_shop_real_name, "field 'mGetShopRealName'", TextView.class);
    target.mGetShopPhoneNumber = finder.findRequiredViewAsType(source, R.id.get_shop_phone_number, "field 'mGetShopPhoneNumber'", TextView.class);
    // The view is looked up once and then used both for the field and for the listener, so the
    // description names both.
    view = finder.findRequiredView(source, R.id.browse_shop_business_photo, "field 'mBrowseShopBusinessPhoto' and method 'onClick'");
    target.mBrowseShopBusinessPhoto = finder.castView(view, R.id.browse_shop_business_photo, "field 'mBrowseShopBusinessPhoto'", TextView.class);
    view2131689981 = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_re_edit, "field 'mShopReEdit' and method 'onClick'");
    target.mShopReEdit = finder.castView(view, R.id.shop_re_edit, "field 'mShopReEdit'", TextView.class);
    view2131689973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLinearB = finder.findRequiredViewAsType(source, R.id.linear_b, "field 'mLinearB'", LinearLayout.class);
    target.mShopPhoneNumber = finder.findRequiredViewAsType(source, R.id.shop_phone_number, "field 'mShopPhoneNumber'", TextView.class);
    target.mLinearC = finder.findRequiredViewAsType(source, R.id.linear_c, "field 'mLinearC'", LinearLayout.class);
    target.mShopBusinessPhoto = finder.findRequiredViewAsType(source, R.id.shop_business_photo, "field 'mShopBusinessPhoto'", TextView.class);
    target.mLinearD = finder.findRequiredViewAsType(source, R.id.linear_d, "field 'mLinearD'", LinearLayout.class);
    target.mIncludeDriverDetail = finder.findRequiredViewAsType(source, R.id.include_driver_detail, "field 'mIncludeDriverDetail'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is captured into a local before super.unbind, so the fields below are cleared on
    // that reference whatever the base does.
    T target = (T) this.target;

    super.unbind();

    target.mDriverStatus = null;
    target.mGetShopShopName = null;
    target.mGetShopRealName = null;
    target.mGetShopPhoneNumber = null;
    target.mBrowseShopBusinessPhoto = null;
    target.mShopReEdit = null;
    target.mLinearB = null;
    target.mShopPhoneNumber = null;
    target.mLinearC = null;
    target.mShopBusinessPhoto = null;
    target.mLinearD = null;
    target.mIncludeDriverDetail = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131689981.setOnClickListener(null);
    view2131689981 = null;
    view2131689973.setOnClickListener(null);
    view2131689973 = null;
  }
}
