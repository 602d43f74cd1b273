/*
 * Stand-in for android-starter-kit (com.smartydroid.android.starter.kit.utilities.RecyclerViewUtils):
 * RecyclerView helpers.
 */
package com.smartydroid.android.starter.kit.utilities;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

public final class RecyclerViewUtils {

  private RecyclerViewUtils() {
  }

  /** A divider line (the theme's listDivider) between the rows of a vertical list. */
  public static RecyclerView.ItemDecoration buildItemDecoration(Context context) {
    return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
  }
}
