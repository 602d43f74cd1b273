/*
 * Shows one of the passenger's published truck trips and lets the passenger cancel it with a
 * chosen reason. The trip id arrives as an intent extra. onCreate binds the views, obtains the API
 * service and builds the detail list. It then fetches the trip over Rx on an IO thread, renders it
 * on the main thread as cells, and fills the bottom sheet with cancel reasons from a string array.
 * Tapping a reason stores it, the toolbar menu expands the sheet, and OK sends the cancel request
 * with the stored reason and closes the screen on success.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smartydroid.android.starter.kit.utilities.RecyclerViewUtils;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.BaseEasyViewHolderFactory;
import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.CancelReasonData;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerTruckApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.CancelReasonViewHolder;

import work.wanghao.simplehud.SimpleHUD;

public class TruckMyPublishActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
  public static final String TAG = TruckMyPublishActivity.class.getSimpleName();
  public static final String REQUEST_ID = "request_id";
  @BindView(R.id.truck_my_publish_list) RecyclerView mTruckMyPublishList;
  @BindView(R.id.tv_toolbar) TextView mTvToolbar;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.truck_my_publish_bottom) RecyclerView mTruckMyPublishBottom;
  @BindView(R.id.activity_truck_my_publish) CoordinatorLayout mActivityTruckMyPublish;
  @BindView(R.id.truck_my_publish_cancel) AppCompatTextView mTruckMyPublishCancel;
  @BindView(R.id.truck_my_publish_ok) AppCompatTextView mTruckMyPublishOk;
  @BindView(R.id.truck_ny_publish_line) View mTruckNyPublishLine;
  @BindView(R.id.truck_my_publish_bottom_sheet) RelativeLayout mTruckMyPublishBottomSheet;
  private EasyRecyclerAdapter mOrderAdapter;
  private PassengerTruckApi mPassengerTruckApi;
  /**
   * Trip id from the intent, or -1 when the extra is absent; getOrderDetail only logs and cancel
   * only prompts while it is -1.
   */
  private int mTripId;
  private BottomSheetBehavior mBottomSheet;
  private EasyRecyclerAdapter mBottomSheetAdapter;
  /**
   * Reasons in the same order they were added to mBottomSheetAdapter, so a clicked adapter
   * position indexes this list directly.
   */
  private ArrayList<CancelReasonData> mCancelList;
  /**
   * Last reason row tapped; null until the first tap, and cancel refuses to send while it is null.
   */
  private CancelReasonData mCancelReason;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The layout is set first so every later step finds its views; init must run before
    // getOrderDetail, which reads mTripId and mPassengerTruckApi, and setUpItems must too, since
    // the result goes into mOrderAdapter.
    setContentView(R.layout.activity_truck_my_publish);

    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    init();
    setUpItems();
    getOrderDetail();
    setUpBottomSheet();
  }

  private void setUpBottomSheet() {
    mBottomSheetAdapter = new EasyRecyclerAdapter(this);
    mBottomSheetAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
    // This activity's onItemClick receives reason-row taps; the order list gets no click listener,
    // so only this adapter reports clicks.
    mBottomSheetAdapter.setOnClickListener(this);
    mBottomSheetAdapter.bind(CancelReasonData.class, CancelReasonViewHolder.class);
    mTruckMyPublishBottom.addItemDecoration(RecyclerViewUtils.buildItemDecoration(this));
    mTruckMyPublishBottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mTruckMyPublishBottom.setAdapter(mBottomSheetAdapter);

    mCancelList = new ArrayList<>();
    String[] reason = getResources().getStringArray(R.array.cancel_reason);

    // Each reason is wrapped with its array index; an empty array leaves the sheet empty, so no
    // reason can ever be chosen.
    for (int i = 0; i < reason.length; i++) {
      CancelReasonData data = new CancelReasonData(reason[i], false, i);
      mCancelList.add(data);
    }
    mBottomSheetAdapter.addAll(mCancelList);
    mBottomSheetAdapter.notifyDataSetChanged();
  }

  private void init() {
    mTripId = getIntent().getIntExtra(REQUEST_ID, -1);
    mPassengerTruckApi = ApiService.getInstance().createApiService(PassengerTruckApi.class);
    // Looked up by id rather than through the bound field; the layout must give this view a
    // BottomSheetBehavior or from() throws.
    mBottomSheet = BottomSheetBehavior.from(findViewById(R.id.truck_my_publish_bottom_sheet));
  }

  private void getOrderDetail() {
    if (mTripId != -1) {
      // The loading HUD shows on subscribe and each outcome dismisses it; a success replaces the
      // list contents with the cells built from the returned order.
      Subscription s = mPassengerTruckApi.getTripDetail(mTripId)
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(passengerOrder -> {
            Log.v("", "" + passengerOrder);
            SimpleHUD.dismiss();
            mOrderAdapter.clear();
            mOrderAdapter.addAll(buildCell(passengerOrder));
            mOrderAdapter.notifyDataSetChanged();
          }, new ErrorAction() {
            @Override protected void call(Message message) {
              SimpleHUD.dismiss();
              SimpleHUD.showErrorMessage(TruckMyPublishActivity.this, message.message);
              // On 401 the login screen is opened on top; this screen itself is not finished and
              // stays in the back stack.
              if (message.statusCode == 401) {
                Toast.makeText(TruckMyPublishActivity.this, message.message, Toast.LENGTH_SHORT)
                    .show();
                Intent intent = new Intent(TruckMyPublishActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
              }
            }
          });

      addToSubscriptionList(s);
    } else {
      Log.d(TAG, "getOrderDetail: mId can not be null");
    }
  }

  /**
   * Builds four cells in order: a shadow, the start and destination with their icons and dividers,
   * then the truck line.
   */
  public ArrayList<CellModel> buildCell(PassengerOrder order) {
    ArrayList<CellModel> items = new ArrayList<>();
    items.add(CellModel.shadowCell().build());
    items.add(CellModel.textCell(order.start)
        .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_start))
        .needDivider(true)
        .build());
    // The truck cell after this one writes each size as whole metres, a dot and the two remainder
    // digits, e.g. length 425, width 210 and height 250 give "name 4.25mx2.10mx2.5m". A zero
    // height ends the text after the second "mx". Without a truck or its name the fixed fallback
    // label is shown instead.
    items.add(CellModel.textCell(order.destination)
        .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
        .needDivider(true)
        .build());
    // truck dimensions are divided by 100 and shown in metres
    items.add(CellModel.textCell(((order.truck != null) && (order.truck.name != null)) ?
        order.truck.name
            + " "
            + order.truck.length.intValue() / 100
            + "."
            + ((order.truck.length.intValue() - (order.truck.length.intValue() / 100) * 100) / 10)
            + (order.truck.length.intValue() % 10)
            + "mx"
            + order.truck.width.intValue() / 100
            + "."
            + ((order.truck.width.intValue() - order.truck.width.intValue() / 100 * 100) / 10)
            + ((order.truck.width.intValue() - order.truck.width.intValue() / 100 * 100) -
            ((order.truck.width.intValue() - (order.truck.width.intValue() / 100 * 100)) / 10) * 10) + "mx" + height(order)
        : "订单未选择车辆类型").drawable(SupportApp.drawable(R.mipmap.ic_driver_truck)).build());
    return items;
  }

  /**
   * Float division keeps the fraction: 250 shows "2.5m"; a height of 0 adds nothing.
   */
  private String height(PassengerOrder order) {
    return (order.truck.height.intValue() != 0) ? (float) order.truck.height.intValue() / 100 + "m" : "";
  }

  private void setUpItems() {
    mOrderAdapter = new EasyRecyclerAdapter(this);
    mOrderAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
    mTruckMyPublishList.setHasFixedSize(true);
    mTruckMyPublishList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mTruckMyPublishList.setAdapter(mOrderAdapter);
  }

  @Override protected boolean preSetupToolbar() {
    mToolbar.setTitle("");
    mTvToolbar.setText("我的发布");
    mToolbar.inflateMenu(R.menu.menu_cancel);
    mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
    mToolbar.setNavigationOnClickListener(view -> finish());
    // Any menu item opens the sheet, since the item is not inspected; returning false reports the
    // click as not consumed.
    mToolbar.setOnMenuItemClickListener(item -> {

      // Cancelling from the menu opens this screen's reason sheet, whose OK button sends the
      // passenger truck cancel.
      mBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
      return false;
    });
    return false;
  }

  /**
   * Launches this screen for the given trip id, stored under REQUEST_ID for init to read back.
   */
  public static void startMyTruckPublish(AppCompatActivity activity, int id) {
    Intent intent = new Intent(activity, TruckMyPublishActivity.class);
    intent.putExtra(REQUEST_ID, id);
    activity.startActivity(intent);
  }

  @Override public void onItemClick(int position, View view) {

    // Only the reason adapter calls this, so position indexes mCancelList; a later tap replaces
    // the earlier choice.
    mCancelReason = mCancelList.get(position);
  }

  @OnClick({ R.id.truck_my_publish_ok, R.id.truck_my_publish_cancel }) public void onClick(
      View view) {
    switch (view.getId()) {
      case R.id.truck_my_publish_cancel:
        // Collapsing keeps mCancelReason, so reopening the sheet and pressing OK still sends the
        // earlier choice.
        mBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        break;
      case R.id.truck_my_publish_ok:
        cancel();
        break;
    }
  }

  public void cancel() {
    // Both a trip id and a chosen reason are required; if either is missing, the same
    // choose-a-reason prompt appears and nothing is sent.
    if (mTripId != -1 && (mCancelReason != null)) {

      Subscription s =
          mPassengerTruckApi.cancalTruckOrder(mTripId, mCancelReason.reason).subscribeOn(Schedulers.io())
              .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(message -> {
                SimpleHUD.dismiss();
                SimpleHUD.showInfoMessage(this, message.message);
                // Success closes the screen; an error only dismisses the HUD and shows the
                // message, leaving the sheet and choice in place for another try.
                finish();
              }, new ErrorAction() {
                @Override protected void call(Message message) {
                  SimpleHUD.dismiss();
                  SimpleHUD.showErrorMessage(TruckMyPublishActivity.this, message.message);
                }
              });

      addToSubscriptionList(s);
    } else {
      SimpleHUD.showInfoMessage(this, "请选择取消原因");
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code or result gets only the base class handling above.
    if ((resultCode == Activity.RESULT_OK) && (requestCode == 32000)) {
      finish();
    }
  }
}
