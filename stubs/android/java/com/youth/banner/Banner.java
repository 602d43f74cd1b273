/*
 * Stand-in for the Banner library (com.youth.banner.Banner): an image carousel (a ViewPager with
 * a row of dots, built in code). Each image goes through the caller's image loader; the pages
 * turn by themselves every delay time while auto-play is on. Style 0 shows no dots; gravity 5, 6
 * and 7 put the dots left, centre and right.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Any banner style other than 0 gets the same row of dots in this stub, while the library's other
 * styles show a page number or a title instead of or beside the dots.
 */
public class Banner extends FrameLayout {

  private final ViewPager mPager;
  private final LinearLayout mIndicator;
  private final List<View> mPages = new ArrayList<>();
  private final List<Object> mImages = new ArrayList<>();
  private ImageLoaderInterface mImageLoader;
  private int mBannerStyle = 1;
  private int mIndicatorGravity = Gravity.CENTER;
  private boolean mAutoPlay = true;
  private int mDelayTime = 2000;
  private final Runnable mTurnPage = new Runnable() {
    @Override
    public void run() {
      if (mPages.size() > 1) {
        // On the last page this stub scrolls back to page 0 across every page in between (with 4
        // pages, from 3 back to 0). It also keeps turning while the user drags. The library loops
        // on without that jump and pauses auto-play while the banner is touched.
        mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
        postDelayed(this, mDelayTime);
      }
    }
  };

  public Banner(Context context) {
    this(context, null);
  }

  public Banner(Context context, AttributeSet attrs) {
    super(context, attrs);
    mPager = new ViewPager(context);
    mPager.setId(View.generateViewId());
    addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    mIndicator = new LinearLayout(context);
    mIndicator.setOrientation(LinearLayout.HORIZONTAL);
    int padding = dp(8);
    mIndicator.setPadding(padding, padding, padding, padding);
    addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        markDot(position);
      }
    });
  }

  public Banner setBannerStyle(int bannerStyle) {
    mBannerStyle = bannerStyle;
    return this;
  }

  public Banner setImageLoader(ImageLoaderInterface imageLoader) {
    mImageLoader = imageLoader;
    return this;
  }

  public Banner setImages(List<?> images) {
    mImages.clear();
    if (images != null) {
      mImages.addAll(images);
    }
    return this;
  }

  public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
    try {
      mPager.setPageTransformer(true, transformer.newInstance());
    } catch (InstantiationException | IllegalAccessException e) {
      throw new IllegalArgumentException("Cannot make " + transformer.getName(), e);
    }
    return this;
  }

  public Banner isAutoPlay(boolean autoPlay) {
    mAutoPlay = autoPlay;
    return this;
  }

  public Banner setDelayTime(int delayTime) {
    mDelayTime = delayTime;
    return this;
  }

  public Banner setIndicatorGravity(int gravity) {
    mIndicatorGravity = gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER;
    return this;
  }

  /** Builds the pages from the images set so far and begins turning them. */
  @SuppressWarnings("unchecked")
  public Banner start() {
    removeCallbacks(mTurnPage);
    mPages.clear();
    mIndicator.removeAllViews();
    for (Object image : mImages) {
      View page = mImageLoader.createImageView(getContext());
      mImageLoader.displayImage(getContext(), image, page);
      mPages.add(page);
      View dot = new View(getContext());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
      params.leftMargin = params.rightMargin = dp(3);
      mIndicator.addView(dot, params);
    }
    mIndicator.setGravity(mIndicatorGravity);
    mIndicator.setVisibility(mBannerStyle != 0 && mPages.size() > 1 ? View.VISIBLE : View.GONE);
    mPager.setAdapter(new PagesAdapter());
    markDot(0);
    if (mAutoPlay) {
      postDelayed(mTurnPage, mDelayTime);
    }
    return this;
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(mTurnPage);
    super.onDetachedFromWindow();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (mAutoPlay && !mPages.isEmpty()) {
      removeCallbacks(mTurnPage);
      postDelayed(mTurnPage, mDelayTime);
    }
  }

  private void markDot(int position) {
    for (int i = 0; i < mIndicator.getChildCount(); i++) {
      GradientDrawable dot = new GradientDrawable();
      dot.setShape(GradientDrawable.OVAL);
      dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
      mIndicator.getChildAt(i).setBackground(dot);
    }
  }

  private int dp(float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        getResources().getDisplayMetrics());
  }

  private class PagesAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View page = mPages.get(position);
      container.addView(page);
      return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  }
}
