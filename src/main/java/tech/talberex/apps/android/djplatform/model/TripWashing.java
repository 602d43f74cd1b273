/*
 * Holds an order number, amount, status and creation time, filled from JSON with unknown keys
 * ignored. It is sent through a Parcel as long, string, long, int, in the same order on both
 * sides.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TripWashing implements Parcelable {

    /**
     * The JSON key created_at fills the field named time.
     */
    @JsonProperty("created_at")
    public long time;

    @JsonProperty("order_no")
    public String orderNum;

    /**
     * amount is a long, and Jackson binds it through the explicit amount key.
     */
    @JsonProperty("amount")
    public long amount;

    @JsonProperty("status")
    public int status;


    /**
     * No-arg constructor for Jackson to create the object before it fills the annotated fields.
     */
    public TripWashing(){ }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // time is written first, not orderNum; TripWashing(Parcel) must start with readLong to
        // match.
        dest.writeLong(this.time);
        dest.writeString(this.orderNum);
        dest.writeLong(this.amount);
        dest.writeInt(this.status);
    }

    protected TripWashing(Parcel in) {
        this.time = in.readLong();
        this.orderNum = in.readString();
        this.amount = in.readLong();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<TripWashing> CREATOR = new Parcelable.Creator<TripWashing>() {
        @Override
        public TripWashing createFromParcel(Parcel source) {
            return new TripWashing(source);
        }

        @Override
        public TripWashing[] newArray(int size) {
            return new TripWashing[size];
        }
    };
}
