/*
 * Fills a DriverHomeFragment's list, card and banner fields from the given source when
 * constructed, and nulls them again in unbind. The fragment is held in target until then.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.fragment;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.youth.banner.Banner;

import tech.talberex.apps.android.djplatform.R;

/**
 * Binds the home tiles, the banner card and the banner. Every lookup is required.
 */
public class DriverHomeFragment_ViewBinding<T extends DriverHomeFragment> implements Unbinder {
  protected T target;

  public DriverHomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // source is the view tree searched; a missing id or a view of the wrong type fails right here,
    // with the quoted text naming the field.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCardView = finder.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.bannertwo, "field 'mBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of touching the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mCardView = null;
    target.mBanner = null;

    this.target = null;
  }
}
