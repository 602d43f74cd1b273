/*
 * Carries the body of an update for one Amap table record: the int record id under _id, a new
 * location under _location, and an optional distance under its own name. toString returns the JSON
 * from Jackson, or "{}" if serialization fails. The Parcel methods move the three fields in the
 * same order.
 */
package tech.talberex.apps.android.djplatform.model.amap;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 高德一千万表上传数据
 */
@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class UpdateAmapData implements Parcelable {
    /**
     * Typed int, so Jackson writes _id as a JSON number.
     */
    @JsonProperty("_id")
    public int id;
    @JsonProperty("_location")
    public String location;

    public String distance;

    /**
     * There is no no-argument constructor. This form leaves distance null, which Jackson's default
     * settings still write as a null distance entry.
     */
    public UpdateAmapData(int id, String location) {
        this.id = id;
        this.location = location;
    }

    public UpdateAmapData(int id, String location, String distance) {
        this.id = id;
        this.location = location;
        this.distance = distance;
    }

    /**
     * Returns JSON rather than a debug string. For example, new UpdateAmapData(5, "116.4,39.9",
     * "120") gives _id 5, _location "116.4,39.9" and distance "120".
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
        dest.writeInt(this.id);
        dest.writeString(this.location);
        dest.writeString(this.distance);
    }

    protected UpdateAmapData(Parcel in) {
        this.id = in.readInt();
        this.location = in.readString();
        this.distance = in.readString();
    }

    public static final Parcelable.Creator<UpdateAmapData> CREATOR = new Parcelable.Creator<UpdateAmapData>() {
        @Override
        public UpdateAmapData createFromParcel(Parcel source) {
            return new UpdateAmapData(source);
        }

        @Override
        public UpdateAmapData[] newArray(int size) {
            return new UpdateAmapData[size];
        }
    };
}
