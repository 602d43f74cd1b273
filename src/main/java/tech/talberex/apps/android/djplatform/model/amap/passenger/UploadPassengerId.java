/*
 * Holds a name, a location, a user id and a record id as plain strings. It passes them through a
 * Parcel as four strings in a fixed order. It has no Jackson annotations, so any mapping would use
 * the field names as they are.
 */
package tech.talberex.apps.android.djplatform.model.amap.passenger;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传乘客状态的同时存本地
 */
public class UploadPassengerId implements Parcelable {

    public String _name;
    public String _location;
    public String userId;
    public String _id;

    public UploadPassengerId() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor's reads: _name, _location, userId, _id.
        dest.writeString(this._name);
        dest.writeString(this._location);
        dest.writeString(this.userId);
        dest.writeString(this._id);
    }

    /**
     * Reads the four strings back in the order they were written.
     */
    protected UploadPassengerId(Parcel in) {
        this._name = in.readString();
        this._location = in.readString();
        this.userId = in.readString();
        this._id = in.readString();
    }

    public static final Creator<UploadPassengerId> CREATOR = new Creator<UploadPassengerId>() {
        @Override
        public UploadPassengerId createFromParcel(Parcel source) {
            return new UploadPassengerId(source);
        }

        @Override
        public UploadPassengerId[] newArray(int size) {
            return new UploadPassengerId[size];
        }
    };
}
