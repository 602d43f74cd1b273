/*
 * Stand-in for the support-ui library (support.ui.content.ErrorView): the error view of a
 * ContentPresenter, an image above a title (built in code); a tap reports to its listener.
 */
package support.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ErrorView extends StatusView {

  public interface OnErrorViewClickListener {
    void onErrorViewClick(View view);
  }

  public ErrorView(Context context) {
    super(context);
  }

  public ErrorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnErrorViewClickListener(OnErrorViewClickListener listener) {
    setOnClickListener(listener == null ? null : listener::onErrorViewClick);
  }
}
