/*
 * Assigns BalanceActivity's @BindView fields by looking up each id in source once the base binding
 * has run; unbind sets them back to null after the base unbind.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> extends BaseActivity_ViewBinding<T> {
  public BalanceActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails with a message naming the field when an id is absent or has
    // another type, so the layout must contain all five views.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.in = finder.findRequiredViewAsType(source, R.id.in, "field 'in'", TextView.class);
    target.out = finder.findRequiredViewAsType(source, R.id.out, "field 'out'", TextView.class);
    target.tvStickyHeaderView = finder.findRequiredViewAsType(source, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field clearing below works on
    // that saved reference.
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
    target.in = null;
    target.out = null;
    target.tvStickyHeaderView = null;
    target.root = null;
  }
}
