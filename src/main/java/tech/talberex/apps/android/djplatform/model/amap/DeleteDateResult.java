/*
 * Holds the result of a delete call on an Amap table, adding success and fail counts to the
 * inherited info and status. Parcelling handles the parent's two fields first and then success and
 * fail. toString prints all four values on separate lines.
 */
package tech.talberex.apps.android.djplatform.model.amap;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 高德删除数据返回结果
 */
@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class DeleteDateResult extends AmapPOSTCommon {
    public int success;
    public int fail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first so that the layout matches the constructor, which calls
        // super(in) before reading success and fail.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.success);
        dest.writeInt(this.fail);
    }

    public DeleteDateResult() {}

    public static final Parcelable.Creator<DeleteDateResult> CREATOR = new Parcelable.Creator<DeleteDateResult>() {
        @Override
        public DeleteDateResult createFromParcel(Parcel source) {
            return new DeleteDateResult(source);
        }

        @Override
        public DeleteDateResult[] newArray(int size) {
            return new DeleteDateResult[size];
        }
    };

    protected DeleteDateResult(Parcel in) {
        super(in);
        this.success = in.readInt();
        this.fail = in.readInt();
    }

    @Override
    public String toString() {
        return "fail: " + this.fail +
                "\nsuccess: " + this.success +
                "\ninfo: " + this.info +
                "\nstatus: " + this.status;
    }
}
