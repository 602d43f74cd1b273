/*
 * Assigns the activity's four bound views after the base binding has handled the inherited ones,
 * and clears them again in unbind.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

// Generated code from Butter Knife. Do not modify!
public class AddBlankCardActivity_ViewBinding<T extends AddBlankCardActivity> extends BaseActivity_ViewBinding<T> {
  public AddBlankCardActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that failure message.
    target.walletGetUserName = finder.findRequiredViewAsType(source, R.id.wallet_get_user_name, "field 'walletGetUserName'", EditText.class);
    target.walletGetCardNum = finder.findRequiredViewAsType(source, R.id.wallet_get_card_num, "field 'walletGetCardNum'", EditText.class);
    target.selectBank = finder.findRequiredViewAsType(source, R.id.select_bank, "field 'selectBank'", TextView.class);
    target.supportButton = finder.findRequiredViewAsType(source, R.id.wallet_get_submit_bt, "field 'supportButton'", SupportButton.class);
  }

  @Override
  public void unbind() {
    // Target is kept in a local before super.unbind runs, so the fields below are cleared on that
    // same activity.
    T target = this.target;
    super.unbind();

    // Cleared so the binding holds no views after unbind; code touching these fields afterwards
    // gets null.
    target.walletGetUserName = null;
    target.walletGetCardNum = null;
    target.selectBank = null;
    target.supportButton = null;
  }
}
