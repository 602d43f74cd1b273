/*
 * Lets ButterKnife.bind locate a binder for LongDriverStatusActivity; bind() constructs the
 * matching ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongDriverStatusActivity_ViewBinder implements ViewBinder<LongDriverStatusActivity> {
  @Override
  public Unbinder bind(Finder finder, LongDriverStatusActivity target, Object source) {
    return new LongDriverStatusActivity_ViewBinding<>(target, finder, source);
  }
}
