/*
 * Holds a record with size, capacity and time fields that Jackson binds from JSON and that travels
 * as a Parcelable. The class also turns those raw fields into display text. avatar() resolves the
 * stored avatar into a URL, and truckDriverOrderTime() joins the start and end times into one
 * range string. truckSize() scales the raw dimensions and capacity before formatting them. The
 * Parcel write and read lists must stay in the same order.
 */
package tech.talberex.apps.android.djplatform.feature.driver.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.oss.OSSUtils;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Truck implements Parcelable {

    public int id;
    public long time;
    /**
     * The JSON key time_end lands in timeEnd, which truckDriverOrderTime uses as the end of the
     * range.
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
    @JsonProperty("username")
    public String mobile;
    public String avatar;
    public double width;
    public double height;
    public double length;
    public double capacity;
    public double dis;
    @JsonProperty("truck_name")
    public String truckName;
    @JsonProperty("truck_type_id")
    public int truckTypeId;

    public Truck() {
    }

    public String avatar() {
        return (!TextUtils.isEmpty(avatar)) ? ((avatar.startsWith("http://") || avatar.startsWith("https://")) ? avatar : OSSUtils.endpoint() + avatar) : null;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Twenty-two fields are written here. The Parcel constructor must read the same twenty-two in
     * this order, with timeEnd right after time.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeDouble(this.capacity);
        dest.writeDouble(this.dis);
        dest.writeString(this.truckName);
        dest.writeInt(this.truckTypeId);
    }

    protected Truck(Parcel in) {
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
        this.capacity = in.readDouble();
        this.dis = in.readDouble();
        this.truckName = in.readString();
        this.truckTypeId = in.readInt();
    }

    public static final Creator<Truck> CREATOR = new Creator<Truck>() {
        public Truck createFromParcel(Parcel source) {return new Truck(source);}

        public Truck[] newArray(int size) {return new Truck[size];}
    };

    /**
     * Formats time and timeEnd with the same DateConvertUtils helper and joins the two results
     * with a dash, giving start—end.
     */
    public String truckDriverOrderTime() {
        return DateConvertUtils.convertDateUnixToStringHourAndMinute(time) + "—" + DateConvertUtils.convertDateUnixToStringHourAndMinute(timeEnd);
    }

    /**
     * Divides length, width and height by 100 and capacity by 1000, formats each result with
     * PassengersUtils.getDoubleDecimal and labels them m and t. For example, length 420, width
     * 200, height 0 and capacity 1500 give the formatted 4.2, 2.0 and 1.5 as length m x width
     * m-capacity t. A height of 180 adds a third term for 1.8 m.
     */
    public String truckSize() {
        String carTypeShow;
        // The exact comparison with 0 means only a missing or zero height takes this shorter
        // two-dimension form. Any nonzero height, however small, uses the three-dimension form.
        if (height == 0) {
            carTypeShow = PassengersUtils.getDoubleDecimal(length / 100) + "m x" +
                    PassengersUtils.getDoubleDecimal(width / 100) + "m-" +
                    PassengersUtils.getDoubleDecimal(capacity / 1000) + "t";
        } else {
            carTypeShow = PassengersUtils.getDoubleDecimal(length / 100) + "m x" +
                    PassengersUtils.getDoubleDecimal(width / 100) + "m x" +
                    PassengersUtils.getDoubleDecimal(height / 100) + "m -" +
                    PassengersUtils.getDoubleDecimal(capacity / 1000) + "t";
        }
        return carTypeShow;
    }

}
