package com.zentatix.pandaForestFire.view.widget;

import android.graphics.Bitmap;

/**
 * 地图标注用的图片。构造时复制一份位图，原位图（如 View 的绘制缓存）之后可以回收。
 */
public class BitmapDescriptor {

    private final Bitmap mBitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        mBitmap = bitmap.copy(config, false);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
