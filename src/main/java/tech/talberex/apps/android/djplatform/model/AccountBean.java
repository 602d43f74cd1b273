package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One referral bonus: a recharge by someone the user recommended, up to three levels down.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountBean {
    private long created_at; // 时间（秒）
    private String nickname;
    private long balance; // 充值金额（分）
    private int level; // 1 直荐, 2 次荐, 3 越荐
    private String rates; // 奖励比例（%）
    private long changes; // 奖金（分）

    public AccountBean() {}

    public long getCreated_at() {
        return created_at;
    }

    public String getNickname() {
        return nickname;
    }

    public long getBalance() {
        return balance;
    }

    public int getLevel() {
        return level;
    }

    public String getRates() {
        return rates;
    }

    public long getChanges() {
        return changes;
    }
}
