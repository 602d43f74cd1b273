/*
 * Shows a paged list of Chauffeur records near the device's latest location, fetched through
 * ChauffeurApi, behind a button that starts and stops taking orders. AMap location fixes arrive
 * every 30 seconds while the screen is resumed and set mLatLng; while taking orders, each fix
 * reloads page 1. No request is sent before the first successful fix. loadData moves the
 * ContentPresenter between its loading, content, empty and error views, and pageSize holds the
 * page that refresh, retry and scroll loading will request. A 401 response opens LoginActivity.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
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
import tech.talberex.apps.android.djplatform.feature.driver.api.ChauffeurApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.Chauffeur;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.ChauffeurMainItemViewHolder;
import tech.talberex.apps.android.djplatform.feature.driver.widget.RecycleOnScrollListener;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;

@RequiresContent
public class ChauffeurDriverActivity extends BaseActivity implements ErrorView.OnErrorViewClickListener, EmptyView.OnEmptyViewClickListener, SwipeRefreshLayout.OnRefreshListener, AMapLocationListener,
        EasyViewHolder.OnItemClickListener {
    private static final String TAG = ChauffeurDriverActivity.class.getSimpleName();
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.default_container)
    LinearLayout mDefaultContainer;
    @BindView(R.id.btn_sure)
    AppCompatButton mBtnSure;
    ContentPresenter contentPresenter;
    /**
     * Created from this activity's class when the field is initialized; setupPresenter uses it to
     * build contentPresenter.
     */
    ReflectionContentPresenterFactory factory = ReflectionContentPresenterFactory.fromViewClass(getClass());
    /**
     * Holds the latest list request so onDestroy can cancel it; each loadData call overwrites it.
     */
    private Subscription mLoadSubdcription;
    private ChauffeurApi mChauffeurApi;
    private EasyRecyclerAdapter mAdapter;
    private String mCityName;
    /**
     * The page number used by refresh, retry and scroll loading. Every location fix resets it to
     * 1, and it grows only after a non-empty load-more result.
     */
    private int pageSize = 1;
    private LatLng mLatLng;
    private AMapLocationClient mAMapLocationClient;
    /**
     * True while taking orders. It gates location-triggered reloads and pull-to-refresh, and it
     * picks the button label.
     */
    private boolean mIsStart = false;
    /**
     * Set only by the start button, which always requests page 1.
     */
    private int mPage = 1;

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

    @Override
    public void onEmptyViewClick(View view) {
        // The empty view always retries page 1, whatever pageSize holds.
        pageSize = 1;
        loadData(pageSize, true);
    }

    @Override
    public void onErrorViewClick(View view) {
        // Retries with the current pageSize, which after several scroll loads can be greater than
        // 1.
        loadData(pageSize, true);
    }

    @Override
    public void onRefresh() {
        if (mLatLng == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        pageSize = 1;
        loadData(pageSize, true);

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a valid fix. Each fix stores the position and resets paging to page
        // 1; the first page is reloaded only while taking orders.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            pageSize = 1;
            if (mIsStart)
                loadData(pageSize, true);
        } else if (aMapLocation != null) {
            // A failed fix is only logged, and the previous mLatLng stays in use.
            Log.e(TAG, "定位错误:" + aMapLocation.getErrorCode() + "\n详情:" + aMapLocation.getErrorInfo());
        }
    }

    @Override
    public void onItemClick(int position, View itemView) {
        // The cast relies on the adapter holding only Chauffeur items, as bound in
        // setupRecycleView.
        ChauffeurDriverDetailActivity.startChauffeurDriverDetail(this, (Chauffeur) mAdapter.get(position));

    }

    private void initialize() {
        if (getTitleTextView() != null)
            getTitleTextView().setText("代驾");
        mChauffeurApi = ApiService.getInstance().createApiService(ChauffeurApi.class);
        // These steps must run before setupButton, because its click handler uses contentPresenter
        // and mAdapter.
        setupPresenter();
        setupAmapClinet();
        setupRecycleView();
        setupButton();
    }


    private void loadData(int page, boolean isLoadmore) {

        // With no location fix yet, the call does nothing at all: no request is sent and no view
        // changes.
        if (mLatLng != null && mLoadSubdcription != null)
            mLoadSubdcription.unsubscribe();
        if (mLatLng != null)

            mLoadSubdcription = ApiService.getInstance().createApiService(ChauffeurApi.class)
                    .getChauffeurList(mLatLng.latitude, mLatLng.longitude, page)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        // The full loading view shows only for the first page; later pages show
                        // just the swipe indicator.
                        mSwipeRefreshLayout.setRefreshing(true);
                        if (page < 2)
                            contentPresenter.displayLoadView();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                                mSwipeRefreshLayout.setRefreshing(false);
                                // For example, the start button loads page 1 with isLoadmore true,
                                // and 10 items move pageSize from 1 to 2. A scroll then requests
                                // page 2 and appends it, moving pageSize to 3. An empty page
                                // leaves pageSize at 3, so the next scroll asks for page 3 again.
                                if (isLoadmore)
                                    if (list.size() > 0)
                                        pageSize++;
                                // Later pages append and show the content view. Page 1 replaces the
                                // rows (each location fix reloads it) and then shows either the
                                // content view or the empty view.
                                if (page > 1) {
                                    mAdapter.appendAll(list);
                                    contentPresenter.displayContentView();
                                } else {
                                    mAdapter.clear();
                                    if (list != null && list.size() > 0) {
                                        mAdapter.addAll(list);
                                        contentPresenter.displayContentView();
                                    } else {
                                        // A null or empty first page shows the empty placeholder.
                                        contentPresenter.displayEmptyView();
                                    }
                                }
                            }
                            , new ErrorAction() {
                                @Override
                                protected void call(Message message) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    // Any failure shows the error view. A 401 also shows the
                                    // server message in a toast and opens the login screen.
                                    contentPresenter.displayErrorView();
                                    if (message.statusCode == 401) {
                                        Toast.makeText(ChauffeurDriverActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(ChauffeurDriverActivity.this, LoginActivity.class);
                                        // SINGLE_TOP reuses LoginActivity when it is already on
                                        // top instead of stacking another copy.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }

                                }
                            });
    }


    private void setupPresenter() {
        // The presenter switches support_ui_content_container between mRecyclerView and the
        // loading, error and empty placeholders. The error and empty placeholders share the same
        // image.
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
        // Pull-to-refresh calls onRefresh on this activity, which reloads page 1.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light);

        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.setOnClickListener(this);
        // Maps each Chauffeur item to ChauffeurMainItemViewHolder; that is the only type bound
        // here.
        mAdapter.bind(Chauffeur.class, ChauffeurMainItemViewHolder.class);
        mRecyclerView.setHasFixedSize(true);
        mAdapter.setOnClickListener(this);

        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(Color.parseColor("#E9E5E6"))
                        .sizeResId(R.dimen.divider_height)
                        .build());

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The cast requires the RecyclerView to already have a LinearLayoutManager from the
        // layout. onLoadMore requests pageSize as a load-more request.
        mRecyclerView.addOnScrollListener(new RecycleOnScrollListener(((LinearLayoutManager) mRecyclerView.getLayoutManager())) {
            @Override
            public void onLoadMore() {
                loadData(pageSize, true);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupAmapClinet() {
        mAMapLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setWifiActiveScan(true);
        // 30000 ms is both the request timeout and the update interval. Because setOnceLocation is
        // false, fixes keep arriving until stopLocation is called.
        option.setHttpTimeOut(30000);
        option.setInterval(30000);
        option.setOnceLocation(false);
        mAMapLocationClient.setLocationListener(this);
        mAMapLocationClient.setLocationOption(option);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location starts on every resume and stops in onStop, so fixes and the reloads they
        // trigger happen only while the screen is shown.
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
        // After release the client is set to null, so the guards in onResume and onStop skip it.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
            mAMapLocationClient = null;
        }
        if (mLoadSubdcription != null) {
            // Cancels a request still in flight, so its callbacks do not touch the views of a
            // destroyed activity.
            if (!mLoadSubdcription.isUnsubscribed()) {
                mLoadSubdcription.unsubscribe();
                mLoadSubdcription = null;
            }
        }
    }

    /**
     * Launches the screen with no extras; all its data comes from location and the API.
     */
    public static void startDrivingDriver(Context context) {
        Intent intent = new Intent(context, ChauffeurDriverActivity.class);
        context.startActivity(intent);
    }

    private void setupButton() {
        // Sets the starting label; mIsStart is false at this point.
        mBtnSure.setText(mIsStart ? "停止接单" : "开始接单");
        mBtnSure.setOnClickListener(v -> {
            mIsStart = !mIsStart;
            mBtnSure.setText(mIsStart ? "停止接单" : "开始接单");
            mRecyclerView.setVisibility(View.VISIBLE);
            mDefaultContainer.setVisibility(View.GONE);
            // Pull-to-refresh works only while taking orders.
            mSwipeRefreshLayout.setEnabled(mIsStart);
            contentPresenter.displayContentView();

            // Starting clears the list and loads page 1 as a load-more request, so a non-empty
            // result moves pageSize to 2. Without a location fix nothing loads yet. Stopping hides
            // the list and shows mDefaultContainer.
            if (mIsStart) {
                mAdapter.clear();
                mPage = 1;
                loadData(mPage, true);
            } else {
                mSupportUiContentContainer.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mDefaultContainer.setVisibility(View.VISIBLE);

            }
        });
    }


}
