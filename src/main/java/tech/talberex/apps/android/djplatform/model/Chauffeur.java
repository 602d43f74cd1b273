/*
 * Driver record that Jackson fills from JSON, ignoring unknown keys and mapping snake_case keys
 * through JsonProperty; it travels between Android components as a Parcelable. The nine fields are
 * written and read in one shared order, and CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Chauffeur implements Parcelable {

    public int id;
    public String name;
    public String phone;
    @JsonProperty("id_number")
    public String idNumber;
    @JsonProperty("d_image")
    public String dImage;
    @JsonProperty("city_id")
    public String cityID;
    @JsonProperty("policy_photo")
    public String highInsurance;
    @JsonProperty("policy_photo_2")
    public String commercialInsurance;
    public int status;

    /**
     * No-arg constructor that Jackson needs to create the object before it sets fields.
     */
    public Chauffeur(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status goes last, after the strings, unlike Car, which writes it second.
        // Chauffeur(Parcel) follows this order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.idNumber);
        dest.writeString(this.dImage);
        dest.writeString(this.cityID);
        dest.writeString(this.highInsurance);
        dest.writeString(this.commercialInsurance);
        dest.writeInt(this.status);
    }

    /**
     * Must mirror writeToParcel field for field: int, seven strings, then int.
     */
    protected Chauffeur(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.idNumber = in.readString();
        this.dImage = in.readString();
        this.cityID = in.readString();
        this.highInsurance = in.readString();
        this.commercialInsurance = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<Chauffeur> CREATOR = new Parcelable.Creator<Chauffeur>() {
        @Override
        public Chauffeur createFromParcel(Parcel source) {
            return new Chauffeur(source);
        }

        @Override
        public Chauffeur[] newArray(int size) {
            return new Chauffeur[size];
        }
    };
}
