/*
 * Binder entry for InnerCityOrdersActivity: bind creates its ViewBinding for the given source and
 * returns it as the Unbinder that releases the views.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InnerCityOrdersActivity_ViewBinder implements ViewBinder<InnerCityOrdersActivity> {
  @Override public Unbinder bind(Finder finder, InnerCityOrdersActivity target, Object source) {
    return new InnerCityOrdersActivity_ViewBinding<>(target, finder, source);
  }
}
