/*
 * Binds the truck pre-trip screen: the constructor resolves the avatar, name, plate, brand, route,
 * pay button, list, text and toolbar views from the source into the target's fields, after the
 * base binding's own lookups. Only the pay button gets a listener, a debounced one forwarding to
 * target.onClick; the phone image is bound as a plain field with no click handling here. unbind
 * runs the base cleanup first, then nulls every field set in the constructor and detaches that
 * single listener.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

public class TruckPreTaxiActivity_ViewBinding<T extends TruckPreTaxiActivity> extends
    BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the pay button's listener; the target field keeps the same view
   * cast to SupportButton.
   */
  private View truckPrePayView;

  public TruckPreTaxiActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTruckPreAvatar = finder.findRequiredViewAsType(source, R.id.truck_pre_avatar,
        "field 'mTruckPreAvatar'", CircleImageView.class);
    target.mTruckPreName =
        finder.findRequiredViewAsType(source, R.id.truck_pre_name, "field 'mTruckPreName'", TextView.class);
    target.mTruckPreSex =
        finder.findRequiredViewAsType(source, R.id.truck_pre_sex, "field 'mTruckPreSex'", TextView.class);
    target.mTruckPrePlate = finder.findRequiredViewAsType(source, R.id.truck_pre_plate,
        "field 'mTruckPrePlate'", TextView.class);
    target.mPassengersTaxiBrands = finder.findRequiredViewAsType(source,
        R.id.passengers_taxi_brands, "field 'mPassengersTaxiBrands'", TextView.class);
    target.mTruckPreStart = finder.findRequiredViewAsType(source, R.id.truck_pre_start,
        "field 'mTruckPreStart'", UnderlineTextView.class);
    target.mTruckPreEnd = finder.findRequiredViewAsType(source, R.id.truck_pre_end,
        "field 'mTruckPreEnd'", UnderlineTextView.class);
    View view;
    // Looked up untyped because this view is both stored and given a listener; any lookup that
    // finds no view with the id throws, naming the field and method in the message.
    view = finder.findRequiredView(source, R.id.truck_pre_pay, "field 'mTruckPrePay' and method 'onClick'");
    target.mTruckPrePay = finder.castView(view, R.id.truck_pre_pay, "field 'mTruckPrePay'",
        SupportButton.class);
    truckPrePayView = view;
    // Rapid repeat taps on the pay button are suppressed, so onClick is reached once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTruckPreBottomRecycle = finder.findRequiredViewAsType(source,
        R.id.truck_pre_bottom_recycle, "field 'mTruckPreBottomRecycle'", RecyclerView.class);
    target.mTruckPreText =
        finder.findRequiredViewAsType(source, R.id.truck_pre_text, "field 'mTruckPreText'", TextView.class);
    target.mTvToolbar =
        finder.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
    target.mToolbar =
        finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.lin = finder.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    // The phone view is only stored, so any click handling for it has to be attached by the
    // activity itself.
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so the nulling below still reaches the activity.
    T target = this.target;

    super.unbind();

    target.mTruckPreAvatar = null;
    target.mTruckPreName = null;
    target.mTruckPreSex = null;
    target.mTruckPrePlate = null;
    target.mPassengersTaxiBrands = null;
    target.mTruckPreStart = null;
    target.mTruckPreEnd = null;
    target.mTruckPrePay = null;
    target.mTruckPreBottomRecycle = null;
    target.mTruckPreText = null;
    target.mTvToolbar = null;
    target.mToolbar = null;
    target.lin = null;
    target.phone = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // field is released.
    truckPrePayView.setOnClickListener(null);
    truckPrePayView = null;
  }
}
