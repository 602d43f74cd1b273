/*
 * Supplies ButterKnife with the binder for OrderFinishActivity: bind creates an
 * OrderFinishActivity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderFinishActivity_ViewBinder implements ViewBinder<OrderFinishActivity> {
    @Override public Unbinder bind(Finder finder, OrderFinishActivity target, Object source) {
      return new OrderFinishActivity_ViewBinding<>(target, finder, source);
    }
}
