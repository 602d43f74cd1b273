/*
 * Stand-in for the support-ui library (support.ui.content.ContentPresenter): switches a container
 * between the screen's content view and a loading, an empty and an error view (built in code and
 * added to the container when first shown).
 */
package support.ui.content;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ContentPresenter {

  private Context mContext;
  private FrameLayout mContainer;
  private View mContentView;
  private View mLoadView;
  private EmptyView mEmptyView;
  private ErrorView mErrorView;
  private EmptyView.OnEmptyViewClickListener mEmptyListener;
  private ErrorView.OnErrorViewClickListener mErrorListener;
  private int mEmptyImage;
  private String mEmptyTitle;
  private int mErrorImage;
  private String mErrorTitle;

  public void onCreate(Context context) {
    mContext = context;
  }

  public void attachContainer(FrameLayout container) {
    mContainer = container;
  }

  public void attachContentView(View contentView) {
    mContentView = contentView;
  }

  public void setOnEmptyViewClickListener(EmptyView.OnEmptyViewClickListener listener) {
    mEmptyListener = listener;
    if (mEmptyView != null) {
      mEmptyView.setOnEmptyViewClickListener(listener);
    }
  }

  public void setOnErrorViewClickListener(ErrorView.OnErrorViewClickListener listener) {
    mErrorListener = listener;
    if (mErrorView != null) {
      mErrorView.setOnErrorViewClickListener(listener);
    }
  }

  public void buildEmptyImageView(@DrawableRes int resId) {
    mEmptyImage = resId;
    if (mEmptyView != null) {
      mEmptyView.setImage(resId);
    }
  }

  public void buildEmptyTitle(String title) {
    mEmptyTitle = title;
    if (mEmptyView != null) {
      mEmptyView.setTitle(title);
    }
  }

  public void buildErrorImageView(@DrawableRes int resId) {
    mErrorImage = resId;
    if (mErrorView != null) {
      mErrorView.setImage(resId);
    }
  }

  public void buildErrorTitle(String title) {
    mErrorTitle = title;
    if (mErrorView != null) {
      mErrorView.setTitle(title);
    }
  }

  public void displayLoadView() {
    if (mLoadView == null && mContainer != null) {
      ProgressBar progressBar = new ProgressBar(mContext);
      FrameLayout frame = new FrameLayout(mContext);
      frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
      mLoadView = attach(frame);
    }
    show(mLoadView);
  }

  public void displayEmptyView() {
    if (mEmptyView == null && mContainer != null) {
      mEmptyView = new EmptyView(mContext);
      if (mEmptyImage != 0) {
        mEmptyView.setImage(mEmptyImage);
      }
      mEmptyView.setTitle(mEmptyTitle);
      mEmptyView.setOnEmptyViewClickListener(mEmptyListener);
      attach(mEmptyView);
    }
    show(mEmptyView);
  }

  public void displayErrorView() {
    if (mErrorView == null && mContainer != null) {
      mErrorView = new ErrorView(mContext);
      if (mErrorImage != 0) {
        mErrorView.setImage(mErrorImage);
      }
      mErrorView.setTitle(mErrorTitle);
      mErrorView.setOnErrorViewClickListener(mErrorListener);
      attach(mErrorView);
    }
    show(mErrorView);
  }

  public void displayContentView() {
    show(mContentView);
  }

  public void onDestroy() {
    if (mEmptyView != null) {
      mEmptyView.setOnEmptyViewClickListener(null);
    }
    if (mErrorView != null) {
      mErrorView.setOnErrorViewClickListener(null);
    }
    mEmptyListener = null;
    mErrorListener = null;
    mContainer = null;
    mContentView = null;
    mLoadView = null;
    mEmptyView = null;
    mErrorView = null;
    mContext = null;
  }

  private View attach(View view) {
    mContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    return view;
  }

  /** Shows the given view and hides the other three. */
  private void show(View shown) {
    View[] views = {mContentView, mLoadView, mEmptyView, mErrorView};
    for (View view : views) {
      if (view != null) {
        view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
      }
    }
  }
}
