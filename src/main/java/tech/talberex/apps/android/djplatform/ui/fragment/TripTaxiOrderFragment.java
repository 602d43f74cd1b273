/*
 * Shows the signed-in user's taxi trip orders as a paged list and opens the matching order screen
 * when one is tapped. onViewCreated calls init, which creates the API clients, wires the
 * ContentPresenter that switches between loading, empty, error and content views, sets up the list
 * and loads page 1. loadData fetches 20 orders per page; swipe-to-refresh restarts at page 1, and
 * scrolling near the end fetches the next page. A tap fetches the order's detail from the driver
 * or passenger API, depending on the item's isDriver flag, and passes it to mCallback. The
 * callback then picks an activity from the order's status and type.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.content.ContentPresenter;
import support.ui.content.EmptyView;
import support.ui.content.ErrorView;
import support.ui.content.ReflectionContentPresenterFactory;
import support.ui.content.RequiresContent;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.api.TripStatusApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.ChauffeurTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.InnerCityDetailActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideMyPublishActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.RideTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckMyPublishActivity;
import tech.talberex.apps.android.djplatform.feature.driver.ui.activity.TruckTripProcessingActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.CityTaxiActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.ConfirmPaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.PaymentSuccessActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingLongOrderPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingLongPaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering.DrivingPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideOrderDetailActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRideOrderPublishActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.longride.LongRidePaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckPaymentActivity;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckPreTaxiActivity;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.TripTaxi;
import tech.talberex.apps.android.djplatform.model.amap.passenger.PassengerOrder;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.PassengerCityApi;
import tech.talberex.apps.android.djplatform.network.api.TripApi;
import tech.talberex.apps.android.djplatform.ui.activity.CancelOrderDetailActivity;
import tech.talberex.apps.android.djplatform.ui.activity.OrderFinishActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.TripTaxiViewHolder;
import tech.talberex.apps.android.djplatform.feature.driver.widget.RecycleOnScrollListener;

import work.wanghao.simplehud.SimpleHUD;

/**
 * The presenter factory is built from this class in the constructor. The implemented listener
 * interfaces let the empty view, error view and swipe refresh call back into loadData and
 * onRefresh.
 */
@RequiresContent
public class TripTaxiOrderFragment extends BaseFragment
        implements EasyViewHolder.OnItemClickListener,
        EmptyView.OnEmptyViewClickListener,
        ErrorView.OnErrorViewClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag for the item-click and detail logs; the list-load error in loadData logs under its
     * own literal tag instead.
     */
    public static final String TAG = TripTaxiOrderFragment.class.getSimpleName();
    /**
     * Page size passed as the second argument of every getDriverTripTaxi request.
     */
    private static final int FLAG_MAX_DATA_SIZE = 20;
    /**
     * The three views are bound by ButterKnife in onCreateView, so the layout from getLayoutId
     * must contain all three ids.
     */
    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.taxi_order_recyclerView)
    RecyclerView mTaxiOrderRecyclerView;
    /**
     * Created in initContentPresenter; it decides which of the loading, empty, error or content
     * views is visible over mSupportUiContentContainer.
     */
    ContentPresenter contentPresenter;
    /**
     * Built once in the constructor from this fragment's class; initContentPresenter asks it for a
     * fresh ContentPresenter.
     */
    ReflectionContentPresenterFactory factory;
    private EasyRecyclerAdapter mAdapter;
    /**
     * Next page number to request. It starts at 1 and is reset to 1 by initData and onRefresh.
     * Only the map step in loadData moves it forward, and only when a page comes back non-empty.
     */
    private int page = 1;
    private TripApi mTripApi;
    private TripStatusApi mTripStatusApi;
    private PassengerCityApi mPassengerCityApi;
    /**
     * False until the first non-empty page is shown. While it is false, a page-1 request shows the
     * full-screen loading view instead of the swipe spinner.
     */
    private boolean initFlag;
    /**
     * Last driver detail fetched by getDriverOrderDetail; it is also the value handed to
     * mCallback.
     */
    private TripStatus mTripStatus;
    /**
     * Last passenger detail fetched by getPassengerOrderDetail.
     */
    private PassengerOrder mPassengerOrder;
    /**
     * Assigned in onViewCreated after init. The detail requests only start from item clicks, so it
     * is normally set by the time they finish; both still null-check it.
     */
    private OrderCallback mCallback;

    /**
     * The factory is made here, before any view exists, so that initContentPresenter can build the
     * presenter as soon as the views are bound.
     */
    public TripTaxiOrderFragment() {
        factory = ReflectionContentPresenterFactory.fromViewClass(getClass());
    }

    /**
     * Layout resource that super.onCreateView is expected to inflate; it must hold the swipe
     * layout, the RecyclerView and the content container.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_taxi_order;
    }

    @Override
    protected void pretreatmentView(@NonNull View rootView, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here, before onViewCreated runs init. The presenter and list setup
        // dereference the bound views and would fail if they were still null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init starts the first load immediately; mCallback is only needed later, for item clicks,
        // so assigning it afterwards is enough.
        init();
        //接口回调
        mCallback = (isDriver, o) -> {
            if (isDriver) {
                TripStatus tripStatus = (TripStatus) o;
                toDriverOrder(tripStatus);
                Log.e(TAG, "+++订单返回===司机===订单" + o.toString());
            } else {
                PassengerOrder passengerOrder = (PassengerOrder) o;
                toPassengerOrder(passengerOrder);
                Log.e(TAG, "+++订单返回====乘客===订单" + o.toString());
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mTripApi != null) {
        }

    }

    /**
     * 初始化
     */
    public void init() {
        // One client per backend: mTripApi serves the paged list, mTripStatusApi driver details
        // and mPassengerCityApi passenger details.
        mTripApi = ApiService.getInstance().createApiService(TripApi.class);
        mTripStatusApi = ApiService.getInstance().createApiService(TripStatusApi.class);
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        // The presenter must exist before initData, because initData's loadData calls
        // contentPresenter from doOnSubscribe.
        initContentPresenter();
        initData();
    }


    /**
     * 页面加载
     */
    private void initContentPresenter() {
        // A new presenter is created on each init, then tied to the activity and to the container
        // it draws its state views in.
        contentPresenter = factory.createContentPresenter();
        contentPresenter.onCreate(getActivity());
        //the mSupportUiContentContainer must not be null!!
        contentPresenter.attachContainer(mSupportUiContentContainer);
        //mSwipeRefreshLayout bind to  contentPresenter
        contentPresenter.attachContentView(mSwipeRefreshLayout);
        contentPresenter.setOnErrorViewClickListener(this);
        contentPresenter.setOnEmptyViewClickListener(this);

        // Empty and error states share the same image and differ only in their titles.
        contentPresenter.buildEmptyImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildEmptyTitle(getString(R.string.empty_order_tips));
        contentPresenter.buildErrorImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildErrorTitle("网络连接错误");
    }


    @Override
    public void onEmptyViewClick(View view) {
        // Retries with the current page. After an empty first load, page was never advanced, so
        // this requests page 1 again.
        loadData(page);
    }

    @Override
    public void onErrorViewClick(View view) {
        // Same retry as the empty view. After a failure the map step never ran, so the page that
        // failed is requested again.
        loadData(page);
    }

    @Override
    public void onRefresh() {
        // Resets paging and empties the adapter before reloading, so page 1 replaces the old rows
        // instead of being appended after them. initFlag stays set, so after earlier content this
        // shows the swipe spinner rather than the full loading view.
        page = 1;
        mAdapter.clear();
        loadData(page);
    }

    /**
     * 请求网络获取数据
     *
     * @param page
     */
    private void loadData(int page) {
        // The lambdas read the parameter page, which is fixed for this call, while map advances
        // the field this.page. Example: loadData(1) returns 20 rows, so this.page becomes 2. The
        // subscriber sees page 1 with 20 rows, shows the content and appends them. A later
        // loadData(2) returning 0 rows leaves this.page at 2 and appends nothing, with no empty
        // view.
        Subscription subscription = mTripApi.getDriverTripTaxi(page, FLAG_MAX_DATA_SIZE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Only the very first page-1 load, before any content has appeared, uses the
                    // full loading view. Refreshes and load-more requests show the swipe spinner
                    // instead.
                    if (page == 1 && !initFlag) {
                        contentPresenter.displayLoadView();
                    } else {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(trips -> {
                    // A non-empty page moves this.page on so the next load-more asks for the
                    // following page. An empty page leaves it unchanged, so later scrolls
                    // re-request the same page.
                    if (((List) trips).size() > 0) {
                        this.page++;
                    }
                    return trips;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(trips -> {
                    // The empty view appears only when page 1 itself is empty. An empty later page
                    // falls through to appendAll with an empty list and leaves the rows on screen
                    // as they are.
                    if (page == 1 && (trips).size() == 0) {
                        contentPresenter.displayEmptyView();
                    } else {
                        if ((trips).size() > 0) {
                            contentPresenter.displayContentView();
                            initFlag = true;
                        }
                        mAdapter.appendAll(trips);
                    }
                }, throwable -> {
                    // On failure the spinner is stopped here because the completion callback will
                    // not run. The error view then replaces the list until it is clicked.
                    mSwipeRefreshLayout.setRefreshing(false);
                    Log.e("TravelActivity", "数据请求错误:" + throwable.getLocalizedMessage());
                    contentPresenter.displayErrorView();
                }, () -> {
                    // Stops the spinner after a successful load; the full-screen loading view is
                    // replaced in onNext instead.
                    mSwipeRefreshLayout.setRefreshing(false);
                });
        // The subscription is handed to addToSubscriptionList, which BaseFragment provides.
        addToSubscriptionList(subscription);
    }


    /**
     * Sets up the list once per init and then starts the first load. onRefresh clears mAdapter, so
     * it relies on the adapter created here, and this method is also what registers it as the
     * refresh listener.
     */
    private void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright, android.R.color.holo_green_light);
        mAdapter = new EasyRecyclerAdapter(getActivity());
        // Rows of type TripTaxi are drawn by TripTaxiViewHolder; onItemClick checks for the same
        // type.
        mAdapter.bind(TripTaxi.class, TripTaxiViewHolder.class);
        mAdapter.setOnClickListener(this);
        mTaxiOrderRecyclerView.setHasFixedSize(true);
        mTaxiOrderRecyclerView.setAdapter(mAdapter);
        // The cast requires the RecyclerView to already have a LinearLayoutManager, so the layout
        // resource must set one. onLoadMore requests whatever page the field holds at that moment.
        mTaxiOrderRecyclerView.addOnScrollListener(
                new RecycleOnScrollListener((LinearLayoutManager) mTaxiOrderRecyclerView.getLayoutManager()) {
                    @Override
                    public void onLoadMore() {
                        loadData(page);
                    }
                }
        );
        mTaxiOrderRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(Color.parseColor("#E9E5E6"))
                        .sizeResId(R.dimen.divider_height)
                        .build());
        // Resetting page and initFlag before the first load makes that load show the full loading
        // view rather than the swipe spinner.
        page = 1;
        initFlag = false;
        loadData(page);
    }


    @Override
    public void onItemClick(int position, View view) {
        // Items other than TripTaxi, or a null item, are ignored.
        Object o = mAdapter.get(position);
        if (o != null && o instanceof TripTaxi) {
            TripTaxi trip = (TripTaxi) o;
            Log.e(TAG, "+++item点击内容====订单===" + trip.toString());
            // The item's isDriver flag picks the endpoint and, through the callback, which routing
            // switch handles the result.
            if (trip.isDriver) {
                getDriverOrderDetail(trip.id);
                Log.e(TAG, "+++item点击内容===司机===订单===" + trip.toString());
            } else {
                getPassengerOrderDetail(trip.id);
                Log.e(TAG, "+++item点击内容===乘客===订单===" + trip.toString());

            }
        }
    }


    /**
     * 获取司机发布的Trip详情
     *
     * @param tripID
     */
    private void getDriverOrderDetail(int tripID) {
        // Fetches the driver-side detail for tripID, showing a loading HUD while it runs. A
        // non-null result is stored and passed to mCallback with isDriver set to true.
        Subscription subscription = mTripStatusApi.getDriverTripDetail(tripID)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Runs when subscribed, from the calling thread; here that is the main thread,
                    // because the request starts from onItemClick.
                    SimpleHUD.showLoadingMessage(getActivity(), "正在请求状态...", false);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(tripStatus -> {
                    SimpleHUD.dismiss();
                    // A null result only dismisses the HUD and opens nothing.
                    if (tripStatus != null) {
                        mTripStatus = tripStatus;
                        Log.e(TAG, "+++查询===司机===订单===返回mode+++tripStatus" + tripStatus.toString());
                        if (mCallback != null) {
                            mCallback.rxCallback(true, mTripStatus);
                        }
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // Errors go through ErrorAction, which hands over a Message; its text is
                        // shown in an error HUD.
                        SimpleHUD.showErrorMessage(getActivity(), message.message);
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * 获取乘客发布的order详情
     *
     * @param tripID
     */
    private void getPassengerOrderDetail(int tripID) {
        // Passenger counterpart of getDriverOrderDetail: same HUD handling, but it calls
        // PassengerCityApi and invokes the callback with isDriver set to false.
        Subscription subscription = mPassengerCityApi.getTripDetail(tripID)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    SimpleHUD.showLoadingMessage(getActivity(), "正在请求状态...", false);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(passengerOrder -> {
                    SimpleHUD.dismiss();
                    if (passengerOrder != null) {
                        mPassengerOrder = passengerOrder;
                        Log.e(TAG, "+++查询===司机===订单===返回mode+++passengerOrder" + passengerOrder.toString());
                        if (mCallback != null) {
                            mCallback.rxCallback(false, passengerOrder);
                        }
                        // Dismissed a second time after the callback has started the next screen.
                        SimpleHUD.dismiss();
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(getActivity(), message.message);
                    }
                });
        addToSubscriptionList(subscription);
    }

    /**
     * 跳转司机tripActivity
     *
     * @param tripStatus
     */
    private void toDriverOrder(TripStatus tripStatus) {
        // Routes on status first and type second; any status or type pair without a branch does
        // nothing. Example: status 2 with type 3 opens ChauffeurTripProcessingActivity, while
        // status 2 with type 6 opens nothing.
        switch (tripStatus.status) {
            // For status 0, types 1, 6 and 7 open RideMyPublishActivity and type 4 opens
            // TruckMyPublishActivity. Types 0, 2 and 3 have no target.
            case 0:
                switch (tripStatus.type) {
                    case 0://本城包车
                        break;
                    case 1://拼车
                    case 6://半日包车
                    case 7://一日包车
                        RideMyPublishActivity.startRideMyPublish(getActivity(), tripStatus);
                        break;
                    case 2:
                        break;
                    case 3://代驾

                        break;
                    case 4://货车
                        TruckMyPublishActivity.startTruckMyPublish(getActivity(), tripStatus);
                        break;
                }
                break;
            // Statuses 1, 2 and 3 share one mapping: type 0 opens the inner-city detail, 1 the
            // ride processing screen, 2 and 3 the chauffeur processing screen, and 4 the truck
            // processing screen.
            case 1:
                switch (tripStatus.type) {
                    case 0://本城包车
                        InnerCityDetailActivity.startInnerCityDetailActivity(getActivity(), tripStatus);
                        break;
                    case 1://拼车
                        RideTripProcessingActivity.startRideProcessingTrip(getActivity(), tripStatus);
                        break;
                    case 2:
                    case 3://代驾
                        ChauffeurTripProcessingActivity.startChauffeurTripProcessing(getActivity(), tripStatus);
                        break;
                    case 4://货车
                        TruckTripProcessingActivity.startTruckTripDetail(getActivity(), tripStatus);
                        break;
                    case 5://旅游包车

                        break;
                    case 7://一日包车
                        break;
                }
                break;
            case 2:
                switch (tripStatus.type) {
                    case 0://本城包车
                        InnerCityDetailActivity.startInnerCityDetailActivity(getActivity(), tripStatus);
                        break;
                    case 1://拼车
                        RideTripProcessingActivity.startRideProcessingTrip(getActivity(), tripStatus);
                        break;
                    case 2:
                    case 3://代驾
                        ChauffeurTripProcessingActivity.startChauffeurTripProcessing(getActivity(), tripStatus);
                        break;
                    case 4://货车
                        TruckTripProcessingActivity.startTruckTripDetail(getActivity(), tripStatus);
                        break;
                    case 5://旅游包车

                        break;
                }
                break;
            case 3:
                switch (tripStatus.type) {
                    case 0://本城包车
                        InnerCityDetailActivity.startInnerCityDetailActivity(getActivity(), tripStatus);
                        break;
                    case 1://拼车
                        RideTripProcessingActivity.startRideProcessingTrip(getActivity(), tripStatus);
                        break;
                    case 2:
                    case 3://代驾
                        ChauffeurTripProcessingActivity.startChauffeurTripProcessing(getActivity(), tripStatus);
                        break;
                    case 4://货车
                        TruckTripProcessingActivity.startTruckTripDetail(getActivity(), tripStatus);
                        break;
                    case 5://旅游包车

                        break;
                }
                break;
            // Statuses 4, 5 and 6 send every listed type except 5 to OrderFinishActivity.
            case 4:
                switch (tripStatus.type) {
                    case 0://本城包车
                    case 1://拼车
                    case 2:
                    case 3://代驾
                    case 4://货车
                    case 6://半日包车
                    case 7://一日包车
                        OrderFinishActivity.startOrderFinish(getActivity(), tripStatus);
                        break;
                    case 5://旅游包车

                        break;
                }
                break;
            case 5:

                switch (tripStatus.type) {
                    case 0://本城包车
                    case 1://拼车
                    case 2:
                    case 3://代驾
                    case 4://货车
                    case 6://半日包车
                    case 7://一日包车
                        OrderFinishActivity.startOrderFinish(getActivity(), tripStatus);
                        break;
                    case 5://旅游包车

                        break;
                }
                break;
            case 6:
                switch (tripStatus.type) {
                    case 0://本城包车
                    case 1://拼车
                    case 2:
                    case 3://代驾
                    case 4://货车
                    case 6://半日包车
                    case 7://一日包车
                        OrderFinishActivity.startOrderFinish(getActivity(), tripStatus);
                        break;
                    case 5://旅游包车

                        break;
                }
                break;
            // Status 7 sends every listed type except 5 to CancelOrderDetailActivity.
            case 7://订单取消

                switch (tripStatus.type) {
                    case 0://本城包车
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), tripStatus);
                        break;
                    case 1://拼车
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), tripStatus);
                        break;
                    case 2:
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), tripStatus);

                        break;
                    case 3://代驾
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), tripStatus);
                        break;
                    case 4://货车
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), tripStatus);
                        break;
                    case 5://旅游包车

                        break;
                    case 6://半日包车
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), tripStatus);
                        break;
                    case 7://一日包车
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), tripStatus);
                        break;
                }
                break;
        }
    }

    /**
     * 跳转乘客Order
     * @param passengerOrder
     */
    private void toPassengerOrder(PassengerOrder passengerOrder) {
        // Passenger routing follows the same outer-status, inner-type shape for types 0 to 4;
        // unmatched values open nothing. Several starters cast getActivity() to AppCompatActivity,
        // so the host activity must be one or the cast throws.
        switch (passengerOrder.status) {
            case 0://发布状态
                switch (passengerOrder.type) {
                    case 0://本城包车
                        // Type 0 opens CityTaxiActivity for statuses 0 to 3, so the same screen
                        // covers both the published and the accepted state.
                        CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                    case 1://长途包车
                        LongRideOrderPublishActivity.startLongRideOrderPublish(getActivity(), passengerOrder);
                        break;
                    case 2://代驾
                        DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                    case 3://长途代驾
                        DrivingLongOrderPublishActivity.startDrivingLongOrderPublish(getActivity(), passengerOrder);
                        break;
                    case 4://搬家配送
                        // Written out in full because the imported TruckMyPublishActivity is the
                        // driver-side class of the same simple name.
                        tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckMyPublishActivity.startMyTruckPublish((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                }
                break;
            case 1://已接单
                switch (passengerOrder.type) {
                    case 0://本城包车
                        CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                    case 1://长途包车
                        LongRideOrderDetailActivity.startLongRideOrderDetail(getActivity(), passengerOrder);
                        break;
                    case 2://代驾
                        DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                    case 3://长途代驾
                        // For statuses 1 to 3, both type 2 and type 3 reopen
                        // DrivingPublishActivity by order id. At status 0, type 3 has its own
                        // long-distance publish screen.
                        DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                    case 4://搬家配送
                        // For statuses 1 to 3, type 4 opens TruckPreTaxiActivity by id rather than
                        // passing the whole order.
                        TruckPreTaxiActivity.startTruckPre((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                }
                break;
            case 2:
                switch (passengerOrder.type) {
                    case 0://本城包车
                        CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                    case 1://长途包车
                        LongRideOrderDetailActivity.startLongRideOrderDetail(getActivity(), passengerOrder);
                        break;
                    case 2://代驾
                        DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                    case 3://长途代驾
                        DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                    case 4://搬家配送
                        TruckPreTaxiActivity.startTruckPre((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                }
                break;
            case 3:
                switch (passengerOrder.type) {
                    case 0://本城包车
                        CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                    case 1://长途包车
                        LongRideOrderDetailActivity.startLongRideOrderDetail(getActivity(), passengerOrder);
                        break;
                    case 2://代驾
                        DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                    case 3://长途代驾
                        DrivingPublishActivity.startDrivingPublish((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                    case 4://搬家配送
                        TruckPreTaxiActivity.startTruckPre((AppCompatActivity) getActivity(), passengerOrder.id);
                        break;
                }
                break;
            // Status 4 opens the payment screen that belongs to each of the five types.
            case 4://调起支付
                switch (passengerOrder.type) {
                    case 0://本城包车
                        ConfirmPaymentActivity.startConfirmPayment((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                    case 1://长途包车
                        LongRidePaymentActivity.startLongRidePayment(getActivity(), passengerOrder);
                        break;
                    case 2://代驾
                        DrivingPaymentActivity.startDrivingPayment(getActivity(), passengerOrder);
                        break;
                    case 3://长途代驾
                        DrivingLongPaymentActivity.startDrivingLongPayment(getActivity(), passengerOrder);
                        break;
                    case 4://搬家配送
                        TruckPaymentActivity.startTruckPayment((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                }
                break;
            // Statuses 5, 6 and 7 map all five types to one screen each: payment success, order
            // finished and cancel detail respectively.
            case 5://支付成功
                switch (passengerOrder.type) {
                    case 0://本城包车
                        PaymentSuccessActivity.startPaymentSuccess((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                    case 1://长途包车
                        PaymentSuccessActivity.startPaymentSuccess((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                    case 2://代驾
                        PaymentSuccessActivity.startPaymentSuccess((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                    case 3://长途代驾
                        PaymentSuccessActivity.startPaymentSuccess((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                    case 4://搬家配送
                        PaymentSuccessActivity.startPaymentSuccess((AppCompatActivity) getActivity(), passengerOrder);
                        break;
                }
                break;
            case 6://已完成
                switch (passengerOrder.type) {
                    case 0://本城包车
                        OrderFinishActivity.startOrderFinish(getActivity(), passengerOrder);
                        break;
                    case 1://长途包车
                        OrderFinishActivity.startOrderFinish(getActivity(), passengerOrder);
                        break;
                    case 2://代驾
                        OrderFinishActivity.startOrderFinish(getActivity(), passengerOrder);
                        break;
                    case 3:
                        OrderFinishActivity.startOrderFinish(getActivity(), passengerOrder);
                        break;
                    case 4://搬家配送
                        OrderFinishActivity.startOrderFinish(getActivity(), passengerOrder);
                        break;
                }
                break;
            case 7://已取消
                switch (passengerOrder.type) {
                    case 0://本城包车
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), passengerOrder);
                        break;
                    case 1://长途包车
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), passengerOrder);
                        break;
                    case 2://代驾
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), passengerOrder);
                        break;
                    case 3://长途代驾
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), passengerOrder);
                        break;
                    case 4://搬家配送
                        CancelOrderDetailActivity.startCancelOrderDetail(getActivity(), passengerOrder);
                        break;
                }
                break;
        }
    }


    /**
     * 回调接口
     */
    public interface OrderCallback {
        /**
         * Receives a fetched order detail. The isDriver flag says whether orderObj is a TripStatus
         * (true) or a PassengerOrder (false).
         */
        void rxCallback(boolean isDriver, Object orderObj);
    }
}
