/*
 * Geometry helpers over latitude/longitude lists and JTS geometries. They cover polygon area in
 * mu, computed either by a spherical-excess method or by the map library, a triangle-inequality
 * test, a bounding-box midpoint, and splitting JTS polygon rings into ArcGIS point lists. The
 * methods share no state and do not call one another. Both area methods convert square metres to
 * mu by dividing by 666.6667 before formatting with a 亩 suffix.
 */
package com.zentatix.pandaForestFire.common.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.esri.arcgisruntime.geometry.Point;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

public class GeometryUtils {
    /**
     * 计算多边形的面积
     * @return 返回的单位是：亩
     */
    public static String calculateArea(List<LatLng> points) {
        // The loop needs at least three points, because it reads points.get(1) and takes a
        // previous and next neighbour for each vertex, wrapping at both ends.
        int count = points.size();
        double sumBefore = 0;
        double sumAfter = 0;
        double beforeCount = 0;
        double afterCount = 0;
        double EARTH_RADIUS = 6378137;
        for (int i = 0; i < count; i++) {
            double bLng, bLa, cLng, cLa, aLng, aLa;
            if (i == 0) {
                bLng = points.get(count - 1).longitude * Math.PI / 180.0;
                bLa = points.get(count - 1).latitude * Math.PI / 180.0;
                cLng = points.get(0).longitude * Math.PI / 180.0;
                cLa = points.get(0).latitude * Math.PI / 180.0;
                aLng = points.get(1).longitude * Math.PI / 180.0;
                aLa = points.get(1).latitude * Math.PI / 180.0;
            } else if (i == count - 1) {
                bLng = points.get(i - 1).longitude * Math.PI / 180.0;
                bLa = points.get(i - 1).latitude * Math.PI / 180.0;
                cLng = points.get(i).longitude * Math.PI / 180.0;
                cLa = points.get(i).latitude * Math.PI / 180.0;
                aLng = points.get(0).longitude * Math.PI / 180.0;
                aLa = points.get(0).latitude * Math.PI / 180.0;
            } else {
                bLng = points.get(i - 1).longitude * Math.PI / 180.0;
                bLa = points.get(i - 1).latitude * Math.PI / 180.0;
                cLng = points.get(i).longitude * Math.PI / 180.0;
                cLa = points.get(i).latitude * Math.PI / 180.0;
                aLng = points.get(i + 1).longitude * Math.PI / 180.0;
                aLa = points.get(i + 1).latitude * Math.PI / 180.0;
            }
            // 将三个点转换为单位球上的三维坐标
            double cx = Math.cos(cLa) * Math.cos(cLng);
            double cy = Math.cos(cLa) * Math.sin(cLng);
            double cz = Math.sin(cLa);
            double bx = Math.cos(bLa) * Math.cos(bLng);
            double by = Math.cos(bLa) * Math.sin(bLng);
            double bz = Math.sin(bLa);
            double ax = Math.cos(aLa) * Math.cos(aLng);
            double ay = Math.cos(aLa) * Math.sin(aLng);
            double az = Math.sin(aLa);

            // 在C点的切平面上求指向B、A的向量
            double cc = cx * cx + cy * cy + cz * cz;
            // The dot-product division scales B (and A below) so that C·(tB·B) equals |C|²,
            // placing the scaled point on the plane tangent to the sphere at C.
            double tB = cc / (cx * bx + cy * by + cz * bz);
            double tA = cc / (cx * ax + cy * ay + cz * az);
            double vBx = bx * tB - cx;
            double vBy = by * tB - cy;
            double vBz = tB * bz - cz;
            double vAx = ax * tA - cx;
            double vAy = ay * tA - cy;
            double vAz = tA * az - cz;

            // C点处两向量的夹角
            double arcB = Math.acos((vAx * vBx + vAy * vBy + vAz * vBz)
                    / (Math.sqrt(vAx * vAx + vAy * vAy + vAz * vAz) * Math.sqrt(vBx * vBx + vBy * vBy + vBz * vBz)));
            // 通过叉积与C点向量的方向判断转向
            double direction;
            // Each branch takes one component of vA × vB and divides it by the same nonzero
            // component of C. The cross product is parallel to C, so its sign shows the turn
            // direction, and the fallbacks avoid dividing by zero.
            if (cx != 0)
                direction = (vAy * vBz - vAz * vBy) / cx;
            else if (cy != 0)
                direction = -(vBz * vAx - vAz * vBx) / cy;
            else
                direction = (vAx * vBy - vAy * vBx) / cz;
            if (direction > 0) {
                sumBefore += arcB;
                beforeCount++;
            } else {
                sumAfter += arcB;
                afterCount++;
            }
        }
        double area;
        // Two interior-angle sums are formed, one for each orientation. In one, the "before"
        // corners keep 2π minus their angle while the "after" corners keep the angle itself; the
        // other sum swaps these roles.
        double sumArcBefore = beforeCount * 2 * Math.PI - sumBefore + sumAfter;
        double sumArcAfter = afterCount * 2 * Math.PI - sumAfter + sumBefore;
        //判断是内多边形还是外多边形
        if(sumBefore > sumAfter){
            if(sumArcAfter - (count-2)*Math.PI < 1){
                area = sumArcAfter - (count-2)*Math.PI;
            }else{
                area = sumArcBefore - (count-2)*Math.PI;
            }
        }
        else{
            if(sumArcBefore - (count-2)*Math.PI < 1){
                area = sumArcBefore - (count-2)*Math.PI;
            }else{
                area = sumArcAfter - (count-2)*Math.PI;
            }
        }
        // This converts area on the unit sphere to square metres using the radius of 6378137 m.
        area = area * EARTH_RADIUS * EARTH_RADIUS;
        //单位：平方米
        //单位转换为亩
        area = FormatUtils.decimalNumDou(2, area/666.6667);
        return String.format("%.2f亩", area);
    }

    /**
     * 计算面积
     * @param points
     * @return 返回的单位是：亩
     */
    public static String calculateAreas(List<LatLng> points) {
        // The library result is treated as square metres and goes through the same mu conversion
        // and two-decimal formatting as calculateArea.
        double area = AMapUtils.calculateArea(points);
        area = FormatUtils.decimalNumDou(2, area/666.6667);
        return String.format("%.2f亩", area);
    }

    /**
     * 判断是否可以构成三角形
     * @param ab ac bc分别表述的是三角形的三条边
     * @return 输出 false（不构成三角形） true（可以构成三角形）
     */
    public static boolean isTriangle(Double ab, Double ac, Double bc){
        // The check uses strict inequalities, so degenerate sides such as 1, 2 and 3 give false.
        // Null arguments throw when they are unboxed.
        if( ( ab + ac > bc) && (ab + bc > ac) && (ac + bc > ab) ){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 计算多边形的中心点
     * @param points ：经纬度坐标点的集合
     * @return 返回中心点的坐标
     */
    public static LatLng calculateCenterPoint(List<LatLng> points) {
        // This returns the midpoint of the bounding box, not the area centroid. For example,
        // points (0,0), (0,10) and (2,0) give (1,5).
        LatLng maxP = null;
        double latitude_max = 0;
        double longitude_max = 0;
        double latitude_min = 0;
        double longitude_min = 0;
        //计算出多边形的最大最小的经纬度坐标，即中心点坐标确定
        try {
            //最小值和最大值都取第一个点的经纬度
            maxP = new LatLng(points.get(0).latitude, points.get(0).longitude);
            latitude_min = maxP.latitude;
            longitude_min = maxP.longitude;
            latitude_max = maxP.latitude;
            longitude_max = maxP.longitude;
            for (int i = 0; i < points.size(); i++){
                //依次遍历获取构建的地图范围内的经纬度范围
                LatLng temLL = new LatLng(points.get(i).latitude, points.get(i).longitude);
                // The negated comparison lowers the minimum whenever a point falls below it.
                if (!(temLL.latitude >= latitude_min)){
                    latitude_min = temLL.latitude;
                }

                if (!(temLL.longitude >= longitude_min)){
                    longitude_min = temLL.longitude;
                }

                if (temLL.latitude >= latitude_max){
                    latitude_max = temLL.latitude;
                }
                if (temLL.longitude >= longitude_max){
                    longitude_max = temLL.longitude;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LatLng center = new LatLng((latitude_min+latitude_max)/2, (longitude_min+longitude_max)/2);
        return center;
    }

    /**
     * 将高德经纬度转换为esri的经纬度
     * @param mGeometry ：JTS多边形对象
     * @return 返回每个多边形对应的esri点集合
     */
    public static List<List<Point>> convertGDCoordinate(Geometry mGeometry){
        // Coordinates are copied unchanged, with x passed as the first Point argument and no
        // spatial reference. Geometry types other than Polygon and MultiPolygon yield an empty
        // list.
        List<List<Point>> esriPolygons = new ArrayList<>();
        if(mGeometry == null){
            return esriPolygons;
        }else{
            if(mGeometry.getGeometryType().equals("MultiPolygon")){
                MultiPolygon multiPolygon = (MultiPolygon) mGeometry;
                //geometry.getGeometryN(i) 表示第几个多边形
                for (int i = 0; i < multiPolygon.getNumGeometries(); i++) {
                    Polygon polygonN = (Polygon) multiPolygon.getGeometryN(i);
                    // The shell and each hole ring become separate lists, so holes stay holes.
                    for (int r = -1; r < polygonN.getNumInteriorRing(); r++) {
                        List<Point> polygon = new ArrayList<>();
                        // JTS rings are closed, so each list ends with a repeat of its first
                        // point.
                        Coordinate[] allCoordinates = (r < 0 ? polygonN.getExteriorRing() : polygonN.getInteriorRingN(r)).getCoordinates();
                        for (int j = 0; j < allCoordinates.length; j++) {
                            polygon.add(new Point(allCoordinates[j].x, allCoordinates[j].y));
                        }
                        esriPolygons.add(polygon);
                    }
                }
            }else if(mGeometry.getGeometryType().equals("Polygon")){
                Polygon ploy = (Polygon) mGeometry;
                // The shell and each hole ring become separate lists, so holes stay holes.
                for (int k = -1; k < ploy.getNumInteriorRing(); k++) {
                    List<Point> polygon = new ArrayList<>();
                    Coordinate[] allCoordinates = (k < 0 ? ploy.getExteriorRing() : ploy.getInteriorRingN(k)).getCoordinates();
                    for (int gon = 0; gon < allCoordinates.length; gon++) {
                        polygon.add(new Point(allCoordinates[gon].x, allCoordinates[gon].y));
                    }
                    esriPolygons.add(polygon);
                }
            }
            return esriPolygons;
        }
    }
}
