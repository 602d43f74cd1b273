/*
 * Connects InnerCityOrdersActivity's layout to its fields. The submit and begin buttons, the
 * summary text and the ripple container are looked up, and the lookup fails if any is missing.
 * Debounced clicks on the submit button call submitTrip, and those on the begin button call start.
 * unbind runs the base unbind first, then clears all four fields and detaches both listeners.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.skyfishjy.library.RippleBackground;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class InnerCityOrdersActivity_ViewBinding<T extends InnerCityOrdersActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Saved button views, so that unbind can still reach them after the target's fields are cleared.
   */
  private View ordersBtnSubmitView;

  private View ordersBtnBeginView;

  public InnerCityOrdersActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // One local serves both buttons, and each view is copied into its own field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.orders_btn_submit, "field 'mOrdersBtnSubmit' and method 'submitTrip'");
    target.mOrdersBtnSubmit = finder.castView(view, R.id.orders_btn_submit, "field 'mOrdersBtnSubmit'", AppCompatButton.class);
    ordersBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitTrip();
      }
    });
    target.mOrdersSummary = finder.findRequiredViewAsType(source, R.id.orders_summary, "field 'mOrdersSummary'", TextView.class);
    view = finder.findRequiredView(source, R.id.orders_btn_begin, "field 'mOrdersBtnBegin' and method 'start'");
    target.mOrdersBtnBegin = finder.castView(view, R.id.orders_btn_begin, "field 'mOrdersBtnBegin'", AppCompatButton.class);
    ordersBtnBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start();
      }
    });
    target.mOrdersContainer = finder.findRequiredViewAsType(source, R.id.orders_container, "field 'mOrdersContainer'", RippleBackground.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mOrdersBtnSubmit = null;
    target.mOrdersSummary = null;
    target.mOrdersBtnBegin = null;
    target.mOrdersContainer = null;

    // Listeners come off the saved views, because the target's button fields were set to null just
    // above.
    ordersBtnSubmitView.setOnClickListener(null);
    ordersBtnSubmitView = null;

    ordersBtnBeginView.setOnClickListener(null);
    ordersBtnBeginView = null;

  }
}
