/*
 * Stand-in for the BottomBar library (com.roughike.bottombar.BottomBar): a row of tabs (built in
 * code) read from the XML resource named by the layout attribute bb_tabXmlResource, whose <tab>
 * elements carry the attributes id (@id), icon (@drawable/@mipmap) and title (text or @string).
 * The first tab starts selected; the listener hears the selected tab when it is set and then
 * on every change of tab.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.XmlRes;
import android.support.v4.widget.ImageViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BottomBar extends LinearLayout {

  private static final int INACTIVE_COLOR = 0x8A000000;

  private final List<View> mTabs = new ArrayList<>();
  private final int mActiveColor;
  private int mSelectedIndex = -1;
  private OnTabSelectListener mListener;

  public BottomBar(Context context) {
    this(context, null);
  }

  public BottomBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    if (getBackground() == null) {
      setBackgroundColor(Color.WHITE);
    }
    TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
    mActiveColor = a.getColor(0, 0xFF3F51B5);
    a.recycle();
    if (attrs != null) {
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        // The tab XML is found by attribute name; other BottomBar attributes, such as
        // bb_activeTabColor and bb_inActiveTabColor, are ignored in this stub, and the active
        // colour is always the theme's colorAccent.
        if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
          setItems(attrs.getAttributeResourceValue(i, 0));
        }
      }
    }
  }

  /** Replaces the tabs with those of the given tab XML resource and selects the first. */
  private void setItems(@XmlRes int xmlRes) {
    removeAllViews();
    mTabs.clear();
    mSelectedIndex = -1;
    if (xmlRes == 0) {
      return;
    }
    try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
      int event;
      while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
        if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
          addTab(parser);
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("Bad bottom bar tab XML", e);
    }
    if (!mTabs.isEmpty()) {
      select(0, false);
    }
  }

  private void addTab(XmlResourceParser parser) {
    int id = View.NO_ID;
    int icon = 0;
    CharSequence title = null;
    // Only id, icon and title are read here, so per-tab colour attributes that the library's tab
    // XML accepts, such as activeColor, inActiveColor and barColorWhenSelected, have no effect in
    // this stub.
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String name = parser.getAttributeName(i);
      if ("id".equals(name)) {
        id = parser.getAttributeResourceValue(i, View.NO_ID);
      } else if ("icon".equals(name)) {
        icon = parser.getAttributeResourceValue(i, 0);
      } else if ("title".equals(name)) {
        int titleRes = parser.getAttributeResourceValue(i, 0);
        title = titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(i);
      }
    }
    Context context = getContext();
    LinearLayout tab = new LinearLayout(context);
    tab.setId(id);
    tab.setOrientation(VERTICAL);
    tab.setGravity(Gravity.CENTER);
    int padding = dp(6);
    tab.setPadding(0, padding, 0, padding);
    ImageView iconView = new ImageView(context);
    if (icon != 0) {
      iconView.setImageResource(icon);
    }
    tab.addView(iconView, new LayoutParams(dp(24), dp(24)));
    TextView titleView = new TextView(context);
    titleView.setText(title);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    titleView.setGravity(Gravity.CENTER);
    tab.addView(titleView);
    final int index = mTabs.size();
    tab.setOnClickListener(v -> select(index, true));
    mTabs.add(tab);
    addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    paint(tab, false);
  }

  public void setOnTabSelectListener(OnTabSelectListener listener) {
    mListener = listener;
    if (listener != null && mSelectedIndex >= 0) {
      listener.onTabSelected(getCurrentTabId());
    }
  }

  @IdRes
  private int getCurrentTabId() {
    return mSelectedIndex >= 0 ? mTabs.get(mSelectedIndex).getId() : View.NO_ID;
  }

  private void select(int index, boolean notify) {
    if (index == mSelectedIndex) {
      return;
    }
    if (mSelectedIndex >= 0) {
      paint(mTabs.get(mSelectedIndex), false);
    }
    mSelectedIndex = index;
    paint(mTabs.get(index), true);
    if (notify && mListener != null) {
      mListener.onTabSelected(getCurrentTabId());
    }
  }

  private void paint(View tab, boolean selected) {
    int color = selected ? mActiveColor : INACTIVE_COLOR;
    LinearLayout layout = (LinearLayout) tab;
    ImageViewCompat.setImageTintList((ImageView) layout.getChildAt(0), ColorStateList.valueOf(color));
    ((TextView) layout.getChildAt(1)).setTextColor(color);
    tab.setSelected(selected);
  }

  private int dp(float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        getResources().getDisplayMetrics());
  }
}
