package tech.talberex.apps.android.djplatform.model.amap;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class TableResult extends AmapPOSTCommon {
    @JsonProperty("tableid")
    public String tableId;

    public TableResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the inherited info and status, then tableId, like the sibling result classes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tableId);
    }

    /**
     * Calls the parent Parcel constructor, so info and status are restored after unparcelling.
     */
    protected TableResult(Parcel in) {
        super(in);
        this.tableId = in.readString();
    }

    public static final Parcelable.Creator<TableResult> CREATOR = new Parcelable.Creator<TableResult>() {
        @Override
        public TableResult createFromParcel(Parcel source) {
            return new TableResult(source);
        }

        @Override
        public TableResult[] newArray(int size) {
            return new TableResult[size];
        }
    };
}
