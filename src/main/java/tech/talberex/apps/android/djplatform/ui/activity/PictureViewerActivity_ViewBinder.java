/*
 * Creates a PictureViewerActivity_ViewBinding for the given target, finder and source; the
 * returned Unbinder later clears the views it assigned.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PictureViewerActivity_ViewBinder implements ViewBinder<PictureViewerActivity> {
  @Override
  public Unbinder bind(Finder finder, PictureViewerActivity target, Object source) {
    return new PictureViewerActivity_ViewBinding<>(target, finder, source);
  }
}
