/*
 * Connects LongDrivingFragment to Butter Knife binding: bind wraps the target and source in a
 * LongDrivingFragment_ViewBinding, which the caller later uses as the Unbinder.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongDrivingFragment_ViewBinder implements ViewBinder<LongDrivingFragment> {
    @Override
    public Unbinder bind(Finder finder, LongDrivingFragment target, Object source) {
        return new LongDrivingFragment_ViewBinding<>(target, finder, source);
    }
}
