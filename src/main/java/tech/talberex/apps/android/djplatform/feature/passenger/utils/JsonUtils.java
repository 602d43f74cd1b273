package tech.talberex.apps.android.djplatform.feature.passenger.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * 通过 Json 工具转换数据
 *
 */
public class JsonUtils {
    private ObjectMapper mMapper = new ObjectMapper();

    /**
     * 用来获取类的实例
     *
     * @return
     */
    public synchronized static JsonUtils get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 通过 singleton 获取 JsonUtils 的实例
     */
    private static class SingletonHolder {
        private static final JsonUtils INSTANCE = new JsonUtils();
    }

    /**
     * 将 json 转换成对应的对象,例如:将用户的 json 格式转换成 user 对象
     *
     * @param json
     * @param valueType
     *            user 对象的格式类型 public static class User
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T toObject(String json, Class<T> valueType) {
        // Stays null when the json is null or empty or fails to parse, so callers must check for
        // null.
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                t = mMapper.readValue(json, valueType);
            } catch (IOException e) {
                ErrorUtils.handleException(e);
            }
        }
        return t;
    }

    /**
     * 将 List<"a,b,c,d..."> json 数据转换成 List<T> 类型的数据
     *
     * @param json
     * @param valueType
     * @return
     */
    public <T> List<T> toObjectList(String json, Class<T> valueType) {
        List<T> list = null;

        if (!TextUtils.isEmpty(json)) {
            try {
                // A collection type is built so that the elements become valueType instead of
                // maps.
                list = mMapper.readValue(json, mMapper.getTypeFactory().constructCollectionType(List.class, valueType));
            } catch (Exception e) {
                e.printStackTrace();
                ErrorUtils.handleException(e);
            }
        }

        return list;
    }

    /**
     * 将 Object 对象转成 Json 字符串
     *
     * @param value
     * @return
     */
    public String toJson(Object value) {
        // A value that cannot be written returns the empty string, not null.
        String json = "";
        try {
            json = mMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            ErrorUtils.handleException(e);
        }
        return json;
    }
}
