/*
 * Serves map tiles to ArcGIS from a local SQLite database whose tiles table is keyed by zoom
 * level, row and column. The constructor takes the tiling and extent from a TiledLayerSchema. It
 * opens the database only if the data-source file exists; otherwise every tile request returns
 * null. closeMapDB releases the handle.
 */
package com.zentatix.arcgisEx;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.layers.ImageTiledLayer;

import java.io.File;

public class LocalDbTiledLayer100 extends ImageTiledLayer {

	private TiledLayerSchema mSchema;
	private String mMapDBPath;
	private SQLiteDatabase mDB;
	private final Object lock = new Object();

	public LocalDbTiledLayer100(TiledLayerSchema ts) {
		super(ts.getTiledInfo(), ts.getFullExtent100());
		if (ts.equals(null)) {
			return;
		} 
		this.mSchema = ts;
		mMapDBPath =ts.getDataSource();
		File f = new File(mMapDBPath);  
		if (!f.exists()){
			return;
		}

		init();

	}

	private void init(){
		openMapDB();
	}
	
	private void openMapDB() {
		if (mDB == null || !mDB.isOpen()) {
			// Opens a connection only when none is open, so repeated calls reuse the same one.
			mDB = SQLiteDatabase.openDatabase(mMapDBPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		}
	}

	public void closeMapDB() {
		if (mDB != null && mDB.isOpen()) {
			mDB.close();
		}
	}

	@Override
	protected byte[] getTile(final TileKey key) {
		int level = key.getLevel( );
		int x = key.getColumn( );
		int y = key.getRow();
		// 库中行号自下而上，需翻转
		int yy = (int)(Math.pow(2,key.getLevel( ))-1-y);
		if (mDB == null) {
			return null;
		}

		byte[] buf = null;
		// Queries are serialized on one lock so concurrent tile requests never use the database
		// handle at the same time.
		synchronized (lock) {
			String sql_insert = String.format("SELECT tile_data as image FROM tiles WHERE zoom_level=%1$d AND tile_row=%2$d AND tile_column =%3$d",
					level, yy, x);

			Cursor legendCur = mDB.rawQuery(sql_insert, null);
			if (legendCur != null) {
			    int rowcount = legendCur.getCount();
				// When no row matches, buf stays null and null is returned for that tile.
				if (rowcount > 0) {
					legendCur.moveToFirst();
					buf =legendCur.getBlob(0);
				}
			}
			legendCur.close();
		}
		
		return buf;
	}
}
