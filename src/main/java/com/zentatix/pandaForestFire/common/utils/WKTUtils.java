/*
 * Converts WKT text into geometries using JTS, with floating precision and SRID 4326.
 * getArcgisPolygonByWTKStr turns Polygon or MultiPolygon WKT into a single ArcGIS Polygon in
 * spatial reference 4326. It adds every exterior and interior ring as a separate part of one
 * PolygonBuilder. Parse or cast errors are printed, and the method returns null.
 */
package com.zentatix.pandaForestFire.common.utils;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.io.WKTWriter;

public class WKTUtils {

    /**
     * Returns null when the text cannot be parsed.
     */
    public static Geometry getGeometryByWTKStr(String str){
        PrecisionModel precisionModel = new PrecisionModel(PrecisionModel.FLOATING);
        GeometryFactory factory = new GeometryFactory(precisionModel, 4326);
        WKTReader reader = new WKTReader(factory);
        Geometry polygon = null;
        try {
            polygon = reader.read(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return polygon;
    }

    //将WKT字符串转换为arcgis多边形
    public static Polygon getArcgisPolygonByWTKStr(String str){

        Polygon polRet = null;
        // Null or empty input returns null without parsing.
        if(str == null || str.length() == 0){
            return polRet;
        }

        SpatialReference sref = SpatialReference.create(4326);
        //创建WKT图形解析器
        PrecisionModel precisionModel = new PrecisionModel(PrecisionModel.FLOATING);
        GeometryFactory factory = new GeometryFactory(precisionModel,4326);
        WKTReader r = new WKTReader(factory);
        WKTWriter wktWriter = new WKTWriter(2);
        wktWriter.setFormatted(true);
        try
        {
            Geometry geometry = r.read(str);//得到公共图形的geometry对象
            // Only MultiPolygon and Polygon are converted; any other geometry type leaves polRet
            // null.
            if(geometry.getGeometryType().equals("MultiPolygon")){
                //从公共对象得到多边形
                MultiPolygon multiPolygin = (MultiPolygon)geometry;
                // 创建arcgis多边形
                PolygonBuilder polygonBuilder = new PolygonBuilder(sref);
                for (int j = 0; j < multiPolygin.getNumGeometries(); ++j)
                {
                    com.vividsolutions.jts.geom.Polygon poly = (com.vividsolutions.jts.geom.Polygon)multiPolygin.getGeometryN(j);
                    // Starting k at -1 makes the first pass take the exterior ring and the
                    // following passes take interior rings 0 to n-1, so a polygon with two holes
                    // adds three parts.
                    for (int k = -1; k < poly.getNumInteriorRing(); ++k)
                    {
                        Coordinate[] coordinates = (k < 0 ? poly.getExteriorRing() : poly.getInteriorRingN(k)).getCoordinates();
                        PointCollection pointCollection = new PointCollection(sref);
                        for (int ind = 0; ind < coordinates.length; ++ind)
                        {
                            Coordinate coordinate = coordinates[ind];
                            // Only x and y are copied, so any z value is dropped. JTS rings are
                            // closed, so the first point repeats as the last.
                            Point point = new Point(coordinate.x, coordinate.y, sref);
                            pointCollection.add(point);
                        }
                        polygonBuilder.addPart(pointCollection);
                    }
                }
                // Every member polygon of the MultiPolygon ends up in one multipart ArcGIS
                // polygon.
                polRet = polygonBuilder.toGeometry();
            }else if(geometry.getGeometryType().equals("Polygon")){
                //从公共对象得到多边形
                com.vividsolutions.jts.geom.Polygon multiPolygin = (com.vividsolutions.jts.geom.Polygon)geometry;
                // 创建arcgis多边形
                PolygonBuilder polygonBuilder = new PolygonBuilder(sref);
                // For a single JTS Polygon, getNumGeometries is 1 and getGeometryN(0) returns the
                // polygon itself, so this loop runs once.
                for (int j = 0; j < multiPolygin.getNumGeometries(); ++j)
                {
                    com.vividsolutions.jts.geom.Polygon poly = (com.vividsolutions.jts.geom.Polygon)multiPolygin.getGeometryN(j);
                    for (int k = -1; k < poly.getNumInteriorRing(); ++k)
                    {
                        Coordinate[] coordinates = (k < 0 ? poly.getExteriorRing() : poly.getInteriorRingN(k)).getCoordinates();
                        PointCollection pointCollection = new PointCollection(sref);
                        for (int ind = 0; ind < coordinates.length; ++ind)
                        {
                            Coordinate coordinate = coordinates[ind];
                            Point point = new Point(coordinate.x, coordinate.y, sref);
                            pointCollection.add(point);
                        }
                        polygonBuilder.addPart(pointCollection);
                    }
                }
                polRet = polygonBuilder.toGeometry();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return polRet;
    }
}
