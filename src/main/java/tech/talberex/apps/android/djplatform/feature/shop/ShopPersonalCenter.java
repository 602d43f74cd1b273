/*
 * Shows the personal centre for a shop account: a list with a user header and tappable rows for
 * orders, wallet, review status and settings. onCreate binds the views and then builds the
 * adapter. onResume refreshes the header from the stored account. Each tap is routed by the row's
 * tag, either to another screen or, for review status, to checkStatus(). checkStatus() fetches the
 * current account, saves it locally, then opens the status screen or shows an error. The header
 * must stay at adapter position 1, because both initView() and onResume() address it there.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smartydroid.android.starter.kit.account.AccountManager;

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
import tech.talberex.apps.android.djplatform.model.Message;
import tech.talberex.apps.android.djplatform.model.User;
import tech.talberex.apps.android.djplatform.network.ApiService;
import tech.talberex.apps.android.djplatform.network.ErrorAction;
import tech.talberex.apps.android.djplatform.network.api.ShopApi;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MyWalletActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ShopCheckStatusActivity;
import tech.talberex.apps.android.djplatform.ui.activity.ShopSettingActivity;

import work.wanghao.simplehud.SimpleHUD;

public class ShopPersonalCenter extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    /**
     * Row tags read back in onItemClick(). Each must be distinct, and a row whose tag matches none
     * of them does nothing when tapped.
     */
    public final static int TAG_MY_MONEY = 700;
    public final static int TAG_MY_STATUS = 701;
    public final static int TAG_SETTINGS = 702;
    public final static int TAG_MY_ORDER = 703;

    @BindView(R.id.shop_center)
    RecyclerView mShopCenter;
    private EasyRecyclerAdapter mAdapter;

    private User mUser;
    private String mShopName = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_personal_center);
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.personal_center));
        }
        // Binding must come after setContentView and before initView(), which uses mShopCenter.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAdapter is null only before initView() has run. After that, every return to the screen
        // re-reads the account, so changes saved elsewhere, such as by checkStatus(), show in the
        // header.
        if (mAdapter != null) {
            mUser = AccountManager.getCurrentAccount();
            mAdapter.update(mUser, 1);
        }
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    private void initView() {
        setupAdapter();
        mAdapter.appendAll(setUpSettingsItem());
        // Inserting at index 1 after the eight cells gives: shadow, user header, shadow, order,
        // wallet, status, shadow, settings, bottom shadow. This is the position that onResume()
        // updates.
        mAdapter.add(mUser, 1);
        mAdapter.notifyItemChanged(1);
    }

    private void setupAdapter() {
        mUser = AccountManager.getCurrentAccount();

        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        mAdapter.setOnClickListener(this);
        // User items are drawn with the ShopAccountHead holder.
        mAdapter.bind(User.class, ShopAccountHead.class);

        mShopCenter.setHasFixedSize(true);
        mShopCenter.setAdapter(mAdapter);
    }

    private ArrayList<CellModel> setUpSettingsItem() {
        ArrayList<CellModel> items = new ArrayList<>();
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.textCell(getString(R.string.my_order)).drawable(SupportApp.drawable(R.mipmap.ic_home_order)).tag(TAG_MY_ORDER).needDivider(true).showArrowRight(true).build());
        items.add(CellModel.textCell(getString(R.string.my_wallet)).drawable(SupportApp.drawable(R.mipmap.ic_home_wallet)).tag(TAG_MY_MONEY).needDivider(true).showArrowRight(true).build());
        items.add(CellModel.textCell(getString(R.string.check_status)).drawable(SupportApp.drawable(R.mipmap.ic_home_reviewed)).needDivider(true).showArrowRight(true).tag(TAG_MY_STATUS).build());
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.textCell(getString(R.string.setting)).drawable(SupportApp.drawable(R.mipmap.ic_home_setup)).needDivider(true).showArrowRight(true).tag(TAG_SETTINGS).build());
        items.add(CellModel.shadowBottomCell().build());
        return items;
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = mAdapter.get(position);

        if (item instanceof CellModel) {
            final CellModel cellModel = (CellModel) item;
            switch (cellModel.tag) {
                case TAG_MY_ORDER:
                    ShopWashingOrderActivity.startShopWashingOrder(this);
                    break;
                case TAG_SETTINGS:
                    ShopSettingActivity.startShopSetting(this);
                    break;
                case TAG_MY_STATUS:
                    // The loading HUD is shown before the request starts and is dismissed in
                    // checkStatus()'s success callback.
                    SimpleHUD.showLoadingMessage(this, "", false);
                    checkStatus(mUser);
                    break;
                case TAG_MY_MONEY:
                    MyWalletActivity.startMyWallet(this);
                    break;
            }
        } else if (item instanceof User) {
            // The header opens the account's details, as in the passenger and driver centres.
            ShopAccountDetail.editUserHead(this, view);
        }
    }

    public static void startShopPersonalCenter(Activity activity) {
        Intent intent = new Intent(activity, ShopPersonalCenter.class);
        activity.startActivity(intent);
    }

    public void checkStatus(User user) {
        // The request and the map step that saves the account run on the io scheduler. Results
        // then switch to the main thread for the HUD and navigation.
        Subscription subscription = ApiService.getInstance().createApiService(ShopApi.class)
                .getNowAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                // persist the refreshed account before showing the status
                .map(user1 -> {
                    AccountManager.setCurrentAccount(user1);
                    AccountManager.store();
                    return user1;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user1 -> {
                    SimpleHUD.dismiss();
                    // With no shop there is no status to open, so a notice is shown instead.
                    if (user1.shop != null) {
                        ShopCheckStatusActivity.startShopCheckStatus(this, user1);
                    }else {
                        SimpleHUD.showErrorMessage(this,getString(R.string.blank_shop_up_tips));
                    }
                }, new ErrorAction() {
                    @Override
                    protected void call(Message message) {
                        SimpleHUD.showErrorMessage(ShopPersonalCenter.this,message.message);
                    }
                });
        addToSubscriptionList(subscription);
    }
}
