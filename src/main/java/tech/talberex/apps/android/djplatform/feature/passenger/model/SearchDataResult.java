/*
 * Wraps a single data string; unlike the other event classes here, it does not extend RxBusEvent.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

public class SearchDataResult  {
    public String data;

    public SearchDataResult(String varData) {
        data = varData;
    }
}
