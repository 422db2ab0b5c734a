/*
 * Abstract description of a map layer: its name, type, data source, extent, WKID and config file,
 * filled in through setters and completed by a subclass's LoadSchemaConfig. getTiledInfo turns the
 * schema into an ArcGIS TileInfo. It uses either a fixed 19-level scheme for certain online
 * sources or the tiling values that a TiledLayerSchema exposes. getFullExtent100 rebuilds the
 * stored extent in the schema's WKID.
 */
package com.zentatix.arcgisEx;

import com.esri.arcgisruntime.arcgisservices.LevelOfDetail;
import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;

public abstract class LayerSchema {
	protected String mLayerName;
	protected String mLayerType;
	protected String mDataSource;
	protected Envelope mFullExtent;
	protected int mWKID;
	protected String mLayerConfigFile;
	
	public LayerSchema(){
		
	}
	
	public String getLayerName() {
		return mLayerName;
	}

	public void setLayerName(String layerName) {
		this.mLayerName = layerName;
	}

	public String getLayerType() {
		return mLayerType;
	}

	public void setLayerType(String layerType) {
		this.mLayerType = layerType;
	}
	
	public String getLayerConfigFile() {
		return mLayerConfigFile;
	}

	public void setLayerConfigFile(String layerConfigFile) {
		this.mLayerConfigFile = layerConfigFile;
	}

	public String getDataSource() {
		return mDataSource;
	}

	public void setDataSource(String dataSource) {
		this.mDataSource = dataSource;
	}
	
	public int getWKID() {
		return mWKID;
	}

	public void setWKID(int wkid) {
		this.mWKID = wkid;
	}

	public Envelope getFullExtent() {
		return mFullExtent;
	}

	public void setFullExtent(Envelope fullExtent) {
		this.mFullExtent = fullExtent;
	}

	public TileInfo getTiledInfo(){
		// Requires the data source to be set. A source containing either of these substrings uses
		// the fixed built-in tiling scheme instead of the schema's own values.
		boolean isGuest = getDataSource().contains("webrd0")||getDataSource().contains("rt0.map.gtimg");
		if (isGuest) {
			Point topLeft = new Point(-20037508.3427892, 20037508.3427892,SpatialReference.create(3857));
			List<LevelOfDetail> levels = new ArrayList<>();
			double resolution = 156543.03392804062;
			double scaling = 591657527.59170800;
			// Builds levels 0 to 18, halving resolution and scale at each step: level 1 has
			// resolution 78271.51696402031 and scale 295828763.795854.
			for (int i = 0; i < 19; i++) {
				levels.add(new LevelOfDetail(i,resolution,scaling));
				resolution /= 2;
				scaling /= 2;
			}

			SpatialReference spatialReference = SpatialReference.create(3857);
			// Fixed 96 DPI, PNG tiles of 256×256 in WKID 3857.
			TileInfo tileInfo = new TileInfo(96, TileInfo.ImageFormat.PNG,
					levels, topLeft, spatialReference,
					256, 256);
			return tileInfo;
		}
		else{
			// Every other source is treated as a TiledLayerSchema. The level count follows its
			// scale array, and its resolution array must be at least as long.
			TiledLayerSchema ts = (TiledLayerSchema)this;

			Point topLeft = new Point(ts.getTileOriginX(), ts.getTileOriginY(),SpatialReference.create(getWKID()));
			List<LevelOfDetail> levels = new ArrayList<>();
			for (int i = 0; i < ts.getScale().length; i++) {
				levels.add(new LevelOfDetail(i,ts.getResolutions()[i],ts.getScale()[i]));
			}

			SpatialReference spatialReference = SpatialReference.create(getWKID());
			TileInfo tileInfo = new TileInfo(ts.getDPI(), TileInfo.ImageFormat.PNG,
					levels, topLeft, spatialReference,
					ts.getTileCols(), ts.getTileRows());
			return tileInfo;
		}
	}
	
	/**
	 * Implemented by each subclass to read its config; the factory calls it after all setters have
	 * run.
	 */
	public abstract boolean LoadSchemaConfig();
	
	int    mBandCount = 3;          /*波段数*/
	double mRasterXSize=0;		/*栅格影像的列数*/
	double mRasterYSize=0;           //栅格影像的行数
    double[] mGeoTransform;             //定点坐标到影像空间的转换参数
    
    public Envelope getFullExtent100(){
    	// Copies the stored corners into a new envelope whose spatial reference comes from the
    	// WKID, not from the stored envelope. mFullExtent must be set first.
    	return new Envelope(mFullExtent.getXMin(),mFullExtent.getYMin(),mFullExtent.getXMax(),mFullExtent.getYMax(),SpatialReference.create(getWKID()));
    }
}
