/*
 * Holds the pay and back amounts received as JSON, with unknown keys ignored; the object can also
 * travel through a Parcel.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * ignoreUnknown lets the JSON carry extra keys without making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TruckPredictPay implements Parcelable {

    public double pay;
    public double back;

    public TruckPredictPay() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.pay);
        dest.writeDouble(this.back);
    }

    /**
     * Reads pay and then back, matching the write order; swapping them would silently exchange the
     * two amounts.
     */
    protected TruckPredictPay(Parcel in) {
        this.pay = in.readDouble();
        this.back = in.readDouble();
    }

    public static final Parcelable.Creator<TruckPredictPay> CREATOR = new Parcelable.Creator<TruckPredictPay>() {
        @Override
        public TruckPredictPay createFromParcel(Parcel source) {
            return new TruckPredictPay(source);
        }

        @Override
        public TruckPredictPay[] newArray(int size) {
            return new TruckPredictPay[size];
        }
    };
}
