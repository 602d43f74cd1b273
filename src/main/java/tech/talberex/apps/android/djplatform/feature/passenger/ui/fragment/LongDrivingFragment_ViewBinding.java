/*
 * Binds the long-distance fragment's views when it is constructed. Each id is found in source,
 * cast and assigned to the fragment's field. The five clickable views (time, start, end, submit,
 * rule) are also remembered privately and get a listener that forwards to target.onClick. unbind()
 * nulls the six fragment fields, detaches the five listeners and marks the binding cleared, so it
 * must run after construction and only once. A missing id or a view of the wrong type fails at
 * binding time.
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
 * Assigns the long-distance tab's views and routes clicks on time, start, end, submit and rule to
 * the fragment's single onClick(View); unbind clears the fields and detaches the listeners.
 */
public class LongDrivingFragment_ViewBinding<T extends LongDrivingFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  protected T target;

  /**
   * References to the five clickable views, separate from the fragment's fields, so the listeners
   * can still be removed after those fields are cleared.
   */
  private View viewLongDrunkTime;
  private View viewLongDrunkStart;
  private View viewLongDrunkEnd;
  private View viewLongDrunkSubmit;
  private View viewLongDrunkRule;

  public LongDrivingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string appears only in the exception ButterKnife raises when the id is
    // missing or the cast fails.
    view = finder.findRequiredView(source, R.id.long_drunk_time, "field 'mLongDrunkTime' and method 'onClick'");
    target.mLongDrunkTime = finder.castView(view, R.id.long_drunk_time, "field 'mLongDrunkTime'", UnderlineTextView.class);
    viewLongDrunkTime = view;
    // Every clickable view shares target.onClick, so the fragment must tell the views apart by
    // their ids. The debouncing base drops a repeat tap that lands before clicks are re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.long_drunk_start, "field 'mLongDrunkStart' and method 'onClick'");
    target.mLongDrunkStart = finder.castView(view, R.id.long_drunk_start, "field 'mLongDrunkStart'", UnderlineTextView.class);
    viewLongDrunkStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.long_drunk_end, "field 'mLongDrunkEnd' and method 'onClick'");
    target.mLongDrunkEnd = finder.castView(view, R.id.long_drunk_end, "field 'mLongDrunkEnd'", UnderlineTextView.class);
    viewLongDrunkEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLongDrunkPoints takes no clicks, so it needs no listener or private view field, and
    // unbind() just nulls it.
    target.mLongDrunkPoints = finder.findRequiredViewAsType(source, R.id.long_drunk_points, "field 'mLongDrunkPoints'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.long_drunk_submit, "field 'mLongDrunkSubmit' and method 'onClick'");
    target.mLongDrunkSubmit = finder.castView(view, R.id.long_drunk_submit, "field 'mLongDrunkSubmit'", SupportButton.class);
    viewLongDrunkSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.long_drunk_rule, "field 'mLongDrunkRule' and method 'onClick'");
    target.mLongDrunkRule = finder.castView(view, R.id.long_drunk_rule, "field 'mLongDrunkRule'", AppCompatTextView.class);
    viewLongDrunkRule = view;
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

    // The fragment's fields are cleared first, so code in the fragment that reads them after
    // unbind() sees null.
    target.mLongDrunkTime = null;
    target.mLongDrunkStart = null;
    target.mLongDrunkEnd = null;
    target.mLongDrunkPoints = null;
    target.mLongDrunkSubmit = null;
    target.mLongDrunkRule = null;

    // Removing each listener breaks the link from a surviving view back to the fragment that the
    // listener captured.
    viewLongDrunkTime.setOnClickListener(null);
    viewLongDrunkTime = null;
    viewLongDrunkStart.setOnClickListener(null);
    viewLongDrunkStart = null;
    viewLongDrunkEnd.setOnClickListener(null);
    viewLongDrunkEnd = null;
    viewLongDrunkSubmit.setOnClickListener(null);
    viewLongDrunkSubmit = null;
    viewLongDrunkRule.setOnClickListener(null);
    viewLongDrunkRule = null;

    // Set last, so an unbind() that throws partway leaves target set.
    this.target = null;
  }
}
