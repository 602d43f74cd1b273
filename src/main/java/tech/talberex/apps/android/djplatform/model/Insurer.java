/*
 * Holds an id and a name, filled by Jackson with unknown keys ignored, and sent through a Parcel
 * as an int followed by a string.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 被保险人
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Insurer implements Parcelable {

    public int id;

    public String name;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written before the string; Insurer(Parcel) reads them in the same order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * No-arg constructor for Jackson; fields keep their defaults (0 and null) until JSON sets
     * them.
     */
    public Insurer() {
    }

    protected Insurer(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Insurer> CREATOR = new Parcelable.Creator<Insurer>() {
        @Override
        public Insurer createFromParcel(Parcel source) {
            return new Insurer(source);
        }

        @Override
        public Insurer[] newArray(int size) {
            return new Insurer[size];
        }
    };
}
