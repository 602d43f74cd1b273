/*
 * Truck type, an id and a name, read by Jackson and carried in Intents or Bundles as a Parcelable;
 * the Parcel constructor reads id then name exactly as writeToParcel writes them, and CREATOR
 * calls that constructor.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 车型 of a truck size.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Type implements Parcelable {
    public int id;
    public String name;

    public Type() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected Type(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {
        @Override
        public Type createFromParcel(Parcel source) {
            return new Type(source);
        }

        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }
    };
}
