/*
 * Carries the int id of an in-city cancellation event, read from JSON with unknown keys ignored
 * and sent through a Parcel as one int.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InnerCityDriverCancel implements Parcelable {

    /**
     * No-arg constructor for Jackson; id defaults to 0 when the JSON lacks it.
     */
    public InnerCityDriverCancel(){

    }
    public int id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is the whole Parcel payload, so the read side has to consume exactly one int.
        dest.writeInt(this.id);
    }

    protected InnerCityDriverCancel(Parcel in) {
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<InnerCityDriverCancel> CREATOR = new Parcelable.Creator<InnerCityDriverCancel>() {
        @Override
        public InnerCityDriverCancel createFromParcel(Parcel source) {
            return new InnerCityDriverCancel(source);
        }

        @Override
        public InnerCityDriverCancel[] newArray(int size) {
            return new InnerCityDriverCancel[size];
        }
    };
}
