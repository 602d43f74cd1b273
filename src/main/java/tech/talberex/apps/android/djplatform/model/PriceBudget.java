/*
 * Three nullable Double fields sent through a Parcel with writeValue and readValue, which keep
 * null values and boxed types. The class has no Jackson annotations.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用车时，预估费用表
 */
public class PriceBudget implements Parcelable {

    /**
     * Boxed Double, so each field may be null. Parceling with writeDouble would not allow that.
     */
    public Double a;
    public Double b;
    public Double c;



    public PriceBudget() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null field comes back as null.
        dest.writeValue(this.a);
        dest.writeValue(this.b);
        dest.writeValue(this.c);
    }

    protected PriceBudget(Parcel in) {
        // The cast to Double holds because writeToParcel wrote a Double or null in this position.
        this.a = (Double) in.readValue(Double.class.getClassLoader());
        this.b = (Double) in.readValue(Double.class.getClassLoader());
        this.c = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<PriceBudget> CREATOR = new Parcelable.Creator<PriceBudget>() {
        @Override
        public PriceBudget createFromParcel(Parcel source) {
            return new PriceBudget(source);
        }

        @Override
        public PriceBudget[] newArray(int size) {
            return new PriceBudget[size];
        }
    };
}
