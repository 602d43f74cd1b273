/*
 * Shop record read by Jackson, with shop_name and s_image mapped to camel-case fields, and carried
 * between screens as a Parcelable. writeToParcel and the Parcel constructor handle the six fields
 * in one fixed order, and CREATOR builds instances through that constructor.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 店铺
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Shop implements Parcelable {
    public int id;
    public String name; // 法人姓名
    @JsonProperty("shop_name")
    public String shopName; // 店铺名称
    public String phone;
    @JsonProperty("s_image")
    public String sImage; // 营业执照 OSS key
    public int status; // 0 审核中, 1 通过, 2 未通过

    public Shop() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.shopName);
        dest.writeString(this.phone);
        dest.writeString(this.sImage);
        dest.writeInt(this.status);
    }

    protected Shop(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.shopName = in.readString();
        this.phone = in.readString();
        this.sImage = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<Shop> CREATOR = new Parcelable.Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
