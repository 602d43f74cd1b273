/*
 * Binds an AboutUsActivity by creating an AboutUsActivity_ViewBinding for it; the returned
 * Unbinder releases the views.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutUsActivity target, Object source) {
    return new AboutUsActivity_ViewBinding<>(target, finder, source);
  }
}
