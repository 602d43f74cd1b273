/*
 * Fills QRScanActivity's scanner view and its two flashlight text views from source by id, after
 * the base activity bindings. The lookup fails if any id is missing or holds a view of another
 * type. unbind() nulls the three fields once the base views are released. No listeners are
 * attached here.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.widget.TextView;

import butterknife.internal.Finder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity_ViewBinding;

public class QRScanActivity_ViewBinding<T extends QRScanActivity> extends BaseActivity_ViewBinding<T> {
  public QRScanActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mQRCodeView = finder.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    target.mOpenFlashlight = finder.findRequiredViewAsType(source, R.id.open_flashlight, "field 'mOpenFlashlight'", TextView.class);
    target.mCloseFlashlight = finder.findRequiredViewAsType(source, R.id.close_flashlight, "field 'mCloseFlashlight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mQRCodeView = null;
    target.mOpenFlashlight = null;
    target.mCloseFlashlight = null;
  }
}
