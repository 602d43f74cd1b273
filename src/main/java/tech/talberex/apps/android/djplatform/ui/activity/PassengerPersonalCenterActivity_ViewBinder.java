/*
 * Connects ButterKnife's binder lookup to PassengerPersonalCenterActivity. bind creates the
 * binding, whose constructor assigns the views, and returns it as the Unbinder that later clears
 * them.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassengerPersonalCenterActivity_ViewBinder
        implements ViewBinder<PassengerPersonalCenterActivity> {
    @Override
    public Unbinder bind(Finder finder, PassengerPersonalCenterActivity target, Object source) {
        return new PassengerPersonalCenterActivity_ViewBinding<>(target, finder, source);
    }
}
