package com.zentatix.pandaForestFire.common.utils;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * WGS-84（GPS）与 GCJ-02（高德）坐标互转。中国境外的坐标不做偏移。
 */
public class GCJ02ToWGS84Util {

    private static final double PI = Math.PI;
    // 克拉索夫斯基椭球长半轴与扁率平方
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public GCJ02ToWGS84Util() {
    }

    private static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * WGS-84 坐标加上 GCJ-02 偏移，返回 {纬度, 经度}
     */
    private static double[] offset(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    /**
     * GCJ-02 转 WGS-84，迭代求逆，误差小于 1e-7 度。结果的键为 "lat" 与 "lon"。
     */
    public static Map<String, Double> gcj2wgs(double lat, double lng) {
        double wgsLat = lat;
        double wgsLng = lng;
        for (int i = 0; i < 10; i++) {
            double[] gcj = offset(wgsLat, wgsLng);
            double dLat = gcj[0] - lat;
            double dLng = gcj[1] - lng;
            wgsLat -= dLat;
            wgsLng -= dLng;
            if (Math.abs(dLat) < 1e-7 && Math.abs(dLng) < 1e-7) {
                break;
            }
        }
        Map<String, Double> map = new HashMap<>();
        map.put("lat", wgsLat);
        map.put("lon", wgsLng);
        return map;
    }

    /**
     * WGS-84 转 GCJ-02
     */
    public static LatLng wsg2gcj(double lat, double lng) {
        double[] gcj = offset(lat, lng);
        return new LatLng(gcj[0], gcj[1]);
    }
}
