/*
 * Supplies ButterKnife's binder for MyPointsActivity: bind creates a MyPointsActivity_ViewBinding
 * that looks up the activity's views in the given source.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPointsActivity_ViewBinder implements ViewBinder<MyPointsActivity> {
  @Override public Unbinder bind(Finder finder, MyPointsActivity target, Object source) {
    return new MyPointsActivity_ViewBinding<>(target, finder, source);
  }
}
