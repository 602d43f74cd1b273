/*
 * Fills the public view fields of a PayAdapter.RecyclerViewHolder from its row view, and clears
 * them again on unbind. Every lookup is required, so a missing view in the item layout fails
 * binding at construction time. The target reference is what unbind() uses both to reach the
 * fields and to detect a second call.
 */
package tech.talberex.apps.android.djplatform.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class PayAdapter$RecyclerViewHolder_ViewBinding<T extends PayAdapter.RecyclerViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null.
   */
  protected T target;

  public PayAdapter$RecyclerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.day = finder.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.week = finder.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.money = finder.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.type = finder.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.change = finder.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
    target.tvStickyHeader = finder.findRequiredViewAsType(source, R.id.tv_sticky_header_view, "field 'tvStickyHeader'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // view_up is bound as a plain View because the holder uses it only as a separator whose
    // visibility changes.
    target.view_up = finder.findRequiredView(source, R.id.view_up, "field 'view_up'");
    target.grade = finder.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.day = null;
    target.week = null;
    target.money = null;
    target.type = null;
    target.change = null;
    target.tvStickyHeader = null;
    target.root = null;
    target.view_up = null;
    target.grade = null;

    this.target = null;
  }
}
