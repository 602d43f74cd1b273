/*
 * Describes one truck size option with its dimensions, load capacity and a nested type, read from
 * JSON and passable as a Parcelable. The write and read methods keep the same field order: the id,
 * four floats, and the type object last.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 货车规格
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TruckSizes implements Parcelable {

    public int id;
    public float width;
    public float height;
    public float length;
    public float capacity; // 载重量
    public Type type; // 车型

    public TruckSizes() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeFloat(this.length);
        dest.writeFloat(this.capacity);
        dest.writeParcelable(this.type, flags);
    }

    public static final Parcelable.Creator<TruckSizes> CREATOR = new Parcelable.Creator<TruckSizes>() {
        @Override
        public TruckSizes createFromParcel(Parcel source) {
            return new TruckSizes(source);
        }

        @Override
        public TruckSizes[] newArray(int size) {
            return new TruckSizes[size];
        }
    };

    protected TruckSizes(Parcel in) {
        this.id = in.readInt();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.length = in.readFloat();
        this.capacity = in.readFloat();
        this.type = in.readParcelable(Type.class.getClassLoader());
    }

    /**
     * Divides height by 100 as a float and appends "m" plus two spaces, so 250 gives "2.5m  " and
     * 200 gives "2.0m  ". A height of exactly 0 returns an empty string, which adds nothing when
     * concatenated.
     */
    public String TruckHeight() {
        String truckHeight = "";
        if (this.height != 0) {
            truckHeight = this.height / 100 + "m  ";
        }
        return truckHeight;
    }
}
