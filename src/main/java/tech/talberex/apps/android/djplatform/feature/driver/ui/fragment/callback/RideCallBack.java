/*
 * Callbacks receiving a TripStatus to change, remove or replace the current user, plus
 * playByTTSCallback for content text; change and remove are deprecated.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.fragment.callback;

import tech.talberex.apps.android.djplatform.feature.driver.models.TripStatus;

public interface RideCallBack {
    @Deprecated
    void changeCurrentUser(TripStatus tripStatus);

    @Deprecated
    void removeCurrentUser(TripStatus tripStatus);

    void replaceCurrentUser(TripStatus tripStatus);

    void playByTTSCallback(String content);
}
