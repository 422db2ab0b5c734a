/*
 * Activity that checks for a newer app build and acts on the answer. checkUpdate asks the update
 * manager for a version record on the io scheduler and handles it on the main thread. A forced
 * update starts the APK download at once, an optional one first asks in a two-button popup, and
 * otherwise a toast says the app is current. A static flag lets only the first delivered result
 * act. onCreate also records privacy consent with the AMap maps SDK.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.maps.MapsInitializer;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.VersionInfo;
import com.zentatix.pandaForestFire.service.updateService.IUpdateManger;
import com.zentatix.pandaForestFire.service.updateService.Impl.UpdateManagerImpl;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseTwoPopupWindow;
import com.flyco.dialog.widget.NormalDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UpdateActivity extends BaseActivity {


    /**
     * Static, so it is shared by every instance for the life of the process; nothing here resets
     * it, so later checkUpdate results are dropped once it is set.
     */
    public static boolean isUpdated;

    NormalDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AMap SDK expects the privacy notice and agreement to be reported before its map
        // features are used.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    public void checkUpdate() {
        // Starts as 2 and becomes 1 for a logged-in user; the value is only passed on to
        // checkVersion.
        int type = 2;
        if (UserCacheImpl.getInstance().getUserCache().isLogin()) {
            type = 1;
        }
        // The popup and toasts below touch the UI, so results are observed on the main thread
        // while the request runs on io.
        UpdateManagerImpl.getInstance().checkVersion(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VersionInfo>() {
                    @Override
                    public void accept(final VersionInfo versionInfo) throws Exception {
                        // The flag is set only on a delivered result, not on error, so a failed
                        // check can be retried by calling checkUpdate again.
                        if (isUpdated) {
                            return;
                        }
                        isUpdated = true;
                        // A null record is treated the same as "no update", and both show the
                        // up-to-date toast.
                        if (versionInfo != null) {
                            if (versionInfo.isUpdate()) {
                                // A forced update downloads without asking, and the return skips
                                // the dialog branch.
                                if (versionInfo.isForce()) {
                                    ToastUtils.showToastSafe(getActivity(), "此版本涉及重要功能变更\n软件将自动更新!");
                                    downLoadAPK(versionInfo);
                                    return;
                                } else {
                                    showDialog(getActivity(), versionInfo);
                                }
                            } else {
                                ToastUtils.showToastSafe(getActivity(), "当前已是最新版本");
                            }
                        } else {
                            ToastUtils.showToastSafe(getActivity(), "当前已是最新版本");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; the user sees no message.
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.i("onCompleted", "onCompleted");
                    }
                });
    }


    private void downLoadAPK(VersionInfo versionInfo) {
        IUpdateManger updateMangerImpl = UpdateManagerImpl.getInstance();
        String url = versionInfo.getApkUrl();
        // The APK goes into an "apk" subfolder of the cache directory, under the name given in the
        // version record.
        String downloadDir = FileUtil.getCacheDirectory(getActivity(), "apk").getAbsolutePath();
        updateMangerImpl.downLoadFile(getActivity(), url, downloadDir, versionInfo.getApkName());
    }


    private void showDialog(Context context, VersionInfo versionInfo) {
        // Only the confirm callback starts the download.
        ChooseTwoPopupWindow chooseTwoPopupWindow = new ChooseTwoPopupWindow(context, "更新提示", "有新版本，确定更新吗？（建议在wifi情况下进行下载更新）", v -> {
            downLoadAPK(versionInfo);
        });
        chooseTwoPopupWindow.setAlphaBg().showPopupWindow();
    }

    /**
     * Dismisses updateDialog only when it exists and is showing, so it is safe to call when no
     * dialog was created.
     */
    public void dismissUpdateDialog() {

        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }


    }
}
