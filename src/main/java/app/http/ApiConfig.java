package app.http;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import app.auth.AuthManager;
import app.util.LogUtil2;

public class ApiConfig {

  /**
   * These URLs are built once, when the class loads, from AuthManager.baseUrl at that moment. A
   * later change to baseUrl does not reach them.
   */
  public static String initUrl = LogUtil2.concat(new StringBuilder(), AuthManager.baseUrl, "init");

  public static String getSettingUrl = LogUtil2.concat(new StringBuilder(), AuthManager.baseUrl, "getSetting");

  public static String smsSendUrl = LogUtil2.concat(new StringBuilder(), AuthManager.baseUrl, "smsSend");

  public static String validateSmsUrl = LogUtil2.concat(new StringBuilder(), AuthManager.baseUrl, "validateSms");

  public static String updateAuthLogUrl = LogUtil2.concat(new StringBuilder(), AuthManager.baseUrl, "updateAuthLog");

  public static String clearMobileUrl = LogUtil2.concat(new StringBuilder(), AuthManager.baseUrl, "clearMobile");

  public static final Pattern phonePattern =
      Pattern.compile(
          "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9|2]))\\d{8}$");

  /**
   * Joins the four Build fields with "&", as BOARD&BRAND&CPU_ABI&DEVICE.
   */
  public static String deviceInfo() {
    return Build.BOARD
        + "&"
        + Build.BRAND
        + "&"
        + Build.CPU_ABI
        + "&"
        + Build.DEVICE;
  }

  /**
   * Both times go through the same format, so seconds are the finest unit. Input that does not
   * parse makes this return false.
   */
  public static boolean isOneHourElapsed(String date) {
    boolean isOneHourElapsed = false;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      String currentDate =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));

      java.util.Date d1 = sdf.parse(date);
      java.util.Date d2 = sdf.parse(currentDate);

      long diff = d2.getTime() - d1.getTime();
      long days = diff / (1000 * 60 * 60 * 24);
      // Hours are counted from what is left after whole days. For example, 25 h gives 1 and 24 h
      // 30 min gives 0. A date in the future gives a negative count.
      long hours = (diff - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);

      if (hours >= 1) {
        isOneHourElapsed = true;
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    return isOneHourElapsed;
  }

  /** Compares only the minutes within the current hour of the difference. */
  public static boolean isOneMinuteElapsedOrEmpty(String date) {

    // A null or empty date counts as elapsed and is not parsed.
    if (TextUtils.isEmpty(date)) {
      return true;
    }
    boolean isOneMinuteElapsed = false;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      String currentDate =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
              .format(new Date(System.currentTimeMillis()));

      java.util.Date d1 = sdf.parse(date);
      java.util.Date d2 = sdf.parse(currentDate);

      long diff = d2.getTime() - d1.getTime();
      long days = diff / (1000 * 60 * 60 * 24);
      // For example, 1 h 0 min 30 s gives 0 and 2 h 3 min gives 3.
      long minutes = (diff - (days * (1000 * 60 * 60 * 24))) % (1000 * 60 * 60) / (1000 * 60);

      if (minutes >= 1) {
        isOneMinuteElapsed = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return isOneMinuteElapsed;
  }

  /** Compares only the minutes within the current hour of the difference. */
  public static boolean isFiveMinutesElapsed(String date) {
    boolean isFiveMinutesElapsed = false;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      String currentDate =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
              .format(new Date(System.currentTimeMillis()));

      // Input that does not parse makes this return false.
      java.util.Date d1 = sdf.parse(date);
      java.util.Date d2 = sdf.parse(currentDate);

      long diff = d2.getTime() - d1.getTime();
      long days = diff / (1000 * 60 * 60 * 24);
      // For example, 1 h 4 min gives 4, so the result is false.
      long minutes = (diff - (days * (1000 * 60 * 60 * 24))) % (1000 * 60 * 60) / (1000 * 60);

      if (minutes >= 5) {
        isFiveMinutesElapsed = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return isFiveMinutesElapsed;
  }
}
