/*
 * Binder entry for IndexActivity: bind creates its ViewBinding for the given source and returns it
 * as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexActivity_ViewBinder implements ViewBinder<IndexActivity> {
  @Override public Unbinder bind(Finder finder, IndexActivity target, Object source) {
    return new IndexActivity_ViewBinding<>(target, finder, source);
  }
}
