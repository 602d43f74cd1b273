/*
 * Full-screen image viewer built on a ViewPager whose adapter reads from mImages, which holds just
 * the one address taken from the Intent. onCreate sets up the toolbar by hand, fills the list,
 * attaches the adapter and a page listener, then moves to the requested page and writes its
 * counter. Each page is an ImageView that Glide fills while a shared progress bar shows.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.widget.CustomViewPager;

/**
 * Shows a certificate or licence photo full screen. Extras: "image" (its address), "name" (the
 * caption in the toolbar) and "list_position" (the page to open).
 */
public class PictureViewerActivity extends AppCompatActivity {
    @BindView(R.id.toolbar_main_center_tv)
    TextView mToolbarMainCenterTv;
    @BindView(R.id.main_toolbar)
    Toolbar mMainToolbar;
    @BindView(R.id.ui_view_view_pager)
    CustomViewPager mUiViewViewPager;
    @BindView(R.id.ui_view_page_text)
    TextView mUiViewPageText;
    @BindView(R.id.ui_progress_bar)
    ProgressBar mUiProgressBar;

    private final List<String> mImages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_viewer);
        // This activity does not extend BaseActivity, so it binds its own views and then sets up
        // the toolbar, in that order, since the toolbar field is null until binding.
        ButterKnife.bind(this);

        mMainToolbar.setTitle("");
        setSupportActionBar(mMainToolbar);
        mMainToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_black_24dp);
        mMainToolbar.setNavigationOnClickListener(v -> ActivityCompat.finishAfterTransition(this));
        mToolbarMainCenterTv.setText(getIntent().getStringExtra("name"));

        // The list must be filled before the adapter is attached, because getCount reads it; a
        // missing extra adds a null entry.
        mImages.add(getIntent().getStringExtra("image"));
        mUiViewViewPager.setAdapter(new ImagePagerAdapter());
        mUiViewViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageText(position);
            }
        });
        // The counter is written directly because the page listener is not relied on to report the
        // starting page.
        int position = getIntent().getIntExtra("list_position", 0);
        mUiViewViewPager.setCurrentItem(position);
        showPageText(position);
    }

    private void showPageText(int position) {
        // The page is shown 1-based over the total, so position 0 with one image reads "1/1".
        mUiViewPageText.setText((position + 1) + "/" + mImages.size());
    }

    /**
     * Creates pages on demand from mImages. The page's view itself serves as the key, which is why
     * isViewFromObject compares identity and destroyItem removes it.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PictureViewerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The view must be added to the container here; the pager only keeps the returned key.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // One progress bar serves every page: it is shown when a page starts loading and
            // hidden by whichever callback ends the load.
            mUiProgressBar.setVisibility(View.VISIBLE);
            Glide.with(PictureViewerActivity.this)
                    .load(mImages.get(position))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                   boolean isFirstResource) {
                            mUiProgressBar.setVisibility(View.GONE);
                            Toast.makeText(PictureViewerActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                            // Returning false lets Glide go on with its usual handling of the
                            // target after the toast.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                                                       Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                       boolean isFirstResource) {
                            mUiProgressBar.setVisibility(View.GONE);
                            // False again, so Glide puts the drawable into the ImageView itself.
                            return false;
                        }
                    })
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the page's view from the pager once the pager no longer keeps it.
            container.removeView((View) object);
        }
    }
}
