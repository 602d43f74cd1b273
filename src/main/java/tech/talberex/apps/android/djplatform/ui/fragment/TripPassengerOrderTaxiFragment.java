/*
 * Shows a paged list of TripTaxi orders fetched from TripApi, with pull-to-refresh, load-more on
 * scroll and a content presenter that switches between loading, empty, error and list views. Setup
 * runs in a fixed order: ButterKnife binds the views in onCreateView, then onViewCreated calls
 * init, which creates the three API clients, sets up the presenter and then the list, and finally
 * requests page 1. Tapping a row fetches that order's detail from the driver or passenger API,
 * chosen by the row's isDriver flag, and hands the result to mCallback. The callback casts the
 * result back to its type and passes it to toDriverOrder or toPassengerOrder, whose nested
 * switches on status and type start the matching activity. The page counter and initFlag are
 * shared across loadData calls and decide which loading indicator and which empty or error view
 * appear.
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
 * 订单列表
 */
@RequiresContent
public class TripPassengerOrderTaxiFragment extends BaseFragment
        implements EasyViewHolder.OnItemClickListener, EmptyView.OnEmptyViewClickListener,
        ErrorView.OnErrorViewClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size passed as the second argument of every getPassengerTripTaxi request.
     */
    private static final int FLAG_MAX_DATA_SIZE = 20;

    public static final String TAG = TripPassengerOrderTaxiFragment.class.getSimpleName();
    /**
     * These three views are filled by ButterKnife in onCreateView and stay null until then. The
     * first is handed to the content presenter as its container, and the second as the content
     * view it shows or hides.
     */
    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * initData casts this list's layout manager to LinearLayoutManager, so the layout must give it
     * one.
     */
    @BindView(R.id.taxi_order_recyclerView)
    RecyclerView mTaxiOrderRecyclerView;

    /**
     * Holds the rows shown on screen. It is created in initData, so onRefresh and onItemClick
     * depend on initData having run. Rows are appended page by page and are cleared only on
     * refresh.
     */
    private EasyRecyclerAdapter mAdapter;


    /**
     * API clients created in init. mTripApi loads the list, mTripStatusApi loads the detail of a
     * driver-side order, and mPassengerCityApi loads the detail of a passenger-side order.
     */
    private TripApi mTripApi;
    private TripStatusApi mTripStatusApi;
    private PassengerCityApi mPassengerCityApi;
    /**
     * False until a non-empty first page has been shown. loadData reads it to choose between the
     * presenter's full-screen loading or error view and the swipe spinner. Only initData sets it
     * back to false.
     */
    private boolean initFlag;
    /**
     * Last detail fetched for a tapped row. It is kept after being passed to the callback.
     */
    private TripStatus mTripStatus;
    private PassengerOrder mPassengerOrder;
    /**
     * Next page number to request, starting at 1. The map step in loadData increments it after
     * every non-empty response, and onRefresh and initData reset it to 1. For example, two pages
     * of 20 orders bring it to 3, and an empty third response leaves it at 3.
     */
    private int page = 1;

    /**
     * Receives fetched detail objects. The boolean tells whether the object is a TripStatus (true)
     * or a PassengerOrder (false). It is assigned in onViewCreated only after init, and both
     * detail methods check it for null before use, so a result that arrives while it is null is
     * dropped.
     */
    private TripTaxiOrderFragment.OrderCallback mCallback;

    /**
     * Layout for this fragment. It must contain the container, swipe layout and RecyclerView ids
     * bound below, or ButterKnife's required bindings fail.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_passenger_taxi_order;
    }

    /**
     * Left empty because all view setup happens after binding, through init in onViewCreated.
     */
    @Override
    protected void pretreatmentView(@NonNull View rootView, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Binding must happen here, on the root view from the base class, because onViewCreated calls
     * init right away and init reads the bound views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

        // Casts the detail back to its concrete type according to the isDriver flag and routes it.
        // An object that does not match the flag would throw ClassCastException at the cast.
        mCallback = (isDriver, order) -> {
            if (isDriver) {
                toDriverOrder((TripStatus) order);
                Log.e(TAG, "+++订单返回===司机===订单" + order.toString());
            } else {
                toPassengerOrder((PassengerOrder) order);
                Log.e(TAG, "+++订单返回====乘客===订单" + order.toString());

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
     * The API clients must exist before initData runs, because initData ends by calling loadData,
     * which uses mTripApi and the content presenter built in between.
     */
    public void init() {
        mTripApi = ApiService.getInstance().createApiService(TripApi.class);

        mTripStatusApi = ApiService.getInstance().createApiService(TripStatusApi.class);
        mPassengerCityApi = ApiService.getInstance().createApiService(PassengerCityApi.class);
        initContentPresenter();
        initData();
    }


    /**
     * Switches the screen between loading, empty, error and content states. It is created and
     * configured in initContentPresenter.
     */
    ContentPresenter contentPresenter;
    /**
     * Created while the fragment instance is constructed, from its runtime class, so it exists
     * before any lifecycle method runs.
     */
    ReflectionContentPresenterFactory factory = ReflectionContentPresenterFactory.fromViewClass(getClass());

    /**
     * Connects the presenter to the bound views, so it must run after ButterKnife binding and
     * before the first loadData. The empty and error views share one image and each gets its own
     * title. Taps on either view come back to onEmptyViewClick or onErrorViewClick, because this
     * fragment is registered as both listeners.
     */
    private void initContentPresenter() {
        contentPresenter = factory.createContentPresenter();
        contentPresenter.onCreate(getActivity());
        //配置内容显示的容器
        contentPresenter.attachContainer(mSupportUiContentContainer);
        //配置显示内容的视图
        contentPresenter.attachContentView(mSwipeRefreshLayout);
        //设置错误界面点击事件
        contentPresenter.setOnErrorViewClickListener(this);
        contentPresenter.setOnEmptyViewClickListener(this);
        contentPresenter.buildEmptyImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildEmptyTitle(getString(R.string.empty_order_tips));
        contentPresenter.buildErrorImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildErrorTitle("网络连接错误");

    }

    /**
     * Retries with the current counter. After an empty first page the counter is still 1, so page
     * 1 is requested again.
     */
    @Override
    public void onEmptyViewClick(View view) {
        //点击EmptyView重新加载数据
        loadData(page);
    }

    /**
     * After a failed first load the counter is still 1, because it only moves when a non-empty
     * response passes the map step.
     */
    @Override
    public void onErrorViewClick(View view) {
        //点击ErrorView重新加载数据
        loadData(page);
    }

    /**
     * Restarts from page 1 with an emptied adapter. Once initFlag is true it stays true, so the
     * reload uses the swipe spinner instead of the full-screen loading view. If the refresh
     * returns no orders, the empty view is shown.
     */
    @Override
    public void onRefresh() {
        page = 1;
        mAdapter.clear();
        loadData(page);
    }


    /**
     * 获取数据
     */
    private void loadData(int page) {
        // The first subscribeOn, which is nearest the source, puts the network call on the io
        // scheduler. The later subscribeOn(mainThread) only moves the doOnSubscribe action placed
        // between them, and that action touches views, so it must run on the main thread. The map
        // step runs on io, and the three result callbacks run on the main thread.
        Subscription subscription = mTripApi.getPassengerTripTaxi(page, FLAG_MAX_DATA_SIZE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                            // The full-screen loading view is used only for a first page before
                            // any content has been shown. Every other load, including refreshes
                            // and load-more, shows the swipe spinner.
                            if (page == 1 && !initFlag) {
                                contentPresenter.displayLoadView();
                            } else {
                                mSwipeRefreshLayout.setRefreshing(true);
                            }
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(data -> {
                    //计算页数
                    if (data.size() > 0) {
                        // Advances the shared counter, not the page parameter, so the next
                        // load-more or retry asks for the following page. An empty response leaves
                        // the counter unchanged, so scrolling again requests the same page. The
                        // checks below still use the parameter: loading page 1 with 20 orders sets
                        // the counter to 2 but still takes the page 1 branches.
                        this.page++;
                    }
                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            //显示空列表
                            if (page == 1 && data.size() == 0) {
                                // Only a first page can show the empty view. An empty later page
                                // goes to the else branch and appends nothing, so the rows already
                                // loaded stay.
                                contentPresenter.displayEmptyView();
                            } else {
                                // Any non-empty first page shows the content view, replacing the
                                // loading or empty view. initFlag records that content was shown.
                                if (page == 1 && data.size() > 0) {
                                    contentPresenter.displayContentView();
                                    initFlag = true;
                                }
                                // Rows accumulate across pages, and only onRefresh clears them.
                                mAdapter.appendAll(data);
                            }
                        },
                        throwable -> {
                            // On failure the spinner is stopped and the error is logged. Before
                            // any content has been shown, the presenter switches to its error view
                            // so a retry is possible. Otherwise the screen keeps its last view.
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (!initFlag) {
                                contentPresenter.displayErrorView();
                            }
                            Log.e("TravelActivity", "数据请求错误:" + throwable.getLocalizedMessage());
                        }
                        , () -> mSwipeRefreshLayout.setRefreshing(false)
                );
        // On success the spinner is stopped by the completion callback, not by the data callback.
        // Like every request in this file, the subscription is registered through the base class's
        // addToSubscriptionList.
        addToSubscriptionList(subscription);
    }

    /**
     * Configures the list once and then starts the first load. It depends on the bound views, on
     * mTripApi and on the content presenter set up earlier in init.
     */
    private void initData() {
        //监听下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //初始化一系列不改变的状态

        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light
                , android.R.color.holo_blue_bright
                , android.R.color.holo_green_light
        );

        //准备适配器
        mAdapter = new EasyRecyclerAdapter(getActivity());
        // Rows are drawn by TripTaxiViewHolder for TripTaxi items, which is the type onItemClick
        // expects.
        mAdapter.bind(TripTaxi.class, TripTaxiViewHolder.class);
        // Row taps are delivered to onItemClick below.
        mAdapter.setOnClickListener(this);
        mTaxiOrderRecyclerView.setHasFixedSize(true);
        mTaxiOrderRecyclerView.setAdapter(mAdapter);
        // The cast assumes the RecyclerView already has a LinearLayoutManager, which this code
        // never sets; any other type throws ClassCastException here. Each load-more request passes
        // the current counter, so it fetches the page after the last non-empty one.
        mTaxiOrderRecyclerView.addOnScrollListener(new RecycleOnScrollListener((LinearLayoutManager) mTaxiOrderRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // 加载更多
                loadData(page);
            }
        });
        // Draws a divider between rows, with its height taken from the divider_height dimension.
        mTaxiOrderRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(Color.parseColor("#E9E5E6"))
                        .sizeResId(R.dimen.divider_height)
                        .build()
        );
        // Resetting both values before the first request makes loadData show the full-screen
        // loading view, and makes a failure show the error view.
        page = 1;
        initFlag = false;
        loadData(page);
    }

    /**
     * Only TripTaxi rows react. The row's isDriver flag picks which detail API is queried with its
     * id, and the detail then reaches the screens through mCallback.
     */
    @Override
    public void onItemClick(int position, View view) {
        Object obj = mAdapter.get(position);
        if (obj == null) {
            return;
        }
        if (obj instanceof TripTaxi) {
            TripTaxi mTripTaxi = (TripTaxi) obj;
            Log.e(TAG, "+++item点击内容====订单===" + mTripTaxi.toString());
            if (mTripTaxi.isDriver) {
                getDriverOrderDetail(mTripTaxi.id);
                Log.e(TAG, "+++item点击内容===司机===订单===" + mTripTaxi.toString());
            } else {
                getPassengerOrderDetail(mTripTaxi.id);
                Log.e(TAG, "+++item点击内容===乘客===订单===" + mTripTaxi.toString());
            }
        }
    }

    /**
     * Fetches the driver-side detail for a trip id and passes it to mCallback as a TripStatus with
     * isDriver true. A loading message is shown on subscribe and dismissed when a result arrives;
     * a null result only dismisses it. Failures go to ErrorAction, which shows the text of the
     * Message it receives.
     */
    private void getDriverOrderDetail(int tripID) {

        Subscription subscription = mTripStatusApi.getDriverTripDetail(tripID)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // No subscribeOn follows this step, so the HUD is shown on the thread that
                    // calls subscribe. That is the main thread when the call comes from a row tap.
                    SimpleHUD.showLoadingMessage(getActivity(), "正在请求状态...", false);

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tripStatus -> {
                            SimpleHUD.dismiss();
                            if (tripStatus != null) {
                                // Stored in the field first and then routed. On the callback side
                                // it leads to toDriverOrder.
                                mTripStatus = tripStatus;
                                Log.e(TAG, "+++查询===司机===订单===返回mode+++tripStatus" + tripStatus.toString());
                                if (mCallback != null) {
                                    mCallback.rxCallback(true, mTripStatus);
                                }
                            }
                        }
                        , new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                SimpleHUD.showErrorMessage(getActivity(), message.message);

                            }
                        }
                );

        addToSubscriptionList(subscription);
    }

    /**
     * Passenger counterpart of getDriverOrderDetail. It fetches by trip id from PassengerCityApi
     * and passes the PassengerOrder to mCallback with isDriver false, which leads to
     * toPassengerOrder.
     */
    private void getPassengerOrderDetail(int tripID) {
        Subscription subscription = mPassengerCityApi.getTripDetail(tripID).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    SimpleHUD.showLoadingMessage(getActivity(), "正在请求状态...", false);

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passengerOrder -> {
                            SimpleHUD.dismiss();
                            if (passengerOrder != null) {
                                mPassengerOrder = passengerOrder;
                                Log.e(TAG, "+++查询===司机===订单===返回mode+++passengerOrder" + passengerOrder.toString());
                                if (mCallback != null) {
                                    mCallback.rxCallback(false, mPassengerOrder);
                                }
                                SimpleHUD.dismiss();
                            }
                        }
                        , new ErrorAction() {
                            @Override
                            protected void call(Message message) {
                                SimpleHUD.showErrorMessage(getActivity(), message.message);

                            }
                        }
                );
        addToSubscriptionList(subscription);
    }

    /**
     * Opens a driver-side screen for a detail, choosing by status first and type second. Any pair
     * with no matching case opens nothing. Statuses 1, 2 and 3 share one mapping, and so do 4 and
     * 5. Example: status 2 with type 3 reaches ChauffeurTripProcessingActivity, while status 2
     * with type 6 falls to default and nothing opens.
     */
    private void toDriverOrder(TripStatus mTripStatus) {
        switch (mTripStatus.status) {
            // Status 0 handles only types 1, 6, 7 and 4; any other type leaves the user on the
            // list.
            case 0: {
                switch (mTripStatus.type) {
                    case 1:
                    case 6:  //跨城拼车
                    case 7: { //跨城包车
                        RideMyPublishActivity.startRideMyPublish(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 4: { //货运
                        TruckMyPublishActivity.startTruckMyPublish(this.getActivity(), mTripStatus);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Types 2 and 3 share one screen. Type 5 and unlisted types such as 6 or 7 open
            // nothing.
            case 1: {
                switch (mTripStatus.type) {
                    case 0: { //城内
                        InnerCityDetailActivity.startInnerCityDetailActivity(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 1: { //跨城拼车
                        RideTripProcessingActivity.startRideProcessingTrip(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 2:
                    case 3: {
                        ChauffeurTripProcessingActivity.startChauffeurTripProcessing(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 4: { //货运
                        TruckTripProcessingActivity.startTruckTripDetail(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 5: { //跨城专车
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Identical to the status 1 block. Keep statuses 1, 2 and 3 in step when a type is
            // added or changed.
            case 2: {
                switch (mTripStatus.type) {
                    case 0: { //城内
                        InnerCityDetailActivity.startInnerCityDetailActivity(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 1: { //跨城拼车
                        RideTripProcessingActivity.startRideProcessingTrip(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 2:
                    case 3: {
                        ChauffeurTripProcessingActivity.startChauffeurTripProcessing(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 4: { //货运
                        TruckTripProcessingActivity.startTruckTripDetail(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 5: { //跨城专车
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 3: {
                switch (mTripStatus.type) {
                    case 0: { //城内
                        InnerCityDetailActivity.startInnerCityDetailActivity(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 1: { //跨城拼车
                        RideTripProcessingActivity.startRideProcessingTrip(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 2:
                    case 3: {
                        ChauffeurTripProcessingActivity.startChauffeurTripProcessing(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 4: { //货运
                        TruckTripProcessingActivity.startTruckTripDetail(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 5: { //跨城专车
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Statuses 4 and 5 both open the finished-order screen for types 0 to 4 and 6. Types 5
            // and 7 open nothing.
            case 4: {
                // 订单完成已评论 -> 订单详情
                switch (mTripStatus.type) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    {
                        OrderFinishActivity.startOrderFinish(this.getActivity(), mTripStatus);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 5: {
                // 一致
                // 订单完成已评论 -> 订单详情
                switch (mTripStatus.type) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    {
                        OrderFinishActivity.startOrderFinish(this.getActivity(), mTripStatus);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Status 6 opens the finished-order screen only for type 7.
            case 6: {
                switch (mTripStatus.type) {
                    case 7: { //跨城包车
                        OrderFinishActivity.startOrderFinish(this.getActivity(), mTripStatus);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Status 7 opens the cancellation detail for types 0 to 4 and 6. Types 5 and 7 open
            // nothing.
            case 7: {
                switch (mTripStatus.type) {
                    case 0: {
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 1: {
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 2: {
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 3: {
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 4: {
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 5: {
                        break;
                    }
                    case 6: {
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mTripStatus);
                        break;
                    }
                    case 7: {
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Passenger counterpart of toDriverOrder, with its own status and type mapping. Several
     * starters take the whole order, but DrivingPublishActivity, TruckPreTaxiActivity and the
     * passenger TruckMyPublishActivity take only its id. Starters that cast getActivity() to
     * AppCompatActivity need the host activity to be one, or the cast throws.
     */
    private void toPassengerOrder(PassengerOrder mPassengerOrder) {
        switch (mPassengerOrder.status) {
            // Types 1, 6 and 7 share the long-ride publish screen. Here type 3 uses a different
            // screen from the one it uses at statuses 1 to 3.
            case 0: { //发布基本状态
                switch (mPassengerOrder.type) {
                    case 0: { //城内专车
                        CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), mPassengerOrder);
                        break;
                    }
                    case 1:
                    case 6:  //跨城拼车
                    case 7: { //跨城包车
                        LongRideOrderPublishActivity.startLongRideOrderPublish( getActivity(), mPassengerOrder);
                        break;
                    }
                    case 2: { //代驾
                        DrivingPublishActivity.startDrivingPublish(((AppCompatActivity) getActivity()), mPassengerOrder.id);

                        break;
                    }
                    case 3: { //陪驾
                        DrivingLongOrderPublishActivity.startDrivingLongOrderPublish( getActivity(), mPassengerOrder);
                        break;
                    }
                    case 4: { //货运
                        // Fully qualified because the driver package's TruckMyPublishActivity is
                        // imported under the same simple name; this is the passenger one.
                        tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.truck.TruckMyPublishActivity
                                .startMyTruckPublish(((AppCompatActivity) getActivity()), mPassengerOrder.id);
                        break;
                    }
                    case 5: { //跨城专车
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Statuses 1, 2 and 3 map types 0 to 4 the same way, with types 2 and 3 sharing
            // DrivingPublishActivity by id. Only status 1 also handles type 6; at statuses 2 and
            // 3, type 6 falls to default and nothing opens.
            case 1: { //司机已接单
                switch (mPassengerOrder.type) {
                    case 0: { //城内专车
                        CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), mPassengerOrder);
                        break;
                    }
                    case 1: { //跨城拼车
                        LongRideOrderDetailActivity.startLongRideOrderDetail(getActivity(), mPassengerOrder);
                        break;
                    }
                    case 2: { //代驾
                        DrivingPublishActivity.startDrivingPublish(((AppCompatActivity) getActivity()), mPassengerOrder.id);
                        break;
                    }
                    case 3: { //陪驾
                        DrivingPublishActivity.startDrivingPublish(((AppCompatActivity) getActivity()), mPassengerOrder.id);
                        break;
                    }
                    case 4: { //货运
                        TruckPreTaxiActivity.startTruckPre(((AppCompatActivity) getActivity()), mPassengerOrder.id);
                        break;
                    }

                    case 5:  //跨城专车
                        break;

                    case 6: //跨城拼车
                    {
                        LongRideOrderDetailActivity.startLongRideOrderDetail(getActivity(), mPassengerOrder);
                        break;
                    }

                    default:
                        break;
                }
                break;
            }
            case 2: { //司机已到达
                // 一致
                switch (mPassengerOrder.type) {
                    case 0: { //城内专车
                        CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), mPassengerOrder);
                        break;
                    }
                    case 1: { //跨城拼车
                        LongRideOrderDetailActivity.startLongRideOrderDetail(getActivity(), mPassengerOrder);
                        break;
                    }
                    case 2: { //代驾
                        DrivingPublishActivity.startDrivingPublish(((AppCompatActivity) getActivity()), mPassengerOrder.id);
                        break;
                    }
                    case 3: { //陪驾
                        DrivingPublishActivity.startDrivingPublish(((AppCompatActivity) getActivity()), mPassengerOrder.id);
                        break;
                    }
                    case 4: { //货运
                        TruckPreTaxiActivity.startTruckPre(((AppCompatActivity) getActivity()), mPassengerOrder.id);
                        break;
                    }
                    case 5:  //跨城专车
                        break;
                    default:
                        break;
                }
                break;
            }
            case 3: {
                //  一致
                switch (mPassengerOrder.type) {
                    case 0: { //城内专车
                        CityTaxiActivity.startCityTaxi((AppCompatActivity) getActivity(), mPassengerOrder);
                        break;
                    }
                    case 1: { //跨城拼车
                        LongRideOrderDetailActivity.startLongRideOrderDetail(getActivity(), mPassengerOrder);
                        break;
                    }
                    case 2: { //代驾
                        DrivingPublishActivity.startDrivingPublish(((AppCompatActivity) getActivity()), mPassengerOrder.id);
                        break;
                    }
                    case 3: { //陪驾
                        DrivingPublishActivity.startDrivingPublish(((AppCompatActivity) getActivity()), mPassengerOrder.id);
                        break;
                    }
                    case 4: { //货运
                        TruckPreTaxiActivity.startTruckPre(((AppCompatActivity) getActivity()), mPassengerOrder.id);
                        break;
                    }
                    case 5:  //跨城专车
                        break;
                    default:
                        break;
                }
                break;
            }
            // Each type opens its own payment screen, except that types 1 and 6 share
            // LongRidePaymentActivity. Type 5 and unlisted types open nothing.
            case 4: { //订单支付未完成
                switch (mPassengerOrder.type) {
                    case 0: //城内专车
                    {
                        ConfirmPaymentActivity.startConfirmPayment(((AppCompatActivity) getActivity()), mPassengerOrder);
                        break;
                    }
                    case 1: //跨城拼车
                    {
                        LongRidePaymentActivity.startLongRidePayment( getActivity(), mPassengerOrder
                        );
                        break;
                    }
                    case 2: { //代驾
                        DrivingPaymentActivity.startDrivingPayment(getActivity(), mPassengerOrder);
                        break;
                    }
                    case 3: { //陪驾
                        DrivingLongPaymentActivity.startDrivingLongPayment(getActivity(), mPassengerOrder);
                        break;
                    }
                    case 4: { //货运
                        TruckPaymentActivity.startTruckPayment(((AppCompatActivity) getActivity()), mPassengerOrder);
                        break;
                    }
                    case 5:  //跨城专车
                        break;
                    case 6: //跨城拼车
                    {
                        LongRidePaymentActivity.startLongRidePayment( getActivity(), mPassengerOrder
                        );
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Every handled type goes to PaymentSuccessActivity. Type 5 has an empty block
            // followed by break, so it opens nothing.
            case 5: { //支付完成
                switch (mPassengerOrder.type) {
                    case 0: //城内专车
                    {
                        PaymentSuccessActivity.startPaymentSuccess(((AppCompatActivity) getActivity()), mPassengerOrder);
                        break;
                    }
                    case 1: { //跨城拼车
                        PaymentSuccessActivity.startPaymentSuccess(((AppCompatActivity) getActivity()), mPassengerOrder);
                        break;
                    }
                    case 2: { //代驾
                        PaymentSuccessActivity.startPaymentSuccess(((AppCompatActivity) getActivity()), mPassengerOrder);
                        break;
                    }
                    case 3: { //陪驾
                        PaymentSuccessActivity.startPaymentSuccess(((AppCompatActivity) getActivity()), mPassengerOrder);
                        break;
                    }
                    case 4: { //货运
                        PaymentSuccessActivity.startPaymentSuccess(((AppCompatActivity) getActivity()), mPassengerOrder);
                        break;
                    }
                    case 5: { //跨城专车
                    }
                        break;
                    case 6: //跨城拼车
                    {
                        PaymentSuccessActivity.startPaymentSuccess(((AppCompatActivity) getActivity()), mPassengerOrder);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Types 0 to 4 and 6 open the finished-order screen with the passenger order.
            case 6: { //订单完成已评论
                switch (mPassengerOrder.type) {
                    case 0: { //城内专车
                        OrderFinishActivity.startOrderFinish(this.getActivity(), mPassengerOrder);
                        break;
                    }
                    case 1: { //跨城拼车
                        OrderFinishActivity.startOrderFinish(this.getActivity(), mPassengerOrder);
                        break;
                    }
                    case 2:  //代驾
                    case 3: { //陪驾
                        OrderFinishActivity.startOrderFinish(this.getActivity(), mPassengerOrder);
                        break;
                    }
                    case 4: { //货运
                        OrderFinishActivity.startOrderFinish(this.getActivity(), mPassengerOrder);
                        break;
                    }
                    case 5: { //跨城专车
                        break;
                    }
                    case 6: { //跨城拼车
                        OrderFinishActivity.startOrderFinish(this.getActivity(), mPassengerOrder);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            // Types 0 to 4 open the cancellation detail. Type 5 falls through to default and opens
            // nothing, and unlike the driver mapping, type 6 is not handled here.
            case 7: { //已取消
                switch (mPassengerOrder.type) {
                    case 0: { //城内专车
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mPassengerOrder);
                        break;

                    }
                    case 1: { //跨城拼车   放弃订单
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mPassengerOrder);
                        break;
                    }
                    case 2: { //代驾 放弃订单
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mPassengerOrder);
                        break;
                    }
                    case 3: { //陪驾 放弃订单
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mPassengerOrder);
                        break;
                    }
                    case 4: { //货运 放弃订单
                        CancelOrderDetailActivity.startCancelOrderDetail(this.getActivity(), mPassengerOrder);
                        break;
                    }
                    case 5: { // 跨城专车
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Contract for handing a fetched detail back. The flag tells whether the object is a
     * driver-side or a passenger-side order.
     */
    public interface OrderCallback {
        void rxCallback(boolean isDriver, Object object);
    }
}
