/*
 * Holds a named place (title, city, latitude, longitude) and makes it Parcelable so it can pass
 * between Android components, with CREATOR rebuilding it through the protected Parcel constructor.
 */
package tech.talberex.apps.android.djplatform.feature.driver.models.celldata;

import android.os.Parcel;
import android.os.Parcelable;

public class CellItemData implements Parcelable {
    public String title;
    public String cityName;    //  所在城市名
    public double lat;     // 纬度
    public double lng;     // 经度


    public CellItemData(String title, String cityName, double lat, double lng) {
        this.title = title;
        this.cityName = cityName;
        this.lat = lat;
        this.lng = lng;
    }

    public CellItemData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order (title, cityName, lat, lng), and the Parcel constructor
        // reads them back in exactly this order, so reordering either side puts values in the
        // wrong fields.
        dest.writeString(this.title);
        dest.writeString(this.cityName);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    public static final Parcelable.Creator<CellItemData> CREATOR = new Parcelable.Creator<CellItemData>() {
        @Override
        public CellItemData createFromParcel(Parcel source) {
            return new CellItemData(source);
        }

        @Override
        public CellItemData[] newArray(int size) {
            return new CellItemData[size];
        }
    };

    protected CellItemData(Parcel in) {
        this.title = in.readString();
        this.cityName = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }
}
