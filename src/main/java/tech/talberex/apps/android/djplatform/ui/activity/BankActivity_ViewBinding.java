/*
 * Binds six views of the bank screen into fields of a BankActivity and releases them, extending
 * the base activity binding. The constructor lets the superclass bind its views first, then
 * fetches each view by id from source; unbind lets the superclass release first, then nulls these
 * fields.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class BankActivity_ViewBinding<T extends BankActivity> extends BaseActivity_ViewBinding<T> {
  public BankActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup fails, naming the quoted field, if the id is absent or the view is not of the
    // given class.
    target.money = finder.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.myBankTv = finder.findRequiredViewAsType(source, R.id.my_bank_tv, "field 'myBankTv'", TextView.class);
    target.selectBankLl = finder.findRequiredViewAsType(source, R.id.select_bank_ll, "field 'selectBankLl'", LinearLayout.class);
    target.addIv = finder.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.addBankRl = finder.findRequiredViewAsType(source, R.id.add_bank_rl, "field 'addBankRl'", RelativeLayout.class);
    target.submitBt = finder.findRequiredViewAsType(source, R.id.submit_bt, "field 'submitBt'", SupportButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling the fields drops the activity's references to its views.
    target.money = null;
    target.myBankTv = null;
    target.selectBankLl = null;
    target.addIv = null;
    target.addBankRl = null;
    target.submitBt = null;
  }
}
