/*
 * Holds the info and status fields shared by Amap table responses and serves as the Parcelable
 * base for the result classes in this package. Those subclasses write these two fields first by
 * calling super.writeToParcel and read them first through the Parcel constructor below, so their
 * own fields follow.
 */
package tech.talberex.apps.android.djplatform.model.amap;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 一千万表中的部分的接口的格式
 */
@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class AmapPOSTCommon implements Parcelable {
    public String info;
    public int status;

    public AmapPOSTCommon() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.info);
        dest.writeInt(this.status);
    }

    /**
     * Protected so that subclass Parcel constructors can chain to it before reading their own
     * fields.
     */
    protected AmapPOSTCommon (Parcel in) {
        this.info = in.readString();
        this.status = in.readInt();
    }

    @Override
    public String toString() {
        return "AmapPOSTCommon{" +
                "info='" + info + '\'' +
                ", status=" + status +
                '}';
    }

    public static final Parcelable.Creator<AmapPOSTCommon> CREATOR = new Parcelable.Creator<AmapPOSTCommon>() {
        @Override
        public AmapPOSTCommon createFromParcel(Parcel source) {
            return new AmapPOSTCommon(source);
        }

        @Override
        public AmapPOSTCommon[] newArray(int size) {
            return new AmapPOSTCommon[size];
        }
    };
}
