/*
 * Carries the int id of a cancellation event, read from JSON with unknown keys ignored and sent
 * through a Parcel as one int.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChauffeurDriverCancel implements Parcelable {

    /**
     * No-arg constructor for Jackson; id stays 0 if the JSON has no id key.
     */
    public ChauffeurDriverCancel(){

    }
    public int id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is the only field in the Parcel, and the Parcel constructor reads it back as the
        // first and only int.
        dest.writeInt(this.id);
    }

    protected ChauffeurDriverCancel(Parcel in) {
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<ChauffeurDriverCancel> CREATOR = new Parcelable.Creator<ChauffeurDriverCancel>() {
        @Override
        public ChauffeurDriverCancel createFromParcel(Parcel source) {
            return new ChauffeurDriverCancel(source);
        }

        @Override
        public ChauffeurDriverCancel[] newArray(int size) {
            return new ChauffeurDriverCancel[size];
        }
    };
}
