/*
 * Fetches a ranger's patrol areas from the server and turns each one into a PatrolRouteEntity
 * ready for drawing. doGetPatrolRouteByDate sends the request and parses the JSON list in its map
 * step. For each entry it calls getPatrolRouteJson, which reads the entity's WKT geometry with JTS
 * and stores the outer ring of every polygon as a JSON list of [x, y] pairs, together with a
 * timestamp. The JTS reader, writer, factory and last parsed geometry are instance fields that
 * each getPatrolRouteJson call rebuilds or overwrites, so no state carries over from one entity to
 * the next. MetersToDegree and getTrackBufferDistance are standalone static helpers.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.JsonUtility;
import com.zentatix.pandaForestFire.model.entity.PatrolPointEntity;
import com.zentatix.pandaForestFire.model.entity.PatrolRouteEntity;
import com.zentatix.pandaForestFire.service.dataService.IGetPatrolRouteService;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.io.WKTWriter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPatrolRouteService implements IGetPatrolRouteService {

    /**
     * Holds the geometry most recently parsed by getPatrolRouteJson and is replaced on every call.
     */
    private Geometry geometry;
    /**
     * Built anew in each getPatrolRouteJson call and bound to a floating-precision factory that
     * stamps SRID 4326 on what it reads.
     */
    private WKTReader mWKTReader;
    private WKTWriter mWKTWriter;
    private GeometryFactory mGeometryFactory;

    /**
     * The value of data is sent as the rangerId query parameter. No subscribeOn or observeOn is
     * applied here, so the map step runs on whatever thread asynGetByURLAndMap emits on.
     */
    @Override
    public Observable<List<PatrolRouteEntity>> doGetPatrolRouteByDate(String token, String data) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/PatrolArea/GetRangerPatrolArea";
        Map<String, Object> map = new HashMap<>();
        map.put("rangerId", data);
        return okhttpService.asynGetByURLAndMap(url, map, true)
                .map(new Function<String, List<PatrolRouteEntity>>() {
                    @Override
                    public List<PatrolRouteEntity> apply(String s) throws Exception {
                        // Stays null when statusCode is not "1000" or "data" is not an array, and
                        // an error is then emitted. An empty array gives an empty list.
                        List<PatrolRouteEntity> patrolRouteEntities = null;
                        try {
                            // A body that is not valid JSON throws JSONException here. The catch
                            // rethrows it, and it ends the stream with onError.
                            JSONObject jsonObject = new JSONObject(s);
                            String returnCode = jsonObject.optString("statusCode");
                            if (returnCode.equals("1000")) {
                                JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                                if (dataJsonArray != null) {
                                    patrolRouteEntities = new ArrayList<>();

                                    JSONObject patrolRouteJsonObject;
                                    PatrolRouteEntity patrolRouteEntity;
                                    for (int i = 0; i < dataJsonArray.length(); i++) {
                                        patrolRouteJsonObject = dataJsonArray.optJSONObject(i);
                                        patrolRouteEntity = new PatrolRouteEntity();
                                        // getString throws JSONException when "id" or "geometry"
                                        // is missing. The catch below then passes the error on
                                        // to the subscriber.
                                        patrolRouteEntity.setId(patrolRouteJsonObject.getString("id"));
                                        patrolRouteEntity.setGeometry(patrolRouteJsonObject.getString("geometry"));
                                        // optString gives an empty string for a missing "no" or
                                        // "name", so these fields never fail the entry.
                                        patrolRouteEntity.setNo(patrolRouteJsonObject.optString("no"));
                                        patrolRouteEntity.setName(patrolRouteJsonObject.optString("name"));
                                        // The nested point list is handed to GsonUtil as JSON
                                        // text. optString yields an empty string when the key is
                                        // absent.
                                        patrolRouteEntity.setPatrolPointList(
                                                GsonUtil.GsonToList(
                                                        patrolRouteJsonObject.optString("patrolPointList"),
                                                        PatrolPointEntity.class));

                                        // Must run after setGeometry, because it reads the WKT
                                        // back from the entity. It fills drawQYGeometry and
                                        // lastUpdateTime for a Polygon or MultiPolygon and leaves
                                        // them unset for any other type or for unparsable text,
                                        // but the entry is still added.
                                        getPatrolRouteJson(patrolRouteEntity);

                                        patrolRouteEntities.add(patrolRouteEntity);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        if (patrolRouteEntities == null) {
                            throw new IllegalStateException("Patrol area request failed");
                        }
                        return patrolRouteEntities;
                    }
                });
    }


    /**
     * Only the exterior ring of each polygon is kept, so any holes are dropped. A JTS ring is
     * closed, so its first pair repeats as its last. Example: POLYGON((0 0, 1 0, 1 1, 0 0)) yields
     * one ring of the pairs (0,0), (1,0), (1,1), (0,0).
     */
    private void getPatrolRouteJson(PatrolRouteEntity patrolRouteEntity) {
        String geometry = patrolRouteEntity.getGeometry();
        // No drawing data is produced for a null geometry.
        if (geometry == null) return;

        mGeometryFactory = new GeometryFactory(new PrecisionModel(PrecisionModel.FLOATING), 4326);
        mWKTReader = new WKTReader(mGeometryFactory);
        mWKTWriter = new WKTWriter(2);
        mWKTWriter.setFormatted(true);

        try {
            // A ParseException here is printed and swallowed, so one bad geometry does not fail
            // the whole list.
            this.geometry = mWKTReader.read(geometry);
            List<List<double[]>> geometrys = new ArrayList<>();
            // The type is matched by its JTS name. A MultiPolygon yields one ring per member
            // polygon, in member order.
            if (this.geometry.getGeometryType().equals("MultiPolygon")) {
                MultiPolygon multiPolygon = (MultiPolygon) this.geometry;
                for (int i = 0; i < multiPolygon.getNumGeometries(); i++) {
                    Geometry geometryN = multiPolygon.getGeometryN(i);
                    LineString exteriorRing = ((Polygon) geometryN).getExteriorRing();
                    Coordinate[] coordinates = exteriorRing.getCoordinates();
                    List<double[]> doublesListObject = new ArrayList<>();
                    for (int i1 = 0; i1 < coordinates.length; i1++) {
                        Coordinate coordinate = coordinates[i1];
                        doublesListObject.add(new double[]{coordinate.x, coordinate.y});
                    }
                    geometrys.add(doublesListObject);
                }

                // drawQYGeometry and lastUpdateTime are set only on this path and the Polygon
                // path.
                patrolRouteEntity.setDrawQYGeometry(JsonUtility.toJson(geometrys));
                patrolRouteEntity.setLastUpdateTime(DateTools.getDate("yyyy-MM-dd HH:mm:ss"));
            } else if (this.geometry.getGeometryType().equals("Polygon")) {
                Polygon multiPolygon = (Polygon) this.geometry;
                // For a single Polygon, JTS reports one geometry, the polygon itself, so this loop
                // adds exactly one ring.
                for (int i = 0; i < multiPolygon.getNumGeometries(); i++) {
                    Geometry geometryN = multiPolygon.getGeometryN(i);
                    LineString exteriorRing = ((Polygon) geometryN).getExteriorRing();
                    Coordinate[] coordinates = exteriorRing.getCoordinates();
                    List<double[]> doublesListObject = new ArrayList<>();
                    for (int i1 = 0; i1 < coordinates.length; i1++) {
                        Coordinate coordinate = coordinates[i1];
                        doublesListObject.add(new double[]{coordinate.x, coordinate.y});
                    }
                    geometrys.add(doublesListObject);
                }

                patrolRouteEntity.setDrawQYGeometry(JsonUtility.toJson(geometrys));
                patrolRouteEntity.setLastUpdateTime(DateTools.getDate("yyyy-MM-dd HH:mm:ss"));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two formulas are chosen by size. Above 130 m the divisor scales with the cosine of the
     * latitude, so 200 m at latitude 0 gives 200 / (3600 × 30.887) ≈ 0.0017987, and at latitude 60
     * (cosine 0.5) about twice that. At 130 m or less the latitude is ignored, and 100 m gives 100
     * / 111319.5 ≈ 0.000898.
     */
    private static double MetersToDegree(double meters, double latitude) {
        double latitudeCoefficient = Math.cos(latitude / 180.0 * Math.PI);
        if (meters > 130)
            return 1 / (3600 * (30.887 * latitudeCoefficient)) * meters;
        else
            return meters / 111319.5;
    }

    /**
     * Always returns 0.
     */
    public static double getTrackBufferDistance() {
        return 0;
    }
}
