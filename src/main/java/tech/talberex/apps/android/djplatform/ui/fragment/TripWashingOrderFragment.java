/*
 * Shows a paged list of car-wash orders fetched from the trip API, with pull-to-refresh and
 * load-more on scroll. After the views are bound, init creates the API client, sets up a content
 * presenter that switches between loading, empty, error and content views, then wires the list and
 * requests page 1. Every load goes through loadData, which shares two fields: page only advances
 * when a response has items, and initFlag moves later loads from the full-screen loading view to
 * the swipe spinner.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import tech.talberex.apps.android.djplatform.model.TripWashing;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.TripApi;
import tech.talberex.apps.android.djplatform.ui.viewholder.TripWashingViewHolder;
import tech.talberex.apps.android.djplatform.feature.driver.widget.RecycleOnScrollListener;

/**
 * Description : 洗车订单
 */
@RequiresContent
public class TripWashingOrderFragment extends BaseFragment implements EasyViewHolder.OnItemClickListener,
        EmptyView.OnEmptyViewClickListener,
        ErrorView.OnErrorViewClickListener,SwipeRefreshLayout.OnRefreshListener {

    /**
     * Number of items asked for in each page request.
     */
    private static final int FLAG_MAX_DATA_SIZE=20;
    @BindView(R.id.washing_order_recyclerView)
    RecyclerView mWashingOrderRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private EasyRecyclerAdapter mAdapter;
    private TripApi mTripApi;
    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;
    /**
     * Created and configured in initContentPresenter; loadData and the click handlers use it to
     * switch which view is visible.
     */
    ContentPresenter contentPresenter;
    /**
     * Built from this fragment's class while the field is initialized, before any view exists.
     */
    ReflectionContentPresenterFactory factory = ReflectionContentPresenterFactory.fromViewClass(getClass());
    /**
     * Next page to request, starting at 1; onRefresh resets it and loadData advances it only when
     * a page returns items.
     */
    private int page=1;
    /**
     * Set after the first non-empty response; until then a page-1 load shows the presenter's
     * loading view instead of the swipe spinner.
     */
    private boolean initFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_washing_order;
    }

    @Override
    protected void pretreatmentView(@NonNull View rootView, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater,container,savedInstanceState);
        // Binding happens here so the fields are set before onViewCreated runs init, which uses
        // them.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mTripApi!=null){

        }
    }

    public void init() {
        // Order matters: initData ends with loadData, which needs both mTripApi and
        // contentPresenter to exist.
        mTripApi = ApiService.getInstance().createApiService(TripApi.class);
        initContentPresenter();
        initData();
    }

    private void initContentPresenter() {
        contentPresenter = factory.createContentPresenter();
        contentPresenter.onCreate(getActivity());
        contentPresenter.attachContainer(mSupportUiContentContainer);
        // The swipe layout is the content view, so the list and its refresh indicator are swapped
        // out together with the empty, error and loading views.
        contentPresenter.attachContentView(mSwipeRefreshLayout);
        contentPresenter.setOnErrorViewClickListener(this);
        contentPresenter.setOnEmptyViewClickListener(this);
        contentPresenter.buildEmptyImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildEmptyTitle(getString(R.string.empty_order_tips));
        contentPresenter.buildErrorImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildErrorTitle("网络连接错误");
    }

    @Override
    public void onEmptyViewClick(View view) {
        // page is still 1 after an empty first page, so this retries the first page.
        loadData(page);
    }
    @Override
    public void onErrorViewClick(View view) {
        loadData(page);
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public void onRefresh() {
        // Resetting the page and clearing the adapter makes the reload replace the old items
        // instead of appending after them.
        page=1;
        mAdapter.clear();
        loadData(page);
    }

    /**
     * The parameter shadows the field: the lambdas read the value passed in, while map advances
     * the field through this.page.
     */
    private void loadData(int page){
        Subscription subscription=mTripApi.getTripWashing(page,FLAG_MAX_DATA_SIZE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (page == 1 && !initFlag) {
                        contentPresenter.displayLoadView();
                    } else {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(items -> {
                    // advance the next page to request only when this one returned data
                    if (items.size() > 0) {
                        this.page++;
                    }
                    return items;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // Example: page 1 with 0 items shows the empty view and the field stays 1;
                    // page 1 with 20 items sets the field to 2 and shows the content; a later page
                    // with 0 items appends nothing.
                    if (page == 1 && items.size() == 0) {
                        contentPresenter.displayEmptyView();
                    } else {
                        if (items.size() > 0) {
                            contentPresenter.displayContentView();
                            initFlag = true;
                        }
                        mAdapter.appendAll(items);
                    }
                }, throwable -> {
                    // Stops the spinner and shows the error view, whose click handler retries the
                    // current page.
                    mSwipeRefreshLayout.setRefreshing(false);
                    Log.e("TravelActivity", "数据请求错误:" + throwable.getLocalizedMessage());
                    contentPresenter.displayErrorView();
                }, () -> {
                    // The spinner is hidden only on completion or error, not when items arrive.
                    mSwipeRefreshLayout.setRefreshing(false);
                });
        // The subscription is passed to the base class's list.
        addToSubscriptionList(subscription);
    }

    private void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_bright, android.R.color.holo_green_light);
        mAdapter=new EasyRecyclerAdapter(getActivity());
        mAdapter.bind(TripWashing.class,TripWashingViewHolder.class);
        mAdapter.setOnClickListener(this);
        mWashingOrderRecyclerView.setHasFixedSize(true);
        mWashingOrderRecyclerView.setAdapter(mAdapter);
        // Assumes the layout gives the RecyclerView a LinearLayoutManager; any other manager makes
        // this cast throw.
        mWashingOrderRecyclerView.addOnScrollListener(new RecycleOnScrollListener((LinearLayoutManager) mWashingOrderRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
               // Uses the field, which is one past the last page that returned items.
               loadData(page);
            }
        });
        mWashingOrderRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#E9E5E6"))
                .sizeResId(R.dimen.divider_height)
                .build());
        // First request, with page still 1.
        loadData(page);
    }

}
