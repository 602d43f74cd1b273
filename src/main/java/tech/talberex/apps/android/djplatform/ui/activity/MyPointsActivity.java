/*
 * Shows the signed-in user's current points total and a paged list of point changes. onCreate
 * binds the views, creates the wallet and shop APIs, sets up the content presenter and the list,
 * then loads page one. Every onResume fetches the account again to refresh the total. Paging state
 * lives in page and initFlag: page is the next page to request and moves forward only after a
 * non-empty response, and initFlag records that the content view has been shown once.
 * Pull-to-refresh, scrolling to the end and taps on the empty or error view all go through
 * loadData.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smartydroid.android.starter.kit.account.AccountManager;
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
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.Points;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.ShopApi;
import tech.talberex.apps.android.djplatform.network.api.WalletApi;
import tech.talberex.apps.android.djplatform.ui.viewholder.WalletPointsViewHolder;
import tech.talberex.apps.android.djplatform.feature.driver.widget.RecycleOnScrollListener;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 我的积分
 */
@RequiresContent
public class MyPointsActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener, EmptyView.OnEmptyViewClickListener,
        ErrorView.OnErrorViewClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.wallet_money)
    TextView mWalletMoney;
    @BindView(R.id.points_rule)
    TextView mPointsRule;
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.wallet_points_recyclerView)
    RecyclerView mWalletPointsRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;
    /**
     * Created in initData; it must exist before onRefresh clears it or loadData appends to it.
     */
    private EasyRecyclerAdapter mAdapter;

    public WalletApi mWalletApi;
    public ShopApi mShopApi;
    /**
     * Page size sent with every points request, so each page holds at most 20 rows.
     */
    private static final int FLAG_MAX_DATA_SIZE = 20;
    /**
     * Next page to request, starting at 1. Only loadData's map step increments it, after a
     * non-empty reply, so a failed or empty response leaves it unchanged and a retry asks for the
     * same page again.
     */
    private int page = 1;
    /**
     * Stays false until the first non-empty page 1 has shown the content view. After that, page-1
     * loads show the swipe spinner instead of the presenter's loading view.
     */
    private boolean initFlag;
    ContentPresenter contentPresenter;
    /**
     * Built at construction from the runtime class; initContentPresenter uses it to create
     * contentPresenter.
     */
    ReflectionContentPresenterFactory factory = ReflectionContentPresenterFactory.fromViewClass(getClass());


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_points_mine);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(R.string.points_mine);
        }
        // Binding must come before initView, which uses the bound RecyclerView, SwipeRefreshLayout
        // and container.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    public void initView() {
        mWalletApi = ApiService.getInstance().createApiService
                (WalletApi.class);
        mShopApi = ApiService.getInstance().createApiService
                (ShopApi.class);
        // The presenter is set up before initData because the first loadData there immediately
        // asks it to show the loading view.
        initContentPresenter();
        initData();
    }

    public static void startMyPoints(Activity activity) {
        Intent intent = new Intent(activity, MyPointsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onEmptyViewClick(View v) {
        loadData(page);
    }

    @Override
    public void onErrorViewClick(View v) {
        loadData(page);
    }

    @Override
    public void onItemClick(int position, View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the total is fetched each time, while the list is
        // loaded only once in onCreate.
        getLatestStatus();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and drops the current rows, so the fresh first page replaces the
        // list instead of being appended to it.
        page = 1;
        mAdapter.clear();
        loadData(page);
    }

    /**
     * Fetches the current account and stores it through AccountManager on an io thread, then shows
     * its credits on the main thread. On failure, the message passed to ErrorAction is shown as a
     * HUD.
     */
    private void getLatestStatus() {
        //获取用户信息
        Subscription su = mShopApi.getNowAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(user -> {
                    AccountManager.setCurrentAccount(user);
                    AccountManager.store();
                    return user;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    //当前积分
                    setPoints(user.credits);
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(MyPointsActivity.this, message.message);
                    }
                });
        addToSubscriptionList(su);
    }


    /**
     * The page parameter is the page being requested and hides the field of the same name; only
     * the map step writes the field, through MyPointsActivity.this.page. For example, the first
     * call requests page 1, a 20-item reply moves the field to 2, and the next load-more requests
     * page 2.
     */
    private void loadData(final int page) {
        Subscription subscription = mWalletApi.getPointsDetail(page, FLAG_MAX_DATA_SIZE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // The subscribeOn(mainThread) that follows makes this action run on the main
                    // thread, so it may touch views. The very first load shows the loading view;
                    // every later one shows the swipe spinner.
                    if (page == 1 && !initFlag)
                        contentPresenter.displayLoadView();
                    else
                        mSwipeRefreshLayout.setRefreshing(true);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(items -> {
                    // Runs on an io thread before the UI step. An empty page does not advance the
                    // field, so reaching the end keeps requesting the same page.
                    if (items.size() > 0) {
                        MyPointsActivity.this.page++;
                    }
                    return items;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((items) -> {
                    // An empty first page switches to the empty view; an empty later page appends
                    // nothing.
                    if (page == 1 && items.size() == 0) {
                        contentPresenter.displayEmptyView();
                    } else {
                        // Any non-empty page swaps in the content view, so the list returns after
                        // an error or empty view; rows are appended to what is already shown.
                        if (items.size() > 0) {
                            contentPresenter.displayContentView();
                            initFlag = true;
                        }
                        mAdapter.appendAll(items);
                        if (items.size() > 0) {
                            long credits = items.get(0).changes;
                        }
                    }
                }, (throwable) -> {
                    // The error path stops the spinner itself because the completion callback is
                    // not called after an error.
                    mSwipeRefreshLayout.setRefreshing(false);
                    Log.e("TravelActivity", "数据请求错误:" + throwable.getLocalizedMessage());
                    contentPresenter.displayErrorView();
                }, () -> mSwipeRefreshLayout.setRefreshing(false));
        addToSubscriptionList(subscription);
    }


    private void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //设置SwipeRefreshLayout颜色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright, android.R.color.holo_green_light);
        //mAdapter
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.bind(Points.class, WalletPointsViewHolder.class);
        mAdapter.setOnClickListener(this);
        //setAdapter
        mWalletPointsRecyclerView.setHasFixedSize(true);
        mWalletPointsRecyclerView.setAdapter(mAdapter);
        //加载更多
        mWalletPointsRecyclerView.addOnScrollListener(new RecycleOnScrollListener((LinearLayoutManager) mWalletPointsRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                loadData(page);
            }
        });
        //添加分隔线
        mWalletPointsRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#E9E5E6"))
                .sizeResId(R.dimen.divider_height)
                .build());
        //首次进入加载
        loadData(page);
    }

    private void initContentPresenter() {
        contentPresenter = factory.createContentPresenter();
        contentPresenter.onCreate(this);
        contentPresenter.attachContainer(mSupportUiContentContainer);
        // Registers the swipe layout as the content that displayContentView shows, while the
        // container hosts the presenter's other views.
        contentPresenter.attachContentView(mSwipeRefreshLayout);
        contentPresenter.setOnErrorViewClickListener(this);
        contentPresenter.setOnEmptyViewClickListener(this);
        contentPresenter.buildEmptyImageView(R.mipmap.get_ic_wallet_default_empty);
        contentPresenter.buildEmptyTitle(getString(R.string.empty_detail));
        contentPresenter.buildErrorImageView(R.mipmap.get_ic_wallet_default_empty);
        contentPresenter.buildErrorTitle("网络连接错误");
    }

    /**
     * credits is in hundredths of a point: 1234 gives "12.34积分". The text always ends with the
     * two-character suffix 积分, so length - 2 splits it: FontStyle3 covers the number and
     * FontStyle4 the suffix.
     */
    private void setPoints(long credits) {
        SpannableString spannableString = new SpannableString(String.format("%s积分", PassengersUtils.getDoubleDecimal((credits) / 100.0)));
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.FontStyle3), 0, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.FontStyle4), spannableString.length() - 2, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWalletMoney.setText(spannableString);
    }
}
