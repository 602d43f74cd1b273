/*
 * Butter Knife binding for CheckTextViewHolder: the constructor fills the holder's check box and
 * text fields from the source view and sends clicks on holder_view to the holder's onClick. unbind
 * undoes both.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class CheckTextViewHolder_ViewBinding<T extends CheckTextViewHolder> implements Unbinder {
  protected T target;

  private View holderViewView;

  public CheckTextViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mItemCheck = finder.findRequiredViewAsType(source, R.id.item_check, "field 'mItemCheck'", AppCompatCheckBox.class);
    target.mItemText = finder.findRequiredViewAsType(source, R.id.item_text, "field 'mItemText'", TextView.class);
    view = finder.findRequiredView(source, R.id.holder_view, "method 'onClick'");
    holderViewView = view;
    // The debouncing listener drops further clicks until the main thread has run once more, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemCheck = null;
    target.mItemText = null;

    holderViewView.setOnClickListener(null);
    holderViewView = null;

    this.target = null;
  }
}
