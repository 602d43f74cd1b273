/*
 * Runs a camera scanner whose view is bound by ButterKnife. The camera and spotting start in
 * onStart and stop in onStop, so scanning runs only while the screen is visible. The first decoded
 * text is handed to the car-wash payment screen, and this screen closes.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;

import work.wanghao.simplehud.SimpleHUD;

/**
 * 扫描二维码: reads a shop's payment code and opens the car-wash payment for it.
 */
public class QRScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;
    @BindView(R.id.open_flashlight)
    TextView mOpenFlashlight;
    @BindView(R.id.close_flashlight)
    TextView mCloseFlashlight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        if (getTitleTextView() != null) {
            getTitleTextView().setText("扫描二维码");
        }
        // The delegate is set here, before onStart starts the camera, so no scan result can arrive
        // without a receiver.
        mQRCodeView.setDelegate(this);
        mOpenFlashlight.setOnClickListener(v -> mQRCodeView.openFlashlight());
        mCloseFlashlight.setOnClickListener(v -> mQRCodeView.closeFlashlight());
    }

    @Override
    protected boolean preSetupToolbar() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop(), while the view still holds it.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * The raw text goes to the payment screen, which tells a shop code from anything else.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        ShopWashingPayActivity.startShopWashingPay(this, result);
        // The scanner finishes after handing off, so going back from the payment screen does not
        // reopen the camera.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The scanner stays open after this error; only a message is shown.
        SimpleHUD.showErrorMessage(this, "打开相机出错，请检查相机权限");
    }
}
