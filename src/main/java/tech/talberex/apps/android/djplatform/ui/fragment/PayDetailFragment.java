/*
 * Shows a full-width dialog anchored to the bottom of the screen that offers three payment choices
 * and a close button, and forwards each tap to the host activity through PayWayCallBack.
 * onCreateDialog builds the window, finds the four controls, attaches one shared click listener
 * and takes the host activity as the callback.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.network.api.PayWayCallBack;

public class PayDetailFragment extends DialogFragment {

  private RelativeLayout mBalancePay;

  private RelativeLayout mAiliPay;

  private RelativeLayout mWxPay;

  private ImageView mClose;

  public PayWayCallBack mPayWayCallBack;

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);

    // requestWindowFeature must come before setContentView; Android rejects it once content has
    // been set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.fragment_washing_pay_detail);
    dialog.setCanceledOnTouchOutside(true);

    Window window = dialog.getWindow();

    window.setWindowAnimations(R.style.AnimBottom);

    // 贴底显示，宽度占满屏幕
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);

    mBalancePay = (RelativeLayout) dialog.findViewById(R.id.pay_balance);
    mAiliPay = (RelativeLayout) dialog.findViewById(R.id.pay_ailipay);
    mWxPay = (RelativeLayout) dialog.findViewById(R.id.pay_wx);
    mClose = (ImageView) dialog.findViewById(R.id.pay_dismiss);

    mBalancePay.setOnClickListener(listener);
    mAiliPay.setOnClickListener(listener);
    mWxPay.setOnClickListener(listener);
    mClose.setOnClickListener(listener);

    // The host activity must implement PayWayCallBack, otherwise this cast throws
    // ClassCastException when the dialog is created.
    mPayWayCallBack = (PayWayCallBack) getActivity();
    return dialog;
  }

  /**
   * The listener is built when the fragment is constructed, so it is already non-null when
   * onCreateDialog registers it. The balance row goes to payBalance, while the other two rows
   * share payWay with their own key; close passes this fragment so the callback can dismiss it.
   */
  View.OnClickListener listener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      switch (view.getId()) {
        case R.id.pay_dismiss:
          mPayWayCallBack.disMiss(PayDetailFragment.this);
          break;
        case R.id.pay_balance:
          mPayWayCallBack.payBalance("balance");
          break;
        case R.id.pay_ailipay:
          mPayWayCallBack.payWay("alipay");
          break;
        case R.id.pay_wx:
          mPayWayCallBack.payWay("wx");
          break;
        default:
          break;
      }
    }
  };
}
