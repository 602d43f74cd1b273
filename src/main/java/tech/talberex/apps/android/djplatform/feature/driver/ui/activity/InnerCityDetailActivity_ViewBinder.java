/*
 * Binder entry for InnerCityDetailActivity: bind creates its ViewBinding for the given source and
 * returns it as the Unbinder that releases the views.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InnerCityDetailActivity_ViewBinder implements ViewBinder<InnerCityDetailActivity> {
  @Override public Unbinder bind(Finder finder, InnerCityDetailActivity target, Object source) {
    return new InnerCityDetailActivity_ViewBinding<>(target, finder, source);
  }
}
