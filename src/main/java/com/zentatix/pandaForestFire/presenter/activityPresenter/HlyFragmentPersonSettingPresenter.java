/*
 * Runs the settings screen's actions for its host fragment: logging out, checking for updates,
 * dialing a number, and clearing and measuring the map and attachment caches. Logout is confirmed
 * through a two-button popup. It then clears the user and organization caches and the saved
 * preferences before restarting the task at InitDataActivity. The update check and the cache
 * clearing run their work on the io scheduler and switch back to the main thread before they touch
 * toasts or the view. getFileSize reads the same two directories that doCleanCache deletes, so the
 * view's size label is refreshed from it after clearing.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zentatix.pandaForestFire.app.hwm.HWMHelp;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.cache.Impl.SelectedOrzCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.VersionInfo;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.ClearCacheService;
import com.zentatix.pandaForestFire.service.updateService.IUpdateManger;
import com.zentatix.pandaForestFire.service.updateService.Impl.UpdateManagerImpl;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;
import com.zentatix.pandaForestFire.view.fragment.HlySettingFragment;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseTwoPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class HlyFragmentPersonSettingPresenter extends RxPresenter<HlySettingFragment> {
    public HlyFragmentPersonSettingPresenter(HlySettingFragment view) {
        super(view);
    }
    /**
     * Finishes the whole host activity, so back from this screen closes the activity rather than
     * only this fragment.
     */
    public void doBackClick() {
        getView().getMainActvity().finish();
    }
    public void   doExitAccountAction() {
        new ChooseTwoPopupWindow(getView().getMainActvity(), "您确定要退出账号么", v -> {
            InitDataActivity.offline();
            // The logout steps run only after the user confirms the popup. They come from
            // FragmentPersonSettingPresenter, after the HWM logout that exitAccountLogic below
            // also performs.
            HWMHelp.logOutHwy();
            FragmentPersonSettingPresenter.exitAccountLogic(getView().getMainActvity());
        }).showPopupWindow();
    }
    /**
     * The order matters: the user cache, the stored preferences and the organization cache are
     * wiped before InitDataActivity starts, so the new screen finds no logged-in state.
     * makeRestartActivityTask clears the existing task, so back cannot return to the logged-in
     * screens.
     */
    public static void exitAccountLogic(Activity activity) {
        HWMHelp.logOutHwy();
        UserCacheImpl.getInstance().clearUserCache();
        releaseData(activity);
        SelectedOrzCacheImpl.getInstance().clearCache();
        activity.startActivity(Intent.makeRestartActivityTask(new Intent(activity, InitDataActivity.class).getComponent()));
    }

    private static void releaseData(Activity activity) {
        // Builds the shared_prefs directory path from the package name and hands it to FileUtil
        // for deletion, which covers the preference files the app has saved, not only user data.
        FileUtil.deleteAllFiles(new File("/data/data/" +  activity.getPackageName().toString() + "/shared_prefs"));
        ClearCacheService.getInstance().clearCacheWhenLoginOut();
    }
   /**
     * 检查更新 requestFlag==2入口
     */
    public void doUpdate() {
        // Checks on the io scheduler and handles the result on the main thread. A null result, or
        // one whose isUpdate is false, shows the up-to-date toast. A forced update downloads at
        // once without asking. Any other update asks through showDialog first. Errors are only
        // printed, so a failed check shows the user no message.
        UpdateManagerImpl.getInstance().checkVersion(2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VersionInfo>() {
                    @Override
                    public void accept(VersionInfo versionInfo) throws Exception {
                        if (versionInfo != null) {
                            if (!versionInfo.isUpdate()) {
                                ToastUtils.showToastSafe(getView().  getMainActvity(), "当前已是最新版本");
                            } else if (versionInfo.isForce()) {
                                ToastUtils.showToastSafe(getView().  getMainActvity(), "此版本涉及重要功能变更\n软件将自动更新!");
                                downLoadAPK(versionInfo);
                            } else {
                                showDialog(getView().getMainActvity(), versionInfo);
                            }
                        } else {
                            ToastUtils.showToastSafe(getView().  getMainActvity(), "当前已是最新版本");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.i("onCompleted", "onCompleted");
                    }
                });
    }
    /**
     * 下载APK
     */
    private void downLoadAPK(VersionInfo version) {
        // The APK is saved in the "apk" subdirectory of the app cache, under the name given in
        // VersionInfo; the update manager performs the download itself.
        IUpdateManger updateManger = UpdateManagerImpl.getInstance();
        String url = version.getApkUrl();//下载路径
        String mSavePath = FileUtil.getCacheDirectory(getView().  getMainActvity(), "apk").getAbsolutePath();
        updateManger.downLoadFile(getView().  getMainActvity(), url, mSavePath, version.getApkName());
    }
    /**
     * 升级提醒对话框
     */
    private void showDialog(Context context, final VersionInfo version) {
        // The download starts only from the confirm callback; closing the popup skips the update
        // until the next check.
        ChooseTwoPopupWindow versionDialog = new ChooseTwoPopupWindow(context, "更新提示", "有新版本，确定更新吗？（建议在wifi情况下进行下载更新）", v -> {
            downLoadAPK(version);
        }).setAlphaBg();
        versionDialog.showPopupWindow();
    }
    public void doCallPhone(TextView view) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed. The number is the TextView's current text as displayed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + view.getText()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getView().  getMainActvity().startActivity(intent);
    }
    /**
     * 清除缓存
     */
    public void doCleanCache() {
        // The progress dialog opens on the main thread before the delete work is queued; it is
        // closed in the completion callback or the error callback.
        ProgressTools.showProgressDialog(getView().  getMainActvity(), "正在清除缓存");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Skips all deletion if the subscription was disposed before the work began.
                if (e.isDisposed()) return;
                FileUtil.deleteAllFiles(new File(Const.MAPCACHEPATH));
                FileUtil.deleteAllFiles(new File(Const.ATTACHMENTPATH));
                // The empty string carries no data; it only signals that deletion finished, so the
                // main thread can refresh the size shown.
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ToastUtils.showToastSafe(getView().  getMainActvity(), "清除完成");
                        // Recomputes the size after deletion, so the label shows whatever is left
                        // in the two directories.
                        getView().setCacheView(getFileSize());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getView().  getMainActvity(), "清除失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getView().  getMainActvity(), "清除完成");
                    }
                });
    }
    /**
     * 获取缓存大小
     */
    public long getFileSize() {
        // Adds the sizes of the attachment and map cache directories, the same two that
        // doCleanCache deletes. It runs on the calling thread, which is the main thread when
        // called from doCleanCache.
        long size= com.zentatix.pandaForestFire.app.FileUtil.getFileOrDirSize(new File(Const.ATTACHMENTPATH))+com.zentatix.pandaForestFire.app.FileUtil.getFileOrDirSize(new File(Const.MAPCACHEPATH));
        return size;
    }
}
