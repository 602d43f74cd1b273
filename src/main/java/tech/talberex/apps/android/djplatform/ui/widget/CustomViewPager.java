/*
 * Adds nothing to ViewPager: both constructors only pass their arguments on, so it behaves as its
 * base class does.
 */
package tech.talberex.apps.android.djplatform.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The picture viewer's pager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
