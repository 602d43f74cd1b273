/*
 * Holds one record returned by a cloud table query. JSON keys that start with an underscore are
 * mapped to plain field names, and unknown keys are ignored. It overrides its base class's parcel
 * methods to write its eight fields and read them back in the same order.
 */
package tech.talberex.apps.android.djplatform.model.amap.passenger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.smartydroid.android.starter.kit.model.entity.Entity;

/**
 * 乘客呼叫周边司机，查询附近司机的返回信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryDataIndex extends Entity {
    /**
     * 序号id
     */
    @JsonProperty("_id")
    public String id;
    /**
     * 对应_name_
     */
    @JsonProperty("_name")
    public String name;
    /**
     * 经纬度值,字符拼接
     */
    @JsonProperty("_location")
    public String location;
    /**
     * 地址
     */
    @JsonProperty("_address")
    public String address;
    /**
     * 创建时间
     */
    @JsonProperty("_createtime")
    public String createTime;

    /**
     * 更新时间
     */
    @JsonProperty("_updatetime")
    public String updateTime;

    /**
     * 定位状态
     */
    @JsonProperty("_locstatus")
    public int locStatus;


    public String accountId;

    /**
     * Jackson uses this no-argument constructor before it sets the fields.
     */
    public QueryDataIndex() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings and one int, in declared order; the Parcel constructor must take them in
        // this same order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.location);
        dest.writeString(this.address);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.locStatus);
        dest.writeString(this.accountId);
    }

    /**
     * The read order and the read kinds match writeToParcel, so locStatus is read as an int in the
     * seventh position.
     */
    protected QueryDataIndex(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.location = in.readString();
        this.address = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.locStatus = in.readInt();
        this.accountId = in.readString();
    }

    /**
     * PassengerQueryResult passes this CREATOR to createTypedArrayList to rebuild its list.
     */
    public static final Parcelable.Creator<QueryDataIndex> CREATOR = new Parcelable.Creator<QueryDataIndex>() {
        @Override
        public QueryDataIndex createFromParcel(Parcel source) {
            return new QueryDataIndex(source);
        }

        @Override
        public QueryDataIndex[] newArray(int size) {
            return new QueryDataIndex[size];
        }
    };
}
