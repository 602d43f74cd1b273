/*
 * Lets a passenger pick start and end points for a driver-for-hire trip, plans a route between
 * them, prices the route's distance and submits an order. Picker results arrive in
 * onActivityResult, and a PositionEntity posted on RxBus can replace the start; each change fills
 * mDrivingDrunkModel and calls computeRoute. A RoutePlanResult on RxBus then leads to
 * computePrice, which stores the fee and sets mFeeReady. startTaxi needs start, end and that flag,
 * and passes the returned PassengerOrder to the host through DataTransfer. onAttach must set the
 * host before an order can be delivered, and onCreateView runs init before subscribing to events.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.passenger.model.DrivingDrunkModel;
import tech.talberex.apps.android.djplatform.feature.passenger.model.PositionEntity;
import tech.talberex.apps.android.djplatform.feature.passenger.model.RoutePlanResult;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CityEndActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CityStartActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPriceRuleActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.LogUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.feature.passenger.utils.RouteTask;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerDrivingApi;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.ui.fragment.BaseFragment;
import tech.talberex.apps.android.djplatform.ui.widget.UnderlineTextView;

import work.wanghao.library.RxBus;
import work.wanghao.simplehud.SimpleHUD;

/**
 * 酒驾
 */

public class DrunkDrivingFragment extends BaseFragment {
    /**
     * Log tag for messages from a failed order request.
     */
    public static final String TAG = DrunkDrivingFragment.class.getSimpleName();
    @BindView(R.id.driving_drunk_start)
    UnderlineTextView mDrivingDrunkStart;//起点
    @BindView(R.id.driving_drunk_end)
    UnderlineTextView mDrivingDrunkEnd;//终点
    @BindView(R.id.driving_drunk_points)
    AppCompatTextView mDrivingDrunkPoints;
    @BindView(R.id.driving_drunk_rule)
    AppCompatTextView mDrivingDrunkRule;
    @BindView(R.id.driving_drunk_submit)
    SupportButton mDrivingDrunkSubmit;
    /**
     * Shared trip state: start, end, fee and distance; created empty in init and filled by picker
     * results and RxBus events.
     */
    private DrivingDrunkModel mDrivingDrunkModel;
    private PassengerDrivingApi mPassengerDrivingApi;
    /**
     * The host context, set in onAttach; receives each PassengerOrder returned by startTaxi.
     */
    private DataTransfer mDataTransfer;
    /**
     * True only after a price request succeeds; computeRoute and computePrice clear it first, so
     * submit is refused while a new price is pending.
     */
    private boolean mFeeReady;

    public static DrunkDrivingFragment newInstance() {
        return new DrunkDrivingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drunk_driving;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Creates the model and API client before the RxBus handlers and click handlers can use
        // them.
        init();
        recieveRxRoute();
        return rootView;
    }

    @Override
    protected void pretreatmentView(@NonNull View rootView, LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @OnClick({R.id.driving_drunk_start, R.id.driving_drunk_end, R.id.driving_drunk_submit,
            R.id.driving_drunk_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.driving_drunk_start:
                // Casts the context, so the fragment must sit in an AppCompatActivity.
                CityStartActivity.startCityStart((AppCompatActivity) getContext());
                break;
            case R.id.driving_drunk_end:
                CityEndActivity.startCityEnd((AppCompatActivity) getContext());
                break;
            case R.id.driving_drunk_submit:
                startTaxi();
                break;
            case R.id.driving_drunk_rule:
                // The price rule screen is keyed by the start's city, so it opens only once a
                // start with a city exists.
                if (mDrivingDrunkModel != null
                        && mDrivingDrunkModel.getStart() != null
                        && mDrivingDrunkModel.getStart().getCity() != null) {
                    DrivingPriceRuleActivity.startDrivingPriceRule((AppCompatActivity) getActivity(),
                            mDrivingDrunkModel.getStart().getCity());
                } else {
                    SimpleHUD.showErrorMessage(getContext(),"请先输入起始地点");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开始酒驾订单
     */
    public void startTaxi() {

        // Start, end and a trip fee from a completed price request are required.
        if (mDrivingDrunkModel.getStart() != null
                && mDrivingDrunkModel.getEnd() != null && mFeeReady) {

            // Arguments go in this exact order: start and end addresses, start then end latitude,
            // end then start longitude, fee in hundredths as stored by computePrice, start city
            // and distance.
            Subscription s = mPassengerDrivingApi.startTaxi(
                    mDrivingDrunkModel.getStart().address,
                    mDrivingDrunkModel.getEnd().address,
                    mDrivingDrunkModel.getStart().latitue,
                    mDrivingDrunkModel.getEnd().latitue,
                    mDrivingDrunkModel.getEnd().longitude,
                    mDrivingDrunkModel.getStart().getLongitude(),
                    mDrivingDrunkModel.getTripFee(),
                    mDrivingDrunkModel.getStart().getCity(),
                    mDrivingDrunkModel.getDistance()
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(passengerOrder -> {
                        // Hands the created order to the host activity.
                        mDataTransfer.setDataTransfer(passengerOrder);
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            LogUtils.d(TAG, message.message);
                            // A 403 opens the publish screen with -1, and a 401 sends the user to
                            // login; any other error is shown to the user.
                            if (message.statusCode == 403) {
                                // The publish screen gets -1 as its argument.
                                DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getContext(), -1);
                            } else if (message.statusCode == 401) {
                                Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            } else {
                                SimpleHUD.showErrorMessage(getActivity(), message.message);
                            }
                        }
                    });

            // Kept in the subscription list so it can be ended together with the fragment's
            // others.
            addToSubscriptionList(s);
        } else {
            SimpleHUD.showErrorMessage(getContext(), "请输入起点或者终点");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picks update the model; a cancelled picker leaves the points as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CityStartActivity.INT_REQUEST://接收传过来的起点地址
                    // An empty address is ignored, so an earlier start stays in place.
                    if (!TextUtils.isEmpty(data.getStringExtra("result"))) {
                        if (mDrivingDrunkModel.getStart() == null) {
                            mDrivingDrunkModel.setStart(new PositionEntity());
                        }
                        mDrivingDrunkModel.mStart.setAddress(data.getStringExtra("result"));
                        // Missing coordinate extras read as 0.
                        mDrivingDrunkModel.mStart.setLatitue(data.getDoubleExtra("double_latitude", 0));
                        mDrivingDrunkModel.mStart.setLongitude(data.getDoubleExtra("double_longitude", 0));
                        // Only the start keeps a city; the price request and the rule screen both
                        // read it.
                        mDrivingDrunkModel.mStart.setCity(data.getStringExtra("city"));
                        mDrivingDrunkStart.setText(mDrivingDrunkModel.getStart().address);
                    }
                    break;

                case CityEndActivity.INT_REQUEST://接收传过来的终点地址

                    if (!TextUtils.isEmpty(data.getStringExtra("result_end"))) {
                        if (mDrivingDrunkModel.getEnd() == null) {
                            mDrivingDrunkModel.setEnd(new PositionEntity());
                        }
                        // The end point takes address and coordinates but no city.
                        mDrivingDrunkModel.mEnd.setAddress(data.getStringExtra("result_end"));
                        mDrivingDrunkModel.mEnd.setLatitue(data.getDoubleExtra("double_latitude", 0));
                        mDrivingDrunkModel.mEnd.setLongitude(data.getDoubleExtra("double_longitude", 0));
                        mDrivingDrunkEnd.setText(mDrivingDrunkModel.getEnd().address);
                    }
                    break;
            }

            // Runs after either pick; computeRoute does nothing until both points are set.
            computeRoute();//计算路径
        }
    }

    public void init() {
        // Start and end begin null, which the checks in startTaxi and computeRoute rely on.
        mDrivingDrunkModel = new DrivingDrunkModel();
        mPassengerDrivingApi = ApiService.getInstance().createApiService(PassengerDrivingApi.class);
    }

    /**
     * 开始算价格
     */
    public void computePrice(float sumKm) {
        // -1 means no distance, so no request is made; any other value, e.g. 12 km, is priced for
        // the start city.
        if (sumKm != -1) {
            mFeeReady = false;
            Subscription s = mPassengerDrivingApi.predictPay(mDrivingDrunkModel.getStart().city, sumKm)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(truckPredictPay -> {
                        SimpleHUD.dismiss();
                        // pay is in hundredths: 1850 becomes 18.5 before formatting and display,
                        // while the raw 1850 is stored as the fee.
                        mDrivingDrunkPoints.setText(PassengersUtils.getSpannable(PassengersUtils.getDoubleDecimal(truckPredictPay.pay / 100.0d)));
                        mDrivingDrunkModel.setTripFee(truckPredictPay.pay);//设置费用以分为单位
                        // Set only here, so submit stays blocked after any failed price request.
                        mFeeReady = true;
                    }, new ErrorAction() {
                        @Override
                        protected void call(Message message) {
                            Log.d("------------>", "call: " + message.statusCode + message.message);
                            SimpleHUD.dismiss();
                            // A 401 sends the user to login; other errors are shown as a message.
                            if (message.statusCode == 401) {
                                Toast.makeText(getActivity(), message.message, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            } else {
                                SimpleHUD.showErrorMessage(getActivity(), message.message);
                            }
                        }
                    });

            addToSubscriptionList(s);
        }
    }

    /**
     * 计算路径
     */
    public void computeRoute() {
        // Both points are needed; with only one set, the earlier route and fee state stay
        // untouched.
        if (mDrivingDrunkModel.getStart() != null
                && mDrivingDrunkModel.getEnd() != null
                ) {
            // A new route invalidates the old fee until the new price arrives.
            mFeeReady = false;

            RouteTask mRouteTask = RouteTask.getInstance(getContext().getApplicationContext());
            // The RoutePlanResult handler in recieveRxRoute turns a finished plan into a price
            // request.
            mRouteTask.search(mDrivingDrunkModel.getStart(),mDrivingDrunkModel.getEnd(),null,false);
        }
    }

    /**
     * 接收路径规划结果
     */
    private void recieveRxRoute() {
        // The handler runs on the main thread, like the destroy that ends the subscriptions which
        // computePrice adds; computePrice switches the price result back to the main thread too.
        addToSubscriptionList(RxBus.getDefault().doOnMainThread(RoutePlanResult.class, event -> {
            if (event instanceof RoutePlanResult) {
                RoutePlanResult routePlanResult = (RoutePlanResult) event;
                // A result that still needs planning is ignored; otherwise only the first path is
                // priced.
                if (!routePlanResult.mIsNeedPlan) {//已经规划了路线

                    float sumKm = 0;
                    // Divides that path's distance by 1000 for kilometres, e.g. 12000 gives 12.
                    sumKm = routePlanResult.mDriveRouteResult.getPaths().get(0).getDistance() / 1000;
                    computePrice(sumKm);
                }
            }
        }));

        // A posted PositionEntity replaces the whole start, city included, and replans the route.
        addToSubscriptionList(RxBus.getDefault().doOnMainThread(PositionEntity.class, event -> {
            if (event instanceof PositionEntity) {
                PositionEntity data = (PositionEntity) event;
                mDrivingDrunkStart.setText(data.address);
                mDrivingDrunkModel.setStart(data);
                computeRoute();
            }
        }));
    }

    /**
     * Implemented by the host activity to take over a created order.
     */
    public interface DataTransfer {
        void setDataTransfer(PassengerOrder passengerOrder);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host does not implement DataTransfer.
        mDataTransfer = (DataTransfer) context;
    }
}
