/*
 * A fixed-height view that fills the width its parent offers, painted a flat light grey.
 */
package tech.talberex.apps.android.djplatform.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * A grey full-width gap between groups of list rows.
 */
public class EmptyCell extends View {
    private static final int HEIGHT_DP = 10;
    private static final int COLOR = 0xFFF0F0F0;

    public EmptyCell(Context context) {
        super(context);
        setBackgroundColor(COLOR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec: 10 dp at density 3.0 is 30 px.
        int height = (int) (HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
