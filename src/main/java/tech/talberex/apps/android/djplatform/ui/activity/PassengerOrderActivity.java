/*
 * Shows the passenger's orders as three swipeable pages (taxi, washing and insurance) under a
 * matching tab strip. onCreate sets the layout and title, then initView adds the tabs and the
 * fragments in the same order. It also wires one listener on each side, so tapping a tab moves the
 * pager and swiping the pager selects the tab. startPassengerOrder is how other screens open it.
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
import tech.talberex.apps.android.djplatform.ui.fragment.TripPassengerOrderInsuranceFragment;
import tech.talberex.apps.android.djplatform.ui.fragment.TripPassengerOrderTaxiFragment;
import tech.talberex.apps.android.djplatform.ui.fragment.TripPassengerOrderWashingFragment;

public class PassengerOrderActivity extends BaseActivity {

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
        setContentView(R.layout.activity_passenger_order);

        // The null check skips the title when BaseActivity provides no title view.
        if (getTitleTextView() != null) {
            getTitleTextView().setText(getString(R.string.trip_mine));
        }
        // initView reads the bound mTabLayout and mViewpager, so it must run after setContentView.
        initView();
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    public void initView() {
        // Tab indices 0, 1 and 2 must match the order in which the fragments are added below,
        // because both listeners map tab and page positions one to one.
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.trip_taxi)), 0);
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.trip_washing)), 1);
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.trip_insurance)), 2);

        TripPageAdapter pageAdapter = new TripPageAdapter(getSupportFragmentManager(), PassengerOrderActivity.this);
        pageAdapter.addFragment(new TripPassengerOrderTaxiFragment());
        pageAdapter.addFragment(new TripPassengerOrderWashingFragment());
        pageAdapter.addFragment(new TripPassengerOrderInsuranceFragment());

        mViewpager.setAdapter(pageAdapter);

        // Tapping the tab at position 2, for example, calls setCurrentItem(2) and shows the
        // insurance fragment.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
                // getTabAt returns null for an index with no tab, so a page without a tab leaves
                // the strip unchanged instead of throwing. For example, swiping to page 1 selects
                // the washing tab, and its onTabSelected then asks the pager for page 1, which the
                // pager already shows.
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
     * Starts the screen with no extras, since it needs no input.
     */
    public static void startPassengerOrder(Activity activity) {
        Intent intent = new Intent(activity, PassengerOrderActivity.class);
        activity.startActivity(intent);
    }


}
