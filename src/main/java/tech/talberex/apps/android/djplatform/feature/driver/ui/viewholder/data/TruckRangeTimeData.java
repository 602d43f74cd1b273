/*
 * Holds a time range as two longs, startTime and endTime, and carries it through a Parcel.
 * writeToParcel writes startTime then endTime, and the Parcel constructor reads them back in that
 * order, so the two methods must change together. The no-argument constructor leaves both values
 * at 0.
 */
package tech.talberex.apps.android.djplatform.feature.driver.ui.viewholder.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 时间区间类
 */
public class TruckRangeTimeData implements Parcelable {
    /**
     * 开始时间
     */
    public long startTime;
    /**
     * 结束时间
     */
    public long endTime;

    public TruckRangeTimeData(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    public TruckRangeTimeData() {
    }

    protected TruckRangeTimeData(Parcel in) {
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<TruckRangeTimeData> CREATOR = new Parcelable.Creator<TruckRangeTimeData>() {
        @Override
        public TruckRangeTimeData createFromParcel(Parcel source) {
            return new TruckRangeTimeData(source);
        }

        @Override
        public TruckRangeTimeData[] newArray(int size) {
            return new TruckRangeTimeData[size];
        }
    };
}
