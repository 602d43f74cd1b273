/*
 * Truck listing record filled by Jackson from JSON and passable as a Parcelable. It has helpers
 * that format sex, a time range, a display name and the truck description. Dimensions are stored
 * as doubles, which getCar divides by 100 before printing them with an m suffix.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

public class TruckList implements Parcelable {


    public int id;
    public long time;
    /**
     * The annotations bind the JSON keys time_end, trip_fee, nickname, username and truck_name to
     * these differently named fields.
     */
    @JsonProperty("time_end")
    public long timeEnd;
    public int sex;
    public String start;
    public String destination;
    public double latitude;
    public double longitude;
    public double latitude2;
    public double longitude2;
    @JsonProperty("trip_fee")
    public long tripFee;
    public int population;
    @JsonProperty("nickname")
    public String nickName;
    /**
     * The JSON username lands in mobile, which getNameAndSex uses as a fallback.
     */
    @JsonProperty("username")
    public String mobile;
    public String avatar;
    public double width;
    public double height;
    public double length;
    public double dis;
    public double dis2;
    @JsonProperty("truck_name")
    public String truckName;


    /**
     * Only 0 maps to 男; every other value, including unexpected codes, gives 女.
     */
    public String getSex() {
        return sex == 0 ? "男" : "女";
    }


    /**
     * Formats time and timeEnd separately with DateConvertUtils and joins them with a hyphen,
     * producing a start-end range string.
     */
    public String getTime() {
        return DateConvertUtils.convertDateUnixToStringHourAndMinute(time) + "-"
                + DateConvertUtils.convertDateUnixToStringHourAndMinute(timeEnd);
    }

    /**
     * Returns nickName when it is non-null and non-empty, otherwise mobile, which may itself be
     * null.
     */
    public String getNameAndSex() {
        return nickName != null && !nickName.equals("") ? nickName : mobile;
    }

    public String getCar() {
        // Divides each dimension by 100 using double arithmetic, so truckName T with length 420,
        // width 180 and height 200 gives "T 4.2m*1.8m*2.0m " with a trailing space. A null
        // truckName prints as null.
        return truckName + " " + length / 100 + "m*" + width / 100 + "m*" + height / 100 + "m ";
    }


    /**
     * Jackson needs this constructor, because otherwise the Parcel constructor would be the only
     * one.
     */
    public TruckList() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout, and the Parcel constructor must read the same types
        // in the same order.
        dest.writeInt(this.id);
        dest.writeLong(this.time);
        dest.writeLong(this.timeEnd);
        dest.writeInt(this.sex);
        dest.writeString(this.start);
        dest.writeString(this.destination);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude2);
        dest.writeDouble(this.longitude2);
        dest.writeLong(this.tripFee);
        dest.writeInt(this.population);
        dest.writeString(this.nickName);
        dest.writeString(this.mobile);
        dest.writeString(this.avatar);
        dest.writeDouble(this.width);
        dest.writeDouble(this.height);
        dest.writeDouble(this.length);
        dest.writeDouble(this.dis);
        dest.writeDouble(this.dis2);
        dest.writeString(this.truckName);
    }

    protected TruckList(Parcel in) {
        this.id = in.readInt();
        this.time = in.readLong();
        this.timeEnd = in.readLong();
        this.sex = in.readInt();
        this.start = in.readString();
        this.destination = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.latitude2 = in.readDouble();
        this.longitude2 = in.readDouble();
        this.tripFee = in.readLong();
        this.population = in.readInt();
        this.nickName = in.readString();
        this.mobile = in.readString();
        this.avatar = in.readString();
        this.width = in.readDouble();
        this.height = in.readDouble();
        this.length = in.readDouble();
        this.dis = in.readDouble();
        this.dis2 = in.readDouble();
        this.truckName = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild TruckList instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TruckList> CREATOR = new Parcelable.Creator<TruckList>() {
        @Override
        public TruckList createFromParcel(Parcel source) {
            return new TruckList(source);
        }

        @Override
        public TruckList[] newArray(int size) {
            return new TruckList[size];
        }
    };
}
