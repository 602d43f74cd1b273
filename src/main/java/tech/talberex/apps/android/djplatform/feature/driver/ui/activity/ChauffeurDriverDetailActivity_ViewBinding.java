/*
 * Connects ChauffeurDriverDetailActivity's layout to its fields. The constructor looks up the
 * list, the price label and the confirm button, failing if any is absent, and sends debounced
 * button clicks to target.onClick. unbind undoes this after the base binding unbinds, clearing the
 * target's fields and the button listener.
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

public class ChauffeurDriverDetailActivity_ViewBinding<T extends ChauffeurDriverDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View btnSureView;

  public ChauffeurDriverDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'", AppCompatButton.class);
    // Kept so that unbind can remove the click listener after the target's button field has been
    // cleared.
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
    target.mTvPrice = null;
    target.mBtnSure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
