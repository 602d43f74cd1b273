/*
 * Connects PassengerHomeFragment to Butter Knife binding: bind wraps the target and source in a
 * PassengerHomeFragment_ViewBinding, which the caller later uses as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassengerHomeFragment_ViewBinder implements ViewBinder<PassengerHomeFragment> {
    @Override
    public Unbinder bind(Finder finder, PassengerHomeFragment target, Object source) {
        return new PassengerHomeFragment_ViewBinding<>(target, finder, source);
    }
}
