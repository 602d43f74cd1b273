/*
 * Binds the annotated MyWalletActivity views for ButterKnife: bind returns a new
 * MyWalletActivity_ViewBinding built from the target, finder and source.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWalletActivity_ViewBinder implements ViewBinder<MyWalletActivity> {
  @Override
  public Unbinder bind(Finder finder, MyWalletActivity target, Object source) {
    return new MyWalletActivity_ViewBinding<>(target, finder, source);
  }
}
