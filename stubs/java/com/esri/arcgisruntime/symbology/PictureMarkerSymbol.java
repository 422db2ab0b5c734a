// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.symbology;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.concurrent.DoneFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.Loadable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A marker drawn from an image, sized in dp (by default the image's size). An image given by URL
 * is read when loading if it is a local file; the stand-in fetches nothing from the network, so
 * any other URL fails to load.
 */
public class PictureMarkerSymbol extends MarkerSymbol implements Loadable {
    private BitmapDrawable image;
    private final String url;
    private float width;
    private float height;
    private LoadStatus loadStatus;
    private final List<Runnable> doneLoadingListeners = new ArrayList<>();

    public PictureMarkerSymbol(BitmapDrawable image) {
        this.image = image;
        this.url = null;
        this.loadStatus = LoadStatus.LOADED;
        sizeFromImage();
    }

    public PictureMarkerSymbol(String url) {
        this.url = url;
        this.loadStatus = LoadStatus.NOT_LOADED;
    }

    /** Makes a symbol from the drawable; the returned future is already done. */
    public static ListenableFuture<PictureMarkerSymbol> createAsync(BitmapDrawable image) {
        return DoneFuture.of(new PictureMarkerSymbol(image));
    }

    private void sizeFromImage() {
        if (image == null) {
            return;
        }
        float density = Resources.getSystem().getDisplayMetrics().density;
        if (density <= 0) {
            density = 1f;
        }
        width = image.getIntrinsicWidth() / density;
        height = image.getIntrinsicHeight() / density;
    }

    public BitmapDrawable getImage() {
        return image;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    @Override
    public void loadAsync() {
        if (loadStatus != LoadStatus.NOT_LOADED) {
            return;
        }
        String path = url != null && url.startsWith("file://") ? url.substring("file://".length()) : url;
        if (path != null && new File(path).isFile()) {
            image = new BitmapDrawable(Resources.getSystem(), BitmapFactory.decodeFile(path));
        }
        if (image != null && image.getBitmap() != null) {
            loadStatus = LoadStatus.LOADED;
            if (width == 0 && height == 0) {
                sizeFromImage();
            }
        } else {
            image = null;
            loadStatus = LoadStatus.FAILED_TO_LOAD;
        }
        List<Runnable> listeners = new ArrayList<>(doneLoadingListeners);
        doneLoadingListeners.clear();
        for (Runnable r : listeners) {
            r.run();
        }
    }

    @Override
    public void addDoneLoadingListener(Runnable listener) {
        if (loadStatus == LoadStatus.LOADED || loadStatus == LoadStatus.FAILED_TO_LOAD) {
            listener.run();
        } else {
            doneLoadingListeners.add(listener);
            loadAsync();
        }
    }
}
