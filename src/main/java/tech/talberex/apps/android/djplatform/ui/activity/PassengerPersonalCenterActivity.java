/*
 * Builds the passenger's personal centre: a RecyclerView with the current account as a header row,
 * followed by menu cells for wallet, bonus, orders, recommender, inviting a friend and settings.
 * onCreate binds the views and runs initView, which sets up the adapter, appends the menu cells
 * and inserts the User at position 1. onResume refreshes that same position from AccountManager.
 * onItemClick dispatches on the cell tag, or opens avatar editing for the header, and the invite
 * cell asks for SMS and storage permissions before opening a messaging screen with the user's
 * invite code.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smartydroid.android.starter.kit.account.AccountManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.app.SupportApp;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.shop.citypick.ToastUtils;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.ui.viewholder.data.PassengerAccountHeadViewHolder;

/**
 * The tag values 7000 to 7005 serve only as dispatch keys: each menu cell carries one and
 * onItemClick switches on it, so they must stay distinct.
 */
public class PassengerPersonalCenterActivity extends BaseActivity
        implements EasyViewHolder.OnItemClickListener {
    // 个人中心
    public static final int TAG_MY_MONEY = 7000;  // 我的钱包
    public static final int TAG_MY_ORDER = 7001;  // 我的订单
    public static final int TAG_SETTINGS = 7002;  // 设置
    public static final int TAG_MY_BONUS = 7003;  // 我的奖金
    public static final int TAG_MY_RECOMMEND = 7004;  // 我的推荐人
    public static final int TAG_MY_FRIEND = 7005;  // 推荐朋友

    @BindView(R.id.account_rv)
    RecyclerView accountRv;
    /**
     * Holds the account last read from AccountManager, which setupAdapter and onResume refresh; it
     * is the object shown at adapter position 1.
     */
    private User mUser;
    private EasyRecyclerAdapter mAdapter;
    /**
     * Obtained in onCreate and used only when the invite cell is tapped.
     */
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passenger_personalcenter_activity);
        rxPermissions = RxPermissions.getInstance(this);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.personal_center));
        }
        // Binding must happen after setContentView, because initView reads accountRv immediately
        // afterwards.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The null check skips the refresh if initView has not created the adapter yet; otherwise
        // every resume re-reads the account, including the first one right after onCreate.
        if (mAdapter != null) {
            mUser = (User) AccountManager.getCurrentAccount();
            // Replaces position 1, which initView reserved for the User; if the header moved, this
            // call would overwrite a menu cell instead.
            mAdapter.update(mUser, 1);
        }
    }

    private void initView() {
        setupAdapter();
        // The list holds ten cells: two shadows, wallet, bonus, order, recommender, invite, a
        // shadow, settings and a bottom shadow.
        mAdapter.appendAll(setUpSettingsItem());
        // Inserting at index 1 puts the header between the first two shadow cells (shadow, User,
        // shadow, wallet and so on), giving eleven items in all.
        mAdapter.add(mUser, 1);
        mAdapter.notifyItemChanged(1);
    }

    private void setupAdapter() {
        mUser = (User) AccountManager.getCurrentAccount();
        mAdapter = new EasyRecyclerAdapter(this);
        // User items are routed to PassengerAccountHeadViewHolder by the bind call two lines down.
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
        mAdapter.bind(User.class, PassengerAccountHeadViewHolder.class);
        accountRv.setHasFixedSize(true);
        accountRv.setAdapter(mAdapter);
    }

    private ArrayList<CellModel> setUpSettingsItem() {
        ArrayList<CellModel> items = new ArrayList<>();
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.textCell(getString(R.string.my_wallet))
                .drawable(SupportApp.drawable(R.mipmap.ic_home_wallet))
                .tag(TAG_MY_MONEY)
                .needDivider(true)
                .showArrowRight(true)
                .build());
        items.add(CellModel.textCell(getString(R.string.my_money))
                .drawable(SupportApp.drawable(R.mipmap.jiangjin))
                .tag(TAG_MY_BONUS)
                .needDivider(true)
                .showArrowRight(true)
                .build());
        items.add(CellModel.textCell(getString(R.string.my_order))
                .drawable(SupportApp.drawable(R.mipmap.ic_home_order))
                .needDivider(true)
                .showArrowRight(true)
                .tag(TAG_MY_ORDER)
                .build());
        items.add(CellModel
                .textCell(getString(R.string.my_recommend))
                .drawable(SupportApp.drawable(R.mipmap.tuijianren))
                .tag(TAG_MY_RECOMMEND)
                .needDivider(true)
                .showArrowRight(true)
                .build());
        // The invite code is read into this label once, when the list is built, so a changed code
        // shows only after the activity is recreated; onResume refreshes the header alone.
        items.add(CellModel.textCell(getString(R.string.friend) + " : " + ((User) AccountManager.getCurrentAccount()).mine_code)
                .drawable(SupportApp.drawable(R.mipmap.tuijiantaren))
                .tag(TAG_MY_FRIEND)
                .needDivider(true)
                .showArrowRight(true)
                .build());
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.textCell(getString(R.string.setting))
                .drawable(SupportApp.drawable(R.mipmap.ic_home_setup))
                .needDivider(true)
                .showArrowRight(true)
                .tag(TAG_SETTINGS)
                .build());
        items.add(CellModel.shadowBottomCell().build());
        return items;
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Items are looked up by adapter position, so the header at index 1 and the shadow cells
        // also reach this method; the shadow cells are built without a tag.
        Object o = mAdapter.get(position);
        if (o instanceof CellModel) {
            CellModel cellModel = (CellModel) o;
            switch (cellModel.tag) {
                case TAG_MY_MONEY: {
                    MyWalletActivity.startMyWallet(PassengerPersonalCenterActivity.this);
                    break;
                }
                case TAG_MY_ORDER: {
                    PassengerOrderActivity.startPassengerOrder(PassengerPersonalCenterActivity.this);
                    break;
                }
                case TAG_SETTINGS: {
                    ShopSettingActivity.startShopSetting(PassengerPersonalCenterActivity.this);
                    break;
                }
                case TAG_MY_BONUS: {
                    BalanceActivity.startShopSetting(PassengerPersonalCenterActivity.this);
                    break;
                }
                case TAG_MY_RECOMMEND: {
                    RecommendActivity.startShopSetting(PassengerPersonalCenterActivity.this);
                    break;
                }
                case TAG_MY_FRIEND: {
                    // RxPermissions emits one combined result that is true only when every listed
                    // permission is granted. Any refusal shows a toast, and no SMS screen opens.
                    rxPermissions.request(Manifest.permission.SEND_SMS,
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
                    break;
                }
            }

        } else if (o instanceof User) {
            // The avatar view is searched for inside the RecyclerView, so findViewById finds it
            // only while the header row is attached.
            PassengerAccountDetailActivity.editUserHead(this, accountRv.findViewById(R.id.item_user_avatar));
        }
    }

    /**
     * Entry point for other screens; it starts the activity with no extras.
     */
    public static void startPassengerPersonalCenter(Activity activity) {
        Intent intent = new Intent(activity, PassengerPersonalCenterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 推荐好友 （邀请码）
     */
    public void sendMessage() {
        //获取信息
        String strInviteCode = ((User) AccountManager.getCurrentAccount()).mine_code;
        // The message is the R.string.shuoming text followed directly by the code, with no
        // separator: "Join with code " plus "AB12" gives "Join with code AB12".
        String smsContent = getString(R.string.shuoming) + strInviteCode;
        sendSMS("", smsContent);
    }

    /**
     * 调起短信发送页面
     */
    private void sendSMS(String phoneNum, String smsBody) {
        // sendMessage passes an empty number, so the URI is just "smsto:" and carries no
        // recipient.
        Uri smsToUri = Uri.parse("smsto:" + phoneNum);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // SMS apps read "sms_body" as the prefilled text. startActivity throws
        // ActivityNotFoundException if no app handles ACTION_SENDTO.
        sendIntent.putExtra("sms_body", smsBody);
        startActivity(sendIntent);
    }
}
