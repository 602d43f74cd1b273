/*
 * Turns a name into a list section label: a leading Latin letter, upper-cased, or else a fixed
 * label; and a Chinese name into its pinyin (pinyin4j), from which that label is taken.
 */
package tech.talberex.apps.android.djplatform.feature.shop.citypick;

import android.text.TextUtils;

import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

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

    /**
     * 获取汉字拼音
     */
    public static String getPinYin(String chinese) {
        // Each Chinese character gives its first reading, lower case without tone, ü as "v"; any
        // other character is kept as it is. For example, "成都" gives "chengdu". Null gives "".
        if (chinese == null) return "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder pinyin = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // Only a tone mark with "v" is a bad combination, and this format has no tone.
            }
            if (readings != null && readings.length > 0) {
                pinyin.append(readings[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }

}
