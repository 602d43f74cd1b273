/*
 * The part the driver's order-list work pages share (城际约车 and 货车). It lists, page by page, the
 * passengers' orders near the device's latest AMap fix, reloading page 1 on every fix (every 30 s
 * while the screen is shown). A row opens the order's detail page, and the row's own button accepts
 * the order. The status passed in is the driver's current trip, -1 for none; only then does the
 * bottom button show. It opens the screen's publish page, and a successful publish (the screen's
 * request code) hides it and reloads the list. Each screen gives its title, the intent extra of the
 * status, its request code, its API call, its rows, the row click target and the publish target.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.content.ContentPresenter;
import support.ui.content.EmptyView;
import support.ui.content.ErrorView;
import support.ui.content.ReflectionContentPresenterFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.widget.RecycleOnScrollListener;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;

/**
 * 司机订单列表界面
 *
 * @param <T> the order a row shows
 */
abstract class DriverOrdersActivity<T> extends BaseActivity implements ErrorView.OnErrorViewClickListener, EmptyView.OnEmptyViewClickListener, SwipeRefreshLayout.OnRefreshListener, AMapLocationListener,
        EasyViewHolder.OnItemClickListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Assigned by the screen's own ViewBinding (RideActivity_ViewBinding, TruckDriverActivity_ViewBinding).
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_sure)
    AppCompatButton mBtnSure;
    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.default_container)
    LinearLayout mDefaultContainer;
    ContentPresenter contentPresenter;
    ReflectionContentPresenterFactory factory = ReflectionContentPresenterFactory.fromViewClass(getClass());
    private EasyRecyclerAdapter mAdapter;
    /**
     * The next page a scroll to the end asks for.
     */
    private int mNextPage = 1;
    private LatLng mLatLng;
    private AMapLocationClient mAMapLocationClient;
    /**
     * -1 no trip, 0 a published one; the screen tells what else it may be.
     */
    int mStatus;

    /**
     * The toolbar title.
     */
    abstract String getScreenTitle();

    /**
     * The intent extra that carries the driver's current trip status.
     */
    abstract String getStatusExtra();

    /**
     * The request code the publish page answers with.
     */
    abstract int getPublishRequestCode();

    /**
     * Creates the API service loadData() asks.
     */
    abstract void createApi();

    /**
     * One page of orders near the given position.
     */
    abstract Observable<ArrayList<T>> getOrders(double latitude, double longitude, int page);

    /**
     * Binds the order class to the view holder of its rows.
     */
    abstract void bindRows(EasyRecyclerAdapter adapter);

    /**
     * Opens the detail page of the clicked order.
     */
    abstract void openOrder(T order);

    /**
     * Opens the publish page, which answers with getPublishRequestCode().
     */
    abstract void publish();

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_driving);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        if (getTitleTextView() != null)
            getTitleTextView().setText(getScreenTitle());
        mStatus = getIntent().getIntExtra(getStatusExtra(), -1);
        createApi();
        setupPresenter();
        setupRecycleView();
        setupButton();
        setupAmapClient();
    }

    @Override
    public void onEmptyViewClick(View view) {
        loadData(1);
    }

    @Override
    public void onErrorViewClick(View view) {
        loadData(1);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // 定位成功后显示订单列表
            mDefaultContainer.setVisibility(View.GONE);
            loadData(1);
        } else if (aMapLocation != null) {
            Log.e(TAG, "定位错误:" + aMapLocation.getErrorCode() + "\n详情:" + aMapLocation.getErrorInfo());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(int position, View itemView) {
        openOrder((T) mAdapter.get(position));
    }

    /**
     * Page 1 replaces the list, later pages are appended. Nothing is sent before the first fix.
     */
    private void loadData(int page) {
        if (mLatLng == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        Subscription subscription = getOrders(mLatLng.latitude, mLatLng.longitude, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    mSwipeRefreshLayout.setRefreshing(true);
                    if (page < 2)
                        contentPresenter.displayLoadView();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (list != null && list.size() > 0) {
                        mNextPage = page + 1;
                    }
                    if (page > 1) {
                        if (list != null)
                            mAdapter.appendAll(list);
                    } else if (list != null && list.size() > 0) {
                        mAdapter.clear();
                        mAdapter.addAll(list);
                        contentPresenter.displayContentView();
                    } else {
                        mAdapter.clear();
                        contentPresenter.displayEmptyView();
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        contentPresenter.displayErrorView();
                        if (message.statusCode == 401) {
                            Toast.makeText(DriverOrdersActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DriverOrdersActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        addToSubscriptionList(subscription);
    }

    private void setupPresenter() {
        contentPresenter = factory.createContentPresenter();
        contentPresenter.onCreate(this);
        contentPresenter.attachContainer(mSupportUiContentContainer);
        contentPresenter.attachContentView(mRecyclerView);
        contentPresenter.setOnErrorViewClickListener(this);
        contentPresenter.setOnEmptyViewClickListener(this);
        contentPresenter.buildErrorImageView(R.mipmap.ic_placeholder_error);
        contentPresenter.buildErrorTitle("网络连接错误");
        contentPresenter.buildEmptyImageView(R.mipmap.ic_placeholder_error);
        contentPresenter.buildEmptyTitle("暂时没有行程");
    }

    private void setupRecycleView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light);

        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.setOnClickListener(this);
        bindRows(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(Color.parseColor("#E9E5E6"))
                        .sizeResId(R.dimen.divider_height)
                        .build());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecycleOnScrollListener(((LinearLayoutManager) mRecyclerView.getLayoutManager())) {
            @Override
            public void onLoadMore() {
                loadData(mNextPage);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupButton() {
        mBtnSure.setText("发布行程");
        mBtnSure.setVisibility(mStatus == -1 ? View.VISIBLE : View.GONE);
        mBtnSure.setOnClickListener(v -> publish());
    }

    private void setupAmapClient() {
        mAMapLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setHttpTimeOut(30000);
        option.setInterval(30000);
        option.setOnceLocation(false);
        mAMapLocationClient.setLocationListener(this);
        mAMapLocationClient.setLocationOption(option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发布成功: the driver now has a published trip.
        if (requestCode == getPublishRequestCode() && resultCode == RESULT_OK) {
            mStatus = 0;
            mBtnSure.setVisibility(View.GONE);
            loadData(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAMapLocationClient != null)
            mAMapLocationClient.startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAMapLocationClient != null)
            mAMapLocationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
        }
    }
}
