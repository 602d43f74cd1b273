/*
 * Shows the user's trip orders as three swipeable pages: taxi, washing and insurance. onCreate
 * sets the layout and title, then initView builds tabs and a TripPageAdapter in the same order, so
 * tab index equals page index. Two listeners keep tabs and pager in step both ways: picking a tab
 * moves the pager, and swiping selects the matching tab. Other screens open it through
 * startMyTrip.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.adapter.TripPageAdapter;
import tech.talberex.apps.android.djplatform.ui.fragment.TripInsuranceOrderFragment;
import tech.talberex.apps.android.djplatform.ui.fragment.TripTaxiOrderFragment;
import tech.talberex.apps.android.djplatform.ui.fragment.TripWashingOrderFragment;

/**
 * 出行订单
 */

public class MytripActivity extends BaseActivity {
    private static final String TAG = MytripActivity.class.getSimpleName();
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView below uses the bound tab layout and pager, so they must already be set once the
        // content view is in place.
        setContentView(R.layout.activity_trip_mine);

        // The title view may be absent, so the text is only set when there is one.
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.trip_mine));
        }
        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    public void initView() {
        // Positions 0, 1 and 2 match the order the fragments are added below; reordering one list
        // without the other puts a tab over the wrong page.
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.trip_taxi)), 0);
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.trip_washing)), 1);
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.trip_insurance)), 2);
        TripPageAdapter tripPageAdapter = new TripPageAdapter(getSupportFragmentManager(), this);
        tripPageAdapter.addFragment(new TripTaxiOrderFragment());
        tripPageAdapter.addFragment(new TripWashingOrderFragment());
        tripPageAdapter.addFragment(new TripInsuranceOrderFragment());
        mViewpager.setAdapter(tripPageAdapter);

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's position is used directly as the page index.
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which asks the pager for the page it is
                // already on; a tab that is already selected gets onTabReselected, which is empty,
                // so the two listeners stop after one round.
                if (mTabLayout != null && mTabLayout.getTabAt(position) != null) {
                    mTabLayout.getTabAt(position).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 启动 MytripActivity
     *
     * @param activity activity
     */
    public static void startMyTrip(Activity activity) {
        // Starts the screen with no extras; it needs no input.
        Intent intent = new Intent(activity, MytripActivity.class);
        activity.startActivity(intent);
    }
}
