/*
 * Insurance order record filled by Jackson from snake_case JSON keys, with unknown keys ignored,
 * and passed between components as a Parcelable. getOrderStatus turns the numeric handled code
 * into a display label. writeToParcel and the Parcel constructor keep one shared order of ten
 * fields.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户的保险信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TripInsurance implements Parcelable {

    public int id;

    @JsonProperty("car_id")
    public String carID;
    @JsonProperty("order_no")
    public String orderNum;
    @JsonProperty("created_at")
    public long createdAt;
    //descriptions: [0未审核，1 已审核 2 已付款，3 已发货，4 已完成]
    @JsonProperty("handled")
    public int insuranceStatus;
    /**
     * Has no annotation, so it binds to the JSON key amount. It is a long, like payAmount.
     */
    public long amount;
    @JsonProperty("pay_amount")
    public long payAmount;
    @JsonProperty("insure_name")
    public String insureName;
    /**
     * Plain string fields with no annotations; Jackson binds them by their own names.
     */
    public String insurances;
    public String address;

    /**
     * No-arg constructor for Jackson; insuranceStatus is 0 until JSON sets it, and that maps to
     * the first label.
     */
    public TripInsurance() {}


    /**
     * 订单状态码映射
     */
    public String getOrderStatus() {
        String orderStatus = "";
        // Cases 0 to 4 each give their own label.
        switch (insuranceStatus) {
            case 0:
                orderStatus = "未审核";
                break;
            case 1:
                orderStatus = "已审核";
                break;
            case 2:
                orderStatus = "已付款";
                break;
            case 3:
                orderStatus = "已发货";
                break;
            case 4:
                orderStatus = "已完成";
                break;
            default:
                // Any code outside 0 to 4, negative ones included, gets the same label as 4.
                // Example: handled 9 shows the same text as handled 4.
                orderStatus = "已完成";
        }
        return orderStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: int, two strings, long, int, two longs, three strings. TripInsurance(Parcel) must
        // follow it exactly.
        dest.writeInt(this.id);
        dest.writeString(this.carID);
        dest.writeString(this.orderNum);
        dest.writeLong(this.createdAt);
        dest.writeInt(this.insuranceStatus);
        dest.writeLong(this.amount);
        dest.writeLong(this.payAmount);
        dest.writeString(this.insureName);
        dest.writeString(this.insurances);
        dest.writeString(this.address);
    }

    /**
     * Mirrors writeToParcel; a type mismatch at any step would misread all later fields.
     */
    protected TripInsurance(Parcel in) {
        this.id = in.readInt();
        this.carID = in.readString();
        this.orderNum = in.readString();
        this.createdAt = in.readLong();
        this.insuranceStatus = in.readInt();
        this.amount = in.readLong();
        this.payAmount = in.readLong();
        this.insureName = in.readString();
        this.insurances = in.readString();
        this.address = in.readString();
    }

    public static final Creator<TripInsurance> CREATOR = new Creator<TripInsurance>() {
        @Override
        public TripInsurance createFromParcel(Parcel source) {
            return new TripInsurance(source);
        }

        @Override
        public TripInsurance[] newArray(int size) {
            return new TripInsurance[size];
        }
    };
}
