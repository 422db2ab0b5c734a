/*
 * Shows today's fire warning levels as colored district polygons on an ArcGIS map. On construction
 * it registers with the fragment's lifecycle and loads district boundaries from the city.json
 * asset in the background into cityMaps, keyed by district code. initData fetches the day's
 * warning list for the user's district and calls draw. draw joins each warning to its district
 * boundary by code and fills the polygon with a color chosen by warning level through a unique
 * value renderer. draw does nothing until both the warning list and cityMaps are present, and each
 * draw replaces the previous layer.
 */
package com.zentatix.pandaForestFire.common.command;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.blankj.utilcode.util.TimeUtils;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.WKTUtils;
import com.zentatix.pandaForestFire.model.entity.FireWraningEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;
import com.zentatix.pandaForestFire.network.NetCallback;
import com.zentatix.pandaForestFire.network.gly.GlyHttpApi;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureCollection;
import com.esri.arcgisruntime.data.FeatureCollectionTable;
import com.esri.arcgisruntime.data.Field;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.FeatureCollectionLayer;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.UniqueValueRenderer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 火警预警，专门一个类
 */
public class FireWarningCommand implements LifecycleObserver {
    private Fragment mFragment;
    private MapView mMapView;

    private SpatialReference sr4326 = SpatialReference.create(4326);
    private FeatureCollectionLayer mLayer;
    private HashMap<Graphic, FireWraningEntity> mMap = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executorServiceLayer = Executors.newSingleThreadExecutor();
    /**
     * Static, so every instance shares one background thread and asset parses run one after
     * another.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because it is assigned on the executor thread and read on the main thread; it stays
     * null until the whole file has been parsed.
     */
    public volatile Map<String, FireWraningEntity> cityMaps;
    public List<FireWraningEntity> mList;

    public FireWarningCommand(Fragment mFragment, MapView mMapView) {
        this.mFragment = mFragment;
        this.mMapView = mMapView;
        mFragment.getLifecycle().addObserver(this);
        parseJsonFromAssets();
    }
    /**
     * Removes the current layer from the map; mLayer itself stays set, so later initData calls
     * take the visibility branch.
     */
    public void clear(){
        if(mLayer!=null){
            mMapView.getMap().getOperationalLayers().remove(mLayer);
        }
    }
    public void parseJsonFromAssets() {
        executor.execute(() -> {
            // try-with-resources closes the reader and the asset stream even when parsing fails,
            // and a failure leaves cityMaps null.
            try (JsonReader jsonReader = new JsonReader(new InputStreamReader(mFragment.getContext().getAssets().open("city.json"), "UTF-8"))) {
                Map<String, FireWraningEntity> map = new HashMap<>();
                Gson gson = new Gson();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    FireWraningEntity o = gson.fromJson(jsonReader, new TypeToken<FireWraningEntity>() {
                    }.getType());
                    // A duplicate district code overwrites the earlier entry, so the last one in
                    // the file wins.
                    map.put(o.getDistrictCode(), o);
                }
                jsonReader.endArray();
                // The map is published only after the whole array has been read, so readers never
                // see a half-filled map.
                cityMaps = map;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    public void initData(boolean isTopToolSelect, Runnable runnable, Runnable error) {
        // Once a layer exists, the tool toggle only shows or hides it and no new request is made.
        if (mLayer != null) {
            mLayer.setVisible(isTopToolSelect);
        } else {
            if (!isTopToolSelect) {
                return;
            }
            String districtCode = UserCacheImpl.getInstance().getUserCache().getDistrictCode();
            // When the cached user has no district code, the request falls back to "510000".
            if (TextUtils.isEmpty(districtCode)) {
                districtCode = "510000";
            }
            // The pattern keeps today's date but fixes the time part, so every call on the same
            // day sends the same start time of ten o'clock.
            String webksj = TimeUtils.date2String(new Date(), "yyyy-MM-dd 10:00:00");
            GlyHttpApi.getApi().GetListByToday(webksj,districtCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetCallback<List<FireWraningEntity>>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void success(List<FireWraningEntity> result) {
                            // The result is stored before drawing because draw reads mList rather
                            // than taking the list as a parameter.
                            mList = result;
                            draw();
                            if (runnable != null) {
                                runnable.run();
                            }
                        }
                    });
        }
    }

    public void draw() {
        // If the asset has not finished parsing, nothing is drawn and nothing here retries.
        if (mList == null|| mList.size() == 0||cityMaps==null) {
            return;
        }
        // Removing the old layer first keeps repeated draws from stacking layers on the map.
        clear();
        // 创建要素集合图层
        mLayer = new FeatureCollectionLayer(new FeatureCollection());
        mMapView.getMap().getOperationalLayers().add(mLayer);
        List<Field> fields = new ArrayList<>();
        // 设置value字段为字符串类型
        Field field = Field.createString("value", "value", 255);
        fields.add(field);
        // The table holds polygons in the spatial reference given by GpsPointUtils.sp4326 and has
        // one string field, "value", which the renderer reads.
        FeatureCollectionTable featureCollectionTable = new FeatureCollectionTable(fields, GeometryType.POLYGON, GpsPointUtils.sp4326);
        mLayer.getFeatureCollection().getTables().add(featureCollectionTable);
        featureCollectionTable.setRenderer(createUniqueValueRenderer());
        List<Feature> graphics = new ArrayList<>();
        // 遍历 FireWraningEntity 集合并创建 feature
        for (int i = 0; i < mList.size(); i++) {
            // 创建 feature
            Feature feature = createFeature(mList.get(i), featureCollectionTable);
            if (feature != null) {
                graphics.add(feature);
            } else {
                System.out.println("feature is null");
            }
        }
        // Features are added by posting to the main looper's handler, after the table is already
        // attached to the layer on the map.
        handler.post(() -> featureCollectionTable.addFeaturesAsync(graphics));
    }


    /**
     * Joins a warning to its boundary: the warning supplies the level and the district code, and
     * the city.json entry with that code supplies the WKT geometry. A missing entry or a polygon
     * that cannot be built yields null.
     */
    private Feature createFeature(FireWraningEntity mCuring, FeatureCollectionTable featureCollectionTable) {
        FireWraningEntity curing = cityMaps.get(mCuring.getDistrictCode());
        if(curing==null){
            return null;
        }
        Polygon polygon = WKTUtils.getArcgisPolygonByWTKStr(curing.getGeom());
        if (polygon == null) {
            return null;
        }
        Feature feature = featureCollectionTable.createFeature();
        feature.setGeometry(polygon);
        feature.getAttributes().put("value", mCuring.getDepartmentlevelString());
        return feature;
    }
    /**
     * Values and colors are paired by index, so both lists must keep the same order and length;
     * e.g. index 1 binds "橙色预警" to #db8822.
     */
    private UniqueValueRenderer createUniqueValueRenderer() {
        List<String> values = new ArrayList<>();
        values.add("红色预警");
        values.add("橙色预警");
        values.add("黄色预警");
        values.add("蓝色预警");
        List<String> colorList = new ArrayList<>();
        colorList.add("#da2021");
        colorList.add("#db8822");
        colorList.add("#e8db10");
        colorList.add("#2759cc");
        UniqueValueRenderer uniqueRender = new UniqueValueRenderer();
        for (int i = 0; i < values.size(); i++) {
            String s = values.get(i);
            SimpleFillSymbol symbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.parseColor(colorList.get(i)), null);
            //绑定类型值，以及该类型值应用的符号
            UniqueValueRenderer.UniqueValue uniqueValue = new UniqueValueRenderer.UniqueValue(s, s, symbol, Collections.singletonList(s));
            uniqueRender.getUniqueValues().add(uniqueValue);
        }
        // 设置渲染器的字段名称为"value"
        uniqueRender.getFieldNames().add("value");
        return uniqueRender;
    }

    /**
     * Callback for showing a popup for a tapped graphic with its SPJKEntity and a tracking flag.
     */
    public interface ShowPopListener {
        void showPop(Graphic graphic, SPJKEntity entity, boolean isTrack);
    }

}
