/*
 * Turns a name into a list section label: a leading Latin letter, upper-cased, or else a fixed
 * label.
 */
package tech.talberex.apps.android.djplatform.feature.shop.citypick;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {

    /**
     * 获取汉字拼音首字母
     */
    public static String getFirstLetter(String name) {
        // Null or empty input gives "定位".
        if (TextUtils.isEmpty(name)) return "定位";
        String c = name.substring(0, 1);
        Pattern p = Pattern.compile("^[A-Za-z]+$");
        if (p.matcher(c).matches()) {
            return c.toUpperCase();
        } else {
            // "0" gives "定位", "1" gives "热门", and any other non-letter, such as a Chinese
            // character, gives "定位". For example, "beijing" gives "B".
            if ("0".equals(c))
                return  "定位";
            else if ("1".equals(c))
                return  "热门";
            else
                return "定位";
        }
    }

}
