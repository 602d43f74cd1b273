/*
 * Shows a passenger's published long-ride order as a list of cells and lets them cancel it from
 * the toolbar menu. startLongRideOrderPublish puts the PassengerOrder into the intent under
 * LONG_RIDE_ORDER. onCreate reads it back before ButterKnife binds the views, and initView then
 * builds the adapter and fills it from that order. The back arrow finishes the screen, while the
 * cancel menu opens CancelReasonActivity with the order id and then finishes.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CancelReasonActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

public class LongRideOrderPublishActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

  private static final String TAG = LongRideOrderPublishActivity.class.getSimpleName();

  /**
   * The extra key used by both the starter method and onCreate, so both sides must agree on its
   * value.
   */
  public static String LONG_RIDE_ORDER = "long_ride_order";

  @BindView(R.id.long_ride_order_publish)
  RecyclerView mLongRideOrderPublish;

  @BindView(R.id.tv_toolbar)
  TextView mTvToolbar;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  private EasyRecyclerAdapter mAdapter;

  /**
   * The order is read back with getParcelableExtra, so it travels through the intent as a
   * Parcelable.
   */
  public static void startLongRideOrderPublish(Activity activity,
                                               PassengerOrder passengerOrder) {
    Intent intent = new Intent(activity, LongRideOrderPublishActivity.class);
    intent.putExtra(LONG_RIDE_ORDER, passengerOrder);
    activity.startActivity(intent);
  }

  private PassengerOrder mPassengerOrder;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_passenger_long_ride_publish);
    // Read before initView runs, because the cells are built from this order. getParcelableExtra
    // gives null if the extra is absent.
    mPassengerOrder = getIntent().getParcelableExtra(LONG_RIDE_ORDER);
    ButterKnife.bind(this);
    initView();
  }

  @Override protected boolean preSetupToolbar() {
    // The toolbar's own title is blanked, so the text shows only through mTvToolbar.
    mToolbar.setTitle("");
    mTvToolbar.setText("我的发布");
    // The listener below does not check the item id, so any item from menu_cancel starts
    // cancellation.
    mToolbar.inflateMenu(R.menu.menu_cancel);
    mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });

    mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem menuItem) {
        // Guarded on the order, so a missing extra makes the menu do nothing. The order id and the
        // "long_drive" string are passed on to the cancel screen.
        if (mPassengerOrder != null) {
          CancelReasonActivity.startCancelReasonActivity(LongRideOrderPublishActivity.this,
                                                         mPassengerOrder.id,
                                                         "long_drive");
          // Finishing right after starting the cancel screen means Back from there does not return
          // to this screen.
          finish();
        }
        return false;
      }
    });
    return false;
  }

  @Override public void onItemClick(int i, View view) {

  }

  /**
   * The adapter must exist before appendAll. notifyDataSetChanged then draws the seven cells built
   * from the order.
   */
  private void initView() {
    setupAdapter();
    mAdapter.appendAll(setUpSettingsItem(mPassengerOrder));
    mAdapter.notifyDataSetChanged();
  }

  private void setupAdapter() {
    mAdapter = new EasyRecyclerAdapter(this);
    // CellsViewHolderFactory creates the holders that render each CellModel row.
    mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
    mAdapter.setOnClickListener(this);
    mLongRideOrderPublish.setHasFixedSize(true);
    mLongRideOrderPublish.setAdapter(mAdapter);
    // Vertical layout, not reversed, so the cells appear top to bottom in list order.
    mLongRideOrderPublish.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mLongRideOrderPublish.setAdapter(mAdapter);
  }

  /**
   * Builds the rows in display order: top shadow, departure time, start, destination, passenger
   * count, fare, and bottom shadow. Every text row except destination asks for a divider. The
   * order's fields are read directly, so passengerOrder must not be null.
   */
  private ArrayList<CellModel> setUpSettingsItem(PassengerOrder passengerOrder) {
    ArrayList<CellModel> data = new ArrayList<>();
    data.add(CellModel.shadowCell().build());
    // passengerOrder.time goes through DateConvertUtils' Unix conversion to produce the month,
    // day, hour and minute text.
    data.add(CellModel
      .textCell(DateConvertUtils.convertUnixToStringMonthDayHourMinute(passengerOrder.time))
      .drawable(SupportApp.drawable(R.mipmap.ic_long_time))
      .needDivider(true)
      .build());

    data.add(CellModel.textCell(passengerOrder.start)
               .drawable(SupportApp.drawable(R.mipmap.get_ic_left))
               .needDivider(true)
               .build());

    data.add(CellModel.textCell(passengerOrder.destination)
               .drawable(SupportApp.drawable(R.mipmap.get_ic_right))
               .build());

    // The passenger count is shown with the " 人" suffix, so 2 becomes "2 人".
    data.add(CellModel.textCell(passengerOrder.population + " 人")
               .drawable(SupportApp.drawable(R.mipmap.ic_passenger_driving_ride_people))
               .needDivider(true)
               .build());

    // tripMent is divided by 100f, so it is stored in hundredths of the shown unit. For example,
    // 2550 becomes 25.5, which is then formatted by getDoubleDecimal before " 元" is appended.
    data.add(CellModel.textCell(PassengersUtils.getDoubleDecimal(passengerOrder.tripMent / 100f) + " 元")
               .drawable(SupportApp.drawable(R.mipmap.get_ic_money))
               .needDivider(true)
               .build());

    // The closing shadow cell pairs with the shadow cell at the start of the list.
    data.add(CellModel.shadowBottomCell().build());

    return data;
  }
}
