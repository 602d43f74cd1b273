/*
 * Truck description (name, three dimensions, capacity and type id) that Jackson fills from JSON
 * and that can be sent through a Parcel.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TruckInfo implements Parcelable {
    public String name;
    /**
     * Boxed Integers let each dimension be absent, so null stays distinct from 0.
     */
    public Integer width;
    public Integer height;
    public Integer length;
    public Integer capacity;
    /**
     * Maps the JSON key truck_type_id onto this field.
     */
    @JsonProperty("truck_type_id")
    public Integer truckTypeId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeValue stores a type tag with each value, so null Integers survive the parcel, which
        // writeInt could not do.
        dest.writeValue(this.width);
        dest.writeValue(this.height);
        dest.writeValue(this.length);
        dest.writeValue(this.capacity);
        dest.writeValue(this.truckTypeId);
    }

    public TruckInfo() {
    }

    protected TruckInfo(Parcel in) {
        this.name = in.readString();
        // Reads in the same order as writeToParcel writes; a new field must be added at the same
        // position in both methods.
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        this.length = (Integer) in.readValue(Integer.class.getClassLoader());
        this.capacity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.truckTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TruckInfo> CREATOR = new Parcelable.Creator<TruckInfo>() {
        @Override
        public TruckInfo createFromParcel(Parcel source) {
            return new TruckInfo(source);
        }

        @Override
        public TruckInfo[] newArray(int size) {
            return new TruckInfo[size];
        }
    };
}
