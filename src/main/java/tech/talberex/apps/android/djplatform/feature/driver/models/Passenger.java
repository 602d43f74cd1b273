/*
 * Plain data holder for a trip's passenger. Jackson fills the public fields from JSON, skips
 * unknown keys and reads the nickname key into nickName. The Parcelable code lets a Passenger be
 * passed between Android components.
 */
package tech.talberex.apps.android.djplatform.feature.driver.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import tech.talberex.apps.android.djplatform.oss.OSSUtils;

/**
 * The passenger of a trip, as the driver sees it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Passenger implements Parcelable {

    public int id;
    @JsonProperty("nickname")
    public String nickName;
    public String phone;
    public int sex;
    public String avatar;

    /**
     * Jackson needs this no-argument constructor to create the object before it sets the fields.
     */
    public Passenger() {
    }

    public String avatar() {
        return (!TextUtils.isEmpty(avatar)) ? ((avatar.startsWith("http://") || avatar.startsWith("https://")) ? avatar : OSSUtils.endpoint() + avatar) : null;
    }

    /**
     * Sex code 0 gives the first label, every other value the second, as in Driver.getSex.
     */
    public String sex() {
        return (sex == 0) ? "男" : "女";
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Passenger(Parcel).
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
        dest.writeString(this.avatar);
    }

    protected Passenger(Parcel in) {
        this.id = in.readInt();
        this.nickName = in.readString();
        this.phone = in.readString();
        this.sex = in.readInt();
        this.avatar = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild a Passenger from a Parcel through the protected constructor.
     */
    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        public Passenger createFromParcel(Parcel source) {return new Passenger(source);}

        public Passenger[] newArray(int size) {return new Passenger[size];}
    };
}
