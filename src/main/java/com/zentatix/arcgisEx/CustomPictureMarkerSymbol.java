/*
 * Wraps a PictureMarkerSymbol built either from a bitmap drawable or from an image path, and keeps
 * that source so copy can build a separate symbol of the same size. The drawable constructors
 * produce the symbol at once; the path constructor loads it asynchronously and hands it over
 * through a callback.
 */
package com.zentatix.arcgisEx;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zentatix.pandaForestFire.common.DataCallBack;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.concurrent.ExecutionException;

/**
 * 封装PictureMarkerSymbol的创建与复制
 */
public class CustomPictureMarkerSymbol {

    public PictureMarkerSymbol getSymbol() {
        return symbol;
    }

    /**
     * Stays null when the blocking creation in the first constructor fails.
     */
    private PictureMarkerSymbol symbol;
    /**
     * Each constructor sets exactly one of mdrawable and mpath; copy takes the path route when
     * mdrawable is null.
     */
    private Drawable mdrawable;
    private String mpath;

    public CustomPictureMarkerSymbol(Drawable drawable) {
        mdrawable = drawable;
        // Blocks the calling thread until the symbol is created; on interruption or a creation
        // error the exception is printed and symbol stays null.
        ListenableFuture<PictureMarkerSymbol> transparestGreenCircle = PictureMarkerSymbol.createAsync((BitmapDrawable) drawable);
        try {
            symbol = transparestGreenCircle.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    public CustomPictureMarkerSymbol(Drawable drawable, float width, float height) {
        mdrawable = drawable;
        // Builds the symbol directly without waiting and sizes it immediately.
        symbol = new PictureMarkerSymbol((BitmapDrawable) drawable);
        symbol.setWidth(width);
        symbol.setHeight(height);
    }

    public CustomPictureMarkerSymbol(String path, float width, float height, DataCallBack<PictureMarkerSymbol> dataCallBack){
        mpath = path;
        symbol = new PictureMarkerSymbol(path);
        // Width and height are applied only once loading is done, so the callback is the point at
        // which the sized symbol is ready.
        symbol.loadAsync();
        symbol.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                if(symbol != null) {
                    symbol.setWidth(width);
                    symbol.setHeight(height);
                }
                dataCallBack.callback(symbol);
            }
        });
    }

    /**
     * Returns null when no symbol exists. Otherwise builds a new symbol from the stored drawable or path
     * and copies only width and height.
     */
    public Symbol copy() throws Exception {
        if (symbol == null) {
            return null;
        }
        if (mdrawable == null) {
            // A path-based copy is returned unloaded, carrying the current symbol's size.
            PictureMarkerSymbol pathSymbol = new PictureMarkerSymbol(mpath);
            pathSymbol.setWidth(symbol.getWidth());
            pathSymbol.setHeight(symbol.getHeight());
            return pathSymbol;
        }
        Symbol result = null;
        // Like the first constructor this blocks until creation finishes, and null is returned if
        // it fails.
        ListenableFuture<PictureMarkerSymbol> transparestGreenCircle = PictureMarkerSymbol.createAsync((BitmapDrawable) mdrawable);
        try {
            result = transparestGreenCircle.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        if (result != null) {
            ((PictureMarkerSymbol) result).setWidth(symbol.getWidth());
            ((PictureMarkerSymbol) result).setHeight(symbol.getHeight());
        }
        return result;
    }
}
