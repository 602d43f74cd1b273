/*
 * Stand-in for the support-ui library (support.ui.content.EmptyView): the "nothing here" view of
 * a ContentPresenter, an image above a title (built in code); a tap reports to its listener.
 */
package support.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EmptyView extends StatusView {

  public interface OnEmptyViewClickListener {
    void onEmptyViewClick(View view);
  }

  public EmptyView(Context context) {
    super(context);
  }

  public EmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnEmptyViewClickListener(OnEmptyViewClickListener listener) {
    setOnClickListener(listener == null ? null : listener::onEmptyViewClick);
  }
}
