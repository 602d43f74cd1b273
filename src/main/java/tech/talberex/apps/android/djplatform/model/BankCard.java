/*
 * Jackson model of a bound card: the JSON key card_id fills cardID, and any keys it does not know
 * are skipped.
 */
package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 绑定的银行卡（或提现账户）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BankCard {
    public int id;
    @JsonProperty("card_id")
    public String cardID; // 卡号
    public String username; // 持卡人

    public BankCard() {}
}
