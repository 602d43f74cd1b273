/*
 * Orders Province objects by the first letter of each name's pinyin, as CityComparator does for
 * cities. Two provinces whose names share an initial letter compare as equal.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.utils;

import java.util.Comparator;

import tech.talberex.apps.android.djplatform.feature.shop.citypick.PinyinUtils;
import tech.talberex.apps.android.djplatform.model.Province;

/**
 * 封装 Province 内置的比较器,用来比较两个省份名拼音的首字母
 *
 */
public class ProvinceComparator implements Comparator<Province> {

    @Override
    public int compare(Province lhs, Province rhs) {
        String sort1 = PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(lhs.name));
        String sort2 = PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(rhs.name));
        return sort1.compareTo(sort2);
    }
}
