package com.zentatix.pandaForestFire.app.WeiXin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 分享与导航
 */
public class WeiXinShare {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * 导航到火点：已装高德地图时用高德导航，否则在浏览器中打开高德网页导航。
     * 坐标为 WGS-84 经纬度（dev=1 / coordinate=wgs84 由高德转换）。
     */
    public static void daohangHotspot(double longitude, double latitude, String address, Activity activity) {
        String name = TextUtils.isEmpty(address) ? "目的地" : address;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + Uri.encode(activity.getPackageName()) + "&poiname=" + Uri.encode(name)
                + "&lat=" + latitude + "&lon=" + longitude + "&dev=1&style=2"));
        intent.setPackage(AMAP_PACKAGE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return;
        }
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://uri.amap.com/navigation?to="
                + longitude + "," + latitude + "," + Uri.encode(name)
                + "&mode=car&coordinate=wgs84&callnative=1"));
        try {
            activity.startActivity(web);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可用于导航的应用");
        }
    }

    /**
     * 坐标为文本时解析后导航，无法解析时提示
     */
    public static void daohangHotspot(String longitude, String latitude, String address, Activity activity) {
        try {
            daohangHotspot(Double.parseDouble(longitude.trim()), Double.parseDouble(latitude.trim()), address, activity);
        } catch (NullPointerException | NumberFormatException e) {
            ToastUtils.showShort("坐标无效，无法导航");
        }
    }
}
