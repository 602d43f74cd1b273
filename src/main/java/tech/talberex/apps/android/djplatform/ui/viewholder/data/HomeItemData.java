/*
 * Holds a title and a drawable resource id for one home item, both public and mutable.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder.data;

import android.support.annotation.DrawableRes;

public class HomeItemData {
    public String title;
    @DrawableRes
    public int icon;

    public HomeItemData(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
