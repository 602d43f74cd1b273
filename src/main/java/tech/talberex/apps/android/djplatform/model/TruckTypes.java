/*
 * Groups a truck type's id and name with its list of TruckSizes for JSON reading and Parcel
 * transport.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * 货车类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TruckTypes implements Parcelable {

    public int id;
    public String name;

    public ArrayList<TruckSizes> sizes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // The list is written with writeTypedList and read back with createTypedArrayList using
        // TruckSizes.CREATOR. Elements are flattened without class names, so these two calls must
        // stay paired and in the same position after id and name.
        dest.writeTypedList(sizes);
    }

    public TruckTypes() {}

    public static final Parcelable.Creator<TruckTypes> CREATOR = new Parcelable.Creator<TruckTypes>() {
        @Override
        public TruckTypes createFromParcel(Parcel source) {
            return new TruckTypes(source);
        }

        @Override
        public TruckTypes[] newArray(int size) {
            return new TruckTypes[size];
        }
    };

    protected TruckTypes(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.sizes = in.createTypedArrayList(TruckSizes.CREATOR);
    }
}
