/*
 * Feeds a pager with two tabs. The constructor builds a fragment list and a title list once
 * through setUpItems, and getItem, getCount and getPageTitle index into those lists by position.
 * The two lists are parallel: index 0 pairs DrunkDrivingFragment with its title, and index 1 pairs
 * LongDrivingFragment with its title.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment.DrunkDrivingFragment;
import tech.talberex.apps.android.djplatform.feature.passenger.ui.fragment.LongDrivingFragment;

public class DrivingPageAdapter extends FragmentPagerAdapter{

    private ArrayList<Fragment> mFragmentItem;
    private ArrayList<String> mTitleItems;

    private Context mContext;

    public DrivingPageAdapter(FragmentManager fm, Context context){
        super(fm);
        mContext = context;
        setUpItems();
    }
    /**
     * Public, and each call replaces both lists with new fragment instances; the title at each
     * index must match the fragment at that index, or the tab shows the wrong name.
     */
    public void setUpItems(){
        //初始化Fragment
        mFragmentItem = new ArrayList<>();
        mFragmentItem.add(DrunkDrivingFragment.newInstance());
        mFragmentItem.add(LongDrivingFragment.newInstance());

        //初始化标题
        mTitleItems = new ArrayList<>();
        mTitleItems.add("酒后");
        mTitleItems.add("长途");
    }
    @Override
    public Fragment getItem(int i) {
        return mFragmentItem.get(i);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list alone, so a title list shorter than it would make
        // getPageTitle throw for the missing index.
        return mFragmentItem.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleItems.get(position);
    }
}
