/*
 * Holds one listing record that Jackson binds from JSON, skipping unknown keys, and carries it as
 * a Parcelable. Two display helpers sit on top of the raw fields: avatar() resolves the stored
 * avatar to a URL, and carType() turns the numeric type into a text label. The Parcel form works
 * only while writeToParcel and the Parcel constructor list the fields in the same order.
 */
package tech.talberex.apps.android.djplatform.feature.driver.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import tech.talberex.apps.android.djplatform.oss.OSSUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Ride implements Parcelable {
    public int id;
    public long time;
    public String start;
    public String destination;
    public int sex;
    @JsonProperty("trip_fee")
    public long tripFee;
    public int population;
    public boolean pool;
    @JsonProperty("nickname")
    public String nickName;
    /**
     * The JSON key username fills phone here, while Chauffeur and Truck bind the same key to a
     * field named mobile.
     */
    @JsonProperty("username")
    public String phone;
    public double longitude;
    public double latitude;
    public double longitude2;
    public double latitude2;
    public String avatar;

    public String avatar() {
        return (!TextUtils.isEmpty(avatar)) ? ((avatar.startsWith("http://") || avatar.startsWith("https://")) ? avatar : OSSUtils.endpoint() + avatar) : null;
    }

    public double dis;
    public int type;
    @JsonProperty("rest_sets")
    public int restSets;

    public Ride() {
    }

    /**
     * Only types 1, 6 and 7 have labels: long-distance ride-along, dedicated line and charter.
     * Every other type, including 0, returns an empty string rather than null.
     */
    public String carType() {
        String result = "";
        switch (type) {
            case 1:
                result = "长途顺路";
                break;
            case 6:
                result = "长途专线";
                break;
            case 7:
                result = "长途包车";
                break;
        }
        return result;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.time);
        dest.writeString(this.start);
        dest.writeString(this.destination);
        dest.writeInt(this.sex);
        dest.writeLong(this.tripFee);
        dest.writeInt(this.population);
        // pool travels as a single byte, 1 or 0, and the constructor below treats any nonzero byte
        // as true.
        dest.writeByte(this.pool ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickName);
        dest.writeString(this.phone);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude2);
        dest.writeDouble(this.latitude2);
        dest.writeString(this.avatar);
        dest.writeDouble(this.dis);
        dest.writeInt(this.type);
        dest.writeInt(this.restSets);
    }

    protected Ride(Parcel in) {
        this.id = in.readInt();
        this.time = in.readLong();
        this.start = in.readString();
        this.destination = in.readString();
        this.sex = in.readInt();
        this.tripFee = in.readLong();
        this.population = in.readInt();
        this.pool = in.readByte() != 0;
        this.nickName = in.readString();
        this.phone = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.longitude2 = in.readDouble();
        this.latitude2 = in.readDouble();
        this.avatar = in.readString();
        this.dis = in.readDouble();
        this.type = in.readInt();
        this.restSets = in.readInt();
    }

    public static final Creator<Ride> CREATOR = new Creator<Ride>() {
        public Ride createFromParcel(Parcel source) {return new Ride(source);}

        public Ride[] newArray(int size) {return new Ride[size];}
    };
}
