/*
 * Adapts a DrivingPublishActivity into a SimpleHUD callback so that, once a HUD message is
 * dismissed, the activity finishes; create() is the only way to build one.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.ui.activity.drivering;

import work.wanghao.simplehud.SimpleHUD;

final class DrivingPublishActivityDismissListener implements SimpleHUD.SimpleHUDCallback {
  private final DrivingPublishActivity activity;

  private DrivingPublishActivityDismissListener(DrivingPublishActivity activity) {
    this.activity = activity;
  }

  public static SimpleHUD.SimpleHUDCallback create(DrivingPublishActivity activity) {
    return new DrivingPublishActivityDismissListener(activity);
  }

  @Override public void onSimpleHUDDismissed() {
    activity.finish();
  }
}
