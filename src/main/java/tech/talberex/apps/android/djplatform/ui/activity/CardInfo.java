package tech.talberex.apps.android.djplatform.ui.activity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A bank that cards can be added for: its name and the code the server knows it by.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardInfo {
    private String bank_name;
    private String bank_code;

    public CardInfo() {}

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }
}
