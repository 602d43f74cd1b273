/*
 * Carries one record that Jackson fills from JSON, skipping unknown keys, and that Android passes
 * between components as a Parcelable. A Parcel holds no field names, so writeToParcel and the
 * Parcel constructor stay in step only by order and type. CREATOR is the entry Android uses to
 * rebuild the object from a Parcel.
 */
package tech.talberex.apps.android.djplatform.feature.driver.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import tech.talberex.apps.android.djplatform.oss.OSSUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Chauffeur implements Parcelable {

    public int id;
    public long time;
    public String start;
    public String destination;
    public int sex;
    public double latitude;
    public double longitude;
    public double latitude2;
    public double longitude2;
    @JsonProperty("trip_fee")
    public long tripFee;
    public int type;
    public int population;
    @JsonProperty("nickname")
    public String nickName;
    /**
     * The JSON key username fills mobile, so renaming this field does not change the key it is
     * read from.
     */
    @JsonProperty("username")
    public String mobile;
    public String avatar;
    public double dis;

    public String avatar() {
        return (!TextUtils.isEmpty(avatar)) ? ((avatar.startsWith("http://") || avatar.startsWith("https://")) ? avatar : OSSUtils.endpoint() + avatar) : null;
    }

    public Chauffeur() {
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Adding or moving a write here without the same change in the Parcel constructor shifts every
     * later read. For example, an extra writeInt before tripFee would make the constructor fill
     * tripFee and every field after it from the wrong bytes.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.time);
        dest.writeString(this.start);
        dest.writeString(this.destination);
        dest.writeInt(this.sex);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude2);
        dest.writeDouble(this.longitude2);
        dest.writeLong(this.tripFee);
        dest.writeInt(this.type);
        dest.writeInt(this.population);
        dest.writeString(this.nickName);
        dest.writeString(this.mobile);
        dest.writeString(this.avatar);
        dest.writeDouble(this.dis);
    }

    protected Chauffeur(Parcel in) {
        this.id = in.readInt();
        this.time = in.readLong();
        this.start = in.readString();
        this.destination = in.readString();
        this.sex = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.latitude2 = in.readDouble();
        this.longitude2 = in.readDouble();
        this.tripFee = in.readLong();
        this.type = in.readInt();
        this.population = in.readInt();
        this.nickName = in.readString();
        this.mobile = in.readString();
        this.avatar = in.readString();
        this.dis = in.readDouble();
    }

    public static final Creator<Chauffeur> CREATOR = new Creator<Chauffeur>() {
        public Chauffeur createFromParcel(Parcel source) {return new Chauffeur(source);}

        public Chauffeur[] newArray(int size) {return new Chauffeur[size];}
    };
}
