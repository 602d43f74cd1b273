/*
 * Binds RideTripProcessingActivity's container field to its layout view after the base binding
 * runs, and clears that field again on unbind.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.widget.FrameLayout;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class RideTripProcessingActivity_ViewBinding<T extends RideTripProcessingActivity> extends BaseActivity_ViewBinding<T> {
  public RideTripProcessingActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Fails with the quoted field name if the layout has no R.id.container or that view is not a
    // FrameLayout.
    target.mContainer = finder.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Drops the view reference so the activity no longer holds the container after unbinding.
    target.mContainer = null;
  }
}
