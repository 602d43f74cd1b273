/*
 * Fills ShopHomeFragment's bound view fields from a source view through the Finder, and clears
 * them again on unbind. The constructor resolves each id with findRequiredViewAsType, which fails
 * if a view is missing or of another type. The quoted field name is used in that error message.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

public class ShopHomeFragment_ViewBinding<T extends ShopHomeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  public ShopHomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mImageQr = finder.findRequiredViewAsType(source, R.id.image_qr, "field 'mImageQr'",
        ImageView.class);
    target.mBandTitle = finder.findRequiredViewAsType(source, R.id.band_title, "field 'mBandTitle'",
        TextView.class);
    target.mBandContent = finder.findRequiredViewAsType(source, R.id.band_content,
        "field 'mBandContent'", TextView.class);
    target.mBandSolve = finder.findRequiredViewAsType(source, R.id.band_solve, "field 'mBandSolve'",
        TextView.class);
    target.mShopApproveContainer =
        finder.findRequiredViewAsType(source, R.id.shop_approve_container,
            "field 'mShopApproveContainer'", LinearLayout.class);
    target.mQrAdd = finder.findRequiredViewAsType(source, R.id.qr_add, "field 'mQrAdd'", ImageView.class);
    target.mShopPassContainer =
        finder.findRequiredViewAsType(source, R.id.shop_pass_container, "field 'mShopPassContainer'",
            LinearLayout.class);
    target.mShopFragmentContainer =
        finder.findRequiredViewAsType(source, R.id.shop_fragment_container,
            "field 'mShopFragmentContainer'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mImageQr = null;
    target.mBandTitle = null;
    target.mBandContent = null;
    target.mBandSolve = null;
    target.mShopApproveContainer = null;
    target.mQrAdd = null;
    target.mShopPassContainer = null;
    target.mShopFragmentContainer = null;

    // Dropping the reference lets the fragment be collected and arms the check above.
    this.target = null;
  }
}
