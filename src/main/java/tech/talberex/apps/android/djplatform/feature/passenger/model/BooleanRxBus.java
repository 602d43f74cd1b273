/*
 * Bus event carrying a single success-or-failure flag that is set at construction.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

import work.wanghao.library.RxBusEvent;

public class BooleanRxBus extends RxBusEvent {
    public boolean isSuccess;

    public BooleanRxBus(boolean varIsSuccess) {
        isSuccess = varIsSuccess;
    }
}
