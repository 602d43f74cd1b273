/*
 * Update payload for a driver's row in the cloud table: the row key, serialized as _id, plus a
 * trip id and a distance, turned into a JSON string by toString.
 */
package tech.talberex.apps.android.djplatform.model.amap;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 更新一千万表中司机数据的行程id和距离
 */
@JsonIgnoreProperties(ignoreUnknown = true) // 忽略掉未知的字段
public class UpdateAmapTripId {
    @JsonProperty("_id")
    public int id;
    public int tripId;
    public String distance;

    public UpdateAmapTripId(int id, int tripId, String distance) {
        this.id = id;
        this.tripId = tripId;
        this.distance = distance;
    }

    /**
     * The JSON of this object is the update's data field; "{}" if serialization fails.
     */
    @Override
    public String toString() {
        // A fresh mapper on each call; for new UpdateAmapTripId(7, 12, "3.5") the string carries
        // _id 7, tripId 12 and distance "3.5".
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
