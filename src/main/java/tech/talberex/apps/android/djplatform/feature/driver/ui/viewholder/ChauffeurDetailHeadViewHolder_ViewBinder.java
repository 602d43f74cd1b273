/*
 * Gives ButterKnife a new ChauffeurDetailHeadViewHolder_ViewBinding, which fills the holder's
 * views from source as soon as it is built; the returned Unbinder is what clears them.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChauffeurDetailHeadViewHolder_ViewBinder implements ViewBinder<ChauffeurDetailHeadViewHolder> {
  @Override public Unbinder bind(Finder finder, ChauffeurDetailHeadViewHolder target, Object source) {
    return new ChauffeurDetailHeadViewHolder_ViewBinding<>(target, finder, source);
  }
}
