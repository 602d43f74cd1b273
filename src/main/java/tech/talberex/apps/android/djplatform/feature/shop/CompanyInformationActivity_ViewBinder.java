/*
 * Connects a CompanyInformationActivity to its views. bind() creates a
 * CompanyInformationActivity_ViewBinding, which looks the views up at once, and returns it as the
 * Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyInformationActivity_ViewBinder implements ViewBinder<CompanyInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyInformationActivity target, Object source) {
    return new CompanyInformationActivity_ViewBinding<>(target, finder, source);
  }
}
