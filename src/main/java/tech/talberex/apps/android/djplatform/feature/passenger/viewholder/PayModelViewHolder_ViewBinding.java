/*
 * Assigns the pay row's text view and image view to the holder when created, and sets both back to
 * null on unbind, after which the binding is spent.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class PayModelViewHolder_ViewBinding<T extends PayModelViewHolder> implements Unbinder {
    protected T target;

    public PayModelViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mItemPayText = finder.findRequiredViewAsType(source, R.id.item_pay_text, "field 'mItemPayText'", AppCompatTextView.class);
        // Throws if the layout has no view with this id, or if that view is not an ImageView.
        target.mItemPayRes = finder.findRequiredViewAsType(source, R.id.item_pay_res, "field 'mItemPayRes'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target is cleared, a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mItemPayText = null;
        target.mItemPayRes = null;

        this.target = null;
    }
}
