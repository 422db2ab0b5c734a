/*
 * Reads a tile-cache description from an XML file into the grid parameters of a tiled layer: DPI,
 * the TileCols and TileRows values, spatial reference WKID, tile origin, full extent, and a scale
 * and resolution for each level of detail. The constructor only stores the layer type and file
 * path. LoadSchemaConfig must run before the getters hold parsed values; until it succeeds, the
 * arrays are null and the numbers are zero. The layer type decides whether anything is read at
 * all, and the full extent is read for only three of the four accepted types.
 */
package com.zentatix.arcgisEx;

import com.zentatix.xml.XMLLeafNode;
import com.zentatix.xml.XMLNode;
import com.zentatix.xml.XMLParser;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.io.FileInputStream;
import java.util.List;

/**
 * Layer schema for tile caches; the config path, type, name, data source and WKID fields it uses
 * come from LayerSchema.
 */
public class TiledLayerSchema extends LayerSchema{
    private int mTileCols;
    private int mTileRows;
    private int mDPI;
    private double mTileOriginX;
    private double mTileOriginY;
    /**
     * Parallel to mScale: index i of both arrays comes from the i-th child of LODInfos.
     */
    private double[] mResolutions;
    private double[] mScale;
    /**
     * Trims the type so the case-insensitive comparisons in LoadSchemaConfig still match when it
     * has surrounding spaces; a null type throws NullPointerException here. The file is not opened
     * until LoadSchemaConfig runs.
     */
    public TiledLayerSchema(String layerType,String configFile){
        this.mLayerConfigFile = configFile;
        this.mLayerType=layerType.trim();


    }
    @Override
    public boolean LoadSchemaConfig() {
        // A null or empty path fails at once without touching any field.
        if(this.mLayerConfigFile == null||this.mLayerConfigFile.equalsIgnoreCase(""))
            return false;
        // Layer types other than these four skip all parsing and fall through to return true,
        // leaving the schema unloaded.
        if(getLayerType().equalsIgnoreCase("LocalDbTiledLayer")||
                getLayerType().equalsIgnoreCase("LocalRasterTiledLayer")||
                getLayerType().equalsIgnoreCase("OnlineTiledLayer")||
                getLayerType().equalsIgnoreCase("ContLocalTiledLayer")){
            XMLParser parser = new XMLParser();
            XMLNode cacheInfoNode;
            try {
                // Any failure from here on is caught below and turns into a false result. This
                // covers a missing file, a missing element dereferenced as null, a child that is
                // not an XMLLeafNode, or text that does not parse as a number.
                XMLNode root_node = parser.parse(new FileInputStream(this.mLayerConfigFile));
                //TileCacheInfo
                cacheInfoNode = root_node.queryNode("CacheInfo/TileCacheInfo");
                //dpi
                XMLLeafNode dpiLeafNode = (XMLLeafNode) cacheInfoNode.queryNode("DPI").children.get(0);
                String dpiStr = dpiLeafNode.value.toString().trim();
                //colsCount
                XMLLeafNode colsCountLeafNode = (XMLLeafNode) cacheInfoNode.queryNode("TileCols").children.get(0);
                String colsCountStr = colsCountLeafNode.value.toString().trim();
                //rowsCount
                XMLLeafNode rowsCountLeafNode = (XMLLeafNode) cacheInfoNode.queryNode("TileRows").children.get(0);
                String rowsCountStr = rowsCountLeafNode.value.toString().trim();
                //wkid
                XMLNode spatialRefraceNode = root_node.queryNode("CacheInfo/TileCacheInfo/SpatialReference");
                XMLLeafNode wkidLeafNode = (XMLLeafNode) spatialRefraceNode.queryNode("WKID").children.get(0);
                String wkStr = wkidLeafNode.value.toString().trim();
                //origin
                XMLNode tileOriginNode = root_node.queryNode("CacheInfo/TileCacheInfo/TileOrigin");
                XMLLeafNode originXLeafNode = (XMLLeafNode) tileOriginNode.queryNode("X").children.get(0);
                String tileOriginXStr = originXLeafNode.value.toString().trim();
                XMLLeafNode originYLeafNode = (XMLLeafNode) tileOriginNode.queryNode("Y").children.get(0);
                String tileOriginYStr = originYLeafNode.value.toString().trim();
                XMLNode lodInfosNode = root_node.queryNode("CacheInfo/TileCacheInfo/LODInfos");
                //=================获取LODInfo节点======================
                double[] mscales = new double[lodInfosNode.children.size()];
                double[] mresolutions = new double[lodInfosNode.children.size()];
                if (lodInfosNode.children.size() > 0) {
                    for (int i = 0; i < lodInfosNode.children.size(); i++) {
                        XMLNode lodInfoNode = lodInfosNode.children.get(i);
                        // A child without a Scale element is skipped and leaves 0.0 in both arrays
                        // at its index; one with Scale but no Resolution throws and fails the
                        // whole load.
                        if (lodInfoNode.queryNode("Scale") != null) {
                            XMLLeafNode scaleLeafNode = (XMLLeafNode) lodInfoNode.queryNode("Scale").children.get(0);
                            String scale = scaleLeafNode.value.toString().trim();
                            XMLLeafNode resolutionLeafNode = (XMLLeafNode) lodInfoNode.queryNode("Resolution").children.get(0);
                            String resolution = resolutionLeafNode.value.toString().trim();
                            mscales[i] = Double.valueOf(scale);
                            mresolutions[i] = Double.valueOf(resolution);
                        }
                    }
                }
                // Stays null for LocalRasterTiledLayer, and that null is still passed to
                // setFullExtent.
                Envelope fullExtent=null;
                if (getLayerType().equalsIgnoreCase("LocalDbTiledLayer") ||
                        getLayerType().equalsIgnoreCase("OnlineTiledLayer")||getLayerType().equalsIgnoreCase("ContLocalTiledLayer")) {
                    //======================获取FullExtent节点=====================
                    XMLNode fullExtNode = root_node.queryNode("CacheInfo/TileCacheInfo/FullExtent");
                    XMLLeafNode xmaxLeafNode = (XMLLeafNode) fullExtNode.queryNode("xmax").children.get(0);
                    String xmax = xmaxLeafNode.value.toString().trim();
                    XMLLeafNode xminLeafNode = (XMLLeafNode) fullExtNode.queryNode("xmin").children.get(0);
                    String xmin = xminLeafNode.value.toString().trim();
                    XMLLeafNode ymaxLeafNode = (XMLLeafNode) fullExtNode.queryNode("ymax").children.get(0);
                    String ymax = ymaxLeafNode.value.toString().trim();
                    XMLLeafNode yminLeafNode = (XMLLeafNode) fullExtNode.queryNode("ymin").children.get(0);
                    String ymin = yminLeafNode.value.toString().trim();
                    ymin = ymin.trim();
                    // Envelope takes xmin, ymin, xmax, ymax in that order, in the spatial
                    // reference built from the WKID text.
                    fullExtent = new Envelope(Double.valueOf(xmin),
                            Double.valueOf(ymin),
                            Double.valueOf(xmax),
                            Double.valueOf(ymax),
                            SpatialReference.create(Integer.valueOf(wkStr))
                            );
                }
                // Integer.valueOf rejects decimal text such as "96.0", so these elements must hold
                // whole numbers. A rejection partway through leaves the fields assigned before it
                // updated, while the level arrays and full extent keep their old values.
                mDPI = Integer.valueOf(dpiStr);
                mTileCols = Integer.valueOf(colsCountStr);
                mTileRows = Integer.valueOf(rowsCountStr);
                mWKID = Integer.valueOf(wkStr);
                mTileOriginX = Double.valueOf(tileOriginXStr);
                mTileOriginY = Double.valueOf(tileOriginYStr);
                mResolutions = mresolutions;
                mScale = mscales;
                this.setFullExtent(fullExtent);
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        // Also reached for unrecognised layer types, where nothing was read.
        return true;
    }

    @Override
    public String getLayerName() {
        return mLayerName;
    }

    @Override
    public void setLayerName(String layerName) {
        this.mLayerName = layerName;
    }

    @Override
    public String getLayerType() {
        return mLayerType;
    }

    @Override
    public void setLayerType(String layerType) {
        this.mLayerType = layerType;
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void setDataSource(String dataSource) {
        this.mDataSource = dataSource;
    }

    /**
     * Counts levels from the scale array, giving 0 before a successful load.
     */
    public int getLevelCount() {
        if(mScale==null)
            return 0;
        else
            return mScale.length;
    }
    @Override
    public int getWKID() {
        return mWKID;
    }
    @Override
    public void setWKID(int WKID) {
        this.mWKID = WKID;
    }
    public double getTileOriginX() {
        return mTileOriginX;
    }
    public void setTileOriginX(double tileOriginX) {
        this.mTileOriginX = tileOriginX;
    }
    public double getTileOriginY() {
        return mTileOriginY;
    }

    public void setTileOriginY(double tileOriginY) {
        this.mTileOriginY = tileOriginY;
    }

    public int getTileCols() {
        return mTileCols;
    }

    public void setTileCols(int tileCols) {
        this.mTileCols = tileCols;
    }

    public int getTileRows() {
        return mTileRows;
    }

    public void setTileRows(int tileRows) {
        this.mTileRows = tileRows;
    }

    public int getDPI() {
        return mDPI;
    }

    public void setDPI(int DPI) {
        this.mDPI = DPI;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller's writes change this schema.
     */
    public double[] getResolutions() {
        return mResolutions;
    }

    public void setResolutions(double[] resolutions) {
        this.mResolutions = resolutions;
    }

    public double[] getScale() {
        return mScale;
    }

    public void setScale(double[] scale) {
        this.mScale = scale;
    }

}
