/*
 * Builds a LayerSchema subclass from a layer-type string and fills in its fields. The config file
 * is resolved under the app's map directory. The data source is either kept as given (online and
 * WMS types) or prefixed with that directory (local types). LoadSchemaConfig runs last so it sees
 * every field already set.
 */
package com.zentatix.arcgisEx;

import com.zentatix.pandaForestFire.app.Application;
import com.esri.arcgisruntime.geometry.Envelope;

public class LayerSchemaFactory {

	public LayerSchemaFactory() {
		
	}
	
	public static LayerSchema createLayerSchema(String LayerName, String LayerType,int wkid,Envelope  envelop, String units, String ConfigFileName, String DataSource){
		LayerSchema schema = null; 
		String dir = SDCard.getMapPath(Application.getmAppContext());
		String filename =dir+"/"+ConfigFileName;
		boolean exist = FileUtility.isFileExists(filename);
		
		// Type names match case-insensitively, and the three tiled types and WMSLayer share
		// TiledLayerSchema. LayerType must be one of the six handled here, otherwise schema stays
		// null.
		if ((LayerType.equalsIgnoreCase("ArcGISLocalTiledLayer"))
		||(LayerType.equalsIgnoreCase("OnlineTiledLayer"))
		||(LayerType.equalsIgnoreCase("ContLocalTiledLayer"))) {
			schema = new TiledLayerSchema(LayerType,filename);
		} else if (LayerType.equalsIgnoreCase("GeoDatabaseLayer")) {
            schema = new FeatureLayerSchema(LayerType,filename);
		}
		else if (LayerType.equalsIgnoreCase("Online3DLayer")) {
			schema = new LayerSchema3D(LayerType,filename);
		}else if (LayerType.equalsIgnoreCase("WMSLayer")) {
			schema = new TiledLayerSchema(LayerType,filename);
		}
		if (LayerType.equalsIgnoreCase("OnlineTiledLayer"))
		{
			schema.setDataSource(DataSource);
		}
 		if (LayerType.equalsIgnoreCase("Online3DLayer")) {
		 	schema.setDataSource(DataSource);
		} else if (LayerType.equalsIgnoreCase("GeoDatabaseLayer")) {
			// Local sources are appended directly to the map directory string, so DataSource must
			// carry any separator it needs.
			schema.setDataSource(dir+DataSource );
		} else if (LayerType.equalsIgnoreCase("ArcGISLocalTiledLayer")) {
			schema.setDataSource(dir+DataSource);
		}else if (LayerType.equalsIgnoreCase("ContLocalTiledLayer")) {
			schema.setDataSource(dir+DataSource);
		}else if (LayerType.equalsIgnoreCase("WMSLayer")) {
			schema.setDataSource(DataSource);
			// Only WMS layers record a config file name, and it is the bare name rather than the
			// resolved path.
			schema.setLayerConfigFile(ConfigFileName);
		}
		schema.setLayerName(LayerName);
 		 schema.setLayerType(LayerType);
 		 schema.setWKID(wkid);
 		 schema.setFullExtent(envelop);
 		 // Runs after every setter so config loading can read the name, type, WKID and extent.
 		 schema.LoadSchemaConfig();
		 return schema;
	}


}
