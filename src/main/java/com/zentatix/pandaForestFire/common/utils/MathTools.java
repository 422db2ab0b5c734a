/*
 * Converts between decimal degrees and degree-minute-second text, computes a bearing between two
 * planar points, and rounds numbers through BigDecimal. The double-to-text converters split off
 * whole degrees and take fractions through getdPoint for minutes and seconds. They round seconds
 * with round(v, scale) and carry any overflow upward. The text-to-double converter parses
 * dot-separated parts and ends with the five-place round. Every method is static and keeps no
 * state.
 */
package com.zentatix.pandaForestFire.common.utils;

import java.math.BigDecimal;

/**
 * 格式化度分秒的工具类
 *
 */
public class MathTools {

    /*
     * 将double值转化为度分秒的形式
	 */
    public static String convertToSexagesimal(double num) {
        //度
        int du = (int) Math.floor(Math.abs(num));
        //分
        String fen = getdPoint(Math.abs(num)) * 60 + "";

        // Minutes are the fraction of the absolute value times 60: for 40.5 the fraction is 0.5,
        // so fen is 30.0 and fen2 is 30.
        int fen2 = (int) Math.floor(Double.valueOf(fen));
        //秒
        double miao = Double.valueOf(getdPoint(Double.valueOf(fen)) * 60);
        double miao1 = round(miao, 2);
        // Two-place rounding can lift seconds such as 59.996 to 60.0, so seconds reset to 0 and a
        // minute is added; 60 minutes roll into the degrees the same way.
        if (miao1 >= 60) {
            miao1 = 0;
            fen2++;
            if (fen2 >= 60) {
                fen2 = 0;
                du++;
            }
        }
        String duStr = du + "";
        String fenStr = fen2 + "";
        if (Integer.valueOf(fenStr) < 10) {
            fenStr = "0" + fenStr;
        }
        // Seconds keep their decimal text, so after padding 40.5 formats as 40°30′00.0″.
        String miaoStr = miao1 + "";
        if (Double.valueOf(miaoStr) < 10) {
            miaoStr = "0" + miaoStr;
        }
        // The sign comes from the input, since every part was built from its absolute value.
        if (num < 0) {
            return "-" + duStr + "°" + fenStr + "′" + miaoStr + "″";
        }
        return duStr + "°" + fenStr + "′" + miaoStr + "″";
    }

    /**
     * 将40.54.07 这种经纬度形式转化为ArcGis形式的经纬度值
     *
     * @param ll
     * @return
     */
    public static Double convertToDegree(String ll) {
        // Parts are degrees, minutes and seconds in order, so 40.54 gives 40 + 54/60 = 40.9. The
        // value -1 marks failure: minutes or seconds outside [0, 60), an unparsable part, or four
        // or more parts, which match no branch.
        String[] rr = ll.split("\\.");
        double latLng = -1;

        try {

            if (rr.length == 1) {
                latLng = Double.valueOf(rr[0]);
            } else if (rr.length == 2) {
                double f = Double.valueOf(rr[1]);
                if (f >= 0 && f < 60) {
                    latLng = Double.valueOf(rr[0]) + f / 60;
                } else {
                    latLng = -1;
                }
            } else if (rr.length == 3) {
                double f = Double.valueOf(rr[1]);
                double m = Double.valueOf(rr[2]);
                // Zero seconds are accepted, so "40.54.00" gives 40.9. "40.54.07" gives 40 +
                // 54/60 + 7/3600, which is about 40.90194.
                if (f >= 0 && f < 60 && m >= 0 && m < 60) {
                    latLng = Double.valueOf(rr[0]) + f / 60 + m / 3600;
                } else {
                    latLng = -1;
                }
            }
            latLng = round(latLng);
        } catch (Exception ex) {
            //解析失败时返回-1
            latLng = -1;
        }
        return latLng;
    }

    /*
     *将经纬度转化为度分秒的格式
	 *
	 */
    public static String convertToSexagesimal(String ll) {
        // Only relabels the dot-separated parts with degree, minute and second marks, with no
        // parsing or range checks; parts after the third are dropped.
        String[] rr = ll.split("\\.");
        if (rr.length == 1) {// 度
            return rr[0] + "°";
        } else if (rr.length == 2) {// 分
            return rr[0] + "°" + rr[1] + "′";
        }
        //秒
        return rr[0] + "°" + rr[1] + "′" + rr[2] + "″";
    }

    /*
     *计算方位角
	 *
	 *
	 */
    public static double azimuthAngle(double x1, double y1, double x2, double y2) {

        double x = 0.0;

        double y = 0.0;

        double angle = 0;

        // The result is a bearing in degrees counted clockwise from the positive y axis. From (0,
        // 0), the points (1, 1), (1, -1), (-1, -1) and (-1, 1) give 45, 135, 225 and 315.
        x = x2 - x1;

        y = y2 - y1;

        // Equal x would divide by zero in the quadrant formulas, so vertical cases are fixed here:
        // upward gives 0, downward gives 180, and the same point gives 0.
        if (x2 == x1) {

            if (y2 == y1) { //0,0

                angle = 0;

            } else if (y2 < y1) {//y轴负方向

                angle = Math.PI;

            } else {//y轴正方向

                angle = 0;

            }

        } else if (x2 > x1 && y2 > y1) { //第一象限

            angle = Math.atan(x / y);
        } else if (x2 > x1 && y2 < y1) { //第二象限
            y = -y;

            angle = Math.PI / 2 + Math.atan(y / x);
        } else if (x2 < x1 && y2 < y1) { //第三象限
            x = -x;

            y = -y;

            angle = Math.PI + Math.atan(x / y);
        } else if (x2 < x1 && y2 > y1) { //第四象限
            x = -x;

            angle = 3 * Math.PI / 2 + Math.atan(y / x);//注意转弧度使用PI的精度问题
        } else { //0,0

            // Equal y with different x lands here: rightward gives 90, leftward gives 270.
            angle = x2 > x1 ? Math.PI / 2 : 3 * Math.PI / 2;

        }

        angle = angle * 180 / Math.PI;//转换为角度
        return angle;

    }

    /*
     * 角度化为度分秒的形式，秒只保留整数部分
     *
     */
    public static String convertLatLng(double num) {
        //度
        int du = (int) Math.floor(Math.abs(num));
        //分
        String fen = getdPoint(Math.abs(num)) * 60 + "";

        int fen2 = (int) Math.floor(Double.valueOf(fen));
        //秒
        double mm = Double.valueOf(getdPoint(Double.valueOf(fen)) * 60);
        double mm1 = round(mm, 2);
        if (mm1 >= 60) {
            mm1 = 0;
            fen2++;
            if (fen2 >= 60) {
                fen2 = 0;
                du++;
            }
        }
        String mm2 = mm1 + "";
        // Seconds are cut to their integer part by taking the text before the dot, after rounding
        // and carry, so 59.5 shows as 59 and 40.5 formats as 40°30′00″.
        String mm3 = mm2.substring(0, mm2.indexOf("."));
        String duStr = du + "";
        String fenStr = fen2 + "";
        if (Integer.valueOf(fenStr) < 10) {
            fenStr = "0" + fenStr;
        }
        String miaoStr = mm3;
        if (Double.valueOf(mm3) < 10) {
            miaoStr = "0" + mm3;
        }
        if (num < 0) {
            return "-" + duStr + "°" + fenStr + "′" + miaoStr + "″";
        }
        return duStr + "°" + fenStr + "′" + miaoStr + "″";
    }

    /*
     *获取数字的小数部分
     *
     */
    public static double getdPoint(double num) {
        // Going through Double.toString subtracts the short decimal form, e.g. 40.9 minus 40, not
        // the binary expansion. The (int) cast truncates toward zero, and the result is returned
        // as a double.
        String d1 = Double.toString(num);
        BigDecimal b = new BigDecimal(d1);
        // Callers in this class pass non-negative values; a negative input keeps its sign, as
        // -40.5 gives -0.5.
        String intP = Integer.toString((int) num);
        BigDecimal result = b.subtract(new BigDecimal(intP));
        return result.doubleValue();
    }

    /*
     *按指定位数四舍五入，scale为负数时按10的幂取整
     *
     */
    public static double round(double v, int scale) {
        int power = 1;
        // A negative scale rounds to a power of ten, with power built as 1 followed by |scale|
        // zeros. So round(1234.5, -2) divides to 12.345, rounds to 12 and multiplies back to 1200.
        // A |scale| of 10 or more exceeds int range and parseInt throws NumberFormatException.
        if (scale < 0) {
            int temp = Math.abs(scale);
            String po = "1";
            for (int i = 0; i < temp; i++) {
                po += "0";
            }
            power = Integer.parseInt(po);
            v = v / power;
            scale = 0;
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        double temp = b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue() * power;
        return temp;
    }

    /**
     * 保留5位小数
     *
     * @param origin
     * @return
     */
    public static double round(double origin) {
        // Unlike round(v, scale), this starts from the exact binary value of the double rather
        // than its short decimal text; 40.9019444 becomes 40.90194.
        BigDecimal b = new BigDecimal(origin);
        return b.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float round(float origin) {
        BigDecimal b = new BigDecimal(origin);
        return b.setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 格式化的方法
     *
     * @param v
     * @param scale
     * @return
     */
    public static String roundToStr(double v, int scale) {
        // Same rounding as round(v, scale), returned as text. A non-negative scale keeps exactly
        // that many digits, so roundToStr(2.0, 3) gives 2.000, while roundToStr(1234.5, -2) gives
        // 1200.
        int power = 1;
        if (scale < 0) {
            int temp = Math.abs(scale);
            String po = "1";
            for (int i = 0; i < temp; i++) {
                po += "0";
            }
            power = Integer.parseInt(po);
            v = v / power;
            scale = 0;
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        if (power == 1)
            return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).toString();
        else {
            double temp = b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
            return new BigDecimal(temp * power).toString();
        }

    }

    /**
     * 格式化为小数点后2位
     *
     * @param d
     * @return
     */
    public static String numberFormat(double d) {
        // Formats with two decimals in the default locale, so 3.14159 gives 3.14. Text containing
        // E is replaced by the plain BigDecimal form of the exact double.
        String num = String.format("%.2f", d);
        if (num.contains("E")) {
            BigDecimal db = new BigDecimal(d);
            num = db.toPlainString();
        }
        return num;
    }

}
