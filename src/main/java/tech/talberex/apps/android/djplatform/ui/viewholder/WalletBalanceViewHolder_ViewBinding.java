/*
 * Finds the three TextViews of the balance row in the source and assigns them to the holder, and
 * unbind nulls them again. The target is kept between the two calls, and a second unbind throws.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class WalletBalanceViewHolder_ViewBinding<T extends WalletBalanceViewHolder> implements Unbinder {
  protected T target;

  /**
   * A lookup fails if its id is missing or the view is not a TextView.
   */
  public WalletBalanceViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBalanceType = finder.findRequiredViewAsType(source, R.id.balance_type, "field 'mBalanceType'", TextView.class);
    target.mBalanceStatus = finder.findRequiredViewAsType(source, R.id.balance_status, "field 'mBalanceStatus'", TextView.class);
    target.mBalanceDetailDate = finder.findRequiredViewAsType(source, R.id.balance_detail_date, "field 'mBalanceDetailDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBalanceType = null;
    target.mBalanceStatus = null;
    target.mBalanceDetailDate = null;

    this.target = null;
  }
}
