/*
 * Binds the passenger home screen when it is constructed. The banner and the outer container are
 * only looked up and assigned. The four service tiles are also kept in private fields and wired to
 * target.onClick through debouncing listeners. unbind() nulls all six fragment fields, then
 * removes the four listeners and clears target. Calling it a second time throws.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.youth.banner.Banner;

import tech.talberex.apps.android.djplatform.R;

/**
 * Assigns the passenger home's banner and service tiles and routes clicks on the four tiles to
 * the fragment's single onClick(View); unbind clears the fields and detaches the listeners.
 */
public class PassengerHomeFragment_ViewBinding<T extends PassengerHomeFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind(); the null check in unbind() relies on it.
   */
  protected T target;

  /**
   * Private copies of the four clickable tiles, so unbind() can detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View viewContainerInnerTaxi;
  private View viewContainerLongRide;
  private View viewContainerDriving;
  private View viewContainerTrunk;

  public PassengerHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The banner is bound from the id bannerone; it gets no listener here, so its clicks are not
    // routed to onClick.
    target.banner = finder.findRequiredViewAsType(source, R.id.bannerone, "field 'banner'", Banner.class);
    // The description string shows up only in the exception ButterKnife throws when the id is
    // absent or the view is not a LinearLayout.
    view = finder.findRequiredView(source, R.id.container_innerTaxi, "field 'mContainerInnerTaxi' and method 'onClick'");
    target.mContainerInnerTaxi = finder.castView(view, R.id.container_innerTaxi, "field 'mContainerInnerTaxi'", LinearLayout.class);
    viewContainerInnerTaxi = view;
    // All four tiles call the same onClick, so the fragment has to branch on the clicked view's
    // id. The debouncing base drops a repeated tap that arrives before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_long_ride, "field 'mContainerLongRide' and method 'onClick'");
    target.mContainerLongRide = finder.castView(view, R.id.container_long_ride, "field 'mContainerLongRide'", LinearLayout.class);
    viewContainerLongRide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_driving, "field 'mContainerDriving' and method 'onClick'");
    target.mContainerDriving = finder.castView(view, R.id.container_driving, "field 'mContainerDriving'", LinearLayout.class);
    viewContainerDriving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_trunk, "field 'mContainerTrunk' and method 'onClick'");
    target.mContainerTrunk = finder.castView(view, R.id.container_trunk, "field 'mContainerTrunk'", LinearLayout.class);
    viewContainerTrunk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The outer container takes no clicks, so only its field is set and unbind() only nulls it.
    target.mContainerLl = finder.findRequiredViewAsType(source, R.id.container_ll, "field 'mContainerLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields first means any use of them after unbind() hits null.
    target.banner = null;
    target.mContainerInnerTaxi = null;
    target.mContainerLongRide = null;
    target.mContainerDriving = null;
    target.mContainerTrunk = null;
    target.mContainerLl = null;

    // Without this, a tile view that outlives the fragment would still hold a listener whose
    // captured target is the fragment.
    viewContainerInnerTaxi.setOnClickListener(null);
    viewContainerInnerTaxi = null;
    viewContainerLongRide.setOnClickListener(null);
    viewContainerLongRide = null;
    viewContainerDriving.setOnClickListener(null);
    viewContainerDriving = null;
    viewContainerTrunk.setOnClickListener(null);
    viewContainerTrunk = null;

    // Cleared last, so a partial unbind() that throws still leaves target set.
    this.target = null;
  }
}
