/*
 * Shows a paged list of shop washing orders. init creates the TripApi client, wires a content
 * presenter that switches between loading, empty, error and list views, sets up the adapter and
 * swipe-to-refresh, then loads page 1. Every fetch goes through loadData, whether it is triggered
 * by scrolling to the end, pulling to refresh or tapping the empty or error view, and the results
 * are appended to the adapter. The page field holds the next page to request and initFlag records
 * that content has been shown once; all of these triggers share both.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import tech.talberex.apps.android.djplatform.model.TripWashing;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.TripApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.TripWashingShopViewHolder;
import tech.talberex.apps.android.djplatform.feature.driver.widget.RecycleOnScrollListener;

@RequiresContent
public class ShopWashingOrderActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener
        , EmptyView.OnEmptyViewClickListener
        , ErrorView.OnErrorViewClickListener
        , SwipeRefreshLayout.OnRefreshListener {


    private static final int FLAG_MAX_DATA_SIZE = 20; //每页最多20条
    @BindView(R.id.shop_washing_order_recyclerView)
    RecyclerView mShopWashingOrderRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;


    private TripApi mTripApi;
    ContentPresenter contentPresenter;

    private EasyRecyclerAdapter mAdapter;

    /**
     * Built from this activity's class in a field initializer, before onCreate runs;
     * initContentPresenter uses it to create the presenter.
     */
    ReflectionContentPresenterFactory factory = ReflectionContentPresenterFactory.fromViewClass(getClass());

    /**
     * Next page to request, starting at 1; only a non-empty response advances it, and onRefresh
     * resets it.
     */
    private int page = 1;
    /**
     * Set once the first non-empty page is shown; until then a page-1 request shows the
     * full-screen load view instead of the refresh spinner.
     */
    private boolean initFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_washing_order);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.trip_washing));
        }
        // Binding must follow setContentView so the views exist, and init must follow binding
        // because it uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTripApi != null) {

        }
    }


    @Override
    public void onEmptyViewClick(View emptyView) {
        // Retries the page field's current value, which is still the page that failed or came back
        // empty, since only a non-empty result advances it.
        loadData(page);
    }

    @Override
    public void onErrorViewClick(View errorView) {
        loadData(page);
    }

    @Override
    public void onItemClick(int position, View view) {

    }


    @Override
    public void onRefresh() {
        // Starting over from page 1 and clearing the list keeps refreshed rows from being appended
        // after the old ones; because initFlag stays true, this reload shows the spinner rather
        // than the load view.
        page = 1;
        mAdapter.clear();
        loadData(page);
    }

    public void init() {
        // Must be created before initData, whose first loadData call uses it.
        mTripApi = ApiService.getInstance().createApiService(TripApi.class);
        initContentPresenter();
        initData();
    }

    private void initContentPresenter() {
        contentPresenter = factory.createContentPresenter();
        contentPresenter.onCreate(this);
        contentPresenter.attachContainer(mSupportUiContentContainer);
        contentPresenter.attachContentView(mSwipeRefreshLayout);
        contentPresenter.setOnErrorViewClickListener(this);
        contentPresenter.setOnEmptyViewClickListener(this);

        //empty and error view appearance
        contentPresenter.buildEmptyImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildEmptyTitle(getString(R.string.empty_order_tips));
        contentPresenter.buildErrorImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildErrorTitle("网络连接错误");
    }

    /**
     * The parameter page, captured in the lambdas below, is the page being requested, while
     * this.page is the field that moves on to the next page.
     */
    private void loadData(final int page) {
        Subscription subscription = mTripApi.getTripShopWashing(page, FLAG_MAX_DATA_SIZE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (page == 1 && !initFlag) {
                        contentPresenter.displayLoadView();
                    } else {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it -> page == this.page)
                .map(it -> {
                    if (it.size() > 0) {
                        // Only a non-empty result advances the field. For example, loading page 1
                        // with 20 rows sets it to 2, so the next scroll requests page 2, while an
                        // empty later page leaves it unchanged and the same page is requested
                        // again.
                        this.page++;
                    }
                    return it;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tripWashings -> {
                            // Only an empty first page shows the empty view; an empty later page
                            // just appends nothing.
                            if (page == 1 && tripWashings.size() == 0) {
                                contentPresenter.displayEmptyView();
                            } else {
                                if (tripWashings.size() > 0) {
                                    contentPresenter.displayContentView();
                                    initFlag = true;
                                }
                                mAdapter.appendAll(tripWashings);
                            }
                        },
                        throwable -> {
                            // The spinner is stopped here too, because onCompleted is not called
                            // after an error.
                            mSwipeRefreshLayout.setRefreshing(false);
                            Log.e("TravelActivity", "数据请求错误:" + throwable.getLocalizedMessage());
                            contentPresenter.displayErrorView();
                        },
                        () -> {
                            mSwipeRefreshLayout.setRefreshing(false);

                        }
                );
        addToSubscriptionList(subscription);

    }

    private void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light
        );
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.bind(TripWashing.class, TripWashingShopViewHolder.class);
        mAdapter.setOnClickListener(this);
        mShopWashingOrderRecyclerView.setHasFixedSize(true);
        mShopWashingOrderRecyclerView.setAdapter(mAdapter);
        // The cast assumes the RecyclerView already has a LinearLayoutManager at this point;
        // onLoadMore fetches whatever page the field holds now.
        mShopWashingOrderRecyclerView.addOnScrollListener(new RecycleOnScrollListener((LinearLayoutManager) mShopWashingOrderRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                loadData(page);
            }
        });

        mShopWashingOrderRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#E9E5E6"))
                .sizeResId(R.dimen.divider_height)
                .build());

        loadData(page);

    }

    /**
     * Starts this screen from the given activity; no extras are passed.
     */
    public static void startShopWashingOrder(Activity activity) {
        Intent intent = new Intent(activity, ShopWashingOrderActivity.class);
        activity.startActivity(intent);
    }


}
