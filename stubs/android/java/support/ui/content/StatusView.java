/*
 * Stand-in for the support-ui library: the common body of EmptyView and ErrorView, a centred
 * image above a title, built in code.
 */
package support.ui.content;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class StatusView extends LinearLayout {

  private final ImageView mImageView;
  private final TextView mTitleView;

  StatusView(Context context) {
    this(context, null);
  }

  StatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    mImageView = new ImageView(context);
    mImageView.setVisibility(View.GONE);
    addView(mImageView);
    mTitleView = new TextView(context);
    mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    mTitleView.setTextColor(0x8A000000);
    mTitleView.setGravity(Gravity.CENTER);
    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
        context.getResources().getDisplayMetrics());
    mTitleView.setPadding(padding, padding, padding, padding);
    addView(mTitleView);
  }

  void setImage(@DrawableRes int resId) {
    mImageView.setImageResource(resId);
    mImageView.setVisibility(View.VISIBLE);
  }

  void setTitle(String title) {
    mTitleView.setText(title);
  }
}
