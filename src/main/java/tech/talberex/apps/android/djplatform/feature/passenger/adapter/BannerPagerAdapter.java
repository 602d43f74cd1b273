package tech.talberex.apps.android.djplatform.feature.passenger.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 轮播图页面适配器
 * <p>
 * One page per item of the list; a subclass builds the view of each page in setView (the
 * context is the subclass's to keep).
 */
public abstract class BannerPagerAdapter extends PagerAdapter {

    private List<?> mData;

    public BannerPagerAdapter(Context context, List<?> data) {
        mData = data;
    }

    /**
     * 创建 position 位置的页面
     */
    public abstract View setView(int position);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = setView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
