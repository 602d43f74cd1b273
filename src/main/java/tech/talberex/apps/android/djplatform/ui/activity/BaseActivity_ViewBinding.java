/*
 * Fills BaseActivity's toolbar fields from a layout and clears them again on unbind.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

/**
 * Binds the optional toolbar and its title view; subclass bindings extend this one and read
 * target before calling super.unbind().
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  /**
   * Held until unbind so it knows which object's fields to clear; null afterwards.
   */
  protected T target;

  public BaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The optional lookup leaves a field null when the layout has no such id, instead of throwing.
    target.mToolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = finder.findOptionalViewAsType(source, R.id.tv_toolbar, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;

    this.target = null;
  }
}
