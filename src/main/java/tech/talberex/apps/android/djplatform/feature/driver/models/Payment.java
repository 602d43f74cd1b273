/*
 * Holds a set of fee and amount values that Jackson binds from JSON, mapping snake_case keys to
 * camelCase fields and skipping unknown keys. The class also carries these values through a
 * Parcel. Nothing is computed here; the values are only stored and transported.
 */
package tech.talberex.apps.android.djplatform.feature.driver.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment implements Parcelable {

    /**
     * startFee, amount and duration are longs, and the Parcel methods use writeLong and readLong
     * for exactly these three. Every other field uses writeDouble and readDouble, so changing a
     * field's type means changing both calls.
     */
    @JsonProperty("start_fee")
    public long startFee;
    public long amount;
    public double distance;
    @JsonProperty("distance_fee")
    public double distanceFee;
    public long duration;
    @JsonProperty("duration_fee")
    public double durationFee;
    @JsonProperty("cash_amount")
    public double cashAmount;
    @JsonProperty("credit_amount")
    public double creditAmount;
    @JsonProperty("pre_pay")
    public double prePay;
    @JsonProperty("real_pay")
    public double realPay;
    @JsonProperty("back_fee")
    public double backFee;
    @JsonProperty("platform_fee")
    public double platformFee;

    public Payment() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startFee);
        dest.writeLong(this.amount);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.distanceFee);
        dest.writeLong(this.duration);
        dest.writeDouble(this.durationFee);
        dest.writeDouble(this.cashAmount);
        dest.writeDouble(this.creditAmount);
        dest.writeDouble(this.prePay);
        dest.writeDouble(this.realPay);
        dest.writeDouble(this.backFee);
        dest.writeDouble(this.platformFee);
    }

    /**
     * Reads the twelve values back in write order. A mismatch raises no error: a long and a double
     * each take eight bytes, so values would silently land in the wrong fields.
     */
    protected Payment(Parcel in) {
        this.startFee = in.readLong();
        this.amount = in.readLong();
        this.distance = in.readDouble();
        this.distanceFee = in.readDouble();
        this.duration = in.readLong();
        this.durationFee = in.readDouble();
        this.cashAmount = in.readDouble();
        this.creditAmount = in.readDouble();
        this.prePay = in.readDouble();
        this.realPay = in.readDouble();
        this.backFee = in.readDouble();
        this.platformFee = in.readDouble();
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        public Payment createFromParcel(Parcel source) {return new Payment(source);}

        public Payment[] newArray(int size) {return new Payment[size];}
    };
}
