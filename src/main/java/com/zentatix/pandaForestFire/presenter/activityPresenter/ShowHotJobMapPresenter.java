/*
 * Draws a WKT area on an AMap map and labels it with its size. getAreaJson parses the WKT with
 * JTS, converts each GPS vertex into map coordinates, draws a red outline per polygon, and places
 * a label at the centre of the converted bounding box. The label shows the area that GeometryUtils
 * computes from the unconverted vertices. The bounding box is kept in fields that a map-loaded
 * listener reads later, when setZoomMap fits the view using two transparent markers. doSetBaiduMap
 * must run first, because every drawing step uses the stored map.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.overlay.LiOverlayManager;
import com.zentatix.pandaForestFire.common.utils.GeometryUtils;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.view.activity.ShowHotJobMapActivity;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.io.WKTWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 热点地图展示区域信息，具体使用了GeometryUtils工具类计算出面积
 */
public class ShowHotJobMapPresenter extends RxPresenter<ShowHotJobMapActivity> {

    /**
     * 绘制的区域信息
     */
    private ArrayList<Polygon> mDrawedPolygonList;
    /**
     * 地图上用于调整缩放范围的覆盖对象
     */
    private LiOverlayManager mOverlayManager;
    /**
     * Set by doSetBaiduMap. getAreaJson, addLable and setZoomMap all draw on it, so it must be set
     * before any of them runs.
     */
    private AMap aMap;

    /**
     * Built in getAreaJson with floating precision and SRID 4326, so vertices are read as
     * unrounded longitude/latitude values.
     */
    private GeometryFactory mGeometryFactory;
    private WKTReader mWKTReader;
    private WKTWriter mWKTWriter;
    //Jts库读出的Geometry对象
    private Geometry geometry;

    //用于调整缩放等级
    double minLatitude = 0.0;
    /**
     * These four bounds are written while each polygon is traced and are read only when the
     * map-loaded listener fires. At zoom time they hold the bounds of the last polygon processed.
     */
    double minLongitude = 0.0;
    double maxLatitude = 0.0;
    double maxLongitude = 0.0;


    public ShowHotJobMapPresenter(ShowHotJobMapActivity context) {
        super(context);
    }

    /**
     * 用两个透明标记把地图缩放到两点所围的范围
     */
    private synchronized void setZoomMap(LatLng northeast, LatLng southwest) {
        // Any exception is printed and swallowed, which leaves the map at its current zoom.
        try {
            // The markers are transparent, so they only give the overlay manager two points to
            // fit: the opposite corners of the bounding box.
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.transparent);
            MarkerOptions ooNorth = new MarkerOptions().position(northeast)
                    .icon(bitmap);
            MarkerOptions ooSouth = new MarkerOptions().position(southwest)
                    .icon(bitmap);

            List<MarkerOptions> listMarkerOptions = new ArrayList<>();
            listMarkerOptions.add(ooNorth);
            listMarkerOptions.add(ooSouth);

            // Created on first use and reused on later zooms.
            if (mOverlayManager == null) {
                mOverlayManager = new LiOverlayManager(aMap);
            }

            mOverlayManager.setData(listMarkerOptions);
            mOverlayManager.addToMap();
            mOverlayManager.zoomToSpan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doSetBaiduMap(AMap aMap) {
        this.aMap = aMap;
    }

    /**
     * @param mapConst WKT格式的区域
     */
    public void getAreaJson(String mapConst) {
        // The single-Polygon branch uses these options. The MultiPolygon branch builds fresh
        // options for each part, so the outlines do not share points.
        PolygonOptions polygonOptions = new PolygonOptions()
                .strokeColor(Color.RED).strokeWidth(4).fillColor(Color.TRANSPARENT);

        // Each call starts a new list, so polygons drawn by an earlier call are no longer tracked
        // here.
        mDrawedPolygonList = new ArrayList<>();

        mGeometryFactory = new GeometryFactory(new PrecisionModel(PrecisionModel.FLOATING),
                4326);
        mWKTReader = new WKTReader(mGeometryFactory);
        mWKTWriter = new WKTWriter(2);
        mWKTWriter.setFormatted(true);

        // The converter turns GPS points into the map's own coordinate system for drawing; the
        // area calculation keeps the raw values.
        CoordinateConverter converter = new CoordinateConverter(getView());
        converter.from(CoordinateConverter.CoordType.GPS);

        try {
            // Invalid WKT throws ParseException here, before anything is drawn. The catch prints
            // it and leaves the map unchanged.
            geometry = mWKTReader.read(mapConst);

            // Geometry types other than MultiPolygon and Polygon, such as a point or a line, draw
            // nothing.
            List<LatLng> latLngList = new ArrayList<>();
            List<LatLng> notBDlatLongList = new ArrayList<>();

            //首先判断是单区域还是多区域
            if (geometry.getGeometryType().equals("MultiPolygon")) {
                MultiPolygon multiPolygon = (MultiPolygon) geometry;
                //MultiPolygon有几个Geometry
                for (int j = 0; j < multiPolygon.getNumGeometries(); ++j) {
                    //得到Geometry并转化为Polygon
                    com.vividsolutions.jts.geom.Polygon polygon =
                            (com.vividsolutions.jts.geom.Polygon) multiPolygon.getGeometryN(j);
                    Coordinate[] coordinates = polygon.getCoordinates();
                    // Both lists are cleared for each part, so each outline and each area covers
                    // only that part's vertices.
                    latLngList.clear();
                    notBDlatLongList.clear();

                    for (int i = 0; i < coordinates.length; i++) {
                        Coordinate coordinate = coordinates[i];

                        // JTS stores x as longitude and y as latitude, so the order is swapped
                        // when building LatLng.
                        double Lng = coordinate.x;
                        double Lat = coordinate.y;

                        notBDlatLongList.add(new LatLng(Lat, Lng));

                        converter.coord(new LatLng(Lat, Lng));
                        LatLng desLatLng = converter.convert();

                        // The bounds restart at each polygon's first point, so they describe only
                        // the current polygon.
                        if (i == 0) {
                            minLatitude = desLatLng.latitude;
                            minLongitude = desLatLng.longitude;
                            maxLatitude = desLatLng.latitude;
                            maxLongitude = desLatLng.longitude;
                        }

                        latLngList.add(desLatLng);

                        // Running min/max: with min 30.0, a point at 30.1 keeps min at 30.0, while
                        // one at 29.9 lowers it to 29.9.
                        minLatitude = desLatLng.latitude >= minLatitude ? minLatitude
                                : desLatLng.latitude;
                        minLongitude = desLatLng.longitude >= minLongitude ? minLongitude
                                : desLatLng.longitude;
                        maxLatitude = desLatLng.latitude >= maxLatitude ? desLatLng.latitude
                                : maxLatitude;
                        maxLongitude = desLatLng.longitude >= maxLongitude ? desLatLng.longitude
                                : maxLongitude;
                    }

                    polygonOptions = new PolygonOptions()
                            .strokeColor(Color.RED).strokeWidth(4).fillColor(Color.TRANSPARENT);
                    polygonOptions.addAll(latLngList);
                    Polygon poly = aMap.addPolygon(polygonOptions);
                    mDrawedPolygonList.add(poly);

                    // The label sits at the centre of the bounding box, not at the polygon's
                    // centroid. Latitudes 30.0–30.2 and longitudes 120.0–120.4 give (30.1, 120.2).
                    LatLng desNorthPoint = new LatLng((minLatitude + maxLatitude) / 2,
                            (minLongitude + maxLongitude) / 2);

                    // getCoordinates returns the ring closed, so a square has 5 coordinates and
                    // the last equals the first. Dropping that one leaves the 4 distinct vertices
                    // for the area.
                    notBDlatLongList.remove(notBDlatLongList.size() - 1);
                    String sqm = GeometryUtils.calculateAreas(notBDlatLongList);
                    addLable(desNorthPoint, sqm);

                    // Each part sets the listener again. The callback reads the bound fields only
                    // when the map loads, so the zoom fits whatever bounds they hold then.
                    aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                        @Override
                        public void onMapLoaded() {
                            setZoomMap(new LatLng(minLatitude, minLongitude),
                                    new LatLng(maxLatitude, maxLongitude));
                        }
                    });
                }
            } else if (geometry.getGeometryType().equals("Polygon")) {
                com.vividsolutions.jts.geom.Polygon rootPoly = (com.vividsolutions.jts.geom.Polygon) geometry;
                //Polygon有几个Geometry
                for (int j = 0; j < rootPoly.getNumGeometries(); ++j) {
                    //得到Geometry并转化为Polygon
                    com.vividsolutions.jts.geom.Polygon polygon =
                            (com.vividsolutions.jts.geom.Polygon) rootPoly.getGeometryN(j);
                    Coordinate[] coordinates = polygon.getCoordinates();

                    for (int i = 0; i < coordinates.length; i++) {
                        Coordinate coordinate = coordinates[i];

                        double Lng = coordinate.x;
                        double Lat = coordinate.y;

                        notBDlatLongList.add(new LatLng(Lat, Lng));

                        converter.coord(new LatLng(Lat, Lng));
                        LatLng desLatLng = converter.convert();

                        if (i == 0) {
                            minLatitude = desLatLng.latitude;
                            minLongitude = desLatLng.longitude;
                            maxLatitude = desLatLng.latitude;
                            maxLongitude = desLatLng.longitude;
                        }

                        latLngList.add(desLatLng);

                        minLatitude = desLatLng.latitude >= minLatitude ? minLatitude
                                : desLatLng.latitude;
                        minLongitude = desLatLng.longitude >= minLongitude ? minLongitude
                                : desLatLng.longitude;
                        maxLatitude = desLatLng.latitude >= maxLatitude ? desLatLng.latitude
                                : maxLatitude;
                        maxLongitude = desLatLng.longitude >= maxLongitude ? desLatLng.longitude
                                : maxLongitude;
                    }

                    // These are the options created at the top of the method; they receive the
                    // polygon's full converted point list.
                    polygonOptions.addAll(latLngList);
                    Polygon poly = aMap.addPolygon(polygonOptions);
                    mDrawedPolygonList.add(poly);

                    LatLng desNorthPoint = new LatLng((minLatitude + maxLatitude) / 2,
                            (minLongitude + maxLongitude) / 2);

                    notBDlatLongList.remove(notBDlatLongList.size() - 1);
                    String sqm = GeometryUtils.calculateAreas(notBDlatLongList);
                    addLable(desNorthPoint, sqm);

                    aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                        @Override
                        public void onMapLoaded() {
                            setZoomMap(new LatLng(minLatitude, minLongitude),
                                    new LatLng(maxLatitude, maxLongitude));
                        }
                    });

                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加显示面积
     */
    private void addLable(LatLng latLng, String sqm) {
        // The layout is inflated with no parent and turned into a bitmap, so the label is a fixed
        // image. Later changes to the TextView would not show.
        View viewYes = View.inflate(getView(), R.layout.view_area_mj, null);
        TextView tvYes = viewYes.findViewById(R.id.tv_area);
        tvYes.setText(sqm);
        BitmapDescriptor bitmapYes = BitmapDescriptorFactory.fromView(viewYes);

        MarkerOptions yesMarkWindow = new MarkerOptions().position(latLng)
                .icon(bitmapYes);

        // The marker is added to the map but no reference is kept, so nothing in this class
        // removes it later.
        aMap.addMarker(yesMarkWindow);
    }
}
