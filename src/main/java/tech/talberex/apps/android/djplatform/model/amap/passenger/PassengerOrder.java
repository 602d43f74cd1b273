/*
 * Holds one order's details as parsed by Jackson from JSON, with unknown keys ignored and several
 * fields mapped from snake_case keys. It is also an RxBus event and a Parcelable, so it can be
 * posted on the bus or passed between Android components. writeToParcel and the Parcel constructor
 * must handle the fields in the same order and with matching read and write calls. The truck
 * helpers divide stored sizes by 100 and print them with an m suffix.
 */
package tech.talberex.apps.android.djplatform.model.amap.passenger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import tech.talberex.apps.android.djplatform.feature.driver.models.Driver;
import tech.talberex.apps.android.djplatform.feature.driver.models.Passenger;
import tech.talberex.apps.android.djplatform.feature.driver.models.Payment;
import tech.talberex.apps.android.djplatform.feature.passenger.model.TruckInfo;

import work.wanghao.library.RxBusEvent;

/**
 * 乘客状态信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PassengerOrder extends RxBusEvent implements Parcelable {


    public int id;
    public String start;
    public String destination;
    public double latitude;
    public double longitude;
    public double latitude2;
    public double longitude2;
    /**
     * Boxed so these can be null; writeValue and readValue carry a type tag, so a null survives
     * the round trip.
     */
    public Integer type;
    public Integer status;
    public long time;

    @JsonProperty("trip_fee")
    public int tripMent;

    public Driver driver;

    public Passenger passenger;
    public Payment payment;
    public String phone;
    @JsonProperty("is_driver")
    public boolean isDriver;
    @JsonProperty("cancel_reason")
    public String cancelReason;
    @JsonProperty("time_end")
    public long timEnd;

    @JsonProperty("city_id")
    public Integer cityId;
    public Integer score;

    public TruckInfo truck;

    public long now;

    public int population;

    public String backTruckSizeShow() {
        // Float division keeps the fraction: length 450 and width 230 give "4.5mx2.3mx". Throws if
        // truck is null.
        return truck.name + " " + (float) truck.length / 100 + "mx" + (float) truck.width / 100 + "mx" + backTruckHeight();
    }

    /**
     * A height of 0 gives an empty string, so the size text ends right after the width; height 250
     * gives "2.5mx".
     */
    public String backTruckHeight() {
        return truck.height != 0 ? ((float) truck.height / 100) + "mx" : "";
    }

    /**
     * Same rule as backTruckHeight but ends with "m" and two spaces, for the "*" style of
     * TruckSizeShow.
     */
    public String TruckHeight() {
        return truck.height != 0 ? ((float) truck.height / 100) + "m  " : "";
    }

    /**
     * Name "T", length 450, width 230, height 0 gives "T 4.5m*2.3m*". This throws if truck is
     * null.
     */
    public String TruckSizeShow() {
        return truck.name + " " + (float) truck.length / 100 + "m*" + (float) truck.width / 100 + "m*" + TruckHeight();
    }


    /**
     * Jackson needs this no-argument constructor to build the object before it sets the public
     * fields.
     */
    public PassengerOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.start);
        dest.writeString(this.destination);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude2);
        dest.writeDouble(this.longitude2);
        dest.writeValue(this.type);
        dest.writeValue(this.status);
        dest.writeLong(this.time);
        dest.writeInt(this.tripMent);
        // writeParcelable writes the class name before the contents, and a null object is read
        // back as null.
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.passenger, flags);
        dest.writeParcelable(this.payment, flags);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.isDriver ? (byte) 1 : (byte) 0);
        dest.writeString(this.cancelReason);
        dest.writeLong(this.timEnd);
        dest.writeValue(this.cityId);
        dest.writeValue(this.score);
        dest.writeParcelable(this.truck, flags);
        dest.writeLong(this.now);
        dest.writeInt(this.population);
        // phone is written last even though it is declared earlier; the reader must also take it
        // last.
        dest.writeString(this.phone);
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it, so adding a field means
     * changing both places.
     */
    protected PassengerOrder(Parcel in) {
        this.id = in.readInt();
        this.start = in.readString();
        this.destination = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.latitude2 = in.readDouble();
        this.longitude2 = in.readDouble();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.time = in.readLong();
        this.tripMent = in.readInt();
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.passenger = in.readParcelable(Passenger.class.getClassLoader());
        this.payment = in.readParcelable(Payment.class.getClassLoader());
        this.isDriver = in.readByte() != 0;
        this.cancelReason = in.readString();
        this.timEnd = in.readLong();
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.truck = in.readParcelable(TruckInfo.class.getClassLoader());
        this.now = in.readLong();
        this.population = in.readInt();
        this.phone = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the object from a Parcel, and calls newArray when it needs a
     * typed array.
     */
    public static final Parcelable.Creator<PassengerOrder> CREATOR = new Parcelable.Creator<PassengerOrder>() {
        @Override
        public PassengerOrder createFromParcel(Parcel source) {
            return new PassengerOrder(source);
        }

        @Override
        public PassengerOrder[] newArray(int size) {
            return new PassengerOrder[size];
        }
    };
}
