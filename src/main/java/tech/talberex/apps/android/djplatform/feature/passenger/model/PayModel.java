/*
 * Pairs a display text with an int res value, both public and mutable.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

public class PayModel {
    public String text;
    public int res;

    public PayModel(String text, int res) {
        this.text = text;
        this.res = res;
    }
}
