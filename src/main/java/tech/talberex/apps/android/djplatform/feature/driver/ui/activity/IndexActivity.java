/*
 * The first-run screen. It asks at once, through the checked-in IndexActivityPermissionsDispatcher,
 * for the six runtime permissions the app needs (camera, location, phone state, storage), then goes
 * on to MainActivity, which ends the first run. A denial does not stop the app: the user is told
 * which features will not work, and it goes on all the same. Backing out of the rationale dialog
 * leaves the screen open; its enter button asks again.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import permissions.dispatcher.PermissionRequest;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.ui.activity.BaseActivity;
import tech.talberex.apps.android.djplatform.ui.activity.MainActivity;

/**
 * 首次进入: 申请权限
 */
public class IndexActivity extends BaseActivity {

    @BindView(R.id.btn_enter)
    AppCompatButton mBtnEnter;

    @Override
    protected boolean preSetupToolbar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        ButterKnife.bind(this);
        IndexActivityPermissionsDispatcher.needPermissionDialogWithCheck(this);
    }

    @OnClick(R.id.btn_enter)
    public void onClick() {
        IndexActivityPermissionsDispatcher.needPermissionDialogWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IndexActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Every permission is held.
     */
    void needPermissionDialog() {
        enterMain();
    }

    void showRationaleDialog(PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("本应用需要相机、定位、电话和存储权限,用于扫码、接单、导航和保存图片")
                .setPositiveButton("确定", (dialog, which) -> request.proceed())
                .setNegativeButton("取消", (dialog, which) -> request.cancel())
                .show();
    }

    void permissionDeniedCallback() {
        Toast.makeText(this, "未获得全部权限,部分功能将无法使用", Toast.LENGTH_SHORT).show();
        enterMain();
    }

    void neverAskAgainCallback() {
        Toast.makeText(this, "权限已被禁止,请在系统设置中开启", Toast.LENGTH_SHORT).show();
        enterMain();
    }

    private void enterMain() {
        MainActivity.startMain(this);
        finish();
    }

    public static void startIndex(Activity activity) {
        Intent intent = new Intent(activity, IndexActivity.class);
        activity.startActivity(intent);
    }
}
