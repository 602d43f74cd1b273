/*
 * Represents a user read from the server's JSON and acts as the starter kit's Account, exposing
 * the token and using the numeric id as its key. toJson turns the object back into JSON with
 * Jackson. Display helpers build an avatar URL, a sex label and a fallback nickname. writeToParcel
 * and the Parcel constructor must list the same fields in the same order, ending with five nested
 * Parcelables.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.smartydroid.android.starter.kit.account.Account;

import tech.talberex.apps.android.djplatform.oss.OSSUtils;

/**
 * user bean class
 */
@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class User implements Parcelable, Account {

    /**
     * Values of sex; showSex tests only MALE.
     */
    public static final int MALE = 0;
    public static final int FEMALE = 1;

    /**
     * Values expected in device.
     */
    public static final int ANDROID = 0;
    public static final int IOS = 1;

    public int id;
    @JsonProperty("username")
    public String phoneNumber; // 用户名
    @JsonProperty("nickname")
    public String nickName;
    public int sex; // 性别
    public String avatar; // 头像
    @JsonProperty("channel_id")
    public String channelId; // 推送

    public String token;

    public long credits; // 积分
    public long balance; // 余额
    public long cash; // 司机钱包

    public int device; // 设备（安卓、IOS）
    public String mine_code; // 邀请码
    public String parent_code; // 邀请码

    public boolean working; // 是否工作

    public Shop shop; // 店铺
    public Car car; // 乘用车
    public Journey journey; // 行程记录
    public Truck truck; // 货车
    public Chauffeur chauffeur; // 代驾

    @Override
    public String token() {
        return this.token;
    }

    /**
     * Returns the int id boxed as an Integer, so two users with the same id produce equal keys.
     */
    @Override
    public Object key() {
        return this.id;
    }

    /**
     * Serializes the public fields, including token and the nested objects, with a fresh
     * ObjectMapper. If Jackson fails, the stack trace is printed and an empty string is returned
     * instead of an exception being thrown.
     */
    @Override
    public String toJson() {
        ObjectMapper mapper = new ObjectMapper();
        String json = "";
        try {
            json = mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * empty constructor ...
     */
    public User() {}

    public String url() {
        if (TextUtils.isEmpty(this.avatar)) {
            return null;
        }
        if (this.avatar.startsWith("http://") || this.avatar.startsWith("https://")) {
            return this.avatar;
        }
        return OSSUtils.endpoint() + this.avatar;
    }

    /**
     * Any value other than MALE, including unexpected ones, is shown as female.
     */
    public String showSex() {
        return (this.sex == MALE) ? "男" : "女";
    }

    /**
     * Null or empty nicknames fall back to the anonymous label.
     */
    public String showNickName() {
        return TextUtils.isEmpty(this.nickName) ? "匿名" : this.nickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.nickName);
        dest.writeInt(this.sex);
        dest.writeString(this.avatar);
        dest.writeString(this.channelId);
        dest.writeString(this.token);
        dest.writeLong(this.credits);
        dest.writeLong(this.balance);
        dest.writeLong(this.cash);
        dest.writeInt(this.device);
        dest.writeString(this.mine_code);
        dest.writeString(this.parent_code);
        // working is stored as a byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.working ? (byte) 1 : (byte) 0);
        // The nested objects go last in this fixed order, and the constructor reads them in the
        // same order, each with its own class's loader.
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.car, flags);
        dest.writeParcelable(this.journey, flags);
        dest.writeParcelable(this.truck, flags);
        dest.writeParcelable(this.chauffeur, flags);
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    protected User(Parcel in) {
        this.id = in.readInt();
        this.phoneNumber = in.readString();
        this.nickName = in.readString();
        this.sex = in.readInt();
        this.avatar = in.readString();
        this.channelId = in.readString();
        this.token = in.readString();
        this.credits = in.readLong();
        this.balance = in.readLong();
        this.cash = in.readLong();
        this.device = in.readInt();
        this.mine_code = in.readString();
        this.parent_code = in.readString();
        this.working = in.readByte() != 0;
        this.shop = in.readParcelable(Shop.class.getClassLoader());
        this.car = in.readParcelable(Car.class.getClassLoader());
        this.journey = in.readParcelable(Journey.class.getClassLoader());
        this.truck = in.readParcelable(Truck.class.getClassLoader());
        this.chauffeur = in.readParcelable(Chauffeur.class.getClassLoader());
    }
}
