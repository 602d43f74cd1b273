/*
 * Trip record shared by several service types, filled from JSON with unknown keys ignored and
 * passed as a Parcelable. type and status are numeric codes that tripType and tripStatus turn into
 * bracketed or plain labels. The truck fields feed truckSize and truckTime, and both return an
 * error text unless isDriver is true. The Parcel layout follows its own order, not the declaration
 * order, so writeToParcel and TripTaxi(Parcel) must change together.
 */
package tech.talberex.apps.android.djplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import tech.talberex.apps.android.djplatform.feature.passenger.utils.PassengersUtils;
import tech.talberex.apps.android.djplatform.utils.DateConvertUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TripTaxi implements Parcelable {


    // 公共的ID
    public int id;

    //descriptions:0市内快车 1长途顺路 2酒后代驾 3长途代驾 4货车 6长途专线 7长途包车
    public int type;

    // 起点
    public String start;

    // 终点
    public String destination;

    // descriptions:定义状态 0:订单发布 1:有司机接受订单 2:司机到达位置 3：进行中 4:未付款 5：已付款 6:已评价 7:已取消
    public int status ;

    // 创建时间
    @JsonProperty("created_at")
    public long createdAt ;



    // 起点终点时间
    @JsonProperty("time")
    public long startTime;
    /**
     * The JSON key time fills startTime and time_end fills endTime. Both are passed unchanged to
     * DateConvertUtils in truckTime.
     */
    @JsonProperty("time_end")
    public long endTime;



    // 货车的基本属性
    @JsonProperty("width")
    public int width;
    /**
     * Dimensions are ints. truckSize scales them by 100 for the metre figures and capacity by 1000
     * for the ton figure.
     */
    @JsonProperty("height")
    public int height;
    @JsonProperty("length")
    public int length;
    @JsonProperty("capacity")
    public int capacity;
    @JsonProperty("truck_name")
    public String truckName;
    /**
     * Acts as the gate for truckSize and truckTime. When it is false, neither method reads the
     * truck fields.
     */
    @JsonProperty("is_driver")
    public boolean isDriver;



    /**
     * Plain getters and setters for id, type, start, destination and status. They touch only the
     * public fields, with no checks.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * No-arg constructor for Jackson; all numeric fields start at 0, so type and status map to
     * their first labels until set.
     */
    public TripTaxi(){}


    /**
     * The dimensions are ints and are divided as doubles, so fractions are kept for formatting.
     * For example, length 450 / 100.0 gives 4.5, and capacity 1500 / 1000.0 gives 1.5.
     */
    public String truckSize(){
        // Without isDriver the truck fields are not trusted to hold data, so a fixed error text is
        // returned instead.
        if (isDriver){
            // A zero height drops the height term. Example: length 600, width 240, capacity 2000
            // gives truckName, 6.0 m by 2.4 m, and 2.0 t, each number passed through
            // getDoubleDecimal.
            if (height == 0) {
                return truckName+" "+PassengersUtils.getDoubleDecimal(length/100.0)+"m x"+PassengersUtils.getDoubleDecimal(width/100.0)+"m-"+PassengersUtils.getDoubleDecimal(capacity/1000.0)+"t";
            } else {
                // Example with height 250: the third term is 2.5 m, placed before the " -" and the
                // capacity in tons.
                return truckName+" "+PassengersUtils.getDoubleDecimal(length/100.0)+"m x"+PassengersUtils.getDoubleDecimal(width/100.0)+"m x"+PassengersUtils.getDoubleDecimal(height/100.0)+"m -"+PassengersUtils.getDoubleDecimal(capacity/1000.0)+"t";
            }
        } else {
            return "数据错误";
        }
    }



    public String truckTime(){
        // Same isDriver gate as truckSize. Both timestamps go through the same converter and are
        // joined with a dash.
        if (isDriver){
            return DateConvertUtils.convertDateUnixToStringHourAndMinute(startTime)+"—"+DateConvertUtils.convertDateUnixToStringHourAndMinute(endTime);
        } else {
            return "数据错误";
        }
    }


    public String tripType (){
        String strType = "";
        // Codes 0 to 4, 6 and 7 have their own labels. Code 5 has no case.
        switch (type) {
            case 0:
                strType =  "【市内快车】";
                break;
            case 1:
                strType = "【长途顺路】";
                break;
            case 2:
                strType = "【酒后代驾】";
                break;
            case 3:
                strType =  "【长途代驾】";
                break;
            case 4:
                strType =  "【货车】";
                break;
            case 6:
                strType =  "【长途专线】";
                break;
            case 7:
                strType =  "【长途包车】";
                break;
            default:
                // Code 5, negatives and any other unlisted code all get the same label as 0.
                strType =  "【市内快车】";
        }
        return strType;
    }

    public String tripStatus (){
        String strStatus = "";
        // Codes 0 to 7 each map to their own label, in the order the field comment lists them.
        switch (status) {
            case 0:
                strStatus = "已发布";
                break;
            case 1:
                strStatus = "已接受";
                break;
            case 2:
                strStatus = "到达位置";
                break;
            case 3:
                strStatus = "已进行";
                break;
            case 4:
                strStatus = "未付款";
                break;
            case 5:
                strStatus = "已付费";
                break;
            case 6:
                strStatus = "已评价";
                break;
            case 7:
                strStatus = "已取消";
                break;
            default:
                // Any code outside 0 to 7 gets a label that none of the listed cases use.
                strStatus = "已完成";

        }
        return strStatus;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // startTime and endTime are written right after id, ahead of type, which is not the
        // declaration order. TripTaxi(Parcel) follows this same sequence.
        dest.writeInt(this.id);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.type);
        dest.writeString(this.start);
        dest.writeString(this.destination);
        dest.writeInt(this.status);
        dest.writeLong(this.createdAt);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.length);
        dest.writeInt(this.capacity);
        dest.writeString(this.truckName);
        // Parcel has no boolean write here, so isDriver goes out as byte 1 or 0.
        dest.writeByte(this.isDriver ? (byte) 1 : (byte) 0);
    }

    protected TripTaxi(Parcel in) {
        this.id = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.type = in.readInt();
        this.start = in.readString();
        this.destination = in.readString();
        this.status = in.readInt();
        this.createdAt = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.length = in.readInt();
        this.capacity = in.readInt();
        this.truckName = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.isDriver = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TripTaxi> CREATOR = new Parcelable.Creator<TripTaxi>() {
        @Override
        public TripTaxi createFromParcel(Parcel source) {
            return new TripTaxi(source);
        }

        @Override
        public TripTaxi[] newArray(int size) {
            return new TripTaxi[size];
        }
    };
}
