/*
 * Lets a passenger pick a reason and cancel a self-drive trip. The reasons come from the
 * cancel_reason string array and are listed in a RecyclerView, and a tap records the selected one.
 * The toolbar's confirm item sends the trip id from the launching intent and the chosen reason to
 * PassengerDrivingApi.cancel while a loading HUD is shown; if no reason was tapped, the first one
 * is sent. Success of the request only posts a CANCEL PassengerStatusMsg. The screen closes with
 * RESULT_OK, or reports failure, when a BooleanRxBus event arrives on the bus.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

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
import tech.talberex.apps.android.djplatform.feature.passenger.model.BooleanRxBus;
import tech.talberex.apps.android.djplatform.feature.passenger.model.CancelReasonData;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CancelReasonActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengerStatus;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerDrivingApi;
import tech.talberex.apps.android.djplatform.rxbus.PassengerStatusMsg;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.CancelReasonViewHolder;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

//用来处理自驾行程取消订单时乘客的取消原因的
public class DrivingCancelReasonActivity extends BaseActivity
        implements EasyViewHolder.OnItemClickListener {

    @BindView(R.id.passenger_driving_cancel_reason_rv)
    RecyclerView mPassengerDrivingCancelReasonRv;
    public static final String TAG = CancelReasonActivity.class.getSimpleName();
    /**
     * Request code that startDrivingCancelReason passes to startActivityForResult; callers match
     * it in onActivityResult to see RESULT_OK after a successful cancel.
     */
    public static final int DRIVING_CANCEL_REQUEST_CODE = 33000;
    /**
     * Intent extra key for the trip id; preSetupToolbar reads it and uses -1 when the extra is
     * missing.
     */
    public static final String DRIVING_CANCEL_REQUEST_ID = "passenger_driving_id";
    private EasyRecyclerAdapter mAdapter;
    private ArrayList<CancelReasonData> mList;
    private Subscription mSubscription;
    private Subscription mRxBusSubscription;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Reason last tapped in the list. It stays null until a tap, and in that case confirming falls
     * back to the first reason.
     */
    private CancelReasonData mCancelReasonData;
    /**
     * Trip id from the intent, or -1 when absent; with -1, confirming sends no request.
     */
    private int mId;
    private PassengerDrivingApi mPassengerDrivingApi;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Layout inflation and view binding come before super.onCreate. preSetupToolbar
        // dereferences mTvToolbar and mToolbar, so it must not run before this binding.
        setContentView(R.layout.activity_passenger_driving_cancel_reason);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // setUpAdapter builds mList, which onResume and the confirm handler both rely on, so it
        // must run here before the activity resumes.
        setUpAdapter();
        receiveRxEvent();
    }

    @Override protected boolean preSetupToolbar() {
        mId = getIntent().getIntExtra(DRIVING_CANCEL_REQUEST_ID, -1);
        mPassengerDrivingApi =
                ApiService.getInstance().createApiService(PassengerDrivingApi.class);
        mTvToolbar.setText("取消行程");
        mToolbar.setTitle("");
        mToolbar.inflateMenu(R.menu.menu_cancel_reason);
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_sure) {
                // With no tapped reason, the first entry of the cancel_reason array is used, so
                // the array must hold at least one string.
                if (mCancelReasonData == null) {
                    mCancelReasonData = mList.get(0);
                }
                LogUtils.d(TAG, "行程Id为" + mId);
                if (mId != -1) {
                    // The HUD is shown on subscribe and stays up on success; only the error path
                    // below or the BooleanRxBus handler dismisses it.
                    mSubscription = mPassengerDrivingApi.cancel(mId, mCancelReasonData.reason)
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(
                                    () -> SimpleHUD.showLoadingMessage(this, "正在为你取消订单",
                                            false))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(message -> {
                                RxBus.getDefault()
                                        .post(new PassengerStatusMsg(PassengerStatus.CANCEL, null));
                            }, new ErrorAction() {
                                @Override protected void call(Message message) {
                                    LogUtils.d((TAG), message.message);
                                    SimpleHUD.dismiss();
                                    SimpleHUD.showInfoMessage(DrivingCancelReasonActivity.this,
                                            message.message);
                                    // A 401 status also shows a toast and opens LoginActivity with
                                    // FLAG_ACTIVITY_SINGLE_TOP, without finishing this screen.
                                    if (message.statusCode == 401) {
                                        Toast.makeText(DrivingCancelReasonActivity.this,
                                                message.message, Toast.LENGTH_SHORT).show();
                                        Intent intent =
                                                new Intent(DrivingCancelReasonActivity.this,
                                                        LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                }
                            });
                }
            }
            // Returning false reports the menu click as not consumed.
            return false;
        });
        return false;
    }

    @Override protected void onResume() {
        super.onResume();
        // Clearing before addAll stops the list from gaining a second copy of every reason each
        // time the activity resumes.
        mAdapter.clear();
        mAdapter.addAll(mList);
        mAdapter.notifyDataSetChanged();
    }

    private void setUpAdapter() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new BaseEasyViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
        mAdapter.bind(CancelReasonData.class, CancelReasonViewHolder.class);
        mPassengerDrivingCancelReasonRv.addItemDecoration(
                RecyclerViewUtils.buildItemDecoration(this));
        mPassengerDrivingCancelReasonRv.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPassengerDrivingCancelReasonRv.setAdapter(mAdapter);

        mList = new ArrayList<>();
        String[] reason = getResources().getStringArray(R.array.cancel_reason);
        for (int i = 0; i < reason.length; i++) {
            // Each reason keeps its array index; for example, the third string becomes
            // CancelReasonData(reason[2], false, 2).
            CancelReasonData cancelReasonData = new CancelReasonData(reason[i], false, i);
            mList.add(cancelReasonData);
        }
    }

    public void receiveRxEvent() {
        // Runs on the main thread. If isSuccess is true, it sets RESULT_OK and finishes so the
        // caller sees the cancel; if false, it only shows a failure message and keeps the screen
        // open for another attempt.
        mRxBusSubscription = RxBus.getDefault().doOnMainThread(BooleanRxBus.class, o -> {
            BooleanRxBus rxBus = (BooleanRxBus) o;
            if (rxBus.isSuccess) {
                SimpleHUD.dismiss();
                SimpleHUD.showInfoMessage(this, "订单取消成功");
                setResult(RESULT_OK);
                finish();
            } else {
                SimpleHUD.dismiss();
                SimpleHUD.showInfoMessage(this, "订单取消失败");
            }
        });
    }

    @Override public void onItemClick(int position, View itemView) {
        // Stores the tapped reason for the confirm handler and broadcasts it on the default RxBus
        // to any subscriber.
        mCancelReasonData = (CancelReasonData) mAdapter.get(position);
        RxBus.getDefault()
                .post(mCancelReasonData);
    }

    public static void startDrivingCancelReason(AppCompatActivity appCompatActivity, int id) {
        Intent intent = new Intent(appCompatActivity, DrivingCancelReasonActivity.class);
        intent.putExtra(DRIVING_CANCEL_REQUEST_ID, id);
        appCompatActivity.startActivityForResult(intent, DrivingCancelReasonActivity.DRIVING_CANCEL_REQUEST_CODE);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops an in-flight cancel request from delivering callbacks after the
        // activity is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mRxBusSubscription != null && !mRxBusSubscription.isUnsubscribed()) {
            mRxBusSubscription.unsubscribe();
        }
    }
}
