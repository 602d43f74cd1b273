/*
 * Holds a truck and its driver's registration data read from JSON. Unknown keys are skipped, and
 * several snake_case keys such as car_id and policy_photo_2 are mapped onto the Java fields. The
 * object can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same twelve fields in the same order, ending with the nested TruckSizes,
 * so a field added to one must be added at the same position in the other.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 货车
 */
@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class Truck implements Parcelable {

    public int id;
    public int status; // 状态
    public String name; // 司机昵称
    public String phone; // 手机号码
    @JsonProperty("car_id")
    public String carID; // 车牌号
    @JsonProperty("d_image")
    public String dImage; // 行驶证
    @JsonProperty("dr_image")
    public String drImage; // 驾驶证
    @JsonProperty("truck_name")
    public String truckName; // 车型
    @JsonProperty("city_id")
    public String cityID; // 城市编号
    @JsonProperty("policy_photo")
    public String highInsurance; // 交强险
    @JsonProperty("policy_photo_2")
    public String commercialInsurance; // 商业险

    /**
     * The size is parcelled last through writeParcelable, so a null size comes back as null.
     */
    public TruckSizes size; // 规格

    public Truck() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.carID);
        dest.writeString(this.dImage);
        dest.writeString(this.drImage);
        dest.writeString(this.truckName);
        dest.writeString(this.cityID);
        dest.writeString(this.highInsurance);
        dest.writeString(this.commercialInsurance);
        dest.writeParcelable(this.size, flags);
    }

    public static final Parcelable.Creator<Truck> CREATOR = new Parcelable.Creator<Truck>() {
        @Override
        public Truck createFromParcel(Parcel source) {
            return new Truck(source);
        }

        @Override
        public Truck[] newArray(int size) {
            return new Truck[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them: two ints, then nine strings,
     * then the size. Reordering either side shifts every later value.
     */
    protected Truck(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.carID = in.readString();
        this.dImage = in.readString();
        this.drImage = in.readString();
        this.truckName = in.readString();
        this.cityID = in.readString();
        this.highInsurance = in.readString();
        this.commercialInsurance = in.readString();
        // TruckSizes' class loader is passed so that the nested object can be rebuilt through its
        // own CREATOR.
        this.size = in.readParcelable(TruckSizes.class.getClassLoader());
    }
}
