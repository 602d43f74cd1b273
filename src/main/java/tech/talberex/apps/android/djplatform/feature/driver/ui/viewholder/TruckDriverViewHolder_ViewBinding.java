/*
 * Fills TruckDriverViewHolder's view fields with views found by id in source and sends
 * confirm-button clicks to its onClick. Each lookup is required, so a missing view or one of the
 * wrong type fails the constructor. unbind clears the fields and the click listener, and may run
 * only once.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import tech.talberex.apps.android.djplatform.R;

public class TruckDriverViewHolder_ViewBinding<T extends TruckDriverViewHolder> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm button so unbind can remove the listener set on it.
   */
  private View view2131690361;

  public TruckDriverViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mItemUserAvatar = finder.findRequiredViewAsType(source, R.id.item_user_avatar, "field 'mItemUserAvatar'", CircleImageView.class);
    target.mItemUserName = finder.findRequiredViewAsType(source, R.id.item_user_name, "field 'mItemUserName'", TextView.class);
    target.mItemTruckScore = finder.findRequiredViewAsType(source, R.id.item_truck_score, "field 'mItemTruckScore'", TextView.class);
    target.mItemUserSex = finder.findRequiredViewAsType(source, R.id.item_user_sex, "field 'mItemUserSex'", TextView.class);
    target.mItemLocationStart = finder.findRequiredViewAsType(source, R.id.item_location_start, "field 'mItemLocationStart'", TextView.class);
    target.mItemLocationEnd = finder.findRequiredViewAsType(source, R.id.item_location_end, "field 'mItemLocationEnd'", TextView.class);
    target.mItemTruckCar = finder.findRequiredViewAsType(source, R.id.item_truck_car, "field 'mItemTruckCar'", TextView.class);
    // The confirm button is looked up once; the same view becomes the field and gets the click
    // listener.
    view = finder.findRequiredView(source, R.id.confirm_order_add, "field 'mConfirmOrder' and method 'onClick'");
    target.mConfirmOrder = finder.castView(view, R.id.confirm_order_add, "field 'mConfirmOrder'", Button.class);
    view2131690361 = view;
    // The debouncing listener ignores taps that come too close together, so one burst of taps does
    // not send several accept requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemUserAvatar = null;
    target.mItemUserName = null;
    target.mItemTruckScore = null;
    target.mItemUserSex = null;
    target.mItemLocationStart = null;
    target.mItemLocationEnd = null;
    target.mItemTruckCar = null;
    target.mConfirmOrder = null;
    target.time = null;

    // Removing the listener drops the button's reference to the holder.
    view2131690361.setOnClickListener(null);
    view2131690361 = null;

    this.target = null;
  }
}
