/*
 * Binds the withdraw screen's views onto a WithdrawActivity and wires its click handling. The
 * constructor first lets the base binding attach its views, then assigns the amount field, bank
 * label, add icon and three clickable containers to the activity's fields. The three clickable
 * views are remembered so that unbind() can later detach their listeners and release the
 * references.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind() can reach this view again to remove its click listener; the same holds
   * for the two fields below.
   */
  private View view2131690049;

  private View view2131690051;

  private View view2131690053;

  public WithdrawActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mMoney = finder.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", EditText.class);
    target.mMyBankTv = finder.findRequiredViewAsType(source, R.id.my_bank_tv, "field 'mMyBankTv'", TextView.class);
    View view;
    // findRequiredView is used instead of findRequiredViewAsType because the untyped view is
    // needed both for the cast field and for the listener registration.
    view = finder.findRequiredView(source, R.id.select_bank_ll, "field 'mSelectBankLl' and method 'onClick'");
    target.mSelectBankLl = finder.castView(view, R.id.select_bank_ll, "field 'mSelectBankLl'", LinearLayout.class);
    view2131690049 = view;
    // The select-bank, add-bank and submit views all call the same target.onClick, so the activity
    // must tell them apart by the View it receives. The debouncing listener drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddIv = finder.findRequiredViewAsType(source, R.id.add_iv, "field 'mAddIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.add_bank_rl, "field 'mAddBankRl' and method 'onClick'");
    target.mAddBankRl = finder.castView(view, R.id.add_bank_rl, "field 'mAddBankRl'", RelativeLayout.class);
    view2131690051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_bt, "field 'mSubmitBt' and method 'onClick'");
    target.mSubmitBt = finder.castView(view, R.id.submit_bt, "field 'mSubmitBt'", SupportButton.class);
    view2131690053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind() runs, so the fields below are
    // cleared through this local whatever the base unbind does with its own target field.
    T target = this.target;
    super.unbind();

    target.mMoney = null;
    target.mMyBankTv = null;
    target.mSelectBankLl = null;
    target.mAddIv = null;
    target.mAddBankRl = null;
    target.mSubmitBt = null;

    // Listeners are set to null before each stored view reference is dropped, so the activity is
    // no longer reachable through an anonymous listener held by the view.
    view2131690049.setOnClickListener(null);
    view2131690049 = null;
    view2131690051.setOnClickListener(null);
    view2131690051 = null;
    view2131690053.setOnClickListener(null);
    view2131690053 = null;
  }
}
