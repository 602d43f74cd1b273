/*
 * Connects RideItemViewHolder's view fields to the views of its row and undoes that connection.
 * The constructor looks up each view by id in source, checks its type and stores it on the target.
 * It also wires the confirm button to the holder's onClick. unbind nulls those fields and detaches
 * the listener. After unbind the holder's view fields are null, and unbind works only once.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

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

public class RideItemViewHolder_ViewBinding<T extends RideItemViewHolder> implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null and uses that to detect a second call.
   */
  protected T target;

  /**
   * The confirm button is kept here so unbind can remove its click listener.
   */
  private View confirmOrderAdd;

  public RideItemViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing or the view has
    // another type. A layout lacking any of these ids therefore fails when the binding is
    // constructed.
    target.mItemTime = finder.findRequiredViewAsType(source, R.id.item_time, "field 'mItemTime'", TextView.class);
    target.mDivider = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mItemHeadView = finder.findRequiredViewAsType(source, R.id.item_head_view, "field 'mItemHeadView'", CircleImageView.class);
    target.mItemUserName = finder.findRequiredViewAsType(source, R.id.item_user_name, "field 'mItemUserName'", TextView.class);
    target.mIvIsPing = finder.findRequiredViewAsType(source, R.id.iv_is_ping, "field 'mIvIsPing'", ImageView.class);
    target.mItemSexAndType = finder.findRequiredViewAsType(source, R.id.item_sex_and_type, "field 'mItemSexAndType'", TextView.class);
    target.mItemLocationStart = finder.findRequiredViewAsType(source, R.id.item_location_start, "field 'mItemLocationStart'", TextView.class);
    target.mItemMoney = finder.findRequiredViewAsType(source, R.id.item_money, "field 'mItemMoney'", TextView.class);
    target.mItemLocationEnd = finder.findRequiredViewAsType(source, R.id.item_location_end, "field 'mItemLocationEnd'", TextView.class);
    target.mLinearContainer = finder.findRequiredViewAsType(source, R.id.linear_container, "field 'mLinearContainer'", LinearLayout.class);
    target.mOrderContainer = finder.findRequiredViewAsType(source, R.id.order_container, "field 'mOrderContainer'", RelativeLayout.class);
    // The button is found once as a plain View, then cast for the field and reused for the
    // listener.
    view = finder.findRequiredView(source, R.id.confirm_order_add, "field 'mButConfirmOrder' and method 'onClick'");
    target.mButConfirmOrder = finder.castView(view, R.id.confirm_order_add, "field 'mButConfirmOrder'", Button.class);
    confirmOrderAdd = view;
    // DebouncingOnClickListener cuts down on repeated onClick calls, and so on repeated acceptTrip
    // requests, from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mItemLocationEndCarModel = finder.findRequiredViewAsType(source, R.id.item_location_end_car_model, "field 'mItemLocationEndCarModel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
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

    // Clearing the listener drops the anonymous listener's reference to target.
    confirmOrderAdd.setOnClickListener(null);
    confirmOrderAdd = null;

    this.target = null;
  }
}
