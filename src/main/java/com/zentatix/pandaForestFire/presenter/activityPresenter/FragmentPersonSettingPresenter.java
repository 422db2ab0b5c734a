/*
 * Presenter for the settings fragment. It handles logout, cache clearing, update checks and
 * dialing a shown phone number, and reaches the host activity through the fragment. Logout runs a
 * fixed static sequence: clear the location line ID, destroy the user databases, mark the user
 * offline, wipe files and caches, delete shared preferences, then restart the app at
 * InitDataActivity. For users whose cache flags either role check, clear also empties organization
 * and ranger tables and reseeds the table with the user's own department. The update check
 * resolves to a toast, an immediate download, or a confirm popup that downloads.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.SelectedOrzCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.db.userDb.DBUserConfigManage;
import com.zentatix.pandaForestFire.common.db.userDb.dao.GPSInfoDao;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.LastedPositonSqlManager;
import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.model.entity.VersionInfo;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.LocationService;
import com.zentatix.pandaForestFire.service.dataService.impl.ClearCacheService;
import com.zentatix.pandaForestFire.service.updateService.IUpdateManger;
import com.zentatix.pandaForestFire.service.updateService.Impl.UpdateManagerImpl;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;
import com.zentatix.pandaForestFire.view.fragment.SettingFragment;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseTwoPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class FragmentPersonSettingPresenter extends RxPresenter<SettingFragment>{

    public FragmentPersonSettingPresenter(SettingFragment settingFragment) {
        super(settingFragment);
    }

    public void doBackClick() {
        getView().getMainActvity().finish();
    }

    /**
     * Logout only runs when the confirm action of the popup is clicked.
     */
    public void doExitAccountAction() {
        new ChooseTwoPopupWindow(getView().getMainActvity(), "您确定要退出账号么？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitAccountLogic(getView().getMainActvity());
                    }
                })
                .showPopupWindow();
    }

    /**
     * The order matters: clear reads the cached UserInfo to decide which tables to wipe, so it has
     * to run before clearUserCache empties that cache.
     */
    public static void exitAccountLogic(Activity context) {

        LocationService.cleanLineID();
        //关闭gpsInfoDao
        GPSInfoDao.getInstance().destroy();

        DBUserConfigManage.getIns().destroy();

        InitDataActivity.userOffline();
        //清空缓存
        clear(false);
        //清空用户信息缓存
        UserCacheImpl.getInstance().clearUserCache();
        //释放数据
        releaseData(context);
        //清空当前用户选择数据的缓存
        SelectedOrzCacheImpl.getInstance().clearCache();

        //启动程序
        Intent intent = new Intent(context, InitDataActivity.class);
        // makeRestartActivityTask adds FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK, so
        // every screen in the old task is dropped and InitDataActivity becomes the new root.
        context.startActivity(Intent.makeRestartActivityTask(intent.getComponent()));

    }

    /**
     * Glide's clearDiskCache must not run on the main thread, so on the main looper the work goes
     * to a new thread; from any other thread it runs directly.
     */
    public static void clearImageDiskCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide's clearMemory must run on the main thread; when called from any other thread this does
     * nothing, so only the disk cache gets cleared there.
     */
    public static void clearImageMemoryCache(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }


    public static void clear(boolean isDelAll) {

        clearImageAllCache(Application.getmAppContext());
        FileUtil.deleteAllFiles(new File(Const.APPPATH));
        FileUtil.deleteAllFiles(new File(Const.ATTACHMENTPATH));

        // The app and attachment directories are recreated when missing, so later writes to these
        // paths still find their parent directories.
        if(!new File(Const.APPPATH).exists())
            new File(Const.APPPATH).mkdirs();
        if(!new File(Const.ATTACHMENTPATH).exists())
            new File(Const.ATTACHMENTPATH).mkdirs();

        // The result is dereferenced at once, so a cached user must still be present when clear is
        // called.
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();

        // Only users for whom isGly or isZggb is true have the organization, ranger, position and
        // selection data wiped, along with their per-user "HLYDataDate" preferences.
        if(userInfo.isGly()||userInfo.isZggb()) {
            OrganizationSqlManager.deleteAllDatas();
            HLYUserSqlManager.deletAllHLYUsers();
            SelectedOrzCacheImpl.getInstance().clearCache();
            CheckedDataCacheImpl.getInstance().clearCheckedCache();
            OnlineRangerSqlManager.deleteAllOnlineRangers();
            LastedPositonSqlManager.doDeleteAllDatas();
            new SpTools(Application.getmAppContext(),"HLYDataDate"+userInfo.getUserId()).clear();
            initManager(userInfo);
        }

    }

    /**
     * Inserts the user's own department as one organization row with an empty parentId, so the
     * table is not left empty after the wipe. The level stays unset when the string is empty, and
     * a non-numeric level makes parseInt throw.
     */
    private static void initManager(UserInfo userInfo){
        Organization organization = new Organization();
        organization.setDepartmentId(userInfo.getDepartmentId());
        organization.setDepartmentName(userInfo.getDepartmentName());
        organization.setDepartmentCode(userInfo.getDepartmentCode());
        String departmentLevel = userInfo.getDepartmentLevel();
        if(!TextUtils.isEmpty(departmentLevel)){
            organization.setDepartmentLevel(Integer.parseInt(departmentLevel));
        }
        organization.setParentId("");
        OrganizationSqlManager.insertOrganization(organization);
    }

    /**
     * Removes the app's shared_prefs directory by a path built from the package name, then runs
     * the service's logout cleanup.
     */
    private static void releaseData(Activity context) {
        FileUtil.deleteAllFiles(new File("/data/data/"+context.getPackageName().toString()+"/shared_prefs"));
        ClearCacheService.getInstance().clearCacheWhenLoginOut();
    }

    public void doUpdate() {
        UpdateManagerImpl.getInstance()
                .checkVersion(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VersionInfo>() {
                    @Override
                    public void accept(VersionInfo versionInfo) throws Exception {
                        // A null VersionInfo is treated the same as "no update needed".
                        if(versionInfo!=null){
                            if(!versionInfo.isUpdate()){
                                ToastUtils.showToastSafe(getView().getMainActvity(),"当前已是最新版本");
                                return;
                            }
                            // A forced update starts the download at once without asking;
                            // otherwise the user confirms in a popup.
                            if(versionInfo.isForce()){
                                ToastUtils.showToastSafe(getView().getMainActvity(),"此版本涉及重要功能变更\n软件将自动更新!");
                                downLoadAPK(versionInfo);
                            }else{
                                showDialog(getView().getMainActvity(),versionInfo);
                            }

                        }else{
                            ToastUtils.showToastSafe(getView().getMainActvity(),"当前已是最新版本");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.showToastSafe(getView().getMainActvity(),"检查更新失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.i("onCompleted", "onCompleted");
                    }
                });
    }

    /**
     * The APK goes into the "apk" cache directory. Only the last path component of the reported
     * name is kept, so "dir/app.apk" becomes "app.apk"; a null name is passed on unchanged.
     */
    private void downLoadAPK(VersionInfo versionInfo) {
        IUpdateManger manger = UpdateManagerImpl.getInstance();
        String url = versionInfo.getApkUrl();
        String path = FileUtil.getCacheDirectory(getView().getMainActvity(),"apk").getAbsolutePath();
        String fileName = versionInfo.getApkName();
        if (fileName != null) {
            fileName = new File(fileName).getName();
        }
        manger.downLoadFile(getView().getMainActvity(), url, path, fileName);
    }

    private void showDialog(Context context, final VersionInfo versionInfo) {
        new ChooseTwoPopupWindow(context, "更新提示", "有新版本，确定更新吗？（建议在wifi情况下进行下载更新）", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downLoadAPK(versionInfo);
            }
        }).showPopupWindow();
    }

    public void doCallPhone(TextView phoneTx) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneTx.getText()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getView().getMainActvity().startActivity(intent);
    }

    public void doCleanCache() {
        // The progress dialog opened here is closed by the error callback or by completion; a
        // normal run emits one item before completing.
        ProgressTools.showProgressDialog(getView().getMainActvity(),"正在清除缓存");
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // If the subscription is already disposed when the work starts, nothing is deleted
                // and no callback fires.
                if(emitter.isDisposed()) return;

                FileUtil.deleteAllFiles(new File(Const.MAPCACHEPATH));
                FileUtil.deleteAllFiles(new File(Const.ATTACHMENTPATH));
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The size label is refreshed in onNext, before onComplete closes the progress
                // dialog and shows the done toast.
                getView().setCacheView(getFileSize());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getView().getMainActvity(),"清除失败");
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getView().getMainActvity(),"清除完成");

            }
        });
    }

    /**
     * Sums the attachment and map-cache directory sizes using the FileUtil in the app package,
     * which is a different class from the common.utils FileUtil used for deletion.
     */
    public long getFileSize() {
        long size = 0;
        size += com.zentatix.pandaForestFire.app.FileUtil.getFileOrDirSize(new File(Const.ATTACHMENTPATH));
        size += com.zentatix.pandaForestFire.app.FileUtil.getFileOrDirSize(new File(Const.MAPCACHEPATH));
        return size;
    }
}
