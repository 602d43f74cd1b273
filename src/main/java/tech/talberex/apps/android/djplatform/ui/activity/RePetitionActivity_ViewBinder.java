/*
 * Creates a RePetitionActivity_ViewBinding for the target, which does every view lookup in its
 * constructor, and returns it as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RePetitionActivity_ViewBinder implements ViewBinder<RePetitionActivity> {
  @Override public Unbinder bind(Finder finder, RePetitionActivity target, Object source) {
    return new RePetitionActivity_ViewBinding<>(target, finder, source);
  }
}
