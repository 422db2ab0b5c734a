/*
 * Loads a JSON map configuration into named BaseMapInfo entries, then turns the layer schemas of
 * one entry into ArcGIS Runtime layers on a map or scene view. loadConfig must run first. Through
 * parseMapConfig it pastes the static service URLs into the raw text, records the district, bound
 * and envelope, and fills mBaseMapList from the BaseMap and BussinessMap arrays before picking the
 * current map. resetBaseMap later removes the operational layers that belong to the current entry,
 * builds the new entry's layers with getLayerWithSchemaAndMapView, and makes the first built layer
 * the basemap. mCurrentBaseMap is the state that links these steps, and a SceneView is sent to
 * load3DMap instead.
 */
package com.zentatix.arcgisEx;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.ArcGISSceneLayer;
import com.esri.arcgisruntime.layers.ArcGISTiledLayer;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.layers.OpenStreetMapLayer;
import com.esri.arcgisruntime.layers.WmsLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.ArcGISTiledElevationSource;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.GeoView;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the parsed configuration for the app's lifetime; nothing is usable until loadConfig has
 * parsed a file.
 */
public class BaseMapDocument {
    /*四川共享影像图*/
    public static String sichuanOnlineImageMap =com.zentatix.pandaForestFire.common.Config.ConfigSettings.getMapUrl() + "/iMap/iMapServer/defaultrest/services/newtianditudom_mecator_2021/tile/{z}/{y}/{x}";
    /**
     * These static URLs are built once, at class initialisation, from the configured map server
     * root; parseMapConfig substitutes each one wherever its own field name appears in the config
     * text, and the {z}/{y}/{x} tokens are kept literally.
     */
    public static String annotationOfSichuanOnlineImageMap =com.zentatix.pandaForestFire.common.Config.ConfigSettings.getMapUrl() + "/iMap/iMapServer/defaultrest/services/newtianditudom_dlg_mecator_2021/tile/{z}/{y}/{x}";
    public static String electricFireInsurance = com.zentatix.pandaForestFire.common.Config.ConfigSettings.getMapUrl() + "/gis/services/shanhuo/MapServer/WMSServer?request=GetCapabilities&service=WMS";
    public static String meteorologicalFireRisk = com.zentatix.pandaForestFire.common.Config.ConfigSettings.getMapUrl() + "/geoserver/qxsj/wms";
    /**
     * The {day} token is replaced in parseMapConfig with the three-digit day of the year, for
     * layers whose name contains 电子科大.
     */
    public static String uestcLayerLink = "http://fire-tiles.example/scgisserver/tms/modis/FDI/2022/{day}/{z}/{x}/{y}/d/510000/scfire22";

    public Envelope getmEnv() {
        return mEnv;
    }

    public enum MapLayerType {
        SLFBLayer, DLFBLayer, LZFBLayer, XBLayer
    };

    /**
     * Name read from DefaultMap, used only to choose the initial current map.
     */
    String mDefaultMapName;
    String mMapConfigFile;
    /**
     * Keyed by map Name; base and business maps share this one table, so a business map with the
     * same name replaces the base map entry.
     */
    HashMap<String,BaseMapInfo> mBaseMapList= new HashMap<>();
    BaseMapInfo mCurrentBaseMap;
    /**
     * Extent of the geometry in the config's envelope key.
     */
    Envelope mEnv;
    String mBound;

    String mMapDistrict;
    public String getmBound() {
        return mBound;
    }

    public String getmMapDistrict() {
        return mMapDistrict;
    }

    public void setmMapDistrict(String mMapDistrict) {
        this.mMapDistrict = mMapDistrict;
    }

    public BaseMapInfo getCurrentBaseMap() {
        return mCurrentBaseMap;
    }

    public void setCurrentBaseMap(BaseMapInfo currentBaseMap) {
        this.mCurrentBaseMap = currentBaseMap;

    }

    /**
     * 底图列表
     */
    public HashMap<String, BaseMapInfo> getBaseMapList() {
        return mBaseMapList;
    }
    public BaseMapInfo getBaseMap(String baseMapName){
        return mBaseMapList.get(baseMapName);
    }
    /**
     * The argument is only checked for existence and stored; if it is missing the method returns
     * with mBaseMapList empty and mCurrentBaseMap null, and parseMapConfig itself reads the text
     * from SDCard.getMapConfigPath.
     */
    public void loadConfig(String mapConfigFile){
        mMapConfigFile = mapConfigFile;
        if(!FileUtility.isFileExists(mapConfigFile)){
            return;
        }
        ArcGISRuntimeEnvironment.setLicense("YOUR_ARCGIS_RUNTIME_LICENSE_KEY");
        parseMapConfig();
    }
    /**
     * Expects a MapConfig object with MapDistrict, bound, envelope, DefaultMap and a Maps object
     * holding BaseMap and BussinessMap arrays; an absent key gives null from get and the next call
     * throws out of this method.
     */
    private void parseMapConfig(){
        String mapConfig =  FileUtils.ReadFileContent(SDCard.getMapConfigPath(Application.getmAppContext()));
        String mapConfig_update=null;
        if (!TextUtils.isEmpty(mapConfig)) {
            String sichuanOnlineImageMap_ = BaseMapDocument.sichuanOnlineImageMap;
            String annotationOfSichuanOnlineImageMap_ = BaseMapDocument.annotationOfSichuanOnlineImageMap;
            String electricFireInsurance_ = BaseMapDocument.electricFireInsurance;
            String meteorologicalFireRisk_ = BaseMapDocument.meteorologicalFireRisk;
            String uestcLayerLink_ = BaseMapDocument.uestcLayerLink;
            // The replacements are case-sensitive, so replacing sichuanOnlineImageMap does not
            // touch the capital-S text inside annotationOfSichuanOnlineImageMap, which the next
            // replace handles.
            mapConfig_update=mapConfig.replace("sichuanOnlineImageMap", sichuanOnlineImageMap_)
                    .replace("annotationOfSichuanOnlineImageMap",annotationOfSichuanOnlineImageMap_)
                    .replace("electricFireInsurance",electricFireInsurance_)
                    .replace("meteorologicalFireRisk",meteorologicalFireRisk_)
                    .replace("uestcLayerLink", uestcLayerLink_);
        }else
            mapConfig_update=mapConfig;
            // Empty text skips substitution; Gson then parses it to JsonNull and getAsJsonObject
            // throws.
            JsonObject jsonObject = new JsonParser().parse(mapConfig_update).getAsJsonObject();
            jsonObject= jsonObject.getAsJsonObject("MapConfig");

            String mapDistrict = jsonObject.get("MapDistrict").getAsString();
            String bound = jsonObject.get("bound").getAsString();
            mMapDistrict = mapDistrict.trim();
            mBound =bound.trim();
            // envelope holds an ArcGIS JSON geometry, and only its extent is kept.
            Geometry mapEnv =Geometry.fromJson(jsonObject.get("envelope").getAsString());
            mEnv = mapEnv.getExtent();
            mDefaultMapName = jsonObject.get("DefaultMap").getAsString().trim();
            JsonObject mapConfigs = jsonObject.getAsJsonObject("Maps");
            JsonArray baseMapArray = mapConfigs.getAsJsonArray("BaseMap");
            JsonArray businessMapArray = mapConfigs.getAsJsonArray("BussinessMap");
            // Each base map becomes one BaseMapInfo whose layer schemas come from its Layers.Layer
            // array.
            for(JsonElement ele : baseMapArray){
                String mapName = ele.getAsJsonObject().get("Name").getAsString().trim();
                int wkid = ele.getAsJsonObject().get("WKID").getAsInt();
                String coordinateSystem = ele.getAsJsonObject().get("CoordinateSystem").getAsString().trim();
                Envelope initExtent;
                // InitExtent is xmin,ymin,xmax,ymax in the map's WKID; for example "100,20,110,30"
                // gives an envelope from (100,20) to (110,30). An absent or blank value leaves
                // initExtent null, and fewer than four parts throw ArrayIndexOutOfBoundsException.
                if(ele.getAsJsonObject().has("InitExtent")){
                    String initEnv = ele.getAsJsonObject().get("InitExtent").getAsString();
                    if(TextUtils.isEmpty(initEnv)||initEnv.trim().equalsIgnoreCase("")){
                        initExtent = null;
                    }else {
                        String[] parts = initEnv.trim().split(",");
                        double xmin = Double.valueOf(parts[0]);
                        double ymin = Double.valueOf(parts[1]);
                        double xmax = Double.valueOf(parts[2]);
                        double ymax = Double.valueOf(parts[3]);
                        initExtent = new Envelope(xmin,ymin,xmax,ymax,SpatialReference.create(wkid));
                    }
                }else
                    initExtent = null;
                BaseMapInfo baseMapInfo= new BaseMapInfo(mapName,wkid,initExtent,coordinateSystem);
                JsonArray layerArrays = ele.getAsJsonObject().get("Layers").getAsJsonObject().get("Layer").getAsJsonArray();
                // Base map layers get a base path with a trailing slash, while business map layers
                // use SDCard.getBasePath as returned.
                String basePath = SDCard.getMapPath(Application.getmAppContext())+"/";
                for(JsonElement eleLayer : layerArrays){
                    String layerName = eleLayer.getAsJsonObject().get("Name").getAsString().trim();
                    String dataSource = eleLayer.getAsJsonObject().get("DataSource").getAsString().trim();
                    String type = eleLayer.getAsJsonObject().get("Type").getAsString().trim();
                    String configFile = eleLayer.getAsJsonObject().get("ConfigPath").getAsString().trim();
                    LayerSchema layerSchema = LayerSchemaFactory.createLayerSchema(layerName,type,wkid,initExtent,basePath,configFile,dataSource);
                    /*根据 uestc图层，动态获取数据 */
                    if(layerSchema.getLayerName().contains("电子科大")){
                        Calendar calendar=Calendar.getInstance();
                        String day=""+calendar.get(Calendar.DAY_OF_YEAR);
                        int hour=1;
                        if(Integer.parseInt(day)>1){
                            String hours=DateUtil.dateFormat(new Date(),"H");
                            hour=Integer.parseInt(hours);
                        }
                        if(day.length()==1)
                            day="00"+day;
                        else if(day.length()==2)
                            day="0"+day;
                        String data=layerSchema.getDataSource();
                        data=data.replace("{day}",day);
                        layerSchema.setDataSource(data);
                    }
                    // The cast depends on createLayerSchema returning a LayerSchema3D for this
                    // type; load3DMap reads the elevation source stored here.
                    if(type.equalsIgnoreCase("Online3DLayer")){
                        String mElevationSource=eleLayer.getAsJsonObject().get("ElevationSource").getAsString().trim();
                        ((LayerSchema3D)layerSchema).setmElevationSource(mElevationSource);
                    }
                    // Layers are keyed by name, so a repeated name within one map keeps only the
                    // last schema.
                    baseMapInfo.getLayerSchemas().put(layerName, layerSchema);
                }
                mBaseMapList.put(mapName, baseMapInfo);
            }

            // Business maps are parsed the same way, but without the day substitution or elevation
            // source.
            for(JsonElement ele : businessMapArray){
                String mapName = ele.getAsJsonObject().get("Name").getAsString().trim();
                int wkid = ele.getAsJsonObject().get("WKID").getAsInt();
                String coordinateSystem = ele.getAsJsonObject().get("CoordinateSystem").getAsString().trim();
                Envelope initExtent;
                if(ele.getAsJsonObject().has("InitExtent")){
                    String initEnv = ele.getAsJsonObject().get("InitExtent").getAsString();
                    if(TextUtils.isEmpty(initEnv)||initEnv.trim().equalsIgnoreCase("")){
                        initExtent = null;
                    }else {
                        String[] parts = initEnv.trim().split(",");
                        double xmin = Double.valueOf(parts[0]);
                        double ymin = Double.valueOf(parts[1]);
                        double xmax = Double.valueOf(parts[2]);
                        double ymax = Double.valueOf(parts[3]);
                        initExtent = new Envelope(xmin,ymin,xmax,ymax,SpatialReference.create(wkid));
                    }
                }else
                    initExtent = null;

                BaseMapInfo baseMapInfo= new BaseMapInfo(mapName,wkid,initExtent,coordinateSystem);
                JsonArray layerArrays = ele.getAsJsonObject().get("Layers").getAsJsonObject().get("Layer").getAsJsonArray();
                String basePath = SDCard.getBasePath(Application.getmAppContext());
                for(JsonElement eleLayer : layerArrays){

                    String layerName = eleLayer.getAsJsonObject().get("Name").getAsString().trim();
                    String dataSource = eleLayer.getAsJsonObject().get("DataSource").getAsString().trim();
                    String type = eleLayer.getAsJsonObject().get("Type").getAsString().trim();
                    String configFile = eleLayer.getAsJsonObject().get("ConfigPath").getAsString().trim();

                    LayerSchema layerSchema = LayerSchemaFactory.createLayerSchema(layerName,type,wkid,initExtent,basePath,configFile,dataSource);
                    baseMapInfo.getLayerSchemas().put(layerName, layerSchema);
                }
                mBaseMapList.put(mapName, baseMapInfo);
            }
            // The default map is chosen first, but an entry named 影像图 always wins when present; if
            // DefaultMap matches no entry and 影像图 is absent, mCurrentBaseMap becomes null.
            mCurrentBaseMap = mBaseMapList.get(mDefaultMapName);
            if(mBaseMapList.containsKey("影像图"))
                mCurrentBaseMap = mBaseMapList.get("影像图");
    }

    /**
     * Maps the schema's type, compared case-insensitively, to a layer; mapview is not read, so
     * load3DMap passes null. ArcGISDynamicMapServiceLayer and unknown types return null.
     */
    private Layer getLayerWithSchemaAndMapView(LayerSchema schema, MapView mapview){
        Layer ly = null;
        String type  =schema.getLayerType();
        // The tiled layer types cast the schema to TiledLayerSchema, so the factory must have
        // produced one for these type names.
        if(type.equalsIgnoreCase("LocalDbTiledLayer"))
            ly = new LocalDbTiledLayer100((TiledLayerSchema)schema);
        else if(type.equalsIgnoreCase("OnlineTiledLayer"))
            ly = new OnlineTiledLayer100((TiledLayerSchema)schema);
        else if(type.equalsIgnoreCase("ArcGISLocalTiledLayer"))
            ly  = new ArcGISTiledLayer(schema.getDataSource());
        else if(type.equalsIgnoreCase("ArcGISDynamicMapServiceLayer")) {
            // 不支持动态地图服务图层
        }else if(type.equalsIgnoreCase("ArcGISTiledMapServiceLayer")) {
            ly = new ArcGISTiledLayer(schema.getDataSource());
        }else if(type.equalsIgnoreCase("OpenStreetMapLayer")){
            ly = new OpenStreetMapLayer();
        }else if(type.equalsIgnoreCase("WMSLayer")){
            final List<String> layerName= new ArrayList<String>();
            // For the qxsj service the WMS layer name comes from yesterday's date: substring(2,8)
            // keeps yyMMdd, which is placed between "fv24-" and "20_Area".
            if(schema.getDataSource().contains("qxsj")){
                String day=DateUtil.dateFormat(DateUtil.getYesterday(),"yyyyMMdd");
                day=day.substring(2,8);
                layerName.add("fv24-"+day+"20_Area");
            }else
                layerName.add(schema.getLayerConfigFile());
            final WmsLayer wmsLayer = new WmsLayer(schema.getDataSource(), layerName);
            ly = wmsLayer;
            /*危险源特殊处理*/
            if(schema.getLayerName().equals("危险源图")){
                // The CQL_FILTER parameter limits this layer to features whose TYPE_ID is
                // RefuelStation.
                wmsLayer.getCustomParameters().put("CQL_FILTER","TYPE_ID='RefuelStation'");
                ly.addDoneLoadingListener(new Runnable() {
                    @Override
                    public void run() {
                        LoadStatus loadStatus;
                        switch (loadStatus =wmsLayer.getLoadStatus()) {
                            case LOADED:
                                break;
                        }
                    }
                });
            }
            /*行政区划*/
            if(schema.getLayerName().contains("行政区划")){
                ly.addDoneLoadingListener(new Runnable() {
                    @Override
                    public void run() {
                        LoadStatus loadStatus;
                        switch (loadStatus =wmsLayer.getLoadStatus()) {
                            case LOADED:
                                break;
                        }
                    }
                });
            }
            /*国家火险*/
            if(schema.getLayerName().equals("国家火险")){
                // The filter spans from the Monday of the current Calendar week to a Sunday found
                // after adding seven days; with a Monday-first locale the end is 13 days after the
                // start, and with a Sunday-first locale it is 6 days after. Dates use yyyy-M-d
                // without zero padding.
                Calendar calendar=Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                String today=TimeUtils.date2String( calendar.getTime(),"yyyy-M-d");
                calendar.add(Calendar.DAY_OF_YEAR,7);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                String endDay=TimeUtils.date2String( calendar.getTime(),"yyyy-M-d");
                String dateFilter="district_code like '51%' and "+"'"+today+"T00:30:00Z' <= report_start_time"+
                        " and "+"'"+endDay+"T00:30:00Z' >= report_end_time";
                wmsLayer.getCustomParameters().put("CQL_FILTER",dateFilter);
                wmsLayer.setOpacity((float)0.8);
                ly.addDoneLoadingListener(new Runnable() {
                    @Override
                    public void run() {
                        LoadStatus loadStatus;
                        switch (loadStatus =wmsLayer.getLoadStatus()) {
                            case LOADED:
                                break;
                        }
                    }
                });
            }
        }else if(type.equalsIgnoreCase("ArcGISFeatureLayer")) {
            // The data source is used as a feature service URL.
            final ServiceFeatureTable serviceFeatureTable = new ServiceFeatureTable(
                    schema.getDataSource() );
            ly  = new FeatureLayer(serviceFeatureTable);
        }else if(type.equalsIgnoreCase("ContLocalTiledLayer")){
            ly = new ContLocalTiledLayer100((TiledLayerSchema)schema);
        }
        // The name is set from the schema so resetBaseMap can later find and remove this layer by
        // name.
        if(ly != null){
            ly.setName(schema.getLayerName());
            /*设置风险图 透明度*/
            if(ly.getName().contains("风险等级图")||ly.getName().contains("电子科大"))
                ly.setOpacity(0.5f);
            if(ly.getName().contains("卡普火险"))
                ly.setOpacity(0.6f);

        }
        return ly;
    }


    /**
     * A null view or map returns without change, and a SceneView ignores newBaseMap. Exceptions
     * are printed and swallowed, so a failure partway can leave the old layers removed and only
     * some new ones added.
     */
    public void resetBaseMap(GeoView geoView, BaseMapInfo newBaseMap){
        if(geoView == null)
            return;
        if(newBaseMap == null)
            return;
        try{
            if(geoView instanceof SceneView){
                load3DMap((SceneView)geoView);
                return;
            }
            boolean hasBaseMap=true;
            MapView mMapView = (MapView) geoView;
            // Whether a basemap existed before decides below whether to zoom to the new map's
            // initial extent.
            if(mMapView.getMap().getBasemap() == null || mMapView.getMap().getBasemap().getBaseLayers().size() == 0){
                hasBaseMap = false;
            }
            List<Layer> newLayers = new ArrayList<>();
            // Any operational layer whose name contains a current schema's layer name is removed,
            // so this is a substring match rather than exact; a null mCurrentBaseMap throws here
            // and is caught below.
            for(LayerSchema lys : mCurrentBaseMap.getLayerSchemas().values()){
                for(Layer ele : mMapView.getMap().getOperationalLayers()){
                    if(ele.getName().contains(lys.getLayerName())){
                        newLayers.add(ele);
                    }
                }
            }
            mMapView.getMap().getOperationalLayers().removeAll(newLayers);
            ArcGISMap map = mMapView.getMap();
            int index = 0;
            // The first layer built in values() order becomes the basemap, and each later one goes
            // in at index-1; the second built lands at position 0 and the third at 1, so they stay
            // in iteration order ahead of existing operational layers.
            for(LayerSchema lys : newBaseMap.getLayerSchemas().values()){
                Layer layer =getLayerWithSchemaAndMapView(lys,mMapView);
                if(layer !=null){
                    if(index==0) {
                        map.setBasemap(new Basemap(layer));
                        /*设置地图缩放级别*/
                        if(layer.getName().contains("地形"))
                            map.setMaxScale(36111);
                        else
                            map.setMaxScale(4560);
                    }
                    else
                        map.getOperationalLayers().add(index-1,layer);
                    index++;
                }
            }
            mCurrentBaseMap = newBaseMap;

            mCurrentBaseMap.getInitExtent();
            // The view zooms to the initial extent only when the map had no basemap, so switching
            // maps keeps the user's current view.
            if(!hasBaseMap && mCurrentBaseMap.getInitExtent() != null){
                mMapView.setViewpointAsync(new Viewpoint(mCurrentBaseMap.getInitExtent()));
            }
            /*设置地图视图方向正北向上*/
            mMapView.setViewpointRotationAsync(0);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds the scene only once and returns if one is already set. Needs an entry named 在线三维地图.
     * Each LayerSchema3D adds a scene layer plus an elevation source to the base surface, and
     * other schemas go through getLayerWithSchemaAndMapView.
     */
    public void load3DMap(SceneView sceneView){
        if(sceneView.getScene() != null)
            return;
        ArcGISScene scene = new ArcGISScene();
        sceneView.setScene(scene);
        scene.setBasemap(Basemap.createImagery());
        for(LayerSchema lys : mBaseMapList.get("在线三维地图").getLayerSchemas().values()){
            if(lys instanceof LayerSchema3D){
                LayerSchema3D lys3d = (LayerSchema3D)lys;
                String url = lys3d.getDataSource();
                ArcGISSceneLayer sceneLayer = new ArcGISSceneLayer(url);
                sceneView.getScene().getOperationalLayers().add(sceneLayer);

                String elevation =lys3d.getmElevationSource();
                ArcGISTiledElevationSource elevationSource = new ArcGISTiledElevationSource(elevation);

                sceneView.getScene().getBaseSurface().getElevationSources().add(elevationSource);
            }else {
                Layer layer = getLayerWithSchemaAndMapView(lys,null);
                layer.setName(lys.getLayerName());
                sceneView.getScene().getOperationalLayers().add(layer);
            }
        }
    }
}
