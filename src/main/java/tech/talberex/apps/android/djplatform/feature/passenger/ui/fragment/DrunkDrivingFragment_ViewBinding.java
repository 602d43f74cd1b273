/*
 * Binds the drunk-driving fragment's views once, in the constructor. Each id is looked up in
 * source through the Finder, cast to its field's type and stored on the fragment. The four
 * clickable views also keep a private reference and get a listener that forwards to
 * target.onClick. unbind() undoes both and may run only once. If the layout lacks any of the five
 * ids, binding fails in the constructor rather than on first use.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

/**
 * Assigns the drunk-driving tab's views and routes clicks on start, end, rule and submit to the
 * fragment's single onClick(View); unbind clears the fields and detaches the listeners.
 */
public class DrunkDrivingFragment_ViewBinding<T extends DrunkDrivingFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * Kept apart from the fragment's typed fields so that unbind() can still reach these views to
   * detach their listeners after those fields are nulled.
   */
  private View viewDrivingDrunkStart;
  private View viewDrivingDrunkEnd;
  private View viewDrivingDrunkRule;
  private View viewDrivingDrunkSubmit;

  public DrunkDrivingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is used only in the exception ButterKnife throws when the id is
    // absent or the view has another type.
    view = finder.findRequiredView(source, R.id.driving_drunk_start, "field 'mDrivingDrunkStart' and method 'onClick'");
    target.mDrivingDrunkStart = finder.castView(view, R.id.driving_drunk_start, "field 'mDrivingDrunkStart'", UnderlineTextView.class);
    viewDrivingDrunkStart = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind()
    // removes it. The debouncing base class drops a second tap that comes before the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.driving_drunk_end, "field 'mDrivingDrunkEnd' and method 'onClick'");
    target.mDrivingDrunkEnd = finder.castView(view, R.id.driving_drunk_end, "field 'mDrivingDrunkEnd'", UnderlineTextView.class);
    viewDrivingDrunkEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The points text takes no clicks, so it has no listener or private reference, and unbind()
    // only nulls its field.
    target.mDrivingDrunkPoints = finder.findRequiredViewAsType(source, R.id.driving_drunk_points, "field 'mDrivingDrunkPoints'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.driving_drunk_rule, "field 'mDrivingDrunkRule' and method 'onClick'");
    target.mDrivingDrunkRule = finder.castView(view, R.id.driving_drunk_rule, "field 'mDrivingDrunkRule'", AppCompatTextView.class);
    viewDrivingDrunkRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.driving_drunk_submit, "field 'mDrivingDrunkSubmit' and method 'onClick'");
    target.mDrivingDrunkSubmit = finder.castView(view, R.id.driving_drunk_submit, "field 'mDrivingDrunkSubmit'", SupportButton.class);
    viewDrivingDrunkSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrivingDrunkStart = null;
    target.mDrivingDrunkEnd = null;
    target.mDrivingDrunkPoints = null;
    target.mDrivingDrunkRule = null;
    target.mDrivingDrunkSubmit = null;

    // Detaching matters as well as nulling, because a view that outlives the fragment would
    // otherwise still hold a listener that calls onClick on it.
    viewDrivingDrunkStart.setOnClickListener(null);
    viewDrivingDrunkStart = null;
    viewDrivingDrunkEnd.setOnClickListener(null);
    viewDrivingDrunkEnd = null;
    viewDrivingDrunkRule.setOnClickListener(null);
    viewDrivingDrunkRule = null;
    viewDrivingDrunkSubmit.setOnClickListener(null);
    viewDrivingDrunkSubmit = null;

    this.target = null;
  }
}
