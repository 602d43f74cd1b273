/*
 * Carries the int id of a ride cancellation, read from JSON with unknown keys ignored and sent
 * through a Parcel as one int.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RideDriverCancel implements Parcelable{

    public int id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single int here must match the single readInt in RideDriverCancel(Parcel).
        dest.writeInt(this.id);
    }

    /**
     * No-arg constructor for Jackson to build the object before it sets id.
     */
    public RideDriverCancel(){ }

    protected RideDriverCancel(Parcel in) {
        this.id = in.readInt();
    }

    public static final Creator<RideDriverCancel> CREATOR = new Creator<RideDriverCancel>() {
        @Override
        public RideDriverCancel createFromParcel(Parcel source) {
            return new RideDriverCancel(source);
        }

        @Override
        public RideDriverCancel[] newArray(int size) {
            return new RideDriverCancel[size];
        }
    };
}
