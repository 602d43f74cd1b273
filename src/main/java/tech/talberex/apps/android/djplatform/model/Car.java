/*
 * Vehicle record that Jackson fills from JSON, mapping snake_case keys through JsonProperty and
 * ignoring unknown keys; Android passes it between components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the eleven fields in the same order and with the same types.
 * CREATOR calls that constructor when the system rebuilds the object.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Car implements Parcelable {

    public int id;
    public int status;
    public String name;
    public String phone;
    @JsonProperty("car_id")
    public String carID;
    @JsonProperty("car_type")
    public String carType;
    @JsonProperty("d_image")
    public String dImage;
    @JsonProperty("dr_image")
    public String drImage;
    @JsonProperty("city_id")
    public String cityID;
    @JsonProperty("policy_photo")
    public String highInsurance;
    @JsonProperty("policy_photo_2")
    public String commercialInsurance;

    /**
     * No-arg constructor that Jackson uses before it assigns the public fields.
     */
    public Car() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is two ints (id, status) and then nine strings; any change here needs the same
        // change in Car(Parcel).
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.carID);
        dest.writeString(this.carType);
        dest.writeString(this.dImage);
        dest.writeString(this.drImage);
        dest.writeString(this.cityID);
        dest.writeString(this.highInsurance);
        dest.writeString(this.commercialInsurance);
    }

    /**
     * Reads in exactly the order writeToParcel writes; one step out of order shifts every later
     * field onto the wrong value.
     */
    protected Car(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.carID = in.readString();
        this.carType = in.readString();
        this.dImage = in.readString();
        this.drImage = in.readString();
        this.cityID = in.readString();
        this.highInsurance = in.readString();
        this.commercialInsurance = in.readString();
    }

    public static final Parcelable.Creator<Car> CREATOR = new Parcelable.Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel source) {
            return new Car(source);
        }

        @Override
        public Car[] newArray(int size) {
            return new Car[size];
        }
    };
}
