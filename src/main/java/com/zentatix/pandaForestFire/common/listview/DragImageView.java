package com.zentatix.pandaForestFire.common.listview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.zentatix.pandaForestFire.view.customview.photoview.PhotoView;

/**
 * 查看大图用的可拖动、缩放的图片。图片加载成功后才允许缩放拖动；
 * 加载失败时只显示占位图，单击仍触发点击事件（关闭页面）。
 */
public class DragImageView extends PhotoView {

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 所在页面。缩放和拖动的边界按控件自身大小计算，不需要页面的屏幕尺寸，故不保存。
     */
    public void setmActivity(Activity activity) {
    }

    /**
     * 是否已取得图片，取得后才可缩放拖动
     */
    public void setmIsAcquisition(boolean isAcquisition) {
        setZoomable(isAcquisition);
    }
}
