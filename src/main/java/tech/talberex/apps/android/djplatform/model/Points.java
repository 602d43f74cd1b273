/*
 * Holds one points change record filled from JSON with unknown keys ignored and sent through a
 * Parcel in field order. showPoints turns the stored change into signed display text.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;

/**
 * 代金券
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Points implements Parcelable {

    public int id;

    /**
     * Stored in hundredths; showPoints divides by 100 before formatting.
     */
    public long changes;

    public String cause;

    /**
     * No JsonProperty, so Jackson binds this field to the JSON key created_at by its own name.
     */
    public long created_at;


    public Points() { }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, long, string, long; Points(Parcel) reads the same sequence.
        dest.writeInt(this.id);
        dest.writeLong(this.changes);
        dest.writeString(this.cause);
        dest.writeLong(this.created_at);
    }
    protected Points(Parcel in) {
        this.id = in.readInt();
        this.changes = in.readLong();
        this.cause = in.readString();
        this.created_at = in.readLong();
    }

    public static final Parcelable.Creator<Points> CREATOR = new Parcelable.Creator<Points>() {
        @Override
        public Points createFromParcel(Parcel source) {
            return new Points(source);
        }

        @Override
        public Points[] newArray(int size) {
            return new Points[size];
        }
    };


    public String showPoints(){
        // Only strictly positive values get an explicit "+". Zero gets no sign, and negatives
        // carry their own minus sign from the number.
        if (changes > 0 ){
            // Example: changes 250 becomes 2.5f before formatting, shown with a leading "+".
            return "+"+PassengersUtils.getDoubleDecimal(changes/100f);
        } else {
            // Example: changes -150 becomes -1.5f, so the minus sign comes from the value itself.
            return ""+PassengersUtils.getDoubleDecimal(changes/100f);
        }
    }
}
