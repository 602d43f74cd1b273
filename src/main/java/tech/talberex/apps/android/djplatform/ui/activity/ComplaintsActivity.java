/*
 * Lets the user file a complaint against the id passed in by startComplain. A list of seven fixed
 * reasons is shown, and checked reasons arrive on the RxBus as ComplainEvent positions that are
 * kept in mList. A tap on the submit button joins the chosen reason texts with the typed text and
 * sends them through ShopApi.doComplain. initView fixes the set-up order: data and the API first,
 * then the list, the event listener and the button, because each later step reads fields the
 * earlier ones set. On success the screen closes; on a 401 error the login screen is opened.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.ShopApi;
import tech.talberex.apps.android.djplatform.rxbus.ComplainEvent;
import tech.talberex.apps.android.djplatform.ui.viewholder.ComplainViewHolder;

import work.wanghao.library.RxBus;
import work.wanghao.library.RxBusEvent;
import work.wanghao.simplehud.SimpleHUD;

public class ComplaintsActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btn_pay)
    SupportButton mBtnPay;
    @BindView(R.id.bottom_container)
    RelativeLayout mBottomContainer;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.word_count)
    TextView mWordCount;
    @BindView(R.id.input_spec_instruction)
    TextInputEditText mInputSpecInstruction;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;

    private EasyRecyclerAdapter mAdapter;
    /**
     * Positions of the checked reasons, in the order they were checked; the contains checks keep
     * each position in the list at most once.
     */
    private ArrayList<Integer> mList;
    private ShopApi mShopApi;
    /**
     * Id the complaint is filed against, read from the FLAG_DATA extra; it is -1 when the extra is
     * missing and is then sent as-is.
     */
    private int mId;
    /**
     * Intent extra key shared by startComplain, which writes the id, and initData, which reads it
     * back.
     */
    private static final String FLAG_DATA = "flag_data";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //进入界面时不弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_complain);
        if(getTitleTextView()!=null) {
            getTitleTextView().setText("投诉");
        }
        // Views must be bound before initView runs, because it uses mRecycleView and mBtnPay.
        ButterKnife.bind(this);
        initView();
    }

    public static void startComplain(Activity activity, int id) {
        Intent intent = new Intent(activity, ComplaintsActivity.class);
        intent.putExtra(FLAG_DATA, id);
        activity.startActivity(intent);

    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    public void onItemClick(int position, View v) {

    }

    /**
     * Order matters: submit reads mShopApi, mList and mAdapter, and the event listener writes
     * mList, so initData and initRecycleView must run first.
     */
    private void initView() {
        initData();
        initRecycleView();
        receiveComplainsEvent();
        submit();
    }

    private void initData() {
        mShopApi = ApiService.getInstance().createApiService(ShopApi.class);
        mId = getIntent().getIntExtra(FLAG_DATA, -1);
        mList = new ArrayList<>();
    }

    private void receiveComplainsEvent() {
        // A ticked reason's position is added when absent; an un-ticked one is removed when
        // present.
        addToSubscriptionList(RxBus.getDefault().doOnMainThread(ComplainEvent.class, (RxBusEvent rxBusEvent) -> {
            if (rxBusEvent instanceof ComplainEvent) {
                if (((ComplainEvent) rxBusEvent).isChecked) {
                    if (!mList.contains(((ComplainEvent) rxBusEvent).positon)) {
                        mList.add(((ComplainEvent) rxBusEvent).positon);
                    }
                } else if (mList.contains(((ComplainEvent) rxBusEvent).positon)) {
                    // The Integer cast selects remove(Object), so the value is removed; with a
                    // plain int, remove(int) would drop by index instead, and position 5 in a
                    // two-element list would throw.
                    mList.remove((Integer) ((ComplainEvent) rxBusEvent).positon);
                }
            }
        }));
    }

    /** Whether the reason at this position is ticked; each bound row shows it. */
    public boolean isChecked(int position) {
        return mList.contains(position);
    }

    private void initRecycleView() {
        mAdapter = new EasyRecyclerAdapter(this);
        // Items are Strings, each drawn by ComplainViewHolder; the positions stored in mList index
        // into these items.
        mAdapter.bind(String.class, ComplainViewHolder.class);
        mAdapter.setOnClickListener(this);
        mAdapter.addAll(buildItem());
        // A fixed size fits because the reasons are added once here and the shown code never adds
        // or removes items afterwards.
        mRecycleView.setHasFixedSize(true);
        mRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#E9E5E6"))
                .sizeResId(R.dimen.divider_height)
                .build());
        mRecycleView.setAdapter(mAdapter);
    }

    /**
     * submit looks reasons up by position, so reordering these lines changes which text a stored
     * position maps to.
     */
    private ArrayList<String> buildItem() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("服务态度恶劣");
        itemList.add("路不熟产生较多费用");
        itemList.add("附加费较多");
        itemList.add("提前计费");
        itemList.add("司机原因导致订单取消");
        itemList.add("危险驾驶");
        itemList.add("骚扰乘客");
        return itemList;
    }

    private void submit() {
        // throttleFirst passes the first tap and drops further taps for two seconds, so a quick
        // double tap sends only one complaint.
        RxView.clicks(mBtnPay)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((Void v) -> {
                    StringBuilder complaintContent = new StringBuilder();
                    // Texts are appended with no separator, in checking order: checking positions
                    // 3 then 0 gives the text of item 3, then item 0, then the typed text directly
                    // after.
                    for (int i : mList) {
                        complaintContent.append(mAdapter.get(i));
                    }
                    complaintContent.append(mInputSpecInstruction.getText().toString());

                    // The first subscribeOn runs the request on the io scheduler, the second makes
                    // the doOnSubscribe loading HUD run on the main thread, and observeOn delivers
                    // the result there for the UI calls.
                    Subscription subscription = mShopApi.doComplain(mId, complaintContent.toString())
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(() -> SimpleHUD.showLoadingMessage(this,"正在提交举报信息...",false))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    (Message message) -> {
                                        // On a null Message nothing further is shown and the
                                        // screen stays open; otherwise the success HUD is shown
                                        // and the activity finishes once it is done.
                                        if (message != null)
                                            SimpleHUD.showSuccessMessage(ComplaintsActivity.this, "举报成功！", () -> ActivityCompat.finishAfterTransition(ComplaintsActivity.this));
                                    },
                                    new ErrorAction() {
                                        @Override
                                        protected void call(Message message) {
                                            SimpleHUD.showErrorMessage(ComplaintsActivity.this, message.message);
                                            // A 401 status also shows a toast and opens
                                            // LoginActivity with FLAG_ACTIVITY_SINGLE_TOP; this
                                            // screen is not finished, so it stays below the login
                                            // screen.
                                            if (message.statusCode == 401) {
                                                Toast.makeText(ComplaintsActivity.this, message.message, Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(ComplaintsActivity.this, LoginActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                ComplaintsActivity.this.startActivity(intent);

                                            }

                                        }
                                    }
                            );
                    addToSubscriptionList(subscription);
                });
    }
}
