/*
 * Guards IndexActivity's needPermissionDialog behind six runtime permissions covering camera,
 * location, phone state and storage. needPermissionDialogWithCheck calls needPermissionDialog at
 * once when all six are held. Otherwise it shows the activity's rationale dialog or asks the
 * system directly. The activity must forward its permission result to onRequestPermissionsResult,
 * which then calls needPermissionDialog, permissionDeniedCallback or neverAskAgainCallback.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class IndexActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISSIONDIALOG = 0;

  private static final String[] PERMISSION_NEEDPERMISSIONDIALOG = new String[] {"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private IndexActivityPermissionsDispatcher() {
  }

  static void needPermissionDialogWithCheck(IndexActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONDIALOG)) {
      target.needPermissionDialog();
    } else {
      // When a rationale is due, the dialog gets a PermissionRequest whose proceed asks again and
      // whose cancel reports a denial.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONDIALOG)) {
        target.showRationaleDialog(new NeedPermissionDialogPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONDIALOG, REQUEST_NEEDPERMISSIONDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(IndexActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSIONDIALOG:
      // With a target SDK below 23 the grant results are not used. The permissions are checked
      // directly, and any that are missing count as a denial.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONDIALOG)) {
        target.permissionDeniedCallback();
        return;
      }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needPermissionDialog();
        } else {
          // A denial with no rationale due means the user asked not to be prompted again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONDIALOG)) {
            target.neverAskAgainCallback();
          } else {
        target.permissionDeniedCallback();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class NeedPermissionDialogPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending rationale dialog does not keep the activity alive. proceed and
     * cancel do nothing once the activity is gone.
     */
    private final WeakReference<IndexActivity> weakTarget;

    private NeedPermissionDialogPermissionRequest(IndexActivity target) {
      this.weakTarget = new WeakReference<IndexActivity>(target);
    }

    @Override
    public void proceed() {
      IndexActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONDIALOG, REQUEST_NEEDPERMISSIONDIALOG);
    }

    @Override
    public void cancel() {
      IndexActivity target = weakTarget.get();
      if (target == null) return;
      target.permissionDeniedCallback();
    }
  }
}
