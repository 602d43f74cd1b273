/*
 * Shows the driver's personal center as one RecyclerView list: a header bound to the current User
 * account, followed by tagged menu cells for wallet, bonus, orders, referrals, invite code,
 * certificate status, agent application and settings. onCreate binds the views and builds the
 * adapter, and onResume puts a freshly read account into the header at position 1. onItemClick
 * routes each tap by the cell's tag, either opening another screen or starting a network chain.
 * Each chain reloads the account from the server and stores it through AccountManager, then
 * decides on the main thread what to show. Every error handler sends a 401 response back to
 * LoginActivity.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smartydroid.android.starter.kit.account.AccountManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.shop.citypick.ToastUtils;
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.DriverApproveApi;
import tech.talberex.apps.android.djplatform.network.api.ShopApi;
import tech.talberex.apps.android.djplatform.ui.viewholder.data.PassengerAccountHeadViewHolder;

import work.wanghao.simplehud.SimpleHUD;

public class DriverPersonalCenterActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    /**
     * Click tags stored on each CellModel and matched in onItemClick; the values only need to
     * differ from each other.
     */
    public static final int TAG_MY_ORDER = 77000;
    public static final int TAG_MY_MONEY = 77001;
    public static final int TAG_SETTINGS = 77002;
    public static final int TAG_BE_AGENT = 77003;
    public static final int TAG_MY_STATUS = 77004;
    public static final int TAG_MY_RECOMMEND = 77005;
    public static final int TAG_MY_BOUNS = 77006;
    public static final int TAG_MY_FRIEND = 77007;

    /**
     * Holds both the User header and the CellModel rows; setupAdapter creates it, so it is null
     * until initView has run.
     */
    private EasyRecyclerAdapter mAdapter;
    /**
     * Cached current account, read again from AccountManager in setupAdapter and on every
     * onResume.
     */
    private User mUser;
    private ShopApi mShopApi;
    private DriverApproveApi mDriverApproveApi;
    /**
     * Created in onCreate and used only by the invite-code cell to ask for SMS and storage
     * permissions.
     */
    private RxPermissions rxPermissions;

    @BindView(R.id.account_rv)
    RecyclerView mAccountRv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // because setupAdapter attaches the adapter to mAccountRv.
        setContentView(R.layout.activity_driver_personalcenter);
        if (getTitleTextView() != null){
            getTitleTextView().setText(getString(R.string.personal_center));
        }
        ButterKnife.bind(this);
        rxPermissions = RxPermissions.getInstance(this);


        initView();
    }

    /**
     * 负责数据的刷新
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while initView has not created the adapter; otherwise the header at position 1
        // is replaced with the account as it is now, so changes made on other screens show up on
        // return.
        if (mAdapter != null) {
            mUser = (User) AccountManager.getCurrentAccount();
            mAdapter.update(mUser, 1);
        }
    }

    private void initView() {
        // Both API clients are created here so later clicks can reach getAccountStatus and beAgent
        // with them ready.
        mDriverApproveApi = ApiService.getInstance().createApiService(DriverApproveApi.class);
        mShopApi = ApiService.getInstance().createApiService(ShopApi.class);
        // The adapter must exist before items are added, so setupAdapter runs first.
        setupAdapter();
        mAdapter.appendAll(setUpSettingsItem());
        // Inserted after the menu rows so it lands at index 1, below the first shadow cell;
        // onResume relies on this same index when it refreshes the header.
        mAdapter.add(mUser, 1);
        mAdapter.notifyItemChanged(1);
    }

    private void setupAdapter() {
        mUser = (User) AccountManager.getCurrentAccount();
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
        // Maps User items to the account header holder, which is how position 1 renders as the
        // header instead of a cell.
        mAdapter.bind(User.class, PassengerAccountHeadViewHolder.class);
        mAccountRv.setHasFixedSize(true);
        mAccountRv.setAdapter(mAdapter);

    }

    /**
     * Builds the menu rows in display order; the two leading shadow cells surround the header once
     * it is inserted at index 1, giving shadow, header, shadow, then the rows. The invite-code row
     * reads mine_code from the current account when it is built, so onResume does not refresh its
     * label.
     */
    private  ArrayList<CellModel> setUpSettingsItem(){
        ArrayList<CellModel> items = new ArrayList<>();
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.textCell(getString(R.string.my_wallet))
                .drawable(SupportApp.drawable(R.mipmap.ic_home_wallet)).tag(TAG_MY_MONEY).needDivider(true).showArrowRight(true).build());
        items.add(CellModel.textCell(getString(R.string.my_money)).drawable(SupportApp.drawable(R.mipmap.jiangjin)).tag(TAG_MY_BOUNS).needDivider(true).showArrowRight(true).build());
        items.add(CellModel.textCell(getString(R.string.my_order)).drawable(SupportApp.drawable(R.mipmap.ic_home_order)).needDivider(true).showArrowRight(true)
                .tag(TAG_MY_ORDER).build());
        items.add(CellModel.textCell(getString(R.string.my_recommend)).drawable(SupportApp.drawable(R.mipmap.tuijianren)).tag(TAG_MY_RECOMMEND).needDivider(true).showArrowRight(true).build());
        items.add(CellModel.textCell(getString(R.string.friend) + " : " + ((User)AccountManager.getCurrentAccount()).mine_code).drawable(SupportApp.drawable(R.mipmap.tuijiantaren)).tag(TAG_MY_FRIEND).needDivider(true).showArrowRight(true).build());
        items.add(CellModel.textCell(getString(R.string.check_status)).drawable(SupportApp.drawable(R.mipmap.ic_home_reviewed)).tag(TAG_MY_STATUS).showArrowRight(true).build());
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.textCell(getString(R.string.be_agent)).drawable(SupportApp.drawable(R.mipmap.ic_home_agent)).tag(TAG_BE_AGENT).needDivider(true).showArrowRight(true).build());
        items.add(CellModel.textCell(getString(R.string.setting)).drawable(SupportApp.drawable(R.mipmap.ic_home_setup))
                .needDivider(true).showArrowRight(true).tag(TAG_SETTINGS).build());
        items.add(CellModel.shadowBottomCell().build());
        return items;
    }
    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Positions count the header, so position 1 is the User item and the menu cells follow it.
        Object o = mAdapter.get(position);
        if (o instanceof CellModel) {
            final CellModel cellModel = (CellModel) o;

            // Tags with no case here fall through, and the tap does nothing.
            switch (cellModel.tag) {
                case TAG_MY_ORDER:
                    MytripActivity.startMyTrip(this);
                    break;
                case TAG_MY_MONEY:
                    MyWalletActivity.startMyWallet(this);
                    break;
                case TAG_SETTINGS:
                    ShopSettingActivity.startShopSetting(this);
                    break;
                case TAG_BE_AGENT:
                    getAccountStatus();
                    break;
                case TAG_MY_STATUS:
                    driverStatus();
                    break;
                case TAG_MY_RECOMMEND:
                    RecommendActivity.startShopSetting(this);
                    break;
                case TAG_MY_BOUNS:
                    BalanceActivity.startShopSetting(this);
                    break;
                case TAG_MY_FRIEND:
                    // request emits one boolean that is true only when all four permissions are
                    // granted; a single denial shows a toast and no SMS screen opens.
                    rxPermissions
                            .request(Manifest.permission.SEND_SMS,
                                    Manifest.permission.READ_SMS,
                                    Manifest.permission.RECEIVE_SMS,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (!granted) {
                                    ToastUtils.showToast(this, "短信权限不够");
                                } else {
                                    sendMessage();
                                }
                            });
            }
        } else if (o instanceof User) {
            // Passes the avatar view from the tapped header row to the account detail screen.
            DriverAccountDetailActivity.editUserHead(this, view.findViewById(R.id.item_user_avatar));
        }
    }

    public void sendMessage() {
        // The SMS body is the string resource followed directly by the user's invite code, with no
        // separator added.
        String strInviteCode = ((User)AccountManager.getCurrentAccount()).mine_code;
        String smsContent = getString(R.string.shuoming)+ strInviteCode;

        // An empty number yields the URI smsto: with no recipient, so the user picks who to send
        // it to in the SMS app.
        sendSMS("", smsContent);
    }

    private void sendSMS(String phoneNum, String smsBody) {
            Uri smsToUri = Uri.parse("smsto:" + phoneNum);
            Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
            // sms_body pre-fills the message text in the SMS app opened by ACTION_SENDTO.
            intent.putExtra("sms_body", smsBody);
            startActivity(intent);
    }

    /**
     * Reloads the account before checking agent eligibility, so the decision uses the server's
     * balance rather than the cached mUser.
     */
    public void getAccountStatus() {

        // The loading HUD is dismissed on success and replaced by an error message on failure.
        SimpleHUD.showLoadingMessage(this, "正在查询资格", false);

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
                    SimpleHUD.dismiss();
                    // Check the freshly loaded account, not the cached one
                    if (user.balance > 1000000) {
                        beAgent();

                    } else {
                        SimpleHUD.showInfoMessage(this, getString(R.string.agent_not_satisfied));
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(DriverPersonalCenterActivity.this, message.message);
                        // Any error shows its message; a 401 also shows a toast and opens
                        // LoginActivity with FLAG_ACTIVITY_SINGLE_TOP.
                        if (message.statusCode == 401) {
                            Toast.makeText(DriverPersonalCenterActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DriverPersonalCenterActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });

        // Registers the subscription with the base activity's list.
        addToSubscriptionList(su);
    }

    /**
     * Called only after getAccountStatus finds the balance high enough; the response content is
     * never read, only whether it succeeded or failed.
     */
    public void beAgent() {

        SimpleHUD.showLoadingMessage(this, "正在提交请求", false);

        Subscription su = mDriverApproveApi.beAgent()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    SimpleHUD.dismiss();
                    SimpleHUD.showInfoMessage(this, getString(R.string.apply_agent_success));
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(DriverPersonalCenterActivity.this, message.message);
                        if (message.statusCode == 401) {
                            Toast.makeText(DriverPersonalCenterActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DriverPersonalCenterActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });

        addToSubscriptionList(su);
    }


    /**
     * Uses the same reload-and-store step as getAccountStatus, then decides whether there is any
     * certificate list to show.
     */
    public void driverStatus() {

        SimpleHUD.showLoadingMessage(this, "正在请求状态", false);

        Subscription su = ApiService.getInstance().createApiService(ShopApi.class).getNowAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(user -> {
                    AccountManager.setCurrentAccount(user);
                    AccountManager.store();
                    return user;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    SimpleHUD.dismiss();
                    // Non-zero when at least one certificate has been uploaded
                    int status = 0;
                    // Each non-null certificate ORs in bit 1, so status is only ever 0 or 1. For
                    // example, if only car is present, 0|1 = 1 and the list opens; if all four are
                    // null, status stays 0 and blank_up_status_tips is shown.
                    status = user.chauffeur != null ? status | 1 : status;
                    status = user.truck != null ? status | 1 : status;
                    status = user.car != null ? status | 1 : status;
                    status = user.journey != null ? status | 1
                            : status;


                    if (status != 0) {
                        //跳转到列表页
                        AllDriverStatusActivity.startAllDriverStatus(this, user);
                    } else {
                        SimpleHUD.showInfoMessage(this, getString(R.string.blank_up_status_tips));
                    }

                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(DriverPersonalCenterActivity.this, message.message);
                        if (message.statusCode == 401) {
                            Toast.makeText(DriverPersonalCenterActivity.this, message.message, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DriverPersonalCenterActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                });

        addToSubscriptionList(su);
    }



    /**
     * Launches this screen from any activity with no extras, since all its data comes from
     * AccountManager.
     */
    public static void startDriverPersonalCenter(Activity activity){
        Intent intent = new Intent(activity,DriverPersonalCenterActivity.class);
        activity.startActivity(intent);
    }
}
