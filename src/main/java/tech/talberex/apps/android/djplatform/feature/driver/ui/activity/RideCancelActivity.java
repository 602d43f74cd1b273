/*
 * Shows the driver a list of cancel reasons for one ride and sends the chosen reason to the server
 * when the toolbar's confirm item is tapped. The ride id arrives as an intent extra and is read
 * while the toolbar is set up. setUpAdapter builds the reason list once, and onResume loads it
 * into the adapter. A row tap stores the selected reason. On a successful request the activity
 * sets RESULT_OK, posts a CANCEL passenger status on RxBus, finishes and opens MainActivity. A
 * separate RxBus listener for BooleanRxBus can also finish it or report a failure.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smartydroid.android.starter.kit.utilities.RecyclerViewUtils;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.BaseEasyViewHolderFactory;
import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.api.RideApi;
import tech.talberex.apps.android.djplatform.feature.passenger.model.BooleanRxBus;
import tech.talberex.apps.android.djplatform.feature.passenger.model.CancelReasonData;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengerStatus;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.rxbus.PassengerStatusMsg;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.CancelReasonViewHolder;

import work.wanghao.library.RxBus;
import work.wanghao.library.RxBusEvent;
import work.wanghao.simplehud.SimpleHUD;

public class RideCancelActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

  public static final String TAG = RideCancelActivity.class.getSimpleName();
  /**
   * Key for the ride id extra. When the extra is missing, preSetupToolbar reads -1, and confirming
   * then sends no request.
   */
  public static final String RIDE_CANCEL_REQUEST_ID = "driver_order_id";

  public static final int RIDE_CANCEL_REQUEST_CODE = 32000;

  @BindView(R.id.driver_ride_cancel_reason_rv) RecyclerView mDriverRideCancelReasonRv;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.tv_toolbar) TextView mTvToolbar;

  private EasyRecyclerAdapter mAdapter;
  private ArrayList<CancelReasonData> mList;
  /**
   * Null until a row is tapped. On confirm it falls back to the first reason.
   */
  private CancelReasonData mCancelReasonData;

  private RideApi mRideApi;
  private int mId;
  /**
   * Holds the cancel request so onDestroy can unsubscribe it while it is still running.
   */
  private Subscription mSubscription;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_driver_ride_cancel);
    ButterKnife.bind(this);
    // Must run before onResume, which reads both mAdapter and mList.
    setUpAdapter();

    //rxEvent接收取消结果
    recieveRxEvent();
  }

  /**
   * Unsubscribing stops the success or error callbacks from showing HUDs, setting results or
   * starting activities after this activity is gone.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
      mSubscription.unsubscribe();
    }
    RxBus.getDefault().release(this);
  }

  @Override protected boolean preSetupToolbar() {
    // The id and the API client are set here, before the confirm listener that uses them is
    // installed.
    mId = getIntent().getIntExtra(RIDE_CANCEL_REQUEST_ID, -1);
    mRideApi = ApiService.getInstance().createApiService(RideApi.class);
    mTvToolbar.setText("取消行程");
    mToolbar.setTitle("");
    mToolbar.inflateMenu(R.menu.menu_cancel_reason);

    mToolbar.setOnMenuItemClickListener(menuItem -> {

      if (menuItem.getItemId() == R.id.action_sure) {
        //设置默认取消原因
        if (mCancelReasonData == null) {
          // With no row tapped, the first entry of the reason array is sent. An empty array would
          // make get(0) throw.
          mCancelReasonData = mList.get(0);
        }

        LogUtils.d(TAG, "行程Id为" + mId);
        // Without a ride id, a confirm tap only logs and sends nothing.
        if (mId != -1) {
          //发送取消行程请求
          mSubscription = mRideApi.cancelRideOrderOwn(mId, mCancelReasonData.reason)
                  .subscribeOn(Schedulers.io())
                  .doOnSubscribe(() -> {
                    SimpleHUD.showLoadingMessage(RideCancelActivity.this, "正在为你取消订单", false);
                  })
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(message -> {
                    SimpleHUD.dismiss();
                    setResult(RESULT_OK);

                    //post PASSENGER状态
                    RxBus.getDefault().post(new PassengerStatusMsg(PassengerStatus.CANCEL, null));

                    finish();
                    Intent intent = new Intent(RideCancelActivity.this, MainActivity.class);
                    startActivity(intent);
                  }, new ErrorAction() {
                    // Errors arrive as a Message. Its text is shown, and the activity stays open
                    // so the driver can retry.
                    @Override protected void call(Message message) {

                      LogUtils.d(TAG, message.message);

                      SimpleHUD.dismiss();
                      SimpleHUD.showInfoMessage(RideCancelActivity.this, message.message);

                      //token 过期
                      if (message.statusCode == 401) {
                        Toast.makeText(RideCancelActivity.this, message.message, Toast.LENGTH_SHORT)
                                .show();

                        Intent intent = new Intent(RideCancelActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                      }
                    }
                  });
        }
      }
      return false;
    });

    return false;
  }

  /**
   * Reacts on the main thread to BooleanRxBus events. On success it shows a confirmation, sets
   * RESULT_OK and finishes. On failure it only dismisses the HUD and shows an error, so the screen
   * stays.
   */
  public void recieveRxEvent() {
    RxBus.getDefault().doOnMainThread(BooleanRxBus.class, o -> {
      BooleanRxBus booleanRxBus = (BooleanRxBus) o;

      if (booleanRxBus.isSuccess) {
        SimpleHUD.dismiss();
        SimpleHUD.showInfoMessage(RideCancelActivity.this, "订单取消成功");
        setResult(RESULT_OK);
        finish();
      } else {
        SimpleHUD.dismiss();
        SimpleHUD.showInfoMessage(RideCancelActivity.this, "订单取消失败");
      }
    });
  }

  /**
   * Binds CancelReasonData rows to CancelReasonViewHolder and routes row clicks to onItemClick.
   * Each string in the reason array becomes an unselected entry that keeps its array index, so
   * three strings give entries with indices 0, 1 and 2.
   */
  private void setUpAdapter() {
    mAdapter = new EasyRecyclerAdapter(this);
    mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
    mAdapter.setOnClickListener(this);
    mAdapter.bind(CancelReasonData.class, CancelReasonViewHolder.class);
    mDriverRideCancelReasonRv.addItemDecoration(RecyclerViewUtils.buildItemDecoration(this));
    mDriverRideCancelReasonRv.setLayoutManager(
            new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mDriverRideCancelReasonRv.setAdapter(mAdapter);

    // set up data
    mList = new ArrayList<>();
    String[] reason = getResources().getStringArray(R.array.driver_ride_cancel_reason);
    for (int i = 0; i < reason.length; i++) {
      CancelReasonData data = new CancelReasonData(reason[i], false, i);
      mList.add(data);
    }
  }

  /**
   * The adapter is cleared before the list is added again, so returning to this screen does not
   * duplicate the rows.
   */
  @Override protected void onResume() {
    super.onResume();
    mAdapter.clear();
    mAdapter.addAll(mList);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * Starts this screen for a result with the given ride id. The caller can match
   * RIDE_CANCEL_REQUEST_CODE in its onActivityResult.
   */
  public static void startCancelReasonActivity(AppCompatActivity activity, int id) {
    Intent intent = new Intent(activity, RideCancelActivity.class);
    intent.putExtra(RIDE_CANCEL_REQUEST_ID, id);
    activity.startActivityForResult(intent, RIDE_CANCEL_REQUEST_CODE);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Records the tapped reason for the next confirm and posts it on RxBus to any subscriber of
   * CancelReasonData.
   */
  @Override public void onItemClick(int position, View view) {
    mCancelReasonData = (CancelReasonData) mAdapter.get(position);

    // post the selected reason
    RxBus.getDefault().post(mCancelReasonData);
  }
}
