/*
 * Shows the passenger's car-wash orders as a paged list with pull-to-refresh. Once the views are
 * bound, init creates the trip API client, the content presenter and the adapter, then requests
 * page 1. Scrolling to the end, pull-to-refresh and taps on the empty or error placeholder all
 * call loadData. loadData fetches twenty items per page off the main thread and advances the
 * shared page counter when a page has items. Back on the main thread it shows the empty view,
 * appends the items or shows the error view. initFlag decides whether a load shows the full load
 * view or only the refresh spinner.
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
 * 乘客订单 洗车订单Fragment
 *
 */
@RequiresContent
public class TripPassengerOrderWashingFragment extends BaseFragment implements EasyViewHolder.OnItemClickListener,
        EmptyView.OnEmptyViewClickListener, ErrorView.OnErrorViewClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size sent with every getTripWashing request, so each page asks for at most twenty
     * orders.
     */
    private static final int FLAG_MAX_DATA_SIZE = 20;
    /**
     * 分页加载页标记
     */
    private int page = 1;

    /**
     * 洗车 接口
     */
    private TripApi mTripApi;

    /**
     * RecyclerView
     */
    @BindView(R.id.washing_order_recyclerView)
    RecyclerView mWashingOrderRecyclerView;

    /**
     * SwipeRefreshLayout
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 适配对象
     */
    private EasyRecyclerAdapter mAdapter;

    /**
     *  占位图
     */
    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;
    /**
     * Chooses whether the load, empty, error or content view is displayed; built in
     * initContentPresenter, so it stays null until init runs.
     */
    ContentPresenter contentPresenter;

    /**
     * 初始化创建 contentPresenter
     */
    ReflectionContentPresenterFactory factory =
            ReflectionContentPresenterFactory.fromViewClass(getClass());

    /**
     * 初始化控制标记
     */
    private boolean  initFlag;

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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills mWashingOrderRecyclerView, mSwipeRefreshLayout and
        // mSupportUiContentContainer before onViewCreated calls init, which uses all three.
        ButterKnife.bind(this, rootView);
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
        if (mTripApi!=null){
        }

    }

    /**
     * 初始化数据
     */
    public void init(){
        // Created first because initData, at the end of init, calls loadData, which uses this
        // client.
        mTripApi = ApiService.getInstance().createApiService(TripApi.class);
        // Must run before initData, because the first loadData shows the load view through
        // contentPresenter.
        initContentPresenter();
        initData();
    }

    private void  initContentPresenter(){

        contentPresenter = factory.createContentPresenter();
        contentPresenter.onCreate(getActivity());
        contentPresenter.attachContainer(mSupportUiContentContainer);
        contentPresenter.attachContentView(mSwipeRefreshLayout);
        // Both placeholders send their taps back to this fragment, which retries loadData with the
        // current page.
        contentPresenter.setOnErrorViewClickListener(this);
        contentPresenter.setOnEmptyViewClickListener(this);
        contentPresenter.buildEmptyImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildEmptyTitle(getString(R.string.empty_order_tips));
        contentPresenter.buildErrorImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildErrorTitle("网络连接错误");
    }

    @Override
    public void onEmptyViewClick(View view) {
        // Uses the field page, so a retry asks again for the page that has not loaded yet; after
        // an empty or failed first load it is still 1.
        loadData(page);
    }

    @Override
    public void onErrorViewClick(View view) {
        loadData(page);
    }

    //点击事件回调
    @Override
    public void onItemClick(int position, View view) {

    }

    //SwipeRefreshLayout 刷新事件回调
    @Override
    public void onRefresh() {
        // The page is reset and the adapter cleared before loading, so page 1 replaces the list
        // instead of being appended after the old rows.
        page=1;
        mAdapter.clear();
        loadData(page);
    }

    /**
     * 加载数据
     */
    private void loadData( final int page) {

        // The parameter page shadows the field: the checks below use the requested page, while map
        // advances the field. The first subscribeOn keeps the request on an io thread. The later
        // subscribeOn(mainThread) runs the doOnSubscribe action on the main thread, because that
        // action touches views.
        Subscription subscription =mTripApi.getTripWashing(page,FLAG_MAX_DATA_SIZE).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (page==1&&!initFlag)
                        contentPresenter.displayLoadView();
                    else mSwipeRefreshLayout.setRefreshing(true);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(items -> {
                    // Only a response with items advances the field. For example, loadData(1)
                    // returning 20 rows sets page to 2, so the next onLoadMore asks for page 2. An
                    // empty page leaves the counter as it is, and the same page is requested
                    // again.
                    if (items.size() > 0)
                        TripPassengerOrderWashingFragment.this.page++;
                    return items;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                            // An empty response counts as empty only on page 1. An empty later
                            // page goes to the else branch, which shows the content and appends
                            // nothing.
                            if (page == 1 && items.size() == 0) {
                                contentPresenter.displayEmptyView();
                            } else {
                                // initFlag is set once content is shown, and is never reset
                                // here. After that, loading feedback always goes through the
                                // swipe spinner.
                                contentPresenter.displayContentView();
                                initFlag=true;
                                mAdapter.appendAll(items);
                            }
                        }, throwable -> {
                            // The completion callback does not run after an error, so the spinner
                            // is stopped here as well.
                            mSwipeRefreshLayout.setRefreshing(false);
                            Log.e("TravelActivity", "数据请求错误:" + throwable.getLocalizedMessage());
                            contentPresenter.displayErrorView();
                        },
                        () -> {
                            // Runs after a successful response, empty or not, and stops any
                            // spinner that doOnSubscribe started.
                            mSwipeRefreshLayout.setRefreshing(false);
                        });
        addToSubscriptionList(subscription);
    }


    /**
     * 初始化适配
     */
    private void initData(){
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_bright, android.R.color.holo_green_light);
        mAdapter = new EasyRecyclerAdapter(getActivity());
        mAdapter.bind(TripWashing.class,TripWashingViewHolder.class);
        mAdapter.setOnClickListener(this);
        mWashingOrderRecyclerView.setHasFixedSize(true);
        mWashingOrderRecyclerView.setAdapter(mAdapter);
        // The cast requires the RecyclerView to already hold a LinearLayoutManager when initData
        // runs.
        mWashingOrderRecyclerView.addOnScrollListener(new RecycleOnScrollListener((LinearLayoutManager) mWashingOrderRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                // Passes the field page, which map has already moved past the last page that had
                // items.
                loadData(page);
            }
        });
        //添加分割线
        mWashingOrderRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.parseColor("#E9E5E6"))
                .sizeResId(R.dimen.divider_height)
                .build());
        //请求数据
        loadData(page);
    }
}
