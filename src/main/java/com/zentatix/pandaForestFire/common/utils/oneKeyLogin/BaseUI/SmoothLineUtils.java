/*
 * Thins a GPS track with the Douglas–Peucker method and returns the kept points in their original
 * order. The public entry point handles short and closed tracks, then hands an index list to a
 * recursive helper that adds the farthest point of each span while its distance exceeds the
 * threshold. Each distance is the height of a triangle whose sides are great-circle lengths from
 * the haversine formula.
 */
package com.zentatix.pandaForestFire.common.utils.oneKeyLogin.BaseUI;

import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity_hly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmoothLineUtils {

    /**
     * 道格拉斯-普克抽稀
     * @param points    抽稀点图层，例如轨迹点等
     * @param threshold 阈值(距离) 单位：米
     *                  类似于 控制手机缩放显示后，两点之间的绘制的精度
     */
    public static List<GPSInfoEntity_hly> DouglasPeuckerReduction(List<GPSInfoEntity_hly> points, double threshold) {
        // Null or fewer than three points come back as the same list object, not a copy.
        if (points == null || points.size()<3){
            return points;
        }
        int firstPoint = 0;
        int lastPoint = points.size()-1;

        List<Integer> pointIndexsToKeep = new ArrayList<>();
        //添加首末点直接保留
        pointIndexsToKeep.add(firstPoint);
        // The original last index stays kept even when the loop below moves lastPoint back.
        pointIndexsToKeep.add(lastPoint);

        //避免首末点重合，找到一个不重合的点
        while (points.get(firstPoint).getLongitude()==points.get(lastPoint).getLongitude()
                &&points.get(firstPoint).getLatitude()==points.get(lastPoint).getLatitude()){
            // A closed track starts and ends on one spot and gives no line to measure from, so
            // step back to the last point that differs from the first.
            lastPoint--;
            // Every point shares the first point's coordinates, so the track reduces to that one
            // point.
            if(lastPoint==firstPoint){
                List<GPSInfoEntity_hly> gpsInfoEntityList = new ArrayList<>();
                gpsInfoEntityList.add(points.get(0));
                return gpsInfoEntityList;
            }
        }

        if (lastPoint != points.size()-1){
            pointIndexsToKeep.add(lastPoint);
        }
        pointIndexsToKeep = DouglasPeuckerReduction(points, firstPoint, lastPoint, threshold, pointIndexsToKeep);

        // The recursion appends indices in the order it finds them, not by position, so sort them
        // to restore the track order.
        Collections.sort(pointIndexsToKeep);

        List<GPSInfoEntity_hly> gpsInfoEntityList = new ArrayList<>();
        for (Integer i:pointIndexsToKeep){
            gpsInfoEntityList.add(points.get(i));
        }
        return gpsInfoEntityList;
    }

    /**
     * 道格拉斯-普克抽稀
     *
     * @param points            待抽稀的点集合
     * @param firstPoint        首点索引
     * @param lastPoint         尾点索引
     * @param threshold         临界值
     * @param pointIndexsToKeep 抽稀后的点的索引
     * @return 抽稀后的点的索引
     */
    private static List<Integer> DouglasPeuckerReduction(List<GPSInfoEntity_hly> points, int firstPoint, int lastPoint, Double threshold, List<Integer> pointIndexsToKeep) {
        Double maxDistance = 0.0;
        Integer indexFarthest = 0;

        // The span's end index is left out, and the start index has zero height, so only interior
        // points can be chosen.
        for (int index = firstPoint; index < lastPoint; index++) {
            Double distance = PerpendicularDistance(points.get(firstPoint), points.get(lastPoint), points.get(index));
            if (distance > maxDistance) {
                maxDistance = distance;
                indexFarthest = index;
            }
        }
        // The index is still 0 when no point beat a distance of zero; that also stops the split.
        if (maxDistance > threshold && indexFarthest != 0) {
            //将当前点加入到过滤数组中
            pointIndexsToKeep.add(indexFarthest);

            pointIndexsToKeep = DouglasPeuckerReduction(points, firstPoint, indexFarthest, threshold, pointIndexsToKeep);
            pointIndexsToKeep = DouglasPeuckerReduction(points, indexFarthest, lastPoint, threshold, pointIndexsToKeep);
        }

        return pointIndexsToKeep;
    }

    /**
     * 计算点与直线的距离
     *
     * @param point1 直线起点坐标
     * @param point2 直线终点坐标
     * @param point  外部点坐标
     * @return 距离
     */
    private static Double PerpendicularDistance(GPSInfoEntity_hly point1, GPSInfoEntity_hly point2, GPSInfoEntity_hly point) {


        // Side a is the chord from the span's start to its end; b and c join each end to the
        // tested point.
        double a =  Math.abs(GetDistance(point1.getLatitude(),point1.getLongitude(),point2.getLatitude(),point2.getLongitude()));
        double b =  Math.abs(GetDistance(point1.getLatitude(),point1.getLongitude(),point.getLatitude(),point.getLongitude()));
        double c =  Math.abs(GetDistance(point2.getLatitude(),point2.getLongitude(),point.getLatitude(),point.getLongitude()));

        //海伦公式
        double p = (a+b+c)/2;
        // The abs keeps rounding from making the product slightly negative for points nearly in
        // line, which would give NaN.
        double areaOfTriangle = Math.sqrt(Math.abs(p*(p-a)*(p-b)*(p-c)));
        //三角形的高,点到直线的距离
        double gaodu = areaOfTriangle*2/a;

        return gaodu;
    }
    /**
     * Sphere radius in metres used by GetDistance, equal to the WGS84 equatorial radius.
     */
    private static double EARTH_RADIUS = 6378137;
    /**
     * 计算两坐标点间的距离
     * @param lat1  纬度1
     * @param lng1  经度1
     * @param lat2  纬度2
     * @param lng2  经度2
     * @return 距离，单位：米
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2){
        double radLat1 = Rad(lat1);
        double radLng1 = Rad(lng1);
        double radLat2 = Rad(lat2);
        double radLng2 = Rad(lng2);
        // Haversine term; for points one degree of latitude apart it is sin²(0.5°), and the next
        // line turns that into about 0.01745 × 6378137 ≈ 111319 m.
        double s = Math.pow(Math.sin((radLat1 - radLat2) / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin((radLng1 - radLng2) / 2), 2);
        s = 2 * Math.asin(Math.sqrt(s)) * EARTH_RADIUS;
        return s;
    }

    private static double Rad(double d){
        // Degrees to radians, e.g. 180 becomes π.
        return d * Math.PI / 180.0;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing SmoothLineUtils.
     */
    private class Point {
        public double X;
        public double Y;
    }
}
