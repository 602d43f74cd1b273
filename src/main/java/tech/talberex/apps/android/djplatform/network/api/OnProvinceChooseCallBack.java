/*
 * A callback interface that hands a chosen Province item to its listener.
 */
package tech.talberex.apps.android.djplatform.network.api;

import tech.talberex.apps.android.djplatform.model.Province;

public interface OnProvinceChooseCallBack {
    public void onProvinceItemClick(Province province);
}
