/*
 * Creates a ChauffeurMainItemViewHolder_ViewBinding, which binds the row's views at once; the
 * Unbinder it returns clears them later.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChauffeurMainItemViewHolder_ViewBinder implements ViewBinder<ChauffeurMainItemViewHolder> {
  @Override public Unbinder bind(Finder finder, ChauffeurMainItemViewHolder target, Object source) {
    return new ChauffeurMainItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
