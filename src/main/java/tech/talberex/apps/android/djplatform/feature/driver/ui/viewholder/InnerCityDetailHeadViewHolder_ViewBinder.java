/*
 * Returns a new InnerCityDetailHeadViewHolder_ViewBinding, which binds the holder's views on
 * creation; keep it to unbind them.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InnerCityDetailHeadViewHolder_ViewBinder implements ViewBinder<InnerCityDetailHeadViewHolder> {
  @Override public Unbinder bind(Finder finder, InnerCityDetailHeadViewHolder target, Object source) {
    return new InnerCityDetailHeadViewHolder_ViewBinding<>(target, finder, source);
  }
}
