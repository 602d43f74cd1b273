package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;

/**
 * 余额明细
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Balance {
    public int id;
    /**
     * Signed, in fen; showBalance divides by 100 for display.
     */
    public long changes;
    public String cause;
    @JsonProperty("created_at")
    public long createdAt;

    public Balance() {}

    /**
     * Gains get a plus sign, losses keep their minus: 250 gives "+2.5", -50 gives "-0.5".
     */
    public String showBalance() {
        if (changes > 0) {
            return "+" + PassengersUtils.getDoubleDecimal(changes / 100f);
        } else {
            return "" + PassengersUtils.getDoubleDecimal(changes / 100f);
        }
    }
}
