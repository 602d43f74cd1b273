/*
 * Fills ComplaintsActivity's view fields by id and clears them again on unbind. The
 * BaseActivity_ViewBinding parent runs first in both steps, so inherited bindings are handled as
 * well.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class ComplaintsActivity_ViewBinding<T extends ComplaintsActivity> extends BaseActivity_ViewBinding<T> {
  public ComplaintsActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup requires a view with that id and type in source; the quoted field name appears
    // in the error raised when the view is missing.
    target.mTvToolbar = finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mInputSpecInstruction = finder.findRequiredViewAsType(source, R.id.input_spec_instruction, "field 'mInputSpecInstruction'", TextInputEditText.class);
    target.mWordCount = finder.findRequiredViewAsType(source, R.id.word_count, "field 'mWordCount'", TextView.class);
    target.mBtnPay = finder.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", SupportButton.class);
    target.mBottomContainer = finder.findRequiredViewAsType(source, R.id.bottom_container, "field 'mBottomContainer'", RelativeLayout.class);
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so these fields can still be cleared after the
    // parent class has released its own bindings.
    T target = this.target;

    super.unbind();

    target.mTvToolbar = null;
    target.mToolbar = null;
    target.mInputSpecInstruction = null;
    target.mWordCount = null;
    target.mBtnPay = null;
    target.mBottomContainer = null;
    target.mRecycleView = null;
  }
}
