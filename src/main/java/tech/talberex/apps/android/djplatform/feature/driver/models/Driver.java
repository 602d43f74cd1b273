/*
 * Holds a small profile record that Jackson binds from JSON, skipping unknown keys, and that
 * travels through a Parcel whose write and read order must match. Two helpers turn the raw sex and
 * avatar fields into display values.
 */
package tech.talberex.apps.android.djplatform.feature.driver.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import tech.talberex.apps.android.djplatform.oss.OSSUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Driver implements Parcelable {

    public String avatar;
    public String phone;
    public int sex;
    public int id;
    public String name;

    /**
     * Only 0 maps to the first label (male); every other value, including unexpected codes, gets
     * the female label.
     */
    public String getSex() {
        return (sex == 0) ? "男" : "女";
    }

    public String avatar() {
        return (!TextUtils.isEmpty(avatar)) ? ((avatar.startsWith("http://") || avatar.startsWith("https://")) ? avatar : OSSUtils.endpoint() + avatar) : null;
    }

    @JsonProperty("car_type")
    public String carType;

    @JsonProperty("car_id")
    public String carId;

    public Driver() {
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * carType and carId are declared after the helpers but are written last, and the Parcel
     * constructor reads them last too.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.carType);
        dest.writeString(this.carId);
    }

    protected Driver(Parcel in) {
        this.avatar = in.readString();
        this.phone = in.readString();
        this.sex = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.carType = in.readString();
        this.carId = in.readString();
    }

    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        public Driver createFromParcel(Parcel source) {return new Driver(source);}

        public Driver[] newArray(int size) {return new Driver[size];}
    };
}
