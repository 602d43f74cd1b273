/*
 * Settings screen for a shop account: a RecyclerView shows setting rows built as CellModel items,
 * and a submit button logs the user out. onCreate inflates the layout and binds the views, then
 * initView wires up the list and the button. Each clickable row carries an int tag, and
 * onItemClick maps the tag of the tapped row to the screen it opens; rows without one of the three
 * tags do nothing.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import support.ui.adapters.EasyRecyclerAdapter;
import support.ui.adapters.EasyViewHolder;
import support.ui.cells.CellModel;
import support.ui.cells.CellsViewHolderFactory;
import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class ShopSettingActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    @BindView(R.id.settings_rv)
    RecyclerView settingsRv;

    @BindView(R.id.btn_submit)
    SupportButton btnSubmit;
    //---------item------------
    private EasyRecyclerAdapter mAdapter;
    /**
     * Tags stored on the clickable rows. onItemClick switches on them, so the values must stay
     * distinct from each other.
     */
    private static final int TYPE_MODIFY_PASSWORD = 0x302;
    private static final int TYPE_FEEDBACK = 0x303;
    private static final int TYPE_ABOUT_US = 0x304;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_setting);
        if (getTitleTextView()!=null)
            getTitleTextView().setText(getString(R.string.setting));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    private void initView() {
        initRecyclerView();
        // throttleFirst passes only the first click in each two-second window, so repeated taps
        // trigger logOut once.
        RxView.clicks(btnSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> logOut());
    }

    private void initRecyclerView() {
        mAdapter = new EasyRecyclerAdapter(this);
        mAdapter.viewHolderFactory(new CellsViewHolderFactory(this));
        // Fixed size lets the list skip relayout when its contents change, which suits a static
        // list of rows.
        settingsRv.setHasFixedSize(true);
        mAdapter.setOnClickListener(this);
        // The items are appended before the adapter is attached, so the list shows all rows on its
        // first layout.
        mAdapter.appendAll(buildSettingsItems());
        settingsRv.setAdapter(mAdapter);
    }

    private void logOut() {
        // The account is cleared first, then the main screen is opened.
        AccountManager.logout();
        MainActivity.startMain(this);
    }
    /**
     * 设置页item项
     */
    private ArrayList<CellModel> buildSettingsItems() {
        // The rows are added in this order: shadow, modify password, shadow, feedback, about us,
        // bottom shadow. Clicks are resolved by tag, not by position, so reordering rows does not
        // change what each one opens.
        ArrayList<CellModel> items = new ArrayList<>();
        //top
        items.add(CellModel.shadowCell().build());
        items.add(CellModel.settingCell(getString(R.string.modify_password))
                .tag(TYPE_MODIFY_PASSWORD)
                .showArrowRight(true)
                .needDivider(true)
                .build());
        items.add(CellModel.shadowCell().build());
        //Middle
        items.add(CellModel.settingCell(getString(R.string.feed_back))
                .tag(TYPE_FEEDBACK)
                .showArrowRight(true)
                .needDivider(true)
                .build());
        items.add(CellModel.settingCell(getString(R.string.about_us))
                .tag(TYPE_ABOUT_US)
                .showArrowRight(true)
                .bottom(true)
                .build());
        items.add(CellModel.shadowBottomCell().build());
        return items;
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(int position, View view) {
        // Items that are not CellModel are ignored, which guards the cast below.
        if (!(mAdapter.get(position) instanceof CellModel)) {
            return;
        }
        CellModel cellModel = ((CellModel) mAdapter.get(position));
        // A tag that matches no case, such as on a shadow cell, falls through and does nothing.
        switch (cellModel.tag) {
            case TYPE_MODIFY_PASSWORD:
                //跳转修改密码
                ModifyActivity.startModify(this);
                break;
            case TYPE_FEEDBACK:
                //跳转到意见反馈
                FeedBackActivity.startFeedBack(this);
                break;
            case TYPE_ABOUT_US:
                AboutUsActivity.startAboutUs(this);
                break;
        }
    }

    /**
     * No extras are needed; the screen builds all its content itself.
     */
    public static void startShopSetting(Activity activity) {
        Intent intent = new Intent(activity, ShopSettingActivity.class);
        activity.startActivity(intent);
    }
}
