/*
 * Passenger record to create in the cloud table; Jackson writes name as _name and location as
 * _location, and toString returns that JSON.
 */
package tech.talberex.apps.android.djplatform.model.amap.passenger;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 上传到高德云图的乘客数据
 */
@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class UploadPassengerData {
    @JsonProperty("_name")
    public String name;
    @JsonProperty("_location")
    public String location; // "经度,纬度"
    public String accountId;

    public UploadPassengerData() {}

    /**
     * The JSON of this object is the create request's data field; "{}" if serialization fails.
     */
    @Override
    public String toString() {
        // Under Jackson's default settings, fields left unset are written as JSON null: an object
        // with only accountId "a1" set still carries _name and _location, both null.
        ObjectMapper objectMapper = new ObjectMapper();
        String json = "{}";
        try {
            json = objectMapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }
}
