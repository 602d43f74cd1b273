/*
 * Orders Cities by the first letter of each name's pinyin. Names that share an initial letter
 * compare as equal, so their order within that letter is left to the sorting algorithm.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.utils;

import java.util.Comparator;

import tech.talberex.apps.android.djplatform.feature.shop.citypick.PinyinUtils;
import tech.talberex.apps.android.djplatform.model.Cities;

/**
 * 按城市名拼音首字母比较城市
 *
 */
public class CityComparator implements Comparator<Cities> {
    @Override
    public int compare(Cities lhs, Cities rhs) {
        String a = PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(lhs.name));
        String b = PinyinUtils.getFirstLetter(PinyinUtils.getPinYin(rhs.name));
        return a.compareTo(b);
    }
}
