package com.zentatix.arcgisEx;

import com.esri.arcgisruntime.geometry.Envelope;

import java.util.HashMap;

/**
 * 底图信息：MapConfig.json 中一个地图（BaseMap / BussinessMap）的配置，
 * 图层方案按图层名保存
 */
public class BaseMapInfo {
    private String mMapName;            /*地图名称*/
    private int mWKID;                  /*坐标系WKID*/
    private Envelope mInitExtent;       /*初始范围，可为null*/
    private String mCoordinateSystem;   /*坐标系名称*/
    private HashMap<String, LayerSchema> mLayerSchemas = new HashMap<>();

    public BaseMapInfo(String mapName, int wkid, Envelope initExtent, String coordinateSystem) {
        this.mMapName = mapName;
        this.mWKID = wkid;
        this.mInitExtent = initExtent;
        this.mCoordinateSystem = coordinateSystem;
    }

    /**
     * 图层方案列表，键为图层名
     */
    public HashMap<String, LayerSchema> getLayerSchemas() {
        return mLayerSchemas;
    }

    public Envelope getInitExtent() {
        return mInitExtent;
    }
}
