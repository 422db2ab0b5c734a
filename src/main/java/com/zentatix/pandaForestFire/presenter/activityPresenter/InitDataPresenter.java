/*
 * Copies the bundled "map" asset tree onto the device map path as soon as the presenter is created
 * for InitDataActivity. initMTPS deletes the existing target and then calls copygetAssetsFiles.
 * That method walks the assets recursively and writes each file under the same relative path. The
 * copy runs synchronously in the constructor, on the thread that creates the presenter.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.text.TextUtils;

import com.zentatix.arcgisEx.FileUtility;
import com.zentatix.arcgisEx.SDCard;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 初始化Init界面  数据 和 逻辑
 */
public class InitDataPresenter extends RxPresenter<InitDataActivity> {
    private final String TAG = "InitDataPresenter";
    public InitDataPresenter(InitDataActivity view) {
        super(view);
        initMTPS();
    }
    /**
     * 初始化mtpk文件
     */
    private void  initMTPS() {
        File   mapPackagePath = new File(SDCard.getMapPath(Application.getmAppContext()));
        if (mapPackagePath.exists()) {
            mapPackagePath.delete();
        }
        copygetAssetsFiles("map", SDCard
                .getMapPath(Application.getmAppContext()));
    }
    /**
     * Trailing slashes are stripped, and "/" or an empty path means the asset root, so paths are
     * joined with exactly one slash. The destination keeps the full asset path: for asset "map"
     * holding "a.mtpk", the file goes to desPath + "/map/a.mtpk". Recursion passes desPath
     * unchanged because childAssetPath already carries the prefix.
     */
    private void copygetAssetsFiles(String assetPath, String desPath) {
        if (TextUtils.isEmpty(desPath))
            return;
        if(desPath.endsWith("/")) {
            desPath = desPath.substring(0, desPath.length()-1);
        }
        if(TextUtils.isEmpty(assetPath) || assetPath.equals("/")) {
            assetPath = "";
        } else if(assetPath.endsWith("/")) {
            assetPath = assetPath.substring(0, assetPath.length()-1);
        }
        try {
            String subfiles[];
            subfiles = getView(). getAssets().list(assetPath);

            String fileName;
            for (int i = 0, count = subfiles.length; i < count; i++) {
                fileName = subfiles[i];
                String childAssetPath = fileName;
                if(!TextUtils.isEmpty(assetPath)) {
                    childAssetPath = assetPath + "/" + fileName;
                }

                String filesnames[] = null;
                filesnames= getView(). getAssets().list(childAssetPath);
                // An entry whose listing is empty is treated as a file and copied; an entry with
                // children is a directory and is recursed into.
                if(TextUtils.isEmpty(childAssetPath) || (filesnames.length <= 0)) {
                    // 如果subfile为空，肯定是文件。
                    InputStream input = getView(). getAssets().open(childAssetPath);
                    FileUtility.save(input, desPath + "/" + childAssetPath);
                } else {
                    copygetAssetsFiles(childAssetPath, desPath);
                }
            }
        } catch (IOException e) {
            // Each recursion level catches its own IOException. A failure therefore stops only the
            // remaining entries at that directory level, and the parent loop carries on.
            e.printStackTrace();
        }
    }
}
