/*
 * Describes one asset copy job: the asset path in source, the target file path in dest, and
 * whether to overwrite in isCover. It is Parcelable: writeToParcel writes isCover as a byte, then
 * dest, then source, and the Parcel constructor reads them back in that same order.
 */
package tech.talberex.apps.android.djplatform.feature.tts;

import android.os.Parcel;
import android.os.Parcelable;

public class BaiDuTTSCopyObj implements Parcelable {
    public boolean isCover;
    public String dest;
    public String source;

    public BaiDuTTSCopyObj(boolean isCover, String source, String dest) {
        this.isCover = isCover;
        this.dest = dest;
        this.source = source;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True is written as 1 and false as 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isCover ? (byte) 1 : (byte) 0);
        dest.writeString(this.dest);
        dest.writeString(this.source);
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them.
     */
    protected BaiDuTTSCopyObj(Parcel in) {
        this.isCover = in.readByte() != 0;
        this.dest = in.readString();
        this.source = in.readString();
    }

    public static final Parcelable.Creator<BaiDuTTSCopyObj> CREATOR = new Parcelable.Creator<BaiDuTTSCopyObj>() {
        @Override
        public BaiDuTTSCopyObj createFromParcel(Parcel source) {
            return new BaiDuTTSCopyObj(source);
        }

        @Override
        public BaiDuTTSCopyObj[] newArray(int size) {
            return new BaiDuTTSCopyObj[size];
        }
    };
}
