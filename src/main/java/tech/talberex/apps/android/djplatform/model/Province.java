/*
 * Province read by Jackson and passed between screens as a Parcelable. writeToParcel and the
 * Parcel constructor move id then name in the same order, and CREATOR rebuilds instances through
 * that constructor. toString gives just the name, so any widget that prints the object shows the
 * province name, or null when none was set.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 省份
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Province implements Parcelable {
    public int id;
    public String name;

    public Province() {}

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected Province(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Province> CREATOR = new Parcelable.Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
