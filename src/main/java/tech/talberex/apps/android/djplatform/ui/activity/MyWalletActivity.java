/*
 * Shows the signed-in user's wallet. The header shows balance, cash and credits from the cached
 * account, and the server refreshes them on every resume. Below it is a paged, pull-to-refresh
 * list of balance records. onCreate binds the views and calls initView, which creates the API
 * services, fills the header, builds the content presenter and runs initData to wire the list and
 * load a page. The page field is shared by scroll-to-load-more, refresh and the empty/error retry
 * handlers. It moves forward only when a page returns items. The content presenter shows the
 * loading, empty or error view until a non-empty first page sets initFlag. Tapping the points
 * figure opens the points records (MyPointsActivity).
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smartydroid.android.starter.kit.account.AccountManager;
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
import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.model.Balance;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.ShopApi;
import tech.talberex.apps.android.djplatform.network.api.WalletApi;
import tech.talberex.apps.android.djplatform.ui.viewholder.WalletBalanceViewHolder;
import tech.talberex.apps.android.djplatform.feature.driver.widget.RecycleOnScrollListener;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 我的钱包
 */
@RequiresContent
public class MyWalletActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener, EmptyView.OnEmptyViewClickListener, ErrorView.OnErrorViewClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created once by initData.
     */
    private EasyRecyclerAdapter mAdapter;
    /**
     * Next 1-based page to request; loadData raises it only after a non-empty response and
     * onRefresh resets it to 1.
     */
    private int page = 1;
    //  余额列表一页数据的最大条数
    private static final int FLAG_MAX_DATA_SIZE = 20;
    @BindView(R.id.wallet_head_1)
    LinearLayout mWalletHead1;
    @BindView(R.id.wallet_balance_recyclerView)
    RecyclerView mWalletBalanceRecyclerView;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.interest)
    TextView interest;
    @BindView(R.id.repetition)
    LinearLayout repetition;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.wallet_money)
    TextView mWalletMoney;
    @BindView(R.id.wallet_charge)
    TextView mWalletCharge;
    @BindView(R.id.wallet_withdraw)
    TextView mWalletWithdraw;
    @BindView(R.id.wallet_points)
    TextView mWalletPoints;
    public WalletApi mWalletApi;
    public ShopApi mShopApi;
    @BindView(R.id.balance)
    TextView mBalance;
    /**
     * 加载状态的控件
     */
    ContentPresenter contentPresenter;
    @BindView(R.id.support_ui_content_container)
    FrameLayout mSupportUiContentContainer;
    ReflectionContentPresenterFactory factory = ReflectionContentPresenterFactory.fromViewClass(getClass());
    /**
     * Becomes true once a non-empty first page has been shown; after that, loads use the swipe
     * spinner instead of the full-screen loading view.
     */
    private boolean initFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_my);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.wallet_mine));
        }
        // Must run before initView, because initView writes to the bound TextViews and the
        // presenter attaches bound containers.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @OnClick({R.id.wallet_charge, R.id.wallet_withdraw, R.id.wallet_points, R.id.repetition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_charge:
                ReChargeActivity.startReCharge(this);
                break;
            case R.id.wallet_withdraw:
                showWithdrawDialog();
                break;
            case R.id.wallet_points:
                CashActivity.startReCharge(this);
                break;
            case R.id.repetition:
                RePetitionActivity.startReCharge(this);
                break;
        }
    }

    /**
     * 提现选择的dialog
     */
    private void showWithdrawDialog() {
        // Both choices start their screen and then dismiss the sheet; WithdrawActivity is started
        // with a null second argument.
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_select, null);
        sheetDialog.setContentView(view);
        view.findViewById(R.id.zhifubao).setOnClickListener(v -> {
            WithdrawActivity.startWithdraw(this, null);
            sheetDialog.dismiss();
        });

        view.findViewById(R.id.yinhangka).setOnClickListener(v -> {
            startActivity(new Intent(this, BankActivity.class));
            sheetDialog.dismiss();
        });
        sheetDialog.show();
    }

    public static void startMyWallet(Activity activity) {
        Intent intent = new Intent(activity, MyWalletActivity.class);
        activity.startActivity(intent);
    }


    public void initView() {
        // Assumes an account is signed in; the cast result is dereferenced right away.
        User user = (User) AccountManager.getCurrentAccount();
        mShopApi = ApiService.getInstance().createApiService(ShopApi.class);
        mWalletApi = ApiService.getInstance().createApiService(WalletApi.class);
        // Cached values give an immediate display; getLatestStatus overwrites them from the server
        // on resume.
        setBalance(user.balance);
        setCash(user.cash);
        // Credits are kept in hundredths of a point, as on the points screen.
        integral.setText(PassengersUtils.getDoubleDecimal(user.credits / 100.0));
        integral.setOnClickListener(v -> MyPointsActivity.startMyPoints(this));
        //Initiate the content presenter.
        initContentPresenter();
        initData();
    }

    private void setBalance(long amount) {
        // Amount is in hundredths, so 12345 becomes 123.45 before getDoubleDecimal formats it. The
        // first span styles everything except the trailing 元 and the second span styles only that
        // last character.
        SpannableString spannableString = new SpannableString(String.format("%s元", PassengersUtils.getDoubleDecimal(amount / 100.0)));
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.FontStyle3), 0, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.FontStyle4), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWalletMoney.setText(spannableString);
    }

    /**
     * Same formatting as setBalance, written to the interest view.
     */
    private void setCash(long amount) {
        SpannableString spannableString = new SpannableString(String.format("%s元", PassengersUtils.getDoubleDecimal(amount / 100.0)));
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.FontStyle3), 0, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.FontStyle4), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        interest.setText(spannableString);
    }

    @Override
    public void onEmptyViewClick(View view) {
        // Retries the same page, which is still the one that came back empty because page advances
        // only on non-empty results.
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
        // clear runs before the new items arrive: results are posted to the main thread, which
        // cannot deliver them until this method returns.
        page = 1;
        loadData(page);
        mAdapter.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is set up once, in onCreate; pull to refresh reloads it.
        // Refreshes balance, cash and credits, for example after returning from the recharge or
        // withdraw screens.
        getLatestStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentPresenter != null) {
            contentPresenter.onDestroy();
        }
    }

    private void loadData(int page) {
        // Requests up to 20 balance records for the given page. The lambdas read the page
        // argument, while the map step updates the field this.page.
        Subscription subscription = mWalletApi.getBalanceDetail(page, FLAG_MAX_DATA_SIZE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Full-screen loading view only for a first load before any content was shown;
                    // refreshes and load-more show the swipe spinner instead.
                    if (page == 1 && !initFlag) {
                        contentPresenter.displayLoadView();
                    } else {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(items -> {
                    if (items.size() > 0) {
                        // For example, page 1 returning 20 items sets the field to 2; an empty
                        // page leaves it, so the next load-more asks for the same page.
                        this.page++;
                    }
                    return items;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                            // An empty first page shows the empty view. A non-empty page switches
                            // to the content view, so the list returns after an error or empty
                            // view, and its rows are appended.
                            if (page == 1 && items.size() == 0) {
                                contentPresenter.displayEmptyView();
                            } else {
                                if (items.size() > 0) {
                                    contentPresenter.displayContentView();
                                    initFlag = true;
                                }
                                mAdapter.appendAll(items);
                            }
                        }
                        , throwable -> {
                            // The spinner must be stopped here because the completion callback
                            // does not run after an error; the error view's retry reloads the same
                            // page.
                            mSwipeRefreshLayout.setRefreshing(false);
                            Log.e("TravelActivity", "数据请求错误:" + throwable.getLocalizedMessage());
                            contentPresenter.displayErrorView();
                        }
                        , () -> mSwipeRefreshLayout.setRefreshing(false));
        addToSubscriptionList(subscription);
    }

    private void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light);
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.bind(Balance.class, WalletBalanceViewHolder.class);
        mAdapter.setOnClickListener(this);
        mWalletBalanceRecyclerView.setHasFixedSize(true);
        mWalletBalanceRecyclerView.setAdapter(mAdapter);
        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager.
        mWalletBalanceRecyclerView.addOnScrollListener(new RecycleOnScrollListener((LinearLayoutManager) mWalletBalanceRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore() {
                loadData(page);
            }
        });
        mWalletBalanceRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#E9E5E6"))
                .sizeResId(R.dimen.divider_height)
                .build());
        loadData(page);
    }


    /**
     * Must run before the first loadData, because doOnSubscribe and the result handlers call
     * contentPresenter; initView keeps that order.
     */
    private void initContentPresenter() {
        // Let the factory build a new content presenter instance.
        contentPresenter = factory.createContentPresenter();
        // Let the presenter do its initialization work.
        contentPresenter.onCreate(this);
        // Attach a container so the presenter can switch between
        // content view, progress view, and error view.
        contentPresenter.attachContainer(mSupportUiContentContainer);
        // Attach the module's content view so the presenter can
        // toggle its visibility when displaying other content, e.g. error.
        contentPresenter.attachContentView(mSwipeRefreshLayout);
        // Register the ErrorView click event listener.
        contentPresenter.setOnErrorViewClickListener(this);
        // Register the EmptyView click event listener.
        contentPresenter.setOnEmptyViewClickListener(this);
        // Build an emptyView.
        contentPresenter.buildEmptyImageView(R.mipmap.get_ic_wallet_default_empty);
        contentPresenter.buildEmptyTitle(getString(R.string.empty_detail));
        // Build an errorView.
        contentPresenter.buildErrorImageView(R.mipmap.get_ic_wallet_default_empty);
        contentPresenter.buildErrorTitle("网络连接错误");
    }

    /**
     * 获取当前用户的最新信息,余额等
     */
    private void getLatestStatus() {
        // The account is saved on the io thread before the UI update, so AccountManager holds the
        // latest values for the next screen. Failures go to ErrorAction, which shows the server
        // message in a HUD.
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
                    setBalance(user.balance);
                    setCash(user.cash);
                    integral.setText(PassengersUtils.getDoubleDecimal(user.credits / 100.0));
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(MyWalletActivity.this, message.message);
                    }
                });
        addToSubscriptionList(su);
    }
}
