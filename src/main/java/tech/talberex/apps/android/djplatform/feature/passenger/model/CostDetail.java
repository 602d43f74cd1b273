/*
 * Holds one pair of title and detail texts, both public and set by the constructor.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

public class CostDetail {
    public String title;
    public String detail;

    public CostDetail(String varTitle, String varDetail) {
        title = varTitle;
        detail = varDetail;
    }

}
