/*
 * Static, stateless helpers for the passenger screens that format prices and decimals, convert
 * AMap point types and do date arithmetic in local time. Each date helper makes its own
 * SimpleDateFormat, so no formatter is shared between threads. The yyyy-MM-dd parsers read a date
 * as midnight in the default time zone.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 乘客用的工具类
 *
 */

public class PassengersUtils {

  /**
   * 检测 view 是否非空
   *
   * @param view
   * @return
   */
  public static boolean viewIsNotNull(View view) {
    return view != null;
  }

  /**
   * 转换 Latlng
   *
   * @param latLonPoint
   */
  public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
    return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
  }

  /**
   * 保留两位小数
   */
  public static String getDoubleDecimal(double value) {
    // Locale.CHINA keeps a dot as the decimal separator, so 3.456 gives "3.46" and 2 gives "2.00".
    return String.format(Locale.CHINA, "%.2f", value);
  }

  public static  double round(double value, int places) {
    if (places < 0) throw new IllegalArgumentException();

    // Scales the value to whole units, rounds half up with Math.round, then scales back:
    // round(1.237, 2) turns 123.7 into 124 and returns 1.24.
    long factor = (long) Math.pow(10, places);
    value = value * factor;
    long tmp = Math.round(value);
    return (double) tmp / factor;
  }
  /**
   * 保留一位小数
   */
  public static String getSingleDecimal(double value) {
    return String.format(Locale.CHINA, "%.1f", value);
  }

  public static Spannable getSpannable(String mPriceDouble) {
    // The prefix "约 " is two characters, so the price runs from index 2 to length+2. For "12.50"
    // the text is "约 12.50 元", and indices 2 (inclusive) to 7 (exclusive) get a 64 px size and red
    // colour.
    String strFirstSegmentation = "约 " + mPriceDouble + " 元";
    Spannable span = new SpannableString(strFirstSegmentation);
    span.setSpan(new AbsoluteSizeSpan(64), 2, (mPriceDouble.length() + 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    span.setSpan(new ForegroundColorSpan(Color.RED), 2, (mPriceDouble.length() + 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
  }

  /**
   * 比较两个时间的时差,返回不足一分钟的秒数部分
   *
   * @param futureTime
   * @return
   */
  public static long getDateDifference(String futureTime) {
    SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
    long day = 0;
    long difference = 0;
    long second = 0;
    try {
      Date oldDate = myFormatter.parse(futureTime);
      System.out.println(oldDate);
      Date currentTime = new Date();
      long date = currentTime.getTime();
      // The difference is positive when the date is in the past. Subtracting whole days, hours and
      // minutes leaves the seconds remainder, which is 0 to 59 for past dates. Java division
      // truncates toward zero, so a future date gives -59 to 0.
      difference = date - oldDate.getTime();
      day = difference / (24 * 60 * 60 * 1000);
      long hour = (difference / (60 * 60 * 1000) - day * 24);
      long min = ((difference / (60 * 1000)) - day * 24 * 60 - hour * 60);
      second = (difference / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
    } catch (Exception e) {
      // A date that does not parse is rethrown as IllegalArgumentException, with the parse error
      // as its cause.
      throw new IllegalArgumentException(e);
    }
    return second;
  }

  /**
   * 计算服务器和客户端的时间差
   */
  public static long getServerMinuteDifference(long clientTime, long serverTime) {
    long diff, min = 0, hou = 0, day = 0;
    // 获得两个时间的毫秒时间差异
    diff = clientTime - serverTime;
    min = diff / (60 * 1000) % 60;
    hou = diff / (60 * 60 * 1000) % 24;
    day = diff / (24 * 60 * 60 * 1000);
    // Returns the raw client-minus-server difference in milliseconds, which is positive when the
    // client clock is ahead.
    return diff;
  }

  public static int getDaysDifference(String futureTime) {
    SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
    int days = 0;
    try {
      Date oldDate = myFormatter.parse(futureTime);
      System.out.println(oldDate);
      Date currentTime = new Date();
      long date = oldDate.getTime();
      long difference = date - currentTime.getTime();
      // The division truncates toward zero. At noon, tomorrow's date is 12 hours away and gives 0.
      // A date that fails to parse also returns 0.
      days = (int) (difference / (24 * 60 * 60 * 1000));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return days;
  }

  /**
   * Returns epoch seconds for today at hour:minute in the default time zone and keeps the current
   * second of the minute. At 10:15:42, (8, 30) gives today at 08:30:42.
   */
  public static int getTimeStamp(int hour, int minute) {
    Date date = new Date();
    System.out.print("Format To times:" + date.getTime());
    // The year, month and day of the month are passed in the deprecated Date form.
    Timestamp tsTemp = new Timestamp(date.getYear(), date.getMonth(), date.getDate(), hour, minute, date.getSeconds(), 0);
    // Seconds since the epoch.
    int timeStamp = (int) (tsTemp.getTime() / 1000);
    return timeStamp;
  }

  public static String getDateCurrentTimeZone(int hour, int minute) {
    Date date = new Date();
    System.out.print("Format To times:" + date.getTime());
    Timestamp tsTemp = new Timestamp(date.getYear(), date.getMonth(), date.getDate(), hour, minute, date.getSeconds(), 0);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Builds the same moment as getTimeStamp, formatted as text. For (8, 30) that is today's date
    // followed by "08:30" and the current seconds.
    return sdf.format(tsTemp);
  }

  public static String convertDate(long strtime) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    String date = "";
    try {
      // The argument is epoch seconds, and multiplying by 1000 gives the milliseconds Date
      // expects. The result is formatted in the default time zone.
      date = simpleDateFormat.format(new Date((strtime) * 1000));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return date;
  }

  /**
   * 获取当前任务栈顶 Activity 的名字
   *
   * @param context 上下文
   * @return 返回上下文的顶层 Activity 名字
   */
  public static String getTopActivity(Context context) {
    String topActivityName = null;
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Asks for at most one task, the one in front. If the list is null, the method returns null.
    List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
    if (runningTaskInfos != null) {
      ComponentName topComponent = runningTaskInfos.get(0).topActivity;
      String topActivityClassName = topComponent.getClassName();
      // Keeps the text after the last dot, so "a.b.MainActivity" gives "MainActivity".
      // processName, the part before that dot, is only printed.
      String[] temp = topActivityClassName.split("\\.");
      topActivityName = temp[temp.length - 1];
      int end = topActivityClassName.lastIndexOf(".");
      String processName = topActivityClassName.substring(0, end);
      System.out.println("---->topActivityName=" + topActivityName + ",processName=" + processName);
    }
    return topActivityName;
  }

}
