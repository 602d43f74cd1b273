/*
 * Stand-in for the support-ui library (support.ui.components.SupportButton): the library's button,
 * here a plain AppCompat button (inflated from XML).
 */
package support.ui.components;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class SupportButton extends AppCompatButton {

  public SupportButton(Context context) {
    super(context);
  }

  public SupportButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SupportButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
