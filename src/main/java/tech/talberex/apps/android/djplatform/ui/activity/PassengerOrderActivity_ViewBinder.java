/*
 * Connects ButterKnife's binder lookup to PassengerOrderActivity. bind creates the binding, whose
 * constructor assigns the views, and returns it as the Unbinder that later clears them.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassengerOrderActivity_ViewBinder
        implements ViewBinder<PassengerOrderActivity> {
    @Override
    public Unbinder bind(Finder finder, PassengerOrderActivity target, Object source) {
        return new PassengerOrderActivity_ViewBinding<>(target, finder, source);
    }
}
