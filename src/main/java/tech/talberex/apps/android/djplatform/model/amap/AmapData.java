/*
 * Mirrors one record of an Amap table as JSON. The underscore-prefixed keys map to id, name,
 * location, address, the two timestamps and the location status; the remaining fields use their
 * own names. As a Parcelable, its write and read methods cover all twelve fields in the same
 * order.
 */
package tech.talberex.apps.android.djplatform.model.amap;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 高德一千万表接口需要上传的单个数据
 */
@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class AmapData implements Parcelable{
    @JsonProperty("_id")
    public String id;
    @JsonProperty("_name")
    public String name;
    @JsonProperty("_location")
    public String location;
    @JsonProperty("_address")
    public String address;

    /**
     * accountId, star and rent carry no annotation, so their JSON keys are the field names.
     */
    public String accountId; // 账户id
    public int star;
    public int rent;

    @JsonProperty("_createtime")
    public String createTime;
    @JsonProperty("_updatetime")
    public String updateTime;
    /**
     * Private but annotated, so Jackson still reads and writes it under _locstatus. There is no
     * accessor, so the value leaves this class only through JSON and the parcel.
     */
    @JsonProperty("_locstatus")
    private int locStatus;

    // 其他相关参数
    public String tripId;
    /**
     * Kept as a string like tripId, and mapped by its field name.
     */
    public String distance;

    public AmapData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.location);
        dest.writeString(this.address);
        dest.writeString(this.accountId);
        dest.writeInt(this.star);
        dest.writeInt(this.rent);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.locStatus);
        dest.writeString(this.tripId);
        dest.writeString(this.distance);
    }

    public static final Parcelable.Creator<AmapData> CREATOR = new Parcelable.Creator<AmapData>() {
        @Override
        public AmapData createFromParcel(Parcel source) {
            return new AmapData(source);
        }

        @Override
        public AmapData[] newArray(int size) {
            return new AmapData[size];
        }
    };

    /**
     * Reads back in writeToParcel's order: five strings, two ints, two strings, locStatus, then
     * two strings.
     */
    protected AmapData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.location = in.readString();
        this.address = in.readString();
        this.accountId = in.readString();
        this.star = in.readInt();
        this.rent = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.locStatus = in.readInt();
        this.tripId = in.readString();
        this.distance = in.readString();
    }
}
