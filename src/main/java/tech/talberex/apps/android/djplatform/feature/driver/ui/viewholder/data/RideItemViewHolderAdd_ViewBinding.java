/*
 * Finds each view RideItemViewHolderAdd needs by id in source, stores it in the holder's fields,
 * and routes confirm-button clicks to the holder's onClick. All lookups happen in the constructor,
 * so a missing id or a view of the wrong type fails at once, and the quoted field description
 * names the culprit. unbind reverses this exactly once: it nulls the fields, removes the click
 * listener and drops the target.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.data;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class RideItemViewHolderAdd_ViewBinding<T extends RideItemViewHolderAdd> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept separately so unbind can still remove the listener after mButConfirmOrder has been
   * nulled.
   */
  private View confirmOrderView;

  public RideItemViewHolderAdd_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mItemTime = finder.findRequiredViewAsType(source, R.id.item_time_add_a, "field 'mItemTime'", TextView.class);
    target.mDivider = finder.findRequiredView(source, R.id.divider_add_a, "field 'mDivider'");
    target.mItemHeadView = finder.findRequiredViewAsType(source, R.id.item_head_view_add_a, "field 'mItemHeadView'", CircleImageView.class);
    target.mItemUserName = finder.findRequiredViewAsType(source, R.id.item_user_name_add_a, "field 'mItemUserName'", TextView.class);
    target.mIvIsPing = finder.findRequiredViewAsType(source, R.id.iv_is_ping_add_a, "field 'mIvIsPing'", ImageView.class);
    target.mItemSexAndType = finder.findRequiredViewAsType(source, R.id.item_sex_and_type_add_a, "field 'mItemSexAndType'", TextView.class);
    target.mItemLocationStart = finder.findRequiredViewAsType(source, R.id.item_location_start_add_a, "field 'mItemLocationStart'", TextView.class);
    target.mItemMoney = finder.findRequiredViewAsType(source, R.id.item_money_add_a, "field 'mItemMoney'", TextView.class);
    target.mItemLocationEnd = finder.findRequiredViewAsType(source, R.id.item_location_end_add_a, "field 'mItemLocationEnd'", TextView.class);
    target.mLinearContainer = finder.findRequiredViewAsType(source, R.id.linear_container_add_a, "field 'mLinearContainer'", LinearLayout.class);
    target.mOrderContainer = finder.findRequiredViewAsType(source, R.id.order_container_add_a, "field 'mOrderContainer'", RelativeLayout.class);
    // Looked up untyped first so one view serves both as the cast Button field and as the host for
    // the click listener.
    view = finder.findRequiredView(source, R.id.confirm_order_add_a, "field 'mButConfirmOrder' and method 'onClick'");
    target.mButConfirmOrder = finder.castView(view, R.id.confirm_order_add_a, "field 'mButConfirmOrder'", Button.class);
    confirmOrderView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before calling onClick, so one
    // quick double tap does not send acceptTrip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mItemLocationEndCarModel = finder.findRequiredViewAsType(source, R.id.item_location_end_car_model_add_a, "field 'mItemLocationEndCarModel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemTime = null;
    target.mDivider = null;
    target.mItemHeadView = null;
    target.mItemUserName = null;
    target.mIvIsPing = null;
    target.mItemSexAndType = null;
    target.mItemLocationStart = null;
    target.mItemMoney = null;
    target.mItemLocationEnd = null;
    target.mLinearContainer = null;
    target.mOrderContainer = null;
    target.mButConfirmOrder = null;
    target.mItemLocationEndCarModel = null;

    // Detaches the listener so the button stops referring to the holder after unbinding.
    confirmOrderView.setOnClickListener(null);
    confirmOrderView = null;

    this.target = null;
  }
}
