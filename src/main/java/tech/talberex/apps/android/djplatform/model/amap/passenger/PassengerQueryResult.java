/*
 * Holds the response of a cloud data query or nearby search: a status, an info text, a count and a
 * list of QueryDataIndex records. Jackson fills it from JSON and ignores unknown keys. It travels
 * as an RxBus event or through a Parcel, with isAllDriver written after the list.
 */
package tech.talberex.apps.android.djplatform.model.amap.passenger;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import work.wanghao.library.RxBusEvent;

/**
 * 乘客呼叫周边司机，查询附近司机的返回信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PassengerQueryResult extends RxBusEvent implements Parcelable {
    /**
     * 查询状态， 1 为查询成功，0 为查询失败
     */
    public int status;

    /**
     * 查询结果 OK 代表成功
     */
    public String info;

    /**
     * 符合条件的点数目
     */
    public int count;

    /**
     * 返回的点数据
     */
    public ArrayList<QueryDataIndex> datas;


    /**
     * Keeps a reference to the given list instead of copying it.
     */
    public PassengerQueryResult(int status, String info, int count, ArrayList<QueryDataIndex> datas) {
        this.status = status;
        this.info = info;
        this.count = count;
        this.datas = datas;
    }

    public PassengerQueryResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.info);
        dest.writeInt(this.count);
        // writeTypedList writes the size and then each element's own writeToParcel; a null list is
        // read back as null.
        dest.writeTypedList(this.datas);

        // Written after the list, so the reader must also take it after createTypedArrayList.
        dest.writeByte(this.isAllDriver ? (byte) 1 : (byte) 0);
    }

    protected PassengerQueryResult(Parcel in) {
        this.status = in.readInt();
        this.info = in.readString();
        this.count = in.readInt();
        // Uses QueryDataIndex.CREATOR to rebuild each element in the order the elements were
        // written.
        this.datas = in.createTypedArrayList(QueryDataIndex.CREATOR);

        this.isAllDriver = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PassengerQueryResult> CREATOR = new Parcelable.Creator<PassengerQueryResult>() {
        @Override
        public PassengerQueryResult createFromParcel(Parcel source) {
            return new PassengerQueryResult(source);
        }

        @Override
        public PassengerQueryResult[] newArray(int size) {
            return new PassengerQueryResult[size];
        }
    };


    /**
     * Declared after CREATOR, but it is the last value in the parcel.
     */
    public boolean isAllDriver;
}
