/*
 * Shows one chauffeur order passed in through the intent and lets the driver accept it.
 * startChauffeurDriverDetail stores the Chauffeur under "flag_data" and initialize reads it back.
 * initialize then builds a list with a header row plus start and destination rows, and renders the
 * fee. Tapping the confirm button sends acceptChauffeur with the order id behind a loading HUD. A
 * non-null TripStatus closes this screen and opens the trip-processing screen, while a 401 error
 * opens the login screen.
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
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.api.ChauffeurApi;
import tech.talberex.apps.android.djplatform.feature.driver.models.Chauffeur;
import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;
import tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.ChauffeurDetailHeadViewHolder;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.LoginActivity;

import work.wanghao.simplehud.SimpleHUD;

public class ChauffeurDriverDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn_sure)
    AppCompatButton mBtnSure;

    /**
     * Set once in initialize from the intent extra, then read by the list setup, the price label
     * and the accept request.
     */
    private Chauffeur mChauffeur;
    private EasyRecyclerAdapter mAdapter;

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_chauffeur_driver_detail);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {

        if (getTitleTextView() != null) {
            getTitleTextView().setText("订单详情");
        }

        //获取传递过来的数据
        mChauffeur = getIntent().getParcelableExtra("flag_data");
        // A missing extra fails here at once, because buildItem, setTvPrice and onClick all
        // dereference the order without checks.
        if (mChauffeur == null) {
            throw new NullPointerException("mChauffeur 不能为空...");
        }
        //绑定数据
        setupRecycleView();
        //设置价格
        setTvPrice(mChauffeur);
    }

    private void setupRecycleView() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.bind(Chauffeur.class, ChauffeurDetailHeadViewHolder.class);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // The three cells go in first and the Chauffeur is then added at position 0, so it sits
        // above them and is drawn by ChauffeurDetailHeadViewHolder through the Chauffeur binding
        // above.
        mAdapter.appendAll(buildItem(mChauffeur));
        mAdapter.add(mChauffeur, 0);
    }

    /**
     * Builds the rows in display order: start address and destination address, each with its own
     * icon and a divider, then a shadow cell that closes the block.
     */
    private List<CellModel> buildItem(Chauffeur truck) {

        List<CellModel> item = new ArrayList<>();

        CellModel cellModel = CellModel.textCell(truck.start)
                .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_start))
                .needDivider(true)
                .build();
        item.add(cellModel);

        CellModel cellModel1 = CellModel.textCell(truck.destination)
                .drawable(SupportApp.drawable(R.mipmap.ic_passengers_inside_finish))
                .needDivider(true)
                .build();
        item.add(cellModel1);

        CellModel cellModel3 = CellModel.shadowBottomCell().build();
        item.add(cellModel3);

        return item;
    }

    private void setTvPrice(Chauffeur chauffeur) {
        // tripFee is divided by 100.0, so 2550 becomes "25.5元" and 2500 becomes "25.0元".
        // FontStyle1 covers every character but the last, and FontStyle2 covers only the trailing
        // unit character. Both offsets assume the unit is exactly one character.
        final SpannableString spannableString = new SpannableString(String.format("%s元", String.valueOf(chauffeur.tripFee / 100.0)));
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.FontStyle1), 0,
                spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.FontStyle2),
                spannableString.length() - 1, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(spannableString);
    }

    public static void startChauffeurDriverDetail(Context context, Chauffeur chauffeur) {
        final Intent intent = new Intent(context, ChauffeurDriverDetailActivity.class);
        // The key must match the one initialize reads, or the new screen throws on start.
        intent.putExtra("flag_data", chauffeur);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {

        // The first subscribeOn runs the request on the io scheduler. The later
        // subscribeOn(mainThread) decides where doOnSubscribe runs, so the loading HUD appears on
        // the main thread. observeOn delivers results there too.
        Subscription s = ApiService.getInstance().createApiService(ChauffeurApi.class)
                .acceptChauffeur(mChauffeur.id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this, "正在确认订单...", false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tripStatus -> {
                    SimpleHUD.dismiss();
                    // A null TripStatus only dismisses the HUD and leaves the screen as it is.
                    if (tripStatus != null) {
                        SimpleHUD.showSuccessMessage(ChauffeurDriverDetailActivity.this, "接单成功!", () -> {
                            // Runs after the success message ends: this screen closes and the
                            // processing screen opens with the returned TripStatus.
                            finish();
                            ChauffeurTripProcessingActivity.startChauffeurTripProcessing(ChauffeurDriverDetailActivity.this, tripStatus);
                        });
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        // The error HUD is always shown. A 401 status also toasts the message and
                        // opens LoginActivity with FLAG_ACTIVITY_SINGLE_TOP, without finishing
                        // this screen.
                        SimpleHUD.showErrorMessage(ChauffeurDriverDetailActivity.this, message.message);

                        if (message.statusCode == 401) {
                            Toast.makeText(ChauffeurDriverDetailActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ChauffeurDriverDetailActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });

        addToSubscriptionList(s);
    }
}
