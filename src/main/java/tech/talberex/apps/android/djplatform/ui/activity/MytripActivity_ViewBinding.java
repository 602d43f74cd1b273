/*
 * Binds MytripActivity's tab layout, app bar and pager by id after the parent binding has run.
 * unbind clears those same three fields after the parent's unbind, so the activity stops holding
 * the views. No listeners are set here; the activity wires its own.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class MytripActivity_ViewBinding<T extends MytripActivity> extends BaseActivity_ViewBinding<T> {
  public MytripActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required: a missing id or wrong view type fails binding with the field named.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTabLayout = null;
    target.mAppBarLayout = null;
    target.mViewpager = null;
  }
}
