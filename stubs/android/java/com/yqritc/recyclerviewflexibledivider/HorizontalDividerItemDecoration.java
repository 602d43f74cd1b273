/*
 * Stand-in for RecyclerView-FlexibleDivider
 * (com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration): draws a line of the
 * given colour and height under every row of a vertical list but the last.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

  private final Paint mPaint = new Paint();
  private final int mSize;

  private HorizontalDividerItemDecoration(Builder builder) {
    mPaint.setColor(builder.mColor);
    mPaint.setStyle(Paint.Style.FILL);
    mSize = builder.mSize;
  }

  private boolean hasDivider(View child, RecyclerView parent) {
    int position = parent.getChildAdapterPosition(child);
    RecyclerView.Adapter adapter = parent.getAdapter();
    return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(0, 0, 0, hasDivider(view, parent) ? mSize : 0);
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (!hasDivider(child, parent)) {
        continue;
      }
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
      canvas.drawRect(left, top, right, top + mSize, mPaint);
    }
  }

  public static class Builder {

    private final Context mContext;
    /**
     * Without color(), this stub paints a fixed light grey. The library instead falls back to the
     * theme's listDivider drawable when no colour, paint or drawable is given.
     */
    private int mColor = 0xFFE0E0E0;
    private int mSize = 1;

    public Builder(Context context) {
      mContext = context;
    }

    public Builder color(@ColorInt int color) {
      mColor = color;
      return this;
    }

    public Builder sizeResId(@DimenRes int sizeId) {
      mSize = mContext.getResources().getDimensionPixelSize(sizeId);
      return this;
    }

    public HorizontalDividerItemDecoration build() {
      return new HorizontalDividerItemDecoration(this);
    }
  }
}
