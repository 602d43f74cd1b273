/*
 * Carries the int id of an in-city trip from a push message, read from JSON with unknown keys
 * ignored and sent through a Parcel as one int.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushMessageInnerCityTrip implements Parcelable {

    // 订单号
    public int id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is the only value in the Parcel, so PushMessageInnerCityTrip(Parcel) reads a single
        // int back.
        dest.writeInt(this.id);
    }

    /**
     * No-arg constructor for Jackson; id is 0 until the JSON sets it.
     */
    public PushMessageInnerCityTrip() {
    }

    protected PushMessageInnerCityTrip(Parcel in) {
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<PushMessageInnerCityTrip> CREATOR = new Parcelable.Creator<PushMessageInnerCityTrip>() {
        @Override
        public PushMessageInnerCityTrip createFromParcel(Parcel source) {
            return new PushMessageInnerCityTrip(source);
        }

        @Override
        public PushMessageInnerCityTrip[] newArray(int size) {
            return new PushMessageInnerCityTrip[size];
        }
    };
}
