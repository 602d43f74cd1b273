/*
 * Stand-in for the AMap SDK (maps, location, search, navigation): not a class of the SDK, but the one
 * setting the stand-ins share for "where the device is". There is no device and no AMap server, so:
 * the location client reports this place, the map's camera starts on it, and the reverse geocoder and
 * the POI search name this province and city.
 * It is read from Java system properties, on every use (so a changed property moves the device at the
 * next fix):
 *   amap.lat, amap.lng   degrees (default 30.657420, 104.065840: Tianfu Square, Chengdu, the city the
 *                        app's searches default to)
 *   amap.province        default 四川省
 *   amap.city            default 成都市
 *   amap.address         default 四川省成都市青羊区天府广场
 */
package com.amap.api;

public final class StandInPlace {

    private StandInPlace() {
    }

    public static double latitude() {
        return number("amap.lat", 30.657420);
    }

    public static double longitude() {
        return number("amap.lng", 104.065840);
    }

    public static String province() {
        return System.getProperty("amap.province", "四川省");
    }

    public static String city() {
        return System.getProperty("amap.city", "成都市");
    }

    public static String address() {
        return System.getProperty("amap.address", "四川省成都市青羊区天府广场");
    }

    private static double number(String key, double def) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        return Double.parseDouble(value.trim());
    }
}
