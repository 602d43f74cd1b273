/*
 * Assigns PassengerOrderActivity's tab strip, app bar and pager from the layout after
 * BaseActivity's own bindings, and clears them on unbind. Each lookup throws during construction
 * when its id is missing or the view has the wrong type, so the layout must contain all three.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class PassengerOrderActivity_ViewBinding<T extends PassengerOrderActivity> extends BaseActivity_ViewBinding<T> {
  public PassengerOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override public void unbind() {
    // The target is kept in a local before super.unbind(), so the three fields are cleared on that
    // same object.
    T target = this.target;

    super.unbind();

    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mViewpager = null;
  }
}
