/*
 * Connects ButterKnife's binder lookup to PassengerAccountDetailActivity. bind creates the
 * binding, whose constructor assigns the views, and returns it as the Unbinder that later clears
 * them.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassengerAccountDetailActivity_ViewBinder
        implements ViewBinder<PassengerAccountDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, PassengerAccountDetailActivity target, Object source) {
        return new PassengerAccountDetailActivity_ViewBinding<>(target, finder, source);
    }
}
