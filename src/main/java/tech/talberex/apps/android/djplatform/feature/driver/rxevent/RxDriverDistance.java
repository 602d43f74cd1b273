/*
 * Bus event carrying a distance value together with an isResponse flag, built on the library's
 * RxBusEvent type.
 */
package tech.talberex.apps.android.djplatform.feature.driver.rxevent;

import work.wanghao.library.RxBusEvent;

public class RxDriverDistance extends RxBusEvent {
    public boolean isResponse;
    public double distance;

    public RxDriverDistance(boolean isResponse, double distance) {
        this.isResponse = isResponse;
        this.distance = distance;
    }
}
