/*
 * Handles the actions of the personal settings screen: going back, opening personal info, logging
 * out, checking for and downloading an update, dialling a number, and clearing and measuring the
 * map and attachment caches. Logout and a normal update each need confirmation in a two-button
 * popup first. A forced update downloads at once. Background work runs on the io scheduler, and
 * toasts and the cache size view are updated on the main thread.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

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
import com.zentatix.pandaForestFire.view.activity.PersonInfoActivity;
import com.zentatix.pandaForestFire.view.activity.PersonSettingActivity;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseTwoPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 个人中心Presenter
 */

public class PersonSettingPresenter extends RxPresenter<PersonSettingActivity> {
    public PersonSettingPresenter(PersonSettingActivity view) {
        super(view);
    }


    /**
     * 返回按钮
     */
    public void doBackClick() {
        getView().finish();
    }

    /**
     * 打开个人信息界面
     */
    public void doOpenPersonInfoActivity() {
        Intent intent = new Intent(getView(), PersonInfoActivity.class);
        getView().startActivity(intent);
    }

    /**
     * 退出账号
     */
    public void doExitAccountAction() {
        // Logout runs only if the user confirms in the popup.
        new ChooseTwoPopupWindow(getView(), "您确定要退出账号么?",
                view -> exitAccountLogic(getView())).showPopupWindow();
    }

    /**
     * 退出账号逻辑
     */
    public static void exitAccountLogic(Activity activity) {
        // 清空个人信息
        UserCacheImpl.getInstance().clearUserCache();
        //删除本地缓存数据
        releaseData(activity);
        //清空所选单位信息
        SelectedOrzCacheImpl.getInstance().clearCache();
        // Runs after the user cache, the preference files and the selected-organization cache have
        // been cleared. makeRestartActivityTask adds the new-task and clear-task flags, so the
        // earlier activities are dropped and InitDataActivity becomes the task's root.
        Intent intent = new Intent(activity, InitDataActivity.class);
        Intent mainIntent = intent.makeRestartActivityTask(intent.getComponent());
        activity.startActivity(mainIntent);
    }

    private static void releaseData(Activity activity) {
        // Builds the app's shared_prefs directory path from the package name and deletes all files
        // in it. It then asks ClearCacheService to do its own logout clearing.
        File file = new File("/data/data/" + activity.getPackageName().toString() + "/shared_prefs");
        FileUtil.deleteAllFiles(file);
        ClearCacheService.getInstance().clearCacheWhenLoginOut();
    }

    /**
     * 开始检测升级
     */
    public void doUpdate() {
        // A null version info and an isUpdate of false both end in the "already latest" toast. A
        // forced update downloads without asking, and any other update goes through showDialog.
        UpdateManagerImpl.getInstance().checkVersion(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VersionInfo>() {
                               @Override
                               public void accept(VersionInfo versionInfo) throws Exception {
                                   if (versionInfo != null) {
                                       if (versionInfo.isUpdate()) {
                                           if (versionInfo.isForce()) {
                                               ToastUtils.showToastSafe(getView(), "此版本涉及重要功能变更\n软件将自动更新!");
                                               downLoadAPK(versionInfo);

                                           } else {
                                               showDialog(getView(), versionInfo);

                                           }

                                       } else {
                                           ToastUtils.showToastSafe(getView(), "当前已是最新版本");
                                       }
                                   } else {
                                       ToastUtils.showToastSafe(getView(), "当前已是最新版本");
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Failures are printed, and the user is told the check failed.
                                   throwable.printStackTrace();
                                   ToastUtils.showToastSafe(getView(), "检查更新失败");
                               }
                           },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // Completion only writes a log line.
                                LogUtil.i("onCompleted", "onCompleted");
                            }
                        });
    }

    private void downLoadAPK(VersionInfo versionInfo) {
        IUpdateManger updateManger = UpdateManagerImpl.getInstance();
        String url = versionInfo.getApkUrl();
        // The APK is saved in the "apk" cache directory under the name taken from the version
        // info; the update manager performs the download.
        String mSavePath = FileUtil.getCacheDirectory(getView(), "apk").getAbsolutePath();
        updateManger.downLoadFile(getView(), url, mSavePath, versionInfo.getApkName());
    }

    /**
     * 更新版本对话框
     */
    private void showDialog(Context context, final VersionInfo versionInfo) {

        String content = "有新版本，确定更新吗？（建议在wifi情况下进行下载更新）";
        // The download starts only if the user confirms; setAlphaBg is applied before the popup is
        // shown.
        new ChooseTwoPopupWindow(context, "更新提示", content, view -> downLoadAPK(versionInfo))
                .setAlphaBg()
                .showPopupWindow();
    }


    public void doCallPhone(TextView textView) {
        // ACTION_DIAL only fills the dialer with the text view's number; the user still has to
        // place the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + textView.getText()));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getView().startActivity(dialIntent);//弹出拨号界面
    }

    public void doCleanCache() {
        ProgressTools.showProgressDialog(getView(), "正在清除缓存");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // If the subscription is already disposed, both deletes are skipped.
                if (emitter.isDisposed())
                    return;
                FileUtil.deleteAllFiles(new File(Const.MAPCACHEPATH));
                FileUtil.deleteAllFiles(new File(Const.ATTACHMENTPATH));
                // The single empty item triggers the size refresh in the success consumer.
                // onComplete then closes the progress dialog and shows the success toast.
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Measures the directories again after the deletes, so the view shows what
                        // is left.
                        getView().setCacheView(getFileSize());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the progress dialog is closed and the failure toast is shown;
                        // the size view is not refreshed.
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getView(), "清除失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(getView(), "清除完成");
                    }
                });
    }

    public long getFileSize() {
        long size = 0;
        // Sums the sizes of the same two directories that doCleanCache deletes, using app.FileUtil
        // rather than the common.utils.FileUtil used for the deletes.
        size += com.zentatix.pandaForestFire.app.FileUtil.getFileOrDirSize(new File(Const.ATTACHMENTPATH));
        size += com.zentatix.pandaForestFire.app.FileUtil.getFileOrDirSize(new File(Const.MAPCACHEPATH));
        return size;
    }
}
