/*
 * Wires up the inputs and buttons of AddBankCardActivity after the base bindings. The two text
 * fields are looked up directly. The bank-name label and the submit button also get click
 * listeners that forward to the activity's onClick. unbind nulls the fields and removes those
 * listeners.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These are kept only so unbind can remove the click listeners.
   */
  private View cardNameView;
  private View submitButtonView;

  public AddBankCardActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mWalletGetUserName = finder.findRequiredViewAsType(source, R.id.wallet_get_user_name, "field 'mWalletGetUserName'", EditText.class);
    target.mWalletGetCardNum = finder.findRequiredViewAsType(source, R.id.wallet_get_card_num, "field 'mWalletGetCardNum'", EditText.class);
    // The view is found once as a plain View so the same instance serves both the field cast and
    // the listener.
    View view = finder.findRequiredView(source, R.id.wallet_get_card_name, "field 'mWalletGetCardName' and method 'onClick'");
    target.mWalletGetCardName = finder.castView(view, R.id.wallet_get_card_name, "field 'mWalletGetCardName'", TextView.class);
    cardNameView = view;
    // Debouncing drops repeat clicks that arrive in quick succession, so one tap cannot fire the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_get_submit_bt, "field 'mWalletGetSubmitBt' and method 'onClick'");
    target.mWalletGetSubmitBt = finder.castView(view, R.id.wallet_get_submit_bt, "field 'mWalletGetSubmitBt'", SupportButton.class);
    submitButtonView = view;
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

    super.unbind();

    target.mWalletGetUserName = null;
    target.mWalletGetCardNum = null;
    target.mWalletGetCardName = null;
    target.mWalletGetSubmitBt = null;

    // Detaches the listeners so these views no longer call into the activity.
    cardNameView.setOnClickListener(null);
    cardNameView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
