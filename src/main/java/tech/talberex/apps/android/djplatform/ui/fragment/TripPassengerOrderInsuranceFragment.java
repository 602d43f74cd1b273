/*
 * Shows the passenger's trip insurance orders in a paged, pull-to-refresh list. Once the views are
 * bound, init creates the trip API and sets up a content presenter that switches between loading,
 * empty, error and content views. It then prepares the adapter and the scroll listener and loads
 * page 1. Every load goes through loadData, which advances the shared page field only after a
 * non-empty response, so refresh, retry and load-more all ask for whichever page is next. Tapping
 * an item chooses an action from its insurance status.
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
import tech.talberex.apps.android.djplatform.model.TripInsurance;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.api.TripApi;
import tech.talberex.apps.android.djplatform.ui.activity.PayInsuranceActivity;
import tech.talberex.apps.android.djplatform.ui.viewholder.TripInsuranceViewHolder;
import tech.talberex.apps.android.djplatform.feature.driver.widget.RecycleOnScrollListener;

import work.wanghao.simplehud.SimpleHUD;

@RequiresContent
public class TripPassengerOrderInsuranceFragment extends BaseFragment implements EasyViewHolder.OnItemClickListener, EmptyView.OnEmptyViewClickListener, ErrorView.OnErrorViewClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = TripInsuranceOrderFragment.class.getSimpleName();
    /**
     * Page size sent with every getTripInsurance request.
     */
    private static final int FLAG_MAX_DATA_SIZE = 20;

    /**
     * Stays false until some page has returned items. While it is false, a page-1 load shows the
     * presenter's full loading view instead of the swipe spinner. initData sets it back to false.
     */
    private boolean initFlag;
    /**
     * The 1-based number of the next page to request. loadData raises it after each non-empty
     * response, and onRefresh and initData reset it to 1.
     */
    private int page = 1;
    private TripApi mTripApi;
    private EasyRecyclerAdapter mAdapter;

    @BindView(R.id.insurance_order_recyclerView)
    RecyclerView mInsuranceOrderRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;

    ContentPresenter contentPresenter;
    /**
     * Built from this fragment's class when the instance is created, before any view exists.
     * initContentPresenter uses it later.
     */
    ReflectionContentPresenterFactory factory = ReflectionContentPresenterFactory.fromViewClass(getClass());


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip_insurance_order;
    }

    @Override
    protected void pretreatmentView(@NonNull View rootView, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come after the base class inflates the layout. It runs before
        // onViewCreated, so init finds the view fields already set.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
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
        if (mTripApi != null) {
        }
    }

    public void init() {
        // The API has to exist before initData calls loadData, and the presenter has to exist
        // before loadData shows any state.
        mTripApi = ApiService.getInstance().createApiService(TripApi.class);
        initContentPresenter();
        initData();
    }

    private void initContentPresenter() {
        contentPresenter = factory.createContentPresenter();
        contentPresenter.onCreate(getActivity());
        contentPresenter.attachContainer(mSupportUiContentContainer);
        // The swipe layout is the content view that the presenter shows or hides inside the
        // attached container.
        contentPresenter.attachContentView(mSwipeRefreshLayout);
        // Both retry listeners reload the current page. That is still the failed or empty page,
        // because page only advances when data arrives.
        contentPresenter.setOnErrorViewClickListener(this);
        contentPresenter.setOnEmptyViewClickListener(this);
        contentPresenter.buildEmptyImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildEmptyTitle(getString(R.string.empty_order_tips));
        contentPresenter.buildErrorImageView(R.mipmap.get_ic_trip_order_default);
        contentPresenter.buildErrorTitle("网络连接错误");
    }

    @Override
    public void onEmptyViewClick(View emptyView) {
        loadData(page);
    }

    @Override
    public void onErrorViewClick(View errorView) {
        loadData(page);
    }

    @Override
    public void onItemClick(int position, View view) {
        Object o = mAdapter.get(position);
        if (o != null && o instanceof TripInsurance) {
            Log.e(TAG, "+++点击事件item+++TripInsurance===" + o.toString());
            TripInsurance trip = (TripInsurance) o;
            // Status 0 only shows a message. Statuses 1 to 4 open the payment screen and pass the
            // status on unchanged. Any other value does nothing.
            switch (trip.insuranceStatus) {
                case 0:
                    SimpleHUD.showInfoMessage(getActivity(), getString(R.string.checking));
                    break;
                case 1:
                    PayInsuranceActivity.startPayInsurance(getActivity(), trip, 1);
                    break;
                case 2:
                    PayInsuranceActivity.startPayInsurance(getActivity(), trip, 2);
                    break;
                case 3:
                    PayInsuranceActivity.startPayInsurance(getActivity(), trip, 3);
                    break;
                case 4:
                    PayInsuranceActivity.startPayInsurance(getActivity(), trip, 4);
                    break;
            }
        }
    }


    @Override
    public void onRefresh() {
        // Resetting page and clearing the adapter first makes the reloaded page 1 replace the list
        // instead of being appended to it. initFlag is not reset here, so a refresh after the
        // first success shows the swipe spinner rather than the full loading view.
        page = 1;
        mAdapter.clear();
        loadData(page);
    }

    /**
     * The parameter shadows the field: the lambdas test the page that was asked for, while the map
     * step changes the field.
     */
    private void loadData(int page) {
        Subscription subscription = mTripApi.getTripInsurance(page, FLAG_MAX_DATA_SIZE)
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
                    // advance to the next page only when this one returned data
                    if (items.size() > 0) {
                        // Example: page 1 returns 20 items, so the field becomes 2 and the next
                        // load-more asks for page 2. If page 2 then returns nothing, the field
                        // stays 2 and a later scroll asks for it again.
                        this.page++;
                    }
                    return items;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
                    // An empty first page shows the empty view. An empty later page falls through
                    // and appends nothing, so the list stays as it was.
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
                    // The spinner is stopped here because onCompleted is not called after onError.
                    mSwipeRefreshLayout.setRefreshing(false);
                    Log.e("TravelActivity", "数据请求错误:" + throwable.getLocalizedMessage());
                    contentPresenter.displayErrorView();
                }, () -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                });
        addToSubscriptionList(subscription);
    }

    private void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_blue_bright, android.R.color.holo_green_light);

        // The adapter has to exist before the first loadData, because a successful load appends to
        // it and onRefresh clears it.
        mAdapter = new EasyRecyclerAdapter(getActivity());
        mAdapter.bind(TripInsurance.class, TripInsuranceViewHolder.class);
        mAdapter.setOnClickListener(this);

        mInsuranceOrderRecyclerView.setHasFixedSize(true);
        mInsuranceOrderRecyclerView.setAdapter(mAdapter);
        // The cast throws ClassCastException if the layout manager is not a LinearLayoutManager.
        // onLoadMore reads the page field when it fires, so it requests the next page not yet
        // loaded.
        mInsuranceOrderRecyclerView.addOnScrollListener(new RecycleOnScrollListener((LinearLayoutManager) mInsuranceOrderRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                loadData(page);
            }
        });
        mInsuranceOrderRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.parseColor("#E9E5E6")).sizeResId(R.dimen.divider_height).build());
        // Resetting the state here makes a repeated init start over with the full loading view.
        page = 1;
        initFlag = false;
        loadData(page);
    }
}
