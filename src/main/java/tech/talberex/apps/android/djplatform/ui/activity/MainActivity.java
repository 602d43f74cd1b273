/*
 * Hosts three home screens (passenger, driver and shop) in one container and switches between them
 * from a bottom tab bar. onCreate binds views, builds the fragment list, registers itself as the
 * tab listener, sets up the toolbar and calls BaiDuChannelIDUploadService.initBaiduPush. Each tab
 * selection stores the tab's index in mPosition and replaces the container's fragment. The
 * toolbar's navigation icon later reads mPosition to open the matching personal center, and sends
 * users who are not logged in to the login screen. The action_index menu item opens a small popup
 * offering QR scanning and insurance purchase, both gated on login.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.smartydroid.android.starter.kit.account.AccountManager;

import java.util.ArrayList;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.feature.driver.ui.fragment.DriverHomeFragment;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment.PassengerHomeFragment;
import tech.talberex.apps.android.djplatform.feature.shop.QRScanActivity;
import tech.talberex.apps.android.djplatform.feature.shop.ShopPersonalCenter;
import tech.talberex.apps.android.djplatform.service.BaiDuChannelIDUploadService;
import tech.talberex.apps.android.djplatform.ui.fragment.ShopHomeFragment;
import tech.talberex.apps.android.djplatform.utils.ShopUtils;

public class MainActivity extends AppCompatActivity implements OnTabSelectListener {

    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar)
    TextView mTvToolbar;
    private FragmentTransaction mTransaction;
    /**
     * One fragment per tab, created once in initFragmentView; a fragment's index here must equal
     * the index onTabSelected stores in mPosition (0 passenger, 1 driver, 2 shop).
     */
    private ArrayList<Fragment> mFragments;

    //当前Fragment的位置
    private int mPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        initFragmentView();
        initToolbar();

        BaiDuChannelIDUploadService.initBaiduPush(MainActivity.this);

    }

    private void initToolbar() {
        if (mToolbar != null) {
            // The empty title hides the default toolbar title so only mTvToolbar shows the app
            // name; setSupportActionBar makes taps on the navigation icon reach
            // onOptionsItemSelected as android.R.id.home.
            mToolbar.setTitle("");
            mTvToolbar.setText(getString(R.string.app_name));
            mToolbar.setNavigationIcon(R.mipmap.ic_home_account);
            setSupportActionBar(mToolbar);
        }
    }

    private void initFragmentView() {
        mFragments = new ArrayList<>();
        mFragments.add(PassengerHomeFragment.newInstance());
        mFragments.add(DriverHomeFragment.newInstance());
        mFragments.add(ShopHomeFragment.newInstance());

        // Registered only after the list is filled, because onTabSelected indexes into mFragments.
        mBottomBar.setOnTabSelectListener(this);
    }

    /**
     * Replaces whatever the container holds with the given fragment and commits; the same
     * instances from mFragments are reused, so returning to a tab adds the earlier fragment object
     * again rather than a new one.
     */
    public void naviFragment(Fragment fragment) {
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.replace(R.id.container, fragment);
        mTransaction.commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public static void startMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
        // MainActivity becomes its root and Back does not return to the calling screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onTabSelected(@IdRes int tabId) {
        // An unknown tab id falls to default and leaves both mPosition and the shown fragment
        // unchanged.
        switch (tabId) {
            case R.id.tab_passenger:
                mPosition = 0;
                naviFragment(mFragments.get(0));
                break;
            case R.id.tab_driver:
                mPosition = 1;
                naviFragment(mFragments.get(1));
                break;
            case R.id.table_seller:
                mPosition = 2;
                naviFragment(mFragments.get(2));
                break;
            default:
                break;
        }
    }

    /**
     * Like goPassengerCenter and goDriverCenter, opens the center only for a logged-in account and
     * otherwise starts the login screen.
     */
    public void goShopCenter() {
        if (AccountManager.isLogin()) {
            ShopPersonalCenter.startShopPersonalCenter(MainActivity.this);
        } else {
            LoginActivity.startLogin(MainActivity.this);
        }
    }

    public void goPassengerCenter() {
        if (AccountManager.isLogin()) {
            PassengerPersonalCenterActivity.startPassengerPersonalCenter(MainActivity.this);
        } else {
            LoginActivity.startLogin(MainActivity.this);
        }
    }

    public void goDriverCenter() {
        if (AccountManager.isLogin()) {
            DriverPersonalCenterActivity.startDriverPersonalCenter(MainActivity.this);
        } else {
            LoginActivity.startLogin(MainActivity.this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_container, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // mPosition is 0 until a tab is selected, so before any selection the icon opens the
            // passenger center.
            switch (mPosition) {
                case 0:
                    goPassengerCenter();
                    break;
                case 1:
                    goDriverCenter();
                    break;
                case 2:
                    goShopCenter();
                    break;
                default:
                    break;
            }
        } else if (item.getItemId() == R.id.action_index) { //右上角点击弹出的menu
            showPopupWindow(R.id.action_index);
        }
        // Handled and unhandled items alike return the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaced by a new instance on each showPopupWindow call; the click handlers read this field
     * when tapped, so they act on the most recent popup.
     */
    private PopupWindow popupWindow;

    /*
     *右上角点击弹出的menu
     */
    public void showPopupWindow(int actionId) {

        // The decor view is passed only so the root's layout params resolve; attachToRoot is
        // false, so the popup alone holds the inflated view, sized 200dp by 120dp below.
        View root = getLayoutInflater().inflate(R.layout.popup_menu,
                (ViewGroup) getWindow().getDecorView(), false);
        // 创建弹出窗口
        popupWindow = new PopupWindow(root, dip2px(this, 200),
                dip2px(this, 120), true);

        root.setFocusable(true);
        // A background together with focusable lets a touch outside the popup or Back dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // 控制popupwindow弹出位置
        popupWindow.showAsDropDown(findViewById(actionId), dip2px(this, -32),
                dip2px(this, 6));

        // 扫描二维码
        View car_wash = root.findViewById(R.id.tv_qr);
        // Logged in: the popup is dismissed, then QRScanActivity starts. Not logged in: the popup
        // stays open and ShopUtils.loginDialog is shown instead.
        car_wash.setOnClickListener(v -> {
            if (AccountManager.isLogin()) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    startActivity(new Intent(MainActivity.this, QRScanActivity.class));
                }
            } else {
                ShopUtils.loginDialog(MainActivity.this, LoginActivity.class);
            }
        });

        // 购买保险
        View insurance_buy = root.findViewById(R.id.tv_insurance);
        // Same login gate as the QR entry, starting BuyInsuranceActivity after dismissing the
        // popup.
        insurance_buy.setOnClickListener(v -> {
            if (AccountManager.isLogin()) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    BuyInsuranceActivity.startBuyInsurance(MainActivity.this);
                }
            } else {
                ShopUtils.loginDialog(MainActivity.this, LoginActivity.class);
            }
        });
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public int dip2px(Context context, float dpValue) {
        // The cast truncates toward zero, so the +0.5 rounds positive values to the nearest pixel:
        // at density 2.0, 200dp gives 400.5, then 400. A negative input such as -32dp gives -63.5,
        // then -63.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
