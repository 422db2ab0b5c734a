package com.zentatix.pandaForestFire.view.customview.photoview.utils;

import android.content.res.Resources;

/**
 * dp 与 px 换算，按系统屏幕密度计算，无需 Context。
 */
public class DensityUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(int dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
