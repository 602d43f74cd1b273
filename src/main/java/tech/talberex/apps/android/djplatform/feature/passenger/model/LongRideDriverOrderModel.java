/*
 * Long-ride order record that Jackson builds from JSON and that components can pass to each other
 * as a Parcelable. Alongside the raw fields it offers display helpers: a resolved avatar URL, a
 * Chinese label for the order type, and a text for the remaining seats. Unknown JSON keys are
 * ignored, and three snake_case keys are mapped onto camelCase fields.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import tech.talberex.apps.android.djplatform.oss.OSSUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LongRideDriverOrderModel implements Parcelable {

    public int id;
    public long time;
    public String start;
    public String destination;
    /**
     * The JSON keys trip_fee, rest_sets and car_id are bound to these camelCase fields by the
     * annotations.
     */
    @JsonProperty("trip_fee")
    public double tripFee;
    public int population;
    public boolean pool;
    public double longitude;
    public double latitude;
    public double longitude2;
    public double latitude2;
    public String nickname;
    public String username;
    public String avatar;
    public int sex;
    public double dis;
    public int type;
    @JsonProperty("rest_sets")
    public int restSets;
    @JsonProperty("car_id")
    public String carId;

    public String avatar() {
        String url = null;
        if (!TextUtils.isEmpty(avatar)) {
            if (avatar.startsWith("http://") || avatar.startsWith("https://")) {
                url = avatar;
            } else {
                url = OSSUtils.endpoint() + avatar;
            }
        }
        return url;
    }

    /**
     * Types 1 and 6 get their own labels; type 7 and every other value, including 0, get the same
     * charter label 包车.
     */
    public String getType() {
        String typeStr;
        switch (type) {
            case 1:
                typeStr = "顺路车";
                break;
            case 6:
                typeStr = "专线车";
                break;
            case 7:
                typeStr = "包车";
                break;
            default:
                typeStr = "包车";
        }
        return typeStr;
    }

    /**
     * Builds the seat text from restSets, so restSets 3 gives 剩余3座; zero or negative values are
     * printed unchanged.
     */
    public String getRestSets() {
        return "剩余" + restSets + "座";
    }

    /**
     * Jackson needs this no-argument constructor, because the Parcel constructor would otherwise
     * be the only one.
     */
    public LongRideDriverOrderModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout, and the Parcel constructor reads fields back
        // in this same sequence.
        dest.writeInt(this.id);
        dest.writeLong(this.time);
        dest.writeString(this.start);
        dest.writeString(this.destination);
        dest.writeDouble(this.tripFee);
        dest.writeInt(this.population);
        // pool is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.pool ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude2);
        dest.writeDouble(this.latitude2);
        dest.writeString(this.nickname);
        dest.writeString(this.username);
        dest.writeString(this.avatar);

        dest.writeByte((byte)sex);
        dest.writeDouble(this.dis);
        dest.writeInt(this.type);
        dest.writeInt(this.restSets);
        dest.writeString(this.carId);
    }

    /**
     * The field order must mirror writeToParcel exactly, because a Parcel holds no field names.
     */
    protected LongRideDriverOrderModel(Parcel in) {
        this.id = in.readInt();
        this.time = in.readLong();
        this.start = in.readString();
        this.destination = in.readString();
        this.tripFee = in.readDouble();
        this.population = in.readInt();
        // Any non-zero byte is read back as true.
        this.pool = in.readByte() != 0;
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.longitude2 = in.readDouble();
        this.latitude2 = in.readDouble();
        this.nickname = in.readString();
        this.username = in.readString();
        this.avatar = in.readString();
        this.sex = in.readInt();
        this.dis = in.readDouble();
        this.type = in.readInt();
        this.restSets = in.readInt();
        this.carId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LongRideDriverOrderModel> CREATOR = new Creator<LongRideDriverOrderModel>() {
        @Override
        public LongRideDriverOrderModel createFromParcel(Parcel source) {
            return new LongRideDriverOrderModel(source);
        }

        @Override
        public LongRideDriverOrderModel[] newArray(int size) {
            return new LongRideDriverOrderModel[size];
        }
    };
}
