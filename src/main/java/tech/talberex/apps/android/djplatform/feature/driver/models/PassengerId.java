/*
 * Wraps a single integer id so it can be passed through an Android Parcel. writeToParcel and the
 * Parcel constructor each move just that one int, and CREATOR rebuilds the object.
 */
package tech.talberex.apps.android.djplatform.feature.driver.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PassengerId implements Parcelable {

    public int id;

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
    }

    public PassengerId() {
    }

    protected PassengerId(Parcel in) {
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<PassengerId> CREATOR = new Parcelable.Creator<PassengerId>() {
        public PassengerId createFromParcel(Parcel source) {return new PassengerId(source);}

        public PassengerId[] newArray(int size) {return new PassengerId[size];}
    };
}
