/*
 * Shows the user's trip insurance orders as a paged list with pull-to-refresh, load-more on
 * scroll, and empty, error and loading states. After ButterKnife binds the views, onViewCreated
 * runs init, which creates the TripApi client, sets up the content presenter and then the list,
 * and requests page 1. Every request goes through loadData. It shows a loading indicator, fetches
 * one page off the main thread, advances the shared page counter when rows come back, and appends
 * them to the adapter. Tapping an order either shows a message or opens PayInsuranceActivity,
 * depending on the order's status.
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

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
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

/**
 * 保险订单Fragment
 */
@RequiresContent
public class TripInsuranceOrderFragment extends BaseFragment implements
    EasyViewHolder.OnItemClickListener, EmptyView.OnEmptyViewClickListener,ErrorView.OnErrorViewClickListener,SwipeRefreshLayout.OnRefreshListener{

  public static final String TAG = TripInsuranceOrderFragment.class.getSimpleName();
  @BindView(R.id.insurance_order_recyclerView)RecyclerView mInsuranceOrderRecyclerView;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.support_ui_content_container)FrameLayout mSupportUiContentContainer;

  ContentPresenter contentPresenter;
  /**
   * Built when the fragment is constructed, from the runtime class, so a subclass would be
   * inspected rather than this class.
   */
  ReflectionContentPresenterFactory factory = ReflectionContentPresenterFactory.fromViewClass(getClass());

  private TripApi mTripApi;
  private EasyRecyclerAdapter mAdapter;
  /**
   * Page size for one request.
   */
  private final static int FLAG_MAX_DATA_SIZE = 20;
  /**
   * Next page to request. It is 1-based, reset to 1 by initData and onRefresh, and advanced only
   * inside loadData after a non-empty response.
   */
  private int page = 1;

  @Override protected int getLayoutId() {
    return R.layout.fragment_trip_insurance_order;
  }

  @Override
  protected void pretreatmentView(@NonNull View parent, LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View mView = super.onCreateView(inflater, container, savedInstanceState);
    // Binding must happen here, before onViewCreated, because init dereferences all three bound
    // views.
    ButterKnife.bind(this,mView);
    return mView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    init();
  }

  @Override public void onResume() {
    super.onResume();
    if (mTripApi != null){

    }
  }

  public void init(){
    mTripApi = ApiService.getInstance().createApiService(TripApi.class);
    // The presenter must exist before initData, because the loadData call at its end uses
    // contentPresenter as soon as the request is subscribed.
    initContentPresenter();
    initData();
  }



  private void initContentPresenter(){
    contentPresenter = factory.createContentPresenter();
    contentPresenter.onCreate(getActivity());
    contentPresenter.attachContainer(mSupportUiContentContainer);
    // The swipe layout is registered as the content view, so the presenter switches between it and
    // its own load, empty and error views inside the container.
    contentPresenter.attachContentView(mSwipeRefreshLayout);
    contentPresenter.setOnErrorViewClickListener(this);
    contentPresenter.setOnEmptyViewClickListener(this);
    contentPresenter.buildEmptyImageView(R.mipmap.get_ic_trip_order_default);
    contentPresenter.buildEmptyTitle(getString(R.string.empty_order_tips));
    contentPresenter.buildErrorImageView(R.mipmap.get_ic_trip_order_default);
    contentPresenter.buildErrorTitle("网络连接错误");
  }

  /**
   * False until some page has returned at least one row. It decides whether a load shows the
   * full-screen loading view or only the swipe spinner.
   */
  private boolean initFlag;
  @Override public void onEmptyViewClick(View emptyView) {
    // Retries the current value of page. Because page only advances after rows arrive, this
    // repeats the request that came back empty or failed.
    loadData(page);
  }

  @Override public void onErrorViewClick(View errorView) {
    loadData(page);
  }

  @Override public void onItemClick(int position, View view) {
    Object item = mAdapter.get(position);
    if (item != null && item instanceof TripInsurance){
      Log.e(TAG, "+++点击事件item+++TripInsurance===" + item.toString());
      TripInsurance insurance = (TripInsurance) item;
      // Status 0 only shows a message. Statuses 1 to 4 open the payment screen and pass the status
      // on as its mode. Any other value is ignored.
      switch (insurance.insuranceStatus){
        case 0:
          SimpleHUD.showInfoMessage(getActivity(), getString(R.string.checking));
          break;
        case 1:
          PayInsuranceActivity.startPayInsurance(getActivity(), insurance, 1);
          break;
        case 2:
          PayInsuranceActivity.startPayInsurance(getActivity(), insurance, 2);
          break;
        case 3:
          PayInsuranceActivity.startPayInsurance(getActivity(), insurance, 3);
          break;
        case 4:
          PayInsuranceActivity.startPayInsurance(getActivity(), insurance, 4);
          break;
      }
    }

  }

  @Override public void onRefresh() {
    page = 1;
    // Clearing before the request keeps the new page 1 from being appended after the old rows.
    // initFlag stays true, so a refresh shows the spinner rather than the loading view.
    mAdapter.clear();
    loadData(page);
  }

  /**
   * The parameter shadows the field. The callbacks below test this captured request page, while
   * the map step increments the field.
   */
  private void loadData(final int page){
    Subscription mSubscription = mTripApi.getTripInsurance(page,FLAG_MAX_DATA_SIZE)
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
          @Override public void call() {
            // Only the first load ever uses the full-screen loading view. Refreshes, load-more and
            // retries after content has appeared use the spinner.
            if (page == 1 && !initFlag){
              contentPresenter.displayLoadView();
            }else{
              mSwipeRefreshLayout.setRefreshing(true);
            }
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.io())
        .map(new Func1<List<TripInsurance>, List<TripInsurance>>() {
          @Override public List<TripInsurance> call(List<TripInsurance> tripInsurances) {
            if (tripInsurances.size() > 0){
              // For example, if page is 1 and 20 rows arrive, the field becomes 2, so the next
              // scroll requests page 2. An empty page leaves the counter unchanged.
              TripInsuranceOrderFragment.this.page++;
            }
            return tripInsurances;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<TripInsurance>>() {
                     @Override public void call(List<TripInsurance> tripInsurances) {
                       // An empty result means "no orders" only for page 1. An empty later page
                       // just appends nothing, which keeps the rows already shown.
                       if (page == 1 && tripInsurances.size() == 0){
                         contentPresenter.displayEmptyView();
                       }else{
                         if (tripInsurances.size() > 0){
                           contentPresenter.displayContentView();
                           initFlag = true;
                         }
                         mAdapter.appendAll(tripInsurances);
                       }
                     }
                   },
            new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // The spinner is stopped here and on completion, but not in the success callback,
                // so the error path needs its own call.
                mSwipeRefreshLayout.setRefreshing(false);
                Log.e("TravelActivity","数据请求错误:"+throwable.getLocalizedMessage());
                contentPresenter.displayErrorView();
              }
            },
            new Action0() {
              @Override
              public void call() {
                mSwipeRefreshLayout.setRefreshing(false);
              }
            });
      // Registers the subscription with the base fragment's list instead of holding it in a field.
      addToSubscriptionList(mSubscription);
    }


  /**
   * 初始化控件
   */
  private void initData(){
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
        android.R.color.holo_blue_bright,
        android.R.color.holo_green_light);
    mAdapter = new EasyRecyclerAdapter(getActivity());
    mAdapter.bind(TripInsurance.class, TripInsuranceViewHolder.class);
    mAdapter.setOnClickListener(this);
    mInsuranceOrderRecyclerView.setHasFixedSize(true);
    mInsuranceOrderRecyclerView.setAdapter(mAdapter);
    // The load-more listener reads the page field when it fires, so it asks for whatever page the
    // last non-empty response left.
    mInsuranceOrderRecyclerView.addOnScrollListener(new RecycleOnScrollListener((LinearLayoutManager)
        mInsuranceOrderRecyclerView.getLayoutManager()) {
      @Override
      public void onLoadMore() {
        loadData(page);
      }
    });
    mInsuranceOrderRecyclerView.addItemDecoration(new
        HorizontalDividerItemDecoration.Builder(getActivity())
        .color(Color.parseColor("#E9E5E6"))
        .sizeResId(R.dimen.divider_height)
        .build());
    // Resets the paging state before the first request, so the initial load shows the full-screen
    // loading view.
    page = 1;
    initFlag = false;
    loadData(page);
  }










}
