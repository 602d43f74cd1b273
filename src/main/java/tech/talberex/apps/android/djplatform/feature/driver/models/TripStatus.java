/*
 * Holds a record of flat trip fields plus nested Driver, Payment, Truck and Passenger objects;
 * Jackson binds it from JSON and skips unknown keys. The whole record is flattened into a Parcel.
 * Nested objects go out through writeParcelable and come back through readParcelable using each
 * class's own loader. Each nested type's own write and read order must therefore also stay
 * consistent.
 */
package tech.talberex.apps.android.djplatform.feature.driver.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TripStatus implements Parcelable {
    public int id;
    public String start;
    public String destination;
    public double latitude;
    public double longitude;
    public double latitude2;
    public double longitude2;
    public int type;
    public int status;
    @JsonProperty("trip_fee")
    public long tripFee;
    @JsonProperty("cancel_reason")
    public String cancelReason;
    @JsonProperty("city_id")
    public int cityId;
    public int related;
    public boolean pool;
    public int population;
    public Driver driver;
    public Payment payment;
    public int total;
    public Truck truck;
    public long time;
    /**
     * This field has no JsonProperty, so Jackson binds it by its own name and the JSON key is
     * time_end.
     */
    public long time_end;
    public Passenger passenger;
    public float score;
    public int people;
    @JsonProperty("car_model")
    public int carModel;
    @JsonProperty("is_driver")
    public boolean isDriver;

    public TripStatus() {
    }


    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.start);
        dest.writeString(this.destination);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude2);
        dest.writeDouble(this.longitude2);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeLong(this.tripFee);
        dest.writeString(this.cancelReason);
        dest.writeInt(this.cityId);
        dest.writeInt(this.related);
        dest.writeByte(this.pool ? (byte) 1 : (byte) 0);
        dest.writeInt(this.population);
        // writeParcelable writes the class name before the contents and accepts null. A record
        // with no driver, payment, truck or passenger therefore still round-trips, with those
        // fields left null.
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.payment, flags);
        dest.writeInt(this.total);
        dest.writeParcelable(this.truck, flags);
        dest.writeLong(this.time);
        dest.writeLong(this.time_end);
        dest.writeParcelable(this.passenger, flags);
        // score is the only float, so the constructor must call readFloat at this same position.
        dest.writeFloat(this.score);
        dest.writeInt(this.people);
        dest.writeInt(this.carModel);
        // pool and isDriver each travel as one byte, 1 or 0, and the constructor maps any nonzero
        // byte to true.
        dest.writeByte(this.isDriver ? (byte) 1 : (byte) 0);
    }

    protected TripStatus(Parcel in) {
        this.id = in.readInt();
        this.start = in.readString();
        this.destination = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.latitude2 = in.readDouble();
        this.longitude2 = in.readDouble();
        this.type = in.readInt();
        this.status = in.readInt();
        this.tripFee = in.readLong();
        this.cancelReason = in.readString();
        this.cityId = in.readInt();
        this.related = in.readInt();
        this.pool = in.readByte() != 0;
        this.population = in.readInt();
        // Passing the nested class's loader lets readParcelable resolve the class name that
        // writeParcelable stored and call that class's CREATOR.
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.payment = in.readParcelable(Payment.class.getClassLoader());
        this.total = in.readInt();
        this.truck = in.readParcelable(Truck.class.getClassLoader());
        this.time = in.readLong();
        this.time_end = in.readLong();
        this.passenger = in.readParcelable(Passenger.class.getClassLoader());
        this.score = in.readFloat();
        this.people = in.readInt();
        this.carModel = in.readInt();
        this.isDriver = in.readByte() != 0;
    }

    public static final Creator<TripStatus> CREATOR = new Creator<TripStatus>() {
        public TripStatus createFromParcel(Parcel source) {return new TripStatus(source);}

        public TripStatus[] newArray(int size) {return new TripStatus[size];}
    };
}
