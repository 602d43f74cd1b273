/*
 * Builds the body of a single-record create request for an Amap table. The argument constructors
 * fill name, location, address and the account id and set the coordinate type to "autonavi".
 * toString renders the object as JSON through Jackson. Underscore-prefixed keys carry the table's
 * system fields, while accountId, tripId and distance go out under their own names. The Parcel
 * methods move the same seven strings in one fixed order.
 */
package tech.talberex.apps.android.djplatform.model.amap;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 高德一千万表接口需要上传的单个数据
 */
@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class CreateSingleJsonData implements Parcelable {
    @JsonProperty("_name")
    public String name;
    @JsonProperty("_location")
    public String location;
    @JsonProperty("_coordtype")
    public String coordType;
    @JsonProperty("_address")
    public String address;

    public String accountId; // 账户id
    // 其他相关参数
    public String tripId;
    public String distance;

    /**
     * Leaves every field null, coordType included, so coordType stays null unless setCoordType is
     * called.
     */
    public CreateSingleJsonData() {
    }

    /**
     * Leaves tripId and distance null, and with Jackson's default settings they still appear as
     * null in the JSON from toString.
     */
    public CreateSingleJsonData(String name, String location, String address, String accountId) {
        this.name = name;
        this.location = location;
        this.coordType = "autonavi"; // 默认是高德地图
        this.address = address;
        this.accountId = accountId;
    }

    /**
     * Same as the four-argument form, plus tripId and distance.
     */
    public CreateSingleJsonData(String name, String location, String address, String accountId, String tripId,
                                String distance) {
        this.accountId = accountId;
        this.name = name;
        this.location = location;
        this.coordType = "autonavi"; // 默认是高德地图
        this.address = address;
        this.tripId = tripId;
        this.distance = distance;
    }

    /**
     * Setters exist only for the five core fields; tripId and distance are set through the
     * constructor or directly, since they are public.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Returns the JSON form rather than a debug string, with keys such as _name and _coordtype
     * taken from the annotations. If serialization fails, the stack trace is printed and "{}" is
     * returned, so the result is always JSON object text.
     */
    @Override
    public String toString() {
        ObjectMapper objectMapper = new ObjectMapper();
        String json = "{}";
        try {
            json = objectMapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.location);
        dest.writeString(this.coordType);
        dest.writeString(this.address);
        dest.writeString(this.accountId);
        dest.writeString(this.tripId);
        dest.writeString(this.distance);
    }

    /**
     * Reads the seven strings back in writeToParcel's order.
     */
    protected CreateSingleJsonData(Parcel in) {
        this.name = in.readString();
        this.location = in.readString();
        this.coordType = in.readString();
        this.address = in.readString();
        this.accountId = in.readString();
        this.tripId = in.readString();
        this.distance = in.readString();
    }

    public static final Parcelable.Creator<CreateSingleJsonData> CREATOR = new Parcelable.Creator<CreateSingleJsonData>() {
        @Override
        public CreateSingleJsonData createFromParcel(Parcel source) {
            return new CreateSingleJsonData(source);
        }

        @Override
        public CreateSingleJsonData[] newArray(int size) {
            return new CreateSingleJsonData[size];
        }
    };
}
