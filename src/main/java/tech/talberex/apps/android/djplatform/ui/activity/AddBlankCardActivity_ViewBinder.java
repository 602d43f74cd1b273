/*
 * Butter Knife entry point for the activity: bind creates an AddBlankCardActivity_ViewBinding,
 * whose constructor does the view lookups, and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddBlankCardActivity_ViewBinder implements ViewBinder<AddBlankCardActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AddBlankCardActivity target, Object source) {
    return new AddBlankCardActivity_ViewBinding<>(target, finder, source);
  }
}
