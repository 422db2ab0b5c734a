/*
 * Rounds doubles with BigDecimal HALF_UP, spells money amounts in Chinese uppercase numerals,
 * computes a compass bearing between two points, and converts area between mu and hectares at 15
 * mu per hectare. A negative scale rounds to tens, hundreds and so on by dividing by a power of
 * ten, rounding to a whole number and multiplying back. The money text is built digit by digit
 * from the numeral and unit tables, then tidied by the KEY_STR/MAP_STR replacements run in order.
 */
package com.zentatix.pandaForestFire.common.utils;

import java.math.BigDecimal;

/**
 * 数值工具类：四舍五入、金额大写、方位角、面积单位换算
 */
public class NumberTools {

    //数字转汉字金额单位
    private static String[] STANDARD_STR = { "分", "角", "", "", "拾", "佰", "仟", "万",
            "拾", "佰", "仟", "亿", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿",
            "拾", "佰" };

    //数值各对应汉字大写
    private static String[] NUMBER_STR = { "元", "零", "壹", "贰", "叁", "肆", "伍", "陆",
            "柒", "捌", "玖" };

    //汉字大写金额对应格式
    private static String[] KEY_STR = { "零拾", "零佰", "零仟", "零零零", "零零", "零角零分",
            "零分", "零角", "零亿零万零元", "亿零万零元", "零亿零万", "零万零元", "万零元", "零亿",
            "零万", "零元", "零零" };

    //汉字大写金额替换值，对应key_str
    private static String[] MAP_STR = { "零", "零", "零", "零", "零", "整", "整", "零",
            "亿元", "亿元", "亿", "万元", "万元", "亿", "万", "元", "零" };

    //最大数值
    private static double MAX_VALUE = 9.2233720368547758E16;
    //最小数值
    private static double MIN_VALUE = -9.2233720368547758E16;

    //1ha地为15亩地
    private static int ha2mu = 15;

    //四舍五入，保留两位小数
    public static double round(double v) {
        return round(v, 2);
    }

    /**
     * 支持负数保留n位小数的方法
     * 输入参数：double数字，int保留位数
     * 返回值：double
     */
    public static double round(double v, int scale) {
        // Example: round(1234.5, -2) divides by 100 to get 12.345, rounds that to 12, and returns
        // 1200.0. A scale of -10 or less builds a string beyond int range, so parseInt throws
        // NumberFormatException.
        int multiply = 1;
        if(scale < 0){
            int num = Math.abs(scale);
            String mul = "1";
            for ( int i = 0; i < num; i++) {

                mul += "0";
            }
            multiply = Integer.parseInt(mul);
            v = v/multiply;
            scale = 0;
        }

        // Going through Double.toString keeps the short decimal form. So round(2.345, 2) gives
        // 2.35 instead of rounding the slightly smaller exact binary value.
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        double res = b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        res *= multiply;
        return res;
    }
    public static String roundToStr(double v, int scale) {
        int multiply = 1;
        if(scale < 0){
            int num = Math.abs(scale);
            String mul = "1";
            for ( int i = 0; i < num; i++) {

                mul += "0";
            }
            multiply = Integer.parseInt(mul);
            v = v/multiply;
            scale = 0;
        }

        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");

        // With no multiplier, the BigDecimal text keeps trailing zeros, so roundToStr(1.5, 2) is
        // "1.50". Otherwise, roundToStr(1234.5, -2) for example gives "1200".
        if(multiply == 1){
            return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).toString();
        }else{
            double res = b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
            res *= multiply;
            return (new BigDecimal(res)).toString();
        }

    }
    public static String roundToStr(int v, int scale) {
        return roundToStr((double) v, scale);

    }
    public static int round(int v, int scale) {
        return (int) round((double) v, scale);

    }

    //计算绝对值
    public static double absoluteValue(double num){
        double abses = Math.abs(num);
        return abses;
    }

    /**
     * 传入整数表示的数字，转换为汉字大写金额
     * @param stringNum
     * @return
     */
    public static String NumberToChM(int stringNum){
        try{

            return NumberToChM((double) stringNum);

        }catch(Exception e){
            e.printStackTrace();
            return "异常";
        }
    }

    /**
     * 传入字符串表示的数字，转换为汉字大写金额
     * @param stringNum
     * @return
     */
    public static String NumberToChM(String stringNum){
        try{
            double number = Double.parseDouble(stringNum);
            return NumberToChM(number);

        }catch(Exception e){
            e.printStackTrace();
            return "异常";
        }
    }

    //数字转换为汉字大写金额
    public static String NumberToChM(double Double) {
        try{

            if (Double == 0) {
                return "零元整";
            }

            if (Double > MAX_VALUE || Double < MIN_VALUE) {
                return "溢出";
            }

            boolean negative = Double < 0;
            long v = Math.round(Double * 100);// 四舍五入到分，忽略后面位数
            if (negative)
                v = -v;// 如果是负数，转为正数

            String valueStr = Long.toString(v);
            StringBuffer value = new StringBuffer(64);

            // len counts the digits plus the '/' inserted before the last two. An amount under one
            // yuan, such as 5 fen, is padded to "0/05" and len is set to 4.
            int len = valueStr.length() + 1;
            if (len < 4) {
                value.append("0/00".substring(0, 5 - len)).append(valueStr)
                        .toString();
                len = 4;
            } else {
                // For example, 12345 fen becomes "123/45".
                int len2 = len - 3;
                value.append(valueStr.substring(0, len2)).append("/")
                        .append(valueStr.substring(len2)).toString();
            }

            StringBuffer chstr = new StringBuffer(64);

            for (int j = 0; j < len; j++) {

                char numChar = value.charAt(j);
                // For "123/45" this loop yields 壹佰贰拾叁元肆角伍分.
                chstr.append(NUMBER_STR[numChar - 47]).append(
                        STANDARD_STR[len - j - 1]);
            }

            String cash = chstr.toString();
            // 梳理一些表达方式
            for (int j = 0; j < KEY_STR.length; j++) {
                // Example: 100 yuan builds 壹佰零拾零元零角零分, which the replacements reduce to 壹佰元整.
                cash = cash.replaceAll(KEY_STR[j], MAP_STR[j]);
            }

            // 去掉头部存在的无用"元"字
            if (cash.startsWith("元")) {
                cash = cash.substring(1);
            }

            if (negative) {
                chstr.delete(0, chstr.length());
                cash = "负" + cash;
            }

            return cash;
        }catch (Exception e){
            e.printStackTrace();
            return "异常";
        }
}

    //计算两点间的方位角
    public static double azimuthAngle(double x1, double y1, double x2, double y2) {
        // Bearing in degrees, measured clockwise from the positive y axis, in [0, 360). From
        // (0,0), the point (1,1) gives 45, (1,-1) gives 135 and (-1,1) gives 315. Identical points
        // give 0.
        double angle = 0;
        double x = x2 - x1;
        double y = y2 - y1;
        if (x2 > x1 && y2 > y1) {
            angle = Math.atan(x / y);
        } else if (x2 > x1 && y2 < y1) {
            angle = Math.PI / 2 + Math.atan(-y / x);
        } else if (x2 < x1 && y2 < y1) {
            angle = Math.PI + Math.atan(x / y);
        } else if (x2 < x1 && y2 > y1) {
            angle = Math.PI * 3 / 2 + Math.atan(y / -x);
        } else if (x2 > x1 && y2 == y1) {
            angle = Math.PI / 2;
        } else if (x2 < x1 && y2 == y1) {
            angle = Math.PI * 3 / 2;
        } else if (x2 == x1 && y2 > y1) {
            angle = 0;
        } else if (x2 == x1 && y2 < y1) {
            angle = Math.PI;
        }
        return angle*180/Math.PI;
    }

    //面积将亩转换为公顷
    public static String mu2ha(double mu) {
        // For example, 30 mu gives "2.0000" ha.
        double ha = mu/ha2mu;
        return NumberTools.roundToStr(ha, 4);
    }
    //面积将公顷转为亩
    public static String ha2mu(double ha) {
        double mu = ha * ha2mu;
        return NumberTools.roundToStr(mu, 1);
    }
    //面积将公顷转为亩，保留四位小数
    public static String ha2muno(double ha) {
        double mu = ha * ha2mu;
        return NumberTools.roundToStr(mu, 4);
    }

}
