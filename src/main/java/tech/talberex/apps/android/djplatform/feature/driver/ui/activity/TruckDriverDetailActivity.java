/*
 * Shows a truck trip offered to the driver and lets the driver accept it or open its price rules.
 * startInnerCityTruckDetail passes a Truck under "flag_data", and everything here depends on it.
 * getData keeps the Truck, sets up the toolbar and list, then fills the list with the Truck as a
 * header row followed by start, destination, truck-spec and shadow cells, and formats the fee.
 * Accepting calls the truck API, reports progress and the result through SimpleHUD, then opens the
 * processing screen for the returned trip.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.api.TruckApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.models.Truck;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.TruckHeadViewHolder;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;

import work.wanghao.simplehud.SimpleHUD;

public class TruckDriverDetailActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.price_rule)
    TextView mPriceRule;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_sure)
    AppCompatButton mBtnSure;
    /**
     * Created in setupRecycleView, which getData calls before it appends any rows.
     */
    private EasyRecyclerAdapter mAdapter;
    /**
     * Kept for the click handlers, which both read its id.
     */
    private Truck mTruck;

    @Override protected boolean preSetupToolbar() {
        return false;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_inner_truck_detail);
        ButterKnife.bind(this);
        initialize();
    }


    /**
     * Row taps are ignored; this listener is only registered by setupRecycleView.
     */
    @Override public void onItemClick(int position, View view) {

    }


    public static void startInnerCityTruckDetail(Context context, Truck truck) {
        Intent intent = new Intent(context, TruckDriverDetailActivity.class);
        // The key must match the one getData reads, or the activity throws on start.
        intent.putExtra("flag_data", truck);
        context.startActivity(intent);
    }

    private void setupRecycleView() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        // Truck items are drawn with TruckHeadViewHolder, and the CellModel rows are drawn by the
        // cells factory set above.
        mAdapter.bind(Truck.class, TruckHeadViewHolder.class);
        mAdapter.setOnClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private List<CellModel> buildItem(Truck truck) {
        List<CellModel> item = new ArrayList<>();
        // add start
        CellModel cellModel = CellModel.textCell(truck.start)
                .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_start))
                .needDivider(true)
                .build();
        item.add(cellModel);

        // add end
        CellModel cellModel1 = CellModel.textCell(truck.destination)
                .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
                .needDivider(true).build();
        item.add(cellModel1);

        // add truck
        CellModel cellModel2 = CellModel.textCell(
                String.format("%s %s%s%s %s",
                        truck.truckName,
                        truck.length / 100.0 + "mX",
                        truck.width / 100.0 + "mX",
                        truck.height / 100.0 + "m",
                        truck.capacity / 1000.0 + "T")
                        .replaceAll("X0.0m", "")
        ).drawable(SupportApp.drawable(R.mipmap.ic_driver_truck))
                .needDivider(true).build();
        // Sizes are divided by 100 and labelled m, capacity by 1000 and labelled T, and each
        // "X0.0m" is then stripped. For example, name A with 420, 180, 0 and 1500 gives "A
        // 4.2mX1.8mX0.0m 1.5T", which becomes "A 4.2mX1.8m 1.5T".
        item.add(cellModel2);

        // add BottomShadow
        CellModel cellModel3 = CellModel.shadowBottomCell().build();
        // The shadow cell goes last so it closes off the list.
        item.add(cellModel3);
        return item;
    }


    private void initialize() {
        getData();
    }

    private void getData() {
        Truck truck = getIntent().getParcelableExtra("flag_data");
        mTruck = truck;
        // Runs before any other use of truck, so a missing extra fails here with a clear message.
        if (truck == null) throw new NullPointerException("传递数据为空..");
        initToolbar();
        setupRecycleView();
        mAdapter.appendAll(buildItem(truck));
        // The rows are appended first, then the Truck is inserted at position 0 so the header sits
        // above them.
        mAdapter.add(truck, 0);
        setPrice(truck);
    }

    private void setPrice(Truck truck) {
        // tripFee is divided by 100 and the one-character currency sign is appended; for example,
        // 12550 gives "125.5元".
        SpannableString spannableString = new SpannableString(String.format("%s元",
                String.valueOf(truck.tripFee / 100.00)));

        spannableString.setSpan(new TextAppearanceSpan(this, R.style.FontStyle1),
                0, spannableString.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The first span covers every character but the last and the second covers only the last,
        // so the number and the currency sign get different styles. This split holds only while
        // the suffix is exactly one character.
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.FontStyle2),
                spannableString.length() - 1, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(spannableString);
    }

    private void initToolbar() {
        // If either view is missing, the screen gets no title, no back icon and no back handling.
        if (getTitleTextView() != null && getToolbar() != null) {
            getTitleTextView().setText("订单详情");
            getToolbar().setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
            // 木有标题显示设置为空
            getToolbar().setTitle("");
            setSupportActionBar(getToolbar());
            // 左侧图标的点击事件
            getToolbar().setNavigationOnClickListener(view -> {
                // Runs any exit transition where the platform supports it before finishing;
                // otherwise it simply finishes.
                ActivityCompat.finishAfterTransition(TruckDriverDetailActivity.this);
            });
        }
    }

    @OnClick({R.id.btn_sure, R.id.price_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                acceptTrip();
                break;
            case R.id.price_rule:
                // mTruck is set in getData during onCreate, before any click can arrive. The rule
                // page is the one of the order's truck type.
                TruckPriceRulesActivity.startPriceRule(this, mTruck.truckTypeId);
                break;
            default:
                break;
        }
    }

    private void acceptTrip() {
        // 接受订单方法
        Subscription subscription = ApiService.getInstance().createApiService(TruckApi.class)
                .acceptTruckTrip(mTruck.id)
                // 后台执行
                .subscribeOn(Schedulers.io())
                // 执行前, 显示进度条
                .doOnSubscribe(() -> {
                    // The HUD shows on the main thread because doOnSubscribe runs on the scheduler
                    // of the subscribeOn after it, while the request itself still subscribes on
                    // io.
                    SimpleHUD.showLoadingMessage(TruckDriverDetailActivity.this,
                            "正在确认订单...", false);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tripStatus -> {
                    SimpleHUD.showSuccessMessage(TruckDriverDetailActivity.this,
                            "成功接受订单!", () -> {
                                // This screen finishes first so that going back from the
                                // processing screen skips the offer, and its context is still
                                // usable for the start call.
                                finish();
                                TruckTripProcessingActivity.startTruckTripDetail
                                        (TruckDriverDetailActivity.this, tripStatus);
                            });
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(TruckDriverDetailActivity.this, message.message);
                        // A 401 also shows a toast and opens LoginActivity with SINGLE_TOP, which
                        // reuses a login screen already on top instead of stacking another. Other
                        // errors only show the HUD message.
                        if (message.statusCode == 401) {
                            Toast.makeText(TruckDriverDetailActivity.this, message.message,
                                    Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(TruckDriverDetailActivity.this,
                                    LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });
        // Passes the request to the base class's subscription list rather than keeping it here.
        addToSubscriptionList(subscription);
    }
}
