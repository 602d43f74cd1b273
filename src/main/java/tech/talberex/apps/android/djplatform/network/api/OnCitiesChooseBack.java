/*
 * A callback interface that hands a chosen Cities item to its listener.
 */
package tech.talberex.apps.android.djplatform.network.api;

import tech.talberex.apps.android.djplatform.model.Cities;

public interface OnCitiesChooseBack {
    public void onProvinceItemClick(Cities city);
}
