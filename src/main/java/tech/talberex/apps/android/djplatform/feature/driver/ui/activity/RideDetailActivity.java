/*
 * Shows one ride passed in through the intent and lets the driver accept it. onCreate binds the
 * views and then calls initialize, which creates the API client, reads the Ride extra and passes
 * it to setupRecyclerView. That method fills a list whose first row is the ride itself under a
 * head view holder, followed by four text cells, and then writes the price line. Tapping the
 * confirm button sends acceptTrip for the ride's id behind a loading HUD. On a non-null TripStatus
 * it closes this screen and opens the trip processing screen. The ride and the API client are set
 * once in initialize and read later by the click handler.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.api.RideApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.Ride;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.RideDetailHeadViewHolder;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

import work.wanghao.simplehud.SimpleHUD;

public class RideDetailActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    /**
     * Not read anywhere in this class; taps reach onClick through the binding, which also assigns
     * this field.
     */
    @BindView(R.id.btn_sure)
    @SuppressWarnings("unused")
    AppCompatButton mBtnSure;

    /**
     * Set once in initialize from the "flag_data" extra and never null after that, because a
     * missing extra throws; onClick reads its id.
     */
    private Ride             mRide;
    private EasyRecyclerAdapter mAdapter;
    /**
     * Created in initialize, before the button can be tapped; onClick depends on it being set.
     */
    private RideApi          mRideApi;

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_ride_detail);
        // Binding must come before initialize, because setupRecyclerView and setTvPrice use
        // mRecyclerView and mTvPrice.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        mRideApi = ApiService.getInstance().createApiService(RideApi.class);

        if (getTitleTextView() != null){
            getTitleTextView().setText("订单详情");
        }

        // The key must match the one startRideDetail writes; opening this activity without that
        // extra makes initialize throw, so the screen never shows.
        mRide = getIntent().getParcelableExtra("flag_data");
        if (mRide == null) {
            throw new NullPointerException("flag_data must be not null");
        }
        setupRecyclerView(mRide);
    }

    private void setTvPrice(Ride ride) {
        // Divides tripFee by 100 and appends the unit character; for example tripFee 2550 gives
        // "25.5" plus that character, and 2500 gives "25.0" plus it.
        SpannableString content = new SpannableString(String.format("%s元", String.valueOf(ride.tripFee / 100D)));
        // The first span covers every character except the last, that is the number, and the
        // second covers only the final unit character, so amount and unit take different text
        // styles.
        content.setSpan(new TextAppearanceSpan(this, R.style.FontStyle1), 0, content.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new TextAppearanceSpan(this, R.style.FontStyle2), content.length() - 1, content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(content);
    }

    /**
     * Maps Ride items to RideDetailHeadViewHolder, while CellModel items go through the cell
     * factory, so the ride object itself renders as a header row.
     */
    private void setupRecyclerView(Ride ride) {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.bind(Ride.class, RideDetailHeadViewHolder.class);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // The four cells are appended first and the ride is then added at index 0, giving the
        // order header, time, pickup point, destination, passenger count.
        mAdapter.appendAll(buildItems(ride));
        mAdapter.add(ride, 0);
        setTvPrice(ride);
    }

    /**
     * Builds one text cell per ride field, each with a hint label, an icon and a divider;
     * population is formatted with a unit character after it, so 3 becomes "3" followed by that
     * character.
     */
    private List<CellModel> buildItems(Ride ride) {
        List<CellModel> cellModels = new ArrayList<>();
        cellModels.add(CellModel.textCell(DateConvertUtils.convertDateUnixToStringForInvoiceDetail2(ride.time))
                               .hint("预约时间")
                               .drawable(SupportApp.drawable(R.mipmap.ic_driver_ride_time))
                               .needDivider(true)
                               .build());
        cellModels.add(CellModel.textCell(ride.start)
                               .hint("预约地点")
                               .needDivider(true)
                               .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_start))
                               .build());
        cellModels.add(CellModel.textCell(ride.destination)
                               .hint("目的地")
                               .needDivider(true)
                               .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
                               .build());
        cellModels.add(CellModel.textCell(String.format("%s人", ride.population))
                               .hint("同行几人")
                               .needDivider(true)
                               .drawable(SupportApp.drawable(R.mipmap.ic_driver_ride_people))
                               .build());

        return cellModels;
    }


    /**
     * Accepts the shown ride. The first subscribeOn runs the network call on the io scheduler. The
     * second makes the subscription, and with it the doOnSubscribe loading HUD, happen on the main
     * thread. Results and errors are delivered on the main thread as well.
     */
    @OnClick(R.id.btn_sure) public void onClick() {
        Subscription subscription = mRideApi.acceptTrip(mRide.id)
                                            .subscribeOn(Schedulers.io())
                                            .doOnSubscribe(new Action0() {
                                                @Override public void call() {
                                                    SimpleHUD.showLoadingMessage(RideDetailActivity.this,
                                                                                 "正在接受行程...", false);
                                                }
                                            })
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<TripStatus>() {
                                                           @Override public void call(
                                                                   final TripStatus tripStatus) {
                                                               // A non-null status shows a success message and
                                                               // waits for it to be dismissed before finishing and
                                                               // opening the processing screen with that status; a
                                                               // null status only removes the loading HUD and stays
                                                               // here.
                                                               if (tripStatus != null) {
                                                                   SimpleHUD.showSuccessMessage(
                                                                           RideDetailActivity.this, "接单成功!",
                                                                           new SimpleHUD
                                                                                   .SimpleHUDCallback() {
                                                                               @Override
                                                                               public void onSimpleHUDDismissed() {
                                                                                   finish();
                                                                                   RideTripProcessingActivity
                                                                                           .startRideProcessingTrip(
                                                                                                   RideDetailActivity.this,
                                                                                                   tripStatus);
                                                                               }
                                                                           });
                                                               } else {
                                                                   SimpleHUD.dismiss();
                                                               }
                                                           }
                                                       }, new ErrorAction() {
                                                           @Override
                                                           protected void call(final Message message) {
                                                               // Every error replaces the loading HUD with the
                                                               // error text. A 401 status also shows a toast and
                                                               // opens LoginActivity with FLAG_ACTIVITY_SINGLE_TOP,
                                                               // and this screen is not finished.
                                                               SimpleHUD.showErrorMessage(
                                                                       RideDetailActivity.this,
                                                                       message.message);
                                                               if (message.statusCode == 401) {
                                                                   Toast.makeText(
                                                                           RideDetailActivity.this,
                                                                           message.message,
                                                                           Toast.LENGTH_SHORT).show();
                                                                   Intent intent
                                                                           = new Intent(
                                                                           RideDetailActivity.this,
                                                                           LoginActivity.class);
                                                                   intent.setFlags(
                                                                           Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                   startActivity(intent);
                                                               }

                                                           }
                                                       });
        // Passed to the base activity's subscription list, which keeps the request referenced
        // beyond this method.
        addToSubscriptionList(subscription);

    }

    /**
     * 启动乘客详情页
     *
     * @param ride 乘客行程
     */
    public static void startRideDetail(Context context, Ride ride) {
        // Stores the ride under "flag_data", the exact key initialize reads back with
        // getParcelableExtra.
        Intent intent = new Intent(context, RideDetailActivity.class);
        intent.putExtra("flag_data", ride);
        context.startActivity(intent);
    }
}
