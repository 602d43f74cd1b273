/*
 * Binds an AddBankCardActivity by creating an AddBankCardActivity_ViewBinding, whose Unbinder
 * later releases it.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddBankCardActivity_ViewBinder implements ViewBinder<AddBankCardActivity> {
  @Override
  public Unbinder bind(Finder finder, AddBankCardActivity target, Object source) {
    return new AddBankCardActivity_ViewBinding<>(target, finder, source);
  }
}
