/*
 * Converts between decimal degrees and degree-minute-second text, computes a bearing between
 * planar points, rounds through BigDecimal, and names a compass direction for an angle. The
 * double-to-text converters split off whole degrees and use getdPoint for the minute and second
 * fractions. They round seconds with round(v, scale) and carry 60 upward. Both string parsers
 * finish with a ten-place round. Every method is static and shares no state.
 */
package com.zentatix.pandaForestFire.common.utils;

import java.math.BigDecimal;

/**
 * 格式化度分秒的工具类
 *
 */
public class MathUtils {

    /*
     * 将double值转化为度分秒的形式
	 */
    public static String convertToSexagesimal(double num) {
        //度
        int du = (int) Math.floor(Math.abs(num));
        //分
        String fen = getdPoint(Math.abs(num)) * 60 + "";

        // Example 12.25: the fraction 0.25 gives fen 15.0, fen2 15 and seconds 0.0, formatted as
        // 12°15′00.0″.
        int fen2 = (int) Math.floor(Double.valueOf(fen));
        //秒
        double miao = Double.valueOf(getdPoint(Double.valueOf(fen)) * 60);
        double miao1 = round(miao, 2);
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
        if (Integer.valueOf(fenStr) < 10){
            fenStr = "0"+fenStr;
        }
        String miaoStr = miao1 + "";
        if (Double.valueOf(miaoStr) < 10){
            miaoStr = "0"+miaoStr;
        }
        if (num < 0) {
            return "-" + duStr + "°" + fenStr + "′" + miaoStr + "″";
        }
        return duStr + "°" + fenStr + "′" + miaoStr + "″";
    }

    /**
     * 将40.54.07.00 这种经纬度形式转化为ArcGis形式的经纬度值
     * @param ll
     * @return
     */
    public static Double convertToDegree(String ll) {
        String[] rr = ll.split("\\.");
        double latLng = -1;
        try {
            if (rr.length == 1){
                latLng = Double.valueOf(rr[0]);
            }else if(rr.length == 2){
                double f = Double.valueOf(rr[1]);
                if (f>=0 && f<60){
                    latLng = Double.valueOf(rr[0])+f/60;
                }else {
                    latLng = -1;
                }
            }else if (rr.length == 3){
                double f = Double.valueOf(rr[1]);
                double m = Double.valueOf(rr[2]);
                if (f>=0 && f<60 && m>=0 && m<60) {
                    // Each sub-branch adds only the nonzero terms and equals the full sum, so
                    // 40.0.30 gives 40 + 30/3600.
                    if (f == 0 &&  m == 0){
                        latLng = Double.valueOf(rr[0]);
                    }else if (f == 0 && m != 0){
                        latLng = Double.valueOf(rr[0])+m/3600;
                    }else if (f != 0 &&  m== 0){
                        latLng = Double.valueOf(rr[0])+f/60;
                    }else {
                        latLng = Double.valueOf(rr[0])+f/60+m/3600;
                    }
                }else {
                    latLng = -1;
                }
            }else if(rr.length == 4){
                double f = Double.valueOf(rr[1]);
                // The third and fourth parts rejoin as decimal seconds, so 07 and 50 give 7.5.
                double m = Double.valueOf(rr[2]+"."+rr[3]);
                // Zero seconds are accepted here too, as in the three-part form.
                if (f>=0 && f<60 && m>=0 && m<60){
                    latLng = Double.valueOf(rr[0])+f/60+m/3600;
                }else {
                    latLng = -1;
                }
            }
            latLng = round(latLng);
        }catch (Exception ex){
            //解析失败时返回-1
            latLng = -1;
        }
        return latLng;
    }

    /**
     * 把度分秒转化为ArcGis形式的
     * @param d
     * @param f
     * @param m
     * @return
     */
    public static Double convertToDegree(String d,String f,String m) {
        // Empty strings count as 0 and no range check is made, so minutes of 90 still add 1.5
        // degrees. A null or unparsable part throws inside the try and yields 0, the same result
        // that three zeros give.
        double latLng = 0;
        try {
            double d1 = d.isEmpty()?0:Double.valueOf(d);
            double f1 = f.isEmpty()?0:Double.valueOf(f);
            double m1 = m.isEmpty()?0:Double.valueOf(m);
            latLng = d1+f1/60+m1/3600;
            latLng = round(latLng);
        }catch (Exception ex){
            //解析失败时返回0
            latLng = 0;
        }
        return latLng;
    }

    /*
     *将经纬度转化为度分秒的格式
	 *
	 */
    public static String convertToSexagesimal(String ll) {
        // Only relabels parts with degree, minute and second marks; an empty input gives just the
        // degree mark.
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

        // Bearing in degrees clockwise from the positive y axis: from (0, 0), the point (3, 3)
        // gives 45 and (-1, -1) gives 180 + 45 = 225.
        x = x2 - x1;

        y = y2 - y1;

        // Equal x would divide by zero below, so vertical cases are fixed: upward gives 0,
        // downward gives 180, and the same point gives 0.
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

            // Equal y with different x gives 90 toward east and 270 toward west.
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
        String mm2 = mm1+"";
        // Truncates seconds at the dot after rounding and carry, so 7.83 shows as 07, and 12.25
        // formats as 12°15′00″.
        String mm3 = mm2.substring(0,mm2.indexOf("."));
        String duStr = du + "";
        String fenStr = fen2 + "";
        if (Integer.valueOf(fenStr) < 10){
            fenStr = "0"+fenStr;
        }
        String miaoStr = mm3;
        if (Double.valueOf(mm3) < 10){
            miaoStr = "0"+mm3;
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
        // The Double.toString form makes the subtraction decimal-exact. The (int) cast truncates
        // toward zero, and the result is returned as a double.
        String d1 = Double.toString(num);
        BigDecimal b = new BigDecimal(d1);
        // Callers in this class pass non-negative values; a negative input returns a negative
        // fraction.
        String intP = Integer.toString((int)num);
        BigDecimal result = b.subtract(new BigDecimal(intP));
        return result.doubleValue();
    }

    /*
     *按指定位数四舍五入，scale为负数时按10的幂取整
     *
     */
    public static double round(double v, int scale){
        int power = 1;
        // For scale -1, power is 10, so round(56, -1) divides to 5.6, rounds half up to 6 and
        // returns 60. At a |scale| of 10, the power text exceeds int range and parseInt throws.
        if (scale < 0){
            int temp = Math.abs(scale);
            String po = "1";
            for(int i = 0; i<temp; i++){
                po += "0";
            }
            power = Integer.parseInt(po);
            v = v/power;
            scale =0;
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // round(2.675, 2) gives 2.68, because the decimal text is rounded rather than the binary
        // value.
        double temp = b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue()*power;
        return temp;
    }

    /**
     * 保留10位小数
     * @param origin
     * @return
     */
    public static double round(double origin) {
        // Rounds the exact binary value of the double to ten places, so 40.90194444444 becomes
        // 40.9019444444.
        BigDecimal b = new BigDecimal(origin);
        return b.setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Rounds a float half up to n places, starting from its exact binary value, and returns a
     * float.
     */
    public static float round(float origin, int n) {
        BigDecimal b = new BigDecimal(origin);
        return b.setScale(n, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 由方位角得到方向
     * @param azimuth
     * @return
     */
    public static String getAzimuth(int azimuth){
        // Reads the angle as counted counterclockwise from east and names the nearer axis first.
        // So 30 gives 东偏北30度, 60 gives 北偏东30度, 120 gives 北偏西30度, and 300 gives 南偏东30度. At the
        // split point, 45 gives 东偏北45度.
        String azimuthStr = "";
        if (azimuth < 90){
            if (azimuth > 45){
                azimuthStr = "北偏东"+(90-azimuth)+"度";
            }else {
                azimuthStr = "东偏北"+azimuth+"度";
            }
        }else if(azimuth >= 90 && azimuth <= 180){
            if ((180 - azimuth) > 45){
                azimuthStr = "北偏西"+(azimuth-90)+"度";
            }else {
                azimuthStr = "西偏北"+(180-azimuth)+"度";
            }
        }else if (azimuth > 180 && azimuth < 270){
            if ((azimuth-180) > 45){
                azimuthStr = "南偏西"+(270-azimuth)+"度";
            }else {
                azimuthStr = "西偏南"+(azimuth-180)+"度";
            }
        }else {
            // Any angle of 270 or more reaches this branch; 360 gives 东偏南0度.
            if ((360-azimuth) > 45){
                azimuthStr = "南偏东"+(azimuth-270)+"度";
            }else {
                azimuthStr = "东偏南"+(360-azimuth)+"度";
            }
        }
        return azimuthStr;
    }

}
