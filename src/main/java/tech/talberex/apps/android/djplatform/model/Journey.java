/*
 * Record with contact, image, city and policy fields that Jackson fills from JSON through
 * snake_case JsonProperty keys, ignoring unknown keys; it crosses Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one order of eleven fields, and
 * CREATOR rebuilds the object through that constructor.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Journey implements Parcelable {

    public int id;
    public String name;
    public String phone;
    @JsonProperty("car_id")
    public String carID;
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
     * car_model arrives as an int here, while the other car fields are strings.
     */
    @JsonProperty("car_model")
    public int carModel;
    /**
     * Has no JsonProperty, so Jackson matches it to the JSON key status by field name.
     */
    public int status ;

    public Journey() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is id, eight strings, then carModel and status as the last two ints;
        // Journey(Parcel) must keep this order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.carID);
        dest.writeString(this.dImage);
        dest.writeString(this.drImage);
        dest.writeString(this.cityID);
        dest.writeString(this.highInsurance);
        dest.writeString(this.commercialInsurance);
        dest.writeInt(this.carModel);
        dest.writeInt(this.status);
    }

    protected Journey(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.carID = in.readString();
        this.dImage = in.readString();
        this.drImage = in.readString();
        this.cityID = in.readString();
        this.highInsurance = in.readString();
        this.commercialInsurance = in.readString();
        this.carModel = in.readInt();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<Journey> CREATOR = new Parcelable.Creator<Journey>() {
        @Override
        public Journey createFromParcel(Parcel source) {
            return new Journey(source);
        }

        @Override
        public Journey[] newArray(int size) {
            return new Journey[size];
        }
    };
}
