/*
 * The constructors chain to the three-argument one, which builds a flat-colour GradientDrawable
 * with rounded corners only when the view has no background after inflation.
 */
package tech.talberex.apps.android.djplatform.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label on a light rounded background; a background set in the layout is kept.
 */
public class BgLTextView extends TextView {
    private static final int BACKGROUND_COLOR = 0xFFF2F2F2;
    private static final float CORNER_RADIUS_DP = 4;

    public BgLTextView(Context context) {
        this(context, null);
    }

    public BgLTextView(Context context, AttributeSet attrs) {
        // textViewStyle keeps the theme's default text view look for views created from layouts.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BgLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(BACKGROUND_COLOR);
            // The corner radius in dp is scaled to pixels: 4 dp at density 2.0 gives 8 px.
            background.setCornerRadius(CORNER_RADIUS_DP * getResources().getDisplayMetrics().density);
            setBackground(background);
        }
    }
}
