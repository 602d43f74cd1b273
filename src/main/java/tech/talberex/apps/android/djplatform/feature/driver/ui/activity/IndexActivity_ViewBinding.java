/*
 * Assigns IndexActivity's enter button after the base binding has run and wires it to call
 * onClick(). unbind clears the field and detaches the listener after the base unbind.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class IndexActivity_ViewBinding<T extends IndexActivity> extends BaseActivity_ViewBinding<T> {
  private View btnEnterView;

  public IndexActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onClick'");
    target.mBtnEnter = finder.castView(view, R.id.btn_enter, "field 'mBtnEnter'", AppCompatButton.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mBtnEnter = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
