/*
 * Holds the response to uploading one record to an Amap table: the inherited info and status, plus
 * a record id read from the _id key. In both parcel directions, the parent fields come before id.
 */
package tech.talberex.apps.android.djplatform.model.amap;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 高德上传数据一次上传一条数据的返回数据格式
 */
@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class SingleTableDataResult extends AmapPOSTCommon {
    @JsonProperty("_id")
    public String id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first, and the Parcel constructor reads them through super(in)
        // before id, so the two orders agree.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
    }

    public SingleTableDataResult() {}

    public static final Parcelable.Creator<SingleTableDataResult> CREATOR = new Parcelable.Creator<SingleTableDataResult>() {
        @Override
        public SingleTableDataResult createFromParcel(Parcel source) {
            return new SingleTableDataResult(source);
        }

        @Override
        public SingleTableDataResult[] newArray(int size) {
            return new SingleTableDataResult[size];
        }
    };

    protected SingleTableDataResult(Parcel in) {
        super(in);
        this.id = in.readString();
    }

    @Override
    public String toString() {
        return "SingleTableDataResult{" +
                "id='" + id + '\'' +
                "status=" + status +
                "info=" + info +
                '}';
    }
}
