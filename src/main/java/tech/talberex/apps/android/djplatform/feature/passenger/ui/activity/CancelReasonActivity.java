/*
 * Shows a list of cancellation reasons for a passenger trip and sends the chosen reason to the
 * cancel endpoint that matches the trip type. The trip id and type come in as intent extras from
 * startCancelReasonActivity. preSetupToolbar reads them, creates the four API clients and makes
 * the toolbar's confirm item dispatch to one of the cancel methods. Tapping a row stores that
 * reason in mCancelReasonData, and the first reason is used when no row was tapped. Each cancel
 * request shows a loading HUD and opens MainActivity on success, and onDestroy releases the
 * request and event-bus subscriptions.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import tech.talberex.apps.android.djplatform.feature.passenger.model.BooleanRxBus;
import tech.talberex.apps.android.djplatform.feature.passenger.model.CancelReasonData;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerDrivingApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerLongRideApi;
import tech.talberex.apps.android.djplatform.network.api.PassengerTruckApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.CancelReasonViewHolder;

import work.wanghao.library.RxBus;
import work.wanghao.library.RxBusEvent;
import work.wanghao.simplehud.SimpleHUD;

public class CancelReasonActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    public static final String TAG = CancelReasonActivity.class.getSimpleName();
    /**
     * Extra key for the int trip id. It is read back with -1 as the missing-value default.
     */
    public static final String CANCEL_REQUEST_ID = "passenger_id";
    public static final String CANCEL_REQUEST_TYPE = "cancel_type";
    /**
     * Passed to startActivityForResult so the calling activity can recognise this screen's result.
     */
    public static final int CANCEL_REQUEST_CODE = 3000;
    /**
     * These four type values pick the cancel endpoint in the confirm handler, and any other
     * non-null type falls back to the city taxi endpoint.
     */
    public static final String INNER_DRIVE = "inner_drive";
    public static final String LONG_DRIVE = "long_drive";
    public static final String TRUCK_DRIVE = "truck_drive";
    public static final String DRIVING_DRIVE = "driving_drive";

    private EasyRecyclerAdapter mAdapter;
    private ArrayList<CancelReasonData> mList;
    private int mId;
    private String mType;

    @BindView(R.id.passenger_cancel_reason_rv)
    RecyclerView mPassengerCancelReasonRv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;

    /**
     * Reason sent with the cancel request. It stays null until a row is tapped or the confirm
     * handler fills in the first list entry.
     */
    private CancelReasonData mCancelReasonData;

    private PassengerCityApi mPassengerCityApi;
    private PassengerLongRideApi mPassengerLongRideApi;
    private PassengerDrivingApi mPassengerDrivingApi;
    private PassengerTruckApi mPassengerTruckApi;
    /**
     * Holds only the most recently started cancel request, because each cancel method overwrites
     * it.
     */
    private Subscription mSubscription;
    /**
     * Subscription to BooleanRxBus events created in recieveRxEvent, held so onDestroy can release
     * it.
     */
    private Subscription mBusSubscription;

    /**
     * Launches for a result under CANCEL_REQUEST_CODE, so the caller must be an AppCompatActivity
     * that can receive onActivityResult.
     */
    public static void startCancelReasonActivity(
            AppCompatActivity activity, int Id, String type) {
        Intent intent = new Intent(activity, CancelReasonActivity.class);
        intent.putExtra(CANCEL_REQUEST_ID, Id);
        intent.putExtra(CANCEL_REQUEST_TYPE, type);
        activity.startActivityForResult(intent, CANCEL_REQUEST_CODE);
    }

    @Override
    protected boolean preSetupToolbar() {
        // A missing id yields -1, which the confirm handler treats as no trip and sends nothing.
        mId = getIntent().getIntExtra(CANCEL_REQUEST_ID, -1);
        mType = getIntent().getStringExtra(CANCEL_REQUEST_TYPE);
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        mPassengerLongRideApi = ApiService.getInstance().createApiService(PassengerLongRideApi.class);
        mPassengerDrivingApi = ApiService.getInstance().createApiService(PassengerDrivingApi.class);
        mPassengerTruckApi = ApiService.getInstance().createApiService(PassengerTruckApi.class);
        // Uses the ButterKnife-bound toolbar views, which are only non-null after ButterKnife.bind
        // has run in onCreate.
        mTvToolbar.setText("取消行程");
        mToolbar.setTitle("");
        mToolbar.inflateMenu(R.menu.menu_cancel_reason);
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_sure) {
                // With no tapped row, the first reason from R.array.cancel_reason is used, so
                // confirming always sends some reason.
                if (mCancelReasonData == null) {
                    mCancelReasonData = mList.get(0);
                }
                LogUtils.d(TAG, "行程Id为" + mId);
                // Both the trip id and the type are required; with id -1 or a null type, tapping
                // confirm does nothing.
                if (mId != -1 && mType != null) {
                    switch (mType) {
                        case INNER_DRIVE:
                            cancelInnerTaxi();
                            break;
                        case LONG_DRIVE:
                            cancelLongRide();
                            break;
                        case TRUCK_DRIVE:
                            cancelTruck();
                            break;
                        case DRIVING_DRIVE:
                            cancelDrving();
                            break;
                        // An unrecognised type string is still cancelled through the city taxi
                        // API.
                        default:
                            cancelInnerTaxi();
                            break;
                    }
                }
            }
            return false;
        });
        return false;
    }

    public void cancelInnerTaxi() {
        // Sends the trip id and the reason text of the chosen item. The result is stored so
        // onDestroy can unsubscribe it.
        mSubscription = mPassengerCityApi.cancelTaxi(mId, mCancelReasonData.reason)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(CancelReasonActivity.this, "正在为你取消订单", false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                            SimpleHUD.dismiss();
                            SimpleHUD.showInfoMessage(CancelReasonActivity.this, "订单取消成功");
                            MainActivity.startMain(CancelReasonActivity.this);
                        },
                        new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                LogUtils.d(TAG, message.message);
                                SimpleHUD.dismiss();
                                SimpleHUD.showInfoMessage(CancelReasonActivity.this, message.message);
                                // Only the city taxi path handles status 401: after the info
                                // message it shows a toast and opens LoginActivity.
                                if (message.statusCode == 401) {
                                    Toast.makeText(CancelReasonActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(CancelReasonActivity.this, LoginActivity.class);
                                    // SINGLE_TOP reuses a LoginActivity that is already on top of
                                    // the task instead of stacking a second one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            }
                        });
    }

    /**
     * Same flow as cancelInnerTaxi against the long-ride API, but an error only logs and shows the
     * message, with no 401 redirect.
     */
    public void cancelLongRide() {
        mSubscription = mPassengerLongRideApi.cancelLongRide(mId, mCancelReasonData.reason)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(CancelReasonActivity.this, "正在为你取消订单", false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                            SimpleHUD.dismiss();
                            SimpleHUD.showInfoMessage(CancelReasonActivity.this, "订单取消成功");
                            MainActivity.startMain(CancelReasonActivity.this);
                        },
                        new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                LogUtils.e(TAG, message.message);
                                SimpleHUD.dismiss();
                                SimpleHUD.showInfoMessage(CancelReasonActivity.this, message.message);
                            }
                        });
    }
    /**
     * Same flow against the driving API, and errors only show the message.
     */
    public void cancelDrving() {
        mSubscription = mPassengerDrivingApi.cancel(mId, mCancelReasonData.reason)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(CancelReasonActivity.this, "正在为你取消订单", false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                            SimpleHUD.dismiss();
                            SimpleHUD.showInfoMessage(CancelReasonActivity.this, "订单取消成功");
                            MainActivity.startMain(CancelReasonActivity.this);
                        },
                        new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                LogUtils.e(TAG, message.message);
                                SimpleHUD.dismiss();
                                SimpleHUD.showInfoMessage(CancelReasonActivity.this, message.message);
                            }
                        });
    }
    /**
     * Same flow against the truck API, and errors only show the message.
     */
    public void cancelTruck() {
        mSubscription = mPassengerTruckApi.cancalTruckOrder(mId,mCancelReasonData.reason)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(CancelReasonActivity.this, "正在为你取消订单", false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                            SimpleHUD.dismiss();
                            SimpleHUD.showInfoMessage(CancelReasonActivity.this, "订单取消成功");
                            MainActivity.startMain(CancelReasonActivity.this);
                        },
                        new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                LogUtils.d(TAG, message.message);
                                SimpleHUD.dismiss();
                                SimpleHUD.showInfoMessage(CancelReasonActivity.this, message.message);
                            }
                        });
    }

    public void recieveRxEvent() {
        // Each BooleanRxBus event is cast back from RxBusEvent. isSuccess decides between the
        // success message, which then opens ConfirmPaymentActivity, and a failure message.
        mBusSubscription = RxBus.getDefault().doOnMainThread(BooleanRxBus.class,(RxBusEvent event) -> {
            BooleanRxBus rxBus = (BooleanRxBus) event;
            if (rxBus.isSuccess) {
                SimpleHUD.dismiss();
                SimpleHUD.showInfoMessage(CancelReasonActivity.this, "订单取消成功");
                // Opens the payment confirmation screen with this activity and a null second
                // argument.
                ConfirmPaymentActivity.startConfirmPayment(this, null);
            } else {
                SimpleHUD.dismiss();
                SimpleHUD.showInfoMessage(CancelReasonActivity.this, "订单取消失败");
            }
        });
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound toolbar
        // fields are already set for preSetupToolbar.
        setContentView(R.layout.activity_reason_cancel);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The adapter and list must exist before onResume, which refills the adapter from mList.
        setUpAdapter();
        recieveRxEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where confirm was never tapped, so no request was ever
        // started.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mBusSubscription != null && !mBusSubscription.isUnsubscribed()) {
            mBusSubscription.unsubscribe();
        }
    }

    /**
     * Builds one CancelReasonData per entry of R.array.cancel_reason, passing false and the
     * entry's array index. For example, the third string gets index 2.
     */
    private void setUpAdapter() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
        mAdapter.bind(CancelReasonData.class, CancelReasonViewHolder.class);
        mPassengerCancelReasonRv.addItemDecoration(RecyclerViewUtils.buildItemDecoration(this));
        mPassengerCancelReasonRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPassengerCancelReasonRv.setAdapter(mAdapter);
        // The list is only built here; the adapter stays empty until onResume copies the list into
        // it.
        mList = new ArrayList<>();
        String[] reason = getResources().getStringArray(R.array.cancel_reason);
        for (int i = 0; i < reason.length; i++) {
            CancelReasonData data = new CancelReasonData(reason[i], false, i);
            mList.add(data);
        }
    }

    /**
     * Clearing before addAll keeps the adapter equal to mList, so repeated resumes never show
     * duplicate rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.clear();
        mAdapter.addAll(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the adapter's items, which onResume copied in mList order, so it
        // maps to the same reason.
        mCancelReasonData = ((CancelReasonData) mAdapter.get(position));
        // Posts the selected reason object on the default RxBus.
        RxBus.getDefault().post(mCancelReasonData);
    }
}
