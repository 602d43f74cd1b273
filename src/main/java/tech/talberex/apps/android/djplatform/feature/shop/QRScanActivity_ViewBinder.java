/*
 * Supplies the binding for a QRScanActivity: bind() returns a QRScanActivity_ViewBinding, whose
 * unbind() later releases those views.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QRScanActivity_ViewBinder implements ViewBinder<QRScanActivity> {
  @Override
  public Unbinder bind(Finder finder, QRScanActivity target, Object source) {
    return new QRScanActivity_ViewBinding<>(target, finder, source);
  }
}
