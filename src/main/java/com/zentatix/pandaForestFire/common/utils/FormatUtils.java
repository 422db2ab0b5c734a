package com.zentatix.pandaForestFire.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 数值格式化：里程（米）、时长（秒）、小数位、文件大小、媒体时长（毫秒）
 */
public class FormatUtils {

    /**
     * 保留 num 位小数（四舍五入）的字符串
     */
    public static String decimalNum(int num, double value) {
        return BigDecimal.valueOf(value).setScale(num, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留 num 位小数（四舍五入）
     */
    public static double decimalNumDou(int num, double value) {
        return BigDecimal.valueOf(value).setScale(num, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 保留两位小数，去掉末尾多余的 0，如 12.50 → 12.5
     */
    public static String doubleToString(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    /**
     * 米转公里，如 1234 → 1.23公里
     */
    public static String MetersToKiloMeters(double meters) {
        return decimalNum(2, meters / 1000) + "公里";
    }

    /**
     * 不足 1 公里时以米显示，如 560 → 560米，1234 → 1.23公里
     */
    public static String MetersToKiloMeters2(double meters) {
        if (meters < 1000) {
            return decimalNum(0, meters) + "米";
        }
        return MetersToKiloMeters(meters);
    }

    /**
     * 秒转时长，如 4830 → 1小时20分
     */
    public static String fmtDurWork(double seconds) {
        long total = Math.round(seconds);
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分";
        }
        return minutes + "分";
    }

    /**
     * 秒转时长，精确到秒，如 4830 → 1小时20分30秒
     */
    public static String fmtDurWork2(double seconds) {
        long total = Math.round(seconds);
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long secs = total % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        sb.append(secs).append("秒");
        return sb.toString();
    }

    /**
     * 媒体时长（毫秒）转 mm:ss
     */
    public static String fmtMediaTime(double millis) {
        long total = Math.round(millis / 1000);
        return String.format(Locale.getDefault(), "%02d:%02d", total / 60, total % 60);
    }

    /**
     * 字节数转可读大小，如 1536 → 1.50KB
     */
    public static String getFormatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return decimalNum(2, kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return decimalNum(2, mb) + "MB";
        }
        return decimalNum(2, gb) + "GB";
    }
}
