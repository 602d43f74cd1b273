/*
 * Stand-in for the BottomBar library (com.roughike.bottombar.OnTabSelectListener): told the id of
 * the selected tab.
 */
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {
  void onTabSelected(@IdRes int tabId);
}
