package com.zentatix.arcgisEx;

/**
 * 三维在线图层方案（Online3DLayer）：数据源为场景图层地址，另带高程源地址
 */
public class LayerSchema3D extends LayerSchema {
    private String mElevationSource;    /*高程源地址*/

    public LayerSchema3D(String layerType, String configFile) {
        this.mLayerConfigFile = configFile;
        this.mLayerType = layerType.trim();
    }

    public String getmElevationSource() {
        return mElevationSource;
    }

    public void setmElevationSource(String elevationSource) {
        this.mElevationSource = elevationSource;
    }

    /**
     * 三维图层的参数都在 MapConfig.json 中（DataSource、ElevationSource），无需另读配置文件
     */
    @Override
    public boolean LoadSchemaConfig() {
        return true;
    }
}
