package tech.talberex.apps.android.djplatform.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the screens. Every time given or returned is a Unix time in seconds; texts use the
 * device's time zone.
 */
public class DateConvertUtils {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Parses what the date and time pickers build, such as "2016年3月5日 8:5"; 0 if it cannot.
     */
    public static long convertDate(String date) {
        try {
            return new SimpleDateFormat("yyyy年M月d日 H:m", Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * "2016-03-05 08:05"
     */
    public static String convertDateUnixToString(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * "08:05"
     */
    public static String convertDateUnixToStringHourAndMinute(long time) {
        return format("HH:mm", time);
    }

    /**
     * "03月05日 08时"
     */
    public static String convertDateUnixToStringMonthDayAndHour(long time) {
        return format("MM月dd日 HH时", time);
    }

    /**
     * "03月05日 08:05"
     */
    public static String convertDateUnixToStringMonthDayAndHourMinute(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    /**
     * "2016年03月05日 08:05"
     */
    public static String convertDateUnixToStringForInvoiceDetail(long time) {
        return format("yyyy年MM月dd日 HH:mm", time);
    }

    /**
     * "2016-03-05 08:05 周六"
     */
    public static String convertDateUnixToStringForInvoiceDetail2(long time) {
        return format("yyyy-MM-dd HH:mm", time) + " " + covertToWeek(time);
    }

    /**
     * "3月5日 08:05"
     */
    public static String convertUnixToStringMonthDayHourMinute(long time) {
        return format("M月d日 HH:mm", time);
    }

    /**
     * "周一" … "周日"
     */
    public static String covertToWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * "今天", "明天" or "昨天" for those days, otherwise the date, such as "3月5日".
     */
    public static String getTodayOrYesterday(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time * 1000);
        Calendar today = Calendar.getInstance();
        int days = daysBetween(today, day);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == -1) {
            return "昨天";
        }
        return format("M月d日", time);
    }

    private static int daysBetween(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Rounded, so a day with a daylight-saving shift still counts as one.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000));
    }
}
