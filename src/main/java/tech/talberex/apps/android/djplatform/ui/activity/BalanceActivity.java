/*
 * Shows a paged list of bonus account entries. onCreate binds the views and calls init, which
 * creates the AuthApi client, connects the RecyclerView to a PayAdapter backed by recycleList, and
 * requests the first page. Each successful getBonus response is appended to recycleList, advances
 * page and hides the in/out labels. A scroll listener keeps the sticky header's text and position
 * in step with the rows under it, and calls getDate again when the last item sits fully at the
 * bottom. Every request is registered with addToSubscriptionList, and a 401 error opens
 * LoginActivity.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.AccountBean;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.AuthApi;
import tech.talberex.apps.android.djplatform.ui.adapter.PayAdapter;

import work.wanghao.simplehud.SimpleHUD;

public class BalanceActivity extends BaseActivity {

  @BindView(R.id.recycler)
  RecyclerView recyclerView;
  @BindView(R.id.in)
  TextView in;
  @BindView(R.id.out)
  TextView out;
  @BindView(R.id.tv_sticky_header_view)
  TextView tvStickyHeaderView;
  @BindView(R.id.root)
  RelativeLayout root;
  private AuthApi mAuthApi;
  /**
   * Shared backing list: the adapter holds this same instance, so getDate only appends to it and
   * calls notifyDataSetChanged.
   */
  private List<AccountBean> recycleList;
  private PayAdapter payAdapter;
  /**
   * Next page to request, starting at 1; it is incremented only in the success path, so a failed
   * load asks for the same page on the next scroll to the bottom.
   */
  private int page = 1;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay);
    if (getTitleTextView() != null) {
      getTitleTextView().setText("我的奖金");
    }
    // Binding must happen before init, because initRecyclerView uses the bound recyclerView and
    // root.
    ButterKnife.bind(this);
    init();
  }

  /**
   * Launches this screen from the given activity; the intent carries no extras.
   */
  public static void startShopSetting(final Activity activity) {
    Intent intent = new Intent(activity, BalanceActivity.class);
    activity.startActivity(intent);
  }

  private void init() {
    mAuthApi = ApiService.getInstance().createApiService(AuthApi.class);
    // Created before initRecyclerView so that the adapter receives this list instance.
    recycleList = new ArrayList<>();
    initRecyclerView();
    getDate();
  }

  private void getDate() {
    Subscription su = mAuthApi.getBonus(page).subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "", false))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(accounts -> {
          // page advances even when the response is empty, so an empty page still moves the
          // request on to the next number.
          page++;
          SimpleHUD.dismiss();
          // A null or empty response keeps the existing rows and leaves the in/out labels as they
          // were.
          if (accounts != null && accounts.size() > 0) {
            recycleList.addAll(accounts);
            in.setVisibility(View.INVISIBLE);
            out.setVisibility(View.INVISIBLE);
            payAdapter.notifyDataSetChanged();
          }
        }, new ErrorAction() {
          @Override protected void call(Message message) {
            SimpleHUD.showErrorMessage(BalanceActivity.this, message.message);
            // On an authorization failure a toast is shown as well as the error HUD, and
            // LoginActivity is started with FLAG_ACTIVITY_SINGLE_TOP.
            if (message.statusCode == 401) {
              Toast.makeText(BalanceActivity.this, message.message, Toast.LENGTH_SHORT).show();
              Intent intent = new Intent(BalanceActivity.this, LoginActivity.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
              startActivity(intent);
            }
          }
        });
    addToSubscriptionList(su);
  }

  @Override protected boolean preSetupToolbar() {
    return true;
  }

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    payAdapter = new PayAdapter(this, recycleList);
    recyclerView.setAdapter(payAdapter);

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Takes the row under the horizontal centre, 5 pixels below the top, and copies its
        // content description into the sticky header; a row without one leaves the text unchanged.
        View stickyInfoView = recyclerView.findChildViewUnder(
            root.getMeasuredWidth() / 2, 5);
        if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
          tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
        }
        // Row just below the header's measured height; a row tagged 2 pushes the header up as it
        // approaches. Example: a header height of 48 and a row top of 40 give dealtY -8, so the
        // header moves 8 pixels up. A top of 0 or less, or a row tagged 3, resets the translation.
        View transInfoView = recyclerView.findChildViewUnder(
            root.getMeasuredWidth() / 2, root.getMeasuredHeight() + 1);
        if (transInfoView != null && transInfoView.getTag() != null) {
          // The tag is cast to int, so any non-null tag found here must be an Integer.
          int transViewStatus = (int) transInfoView.getTag();
          int dealtY = transInfoView.getTop() - root.getMeasuredHeight();
          if (transViewStatus == 2) {
            if (transInfoView.getTop() > 0) {
              root.setTranslationY(dealtY);
            } else {
              root.setTranslationY(0);
            }
          } else if (transViewStatus == 3) {
            root.setTranslationY(0);
          }
        }
        //判断是否已经滑动到recyclerview的最底部
        View lastChildView = recyclerView.getLayoutManager().getChildAt(
            recyclerView.getLayoutManager().getChildCount() - 1);
        if (lastChildView == null) {
          return;
        }
        int lastChildBottom = lastChildView.getBottom();
        int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
        int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
        // Loads the next page only when the last laid-out child is the adapter's last item and its
        // bottom exactly meets the padded bottom edge.
        if (lastChildBottom == recyclerBottom
            && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
          getDate();
        }
      }
    });
  }
}
