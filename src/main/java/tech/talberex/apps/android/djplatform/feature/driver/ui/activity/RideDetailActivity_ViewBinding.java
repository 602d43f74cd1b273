/*
 * Looks up the list, price text and confirm button of a RideDetailActivity, assigns them to its
 * fields, and wires the button to call onClick(). The button view is also kept in btnSureView so
 * unbind can detach its listener.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class RideDetailActivity_ViewBinding<T extends RideDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View btnSureView;

  public RideDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // One lookup serves both the field and the click wiring, so the description names both for the
    // error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'", AppCompatButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind(), so the fields can be cleared whatever the
    // base unbind does to this.target.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mTvPrice = null;
    target.mBtnSure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
