/*
 * Assigns ShopSettingActivity's list and submit button from the layout after the base binding
 * runs, and nulls both fields on unbind; no click listeners are set here, because the activity
 * handles clicks itself.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class ShopSettingActivity_ViewBinding<T extends ShopSettingActivity> extends BaseActivity_ViewBinding<T> {
  public ShopSettingActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.settingsRv = finder.findRequiredViewAsType(source, R.id.settings_rv, "field 'settingsRv'", RecyclerView.class);
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", SupportButton.class);
  }

  @Override
  public void unbind() {
    // The target is taken as a local before super.unbind, so the fields are cleared on it
    // afterward.
    T target = (T) this.target;

    super.unbind();

    target.settingsRv = null;
    target.btnSubmit = null;
  }
}
