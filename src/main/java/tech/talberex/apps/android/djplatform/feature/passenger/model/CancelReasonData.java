/*
 * Bus event describing one cancellation reason: its text, whether it is selected, and its position
 * in a list.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

import work.wanghao.library.RxBusEvent;

public class CancelReasonData extends RxBusEvent {

    public String reason;
    public boolean isChoice;
    public int position;

    public CancelReasonData(String varReason, boolean varIsChoice, int position) {
        reason = varReason;
        isChoice = varIsChoice;
        this.position = position;
    }
}
