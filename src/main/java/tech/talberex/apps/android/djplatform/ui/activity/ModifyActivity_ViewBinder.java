/*
 * Connects ButterKnife's binding call for ModifyActivity to a new ModifyActivity_ViewBinding built
 * from the same target, finder and source.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyActivity_ViewBinder implements ViewBinder<ModifyActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyActivity target, Object source) {
    return new ModifyActivity_ViewBinding<>(target, finder, source);
  }
}
