/*
 * Checks a server for a newer app build and installs it. checkVersion sends the installed
 * versionName and the cached user's id and role code, then maps the JSON reply to a VersionInfo;
 * any failure maps to one with isUpdate false. Downloads go one of two ways: downLoadAPKTask hands
 * them to UpdateVersionService, and downLoadFile streams them with OkHttp behind a modal progress
 * dialog. In downLoadFile, the network thread talks to the UI only through Handler messages (arg1
 * 1 = done and verified, 2 = progress, 3 = failed). Only an APK whose signing certificates match
 * the running app's is handed to the package installer, after which the process is killed.
 */
package com.zentatix.pandaForestFire.service.updateService.Impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.model.entity.VersionInfo;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.service.updateService.IUpdateManger;
import com.zentatix.pandaForestFire.service.updateService.UpdateVersionService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class UpdateManagerImpl implements IUpdateManger {

    /**
     * Recreated on every downLoadFile call; the Handler built in that call updates and dismisses
     * whichever dialog this field holds when a message arrives.
     */
    private ProgressDialog mUploadFileDialog = null;
    private int clientVersion;

    /**
     * Private so getInstance is the only way to obtain an object.
     */
    private UpdateManagerImpl() {

    }


    private static UpdateManagerImpl instance;

    /**
     * Lazily creates the single object on first call; the class lock makes racing first callers
     * re-check before constructing.
     */
    public static UpdateManagerImpl getInstance() {
        if (instance == null) {
            synchronized (UpdateManagerImpl.class) {
                if (instance == null) {
                    instance = new UpdateManagerImpl();

                }
            }
        }
        return instance;
    }

    @Override
    public Observable<VersionInfo> checkVersion(final int type) {
        String version = "";
        try {
            // If the package lookup fails, version stays empty and the server receives just "V".
            PackageInfo info = Application.getmAppContext().getPackageManager().getPackageInfo(Application.getmAppContext().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String url = ConfigSettings.getThirdPartyUrl() + "/App/JudgeBatchApkUpdate";
        if (type == 2) {
            url = ConfigSettings.getThirdPartyUrl() + "/App/JudgeAllApkUpdate";
        }
        Map<String, String> map = new HashMap<>();
        // For example, versionName 2.3.1 is sent as V2.3.1.
        map.put("versionNo", "V" + version);
        map.put("appType", "M");
        String userId = "";
        // No cached user (for example before login) leaves both userId and userType as empty
        // strings.
        UserInfo info = UserCacheImpl.getInstance().getUserCache();
        if (info != null) {
            userId = info.getUserId();
        }
        String userType = "";
        // The first true flag wins in the order isGly→"1", isHly→"2", isYk→"3", isZggb→"4"; a user
        // with none of them is sent "".
        if (info != null) {
            if (info.isGly()) {
                userType = "1";
            } else if (info.isHly()) {
                userType = "2";
            } else if (info.isYk()) {
                userType = "3";
            } else if (info.isZggb()) {
                userType = "4";
            }
        }
        map.put("appType", "M");
        map.put("userId", userId);
        map.put("userType", userType);
        // The request runs on the io scheduler; the subscriber chooses the thread it observes on.
        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, map, false)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, VersionInfo>() {
                    @Override
                    public VersionInfo apply(String s) throws Exception {
                        DLog.e("升级成功  " + s);
                        VersionInfo versionInfo = null;
                        try {
                            JSONObject object = new JSONObject(s);
                            // A VersionInfo is built only for statusCode "1000" with a data object
                            // present. Otherwise an empty one with isUpdate false is returned below.
                            if ("1000".equals(object.optString("statusCode"))) {
                                JSONObject data = object.optJSONObject("data");
                                if (data != null) {
                                    versionInfo = new VersionInfo();
                                    versionInfo.setUpdate(data.optBoolean("isUpdate"));
                                    // apkVersionLatest holds a JSON document encoded as a string,
                                    // so it is parsed a second time; the literal "null" or an
                                    // empty value leaves only isUpdate set.
                                    String version = data.optString("apkVersionLatest");
                                    if (version != null && version != null && !version.equals("null") && version.length() > 0) {
                                        JSONObject latest = new JSONObject(version);
                                        // getString and getBoolean throw on a missing key; the
                                        // catch below then keeps the partly filled object, with
                                        // isUpdate as the server sent it.
                                        versionInfo.setVersionNo(latest.getString("versionNo"));
                                        versionInfo.setReleaseTime(latest.getString("releaseTime"));
                                        versionInfo.setUpdateLog(latest.getString("updateLog"));
                                        versionInfo.setApkName(latest.getString("apkName"));
                                        versionInfo.setForce(latest.getBoolean("isForce"));
                                        versionInfo.setApkUrl(latest.getString("apkUrl"));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached on a non-1000 status, a missing data object, or a reply that is
                        // not JSON, so subscribers never receive null.
                        if (versionInfo == null) {
                            versionInfo = new VersionInfo();
                            versionInfo.setUpdate(false);
                        }
                        return versionInfo;
                    }
                });
    }


    @Override
    public void downLoadAPKTask(Context context, String url, String destfile) {
        ToastUtils.showToastSafe(context, "后台下载中...");
        Intent intent = new Intent(context, UpdateVersionService.class);
        intent.putExtra("url", url);
        intent.putExtra("destfile", destfile);
        context.startService(intent);
    }

    @Override
    public void downLoadFile(final Context context, String url, final String destfile, final String name) {

        mUploadFileDialog = new ProgressDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        mUploadFileDialog.setTitle("提示");
        mUploadFileDialog.setMessage("正在下载，请稍后...");

        // 设置进度条的形式为水平进度条
        mUploadFileDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // 设置点击对话框外部不可取消
        mUploadFileDialog.setCanceledOnTouchOutside(false);
        // 设置显示具体进度
        mUploadFileDialog.setIndeterminate(false);
        mUploadFileDialog.setMax(100);
        mUploadFileDialog.setCancelable(false);
        mUploadFileDialog.show();
        // Messages are posted from OkHttp's worker thread and handled here on the caller's thread,
        // which is the only place the dialog is touched.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.arg1 == 1) {
                    // Same path the download writes to: destfile joined with name.
                    String page_url = destfile + "/" + name;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 通过Intent安装APK文件
                    Uri data;
                    File file = new File(page_url);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //判断版本大于等于7.0
                        // "com.zentatix.pandaForestFire.fileProvider"即是在清单文件中配置的authorities
                        data = FileProvider.getUriForFile(com.zentatix.pandaForestFire.app.Application.getmAppContext(), "com.zentatix.pandaForestFire.fileProvider", file);
                        // 给目标应用一个临时授权
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        data = Uri.fromFile(file);
                    }
                    intent.setDataAndType(data, "application/vnd.android.package-archive");
                    // Started from the application context rather than an Activity, which is why
                    // FLAG_ACTIVITY_NEW_TASK is added above.
                    com.zentatix.pandaForestFire.app.Application.getmAppContext().startActivity(intent);
                    // Gives the installer five seconds to come up before this process ends.
                    closeApp((Activity) context);
                } else if (msg.arg1 == 2) {
                    mUploadFileDialog.setProgress(msg.arg2);
                } else if (msg.arg1 == 3) {
                    ToastUtils.showToastSafe(context, "下载失败");
                    mUploadFileDialog.dismiss();
                }
                return false;
            }
        });
        // A leftover file from an earlier run is removed before the new download starts.
        File file = new File(destfile, name);
        if (file.exists()) {
            file.delete();
        }
        // A new client for each download, with a plain GET to the given URL.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs these callbacks on an OkHttp background thread, never the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = Message.obtain();
                message.arg1 = 3;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any non-2xx status closes the body and reports failure without creating the
                // file.
                if (!response.isSuccessful()) {
                    response.body().close();
                    Message message = Message.obtain();
                    message.arg1 = 3;
                    handler.sendMessage(message);
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream outputStream = null;
                long sum = 0;

                // The length comes from the response headers and is the divisor for the percentage
                // below.
                long total = response.body().contentLength();
                try {
                    is = response.body().byteStream();
                    File file = new File(destfile, name);
                    outputStream = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        outputStream.write(buf, 0, len);
                        sum += len;
                        Message message = Message.obtain();
                        message.arg1 = 2;
                        // One progress message per read of up to 2048 bytes; for example,
                        // 1,000,000 of 4,000,000 bytes gives 0.25 × 100 = 25.
                        message.arg2 = (int) ((sum * 1.0f / total) * 100);
                        handler.sendMessage(message);
                    }
                    outputStream.flush();
                    // Runs after the whole file is flushed and before the installer is offered; a
                    // mismatch deletes the file so it cannot be installed later.
                    if (!isSignedLikeApp(file)) {
                        file.delete();
                        Message failMessage = Message.obtain();
                        failMessage.arg1 = 3;
                        handler.sendMessage(failMessage);
                        return;
                    }
                    Message message = Message.obtain();
                    message.arg1 = 1;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    Message message = Message.obtain();
                    message.arg1 = 3;
                    handler.sendMessage(message);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }


    /**
     * True only when both certificate lists are non-empty and hold the same certificates; order is
     * ignored because each list is turned into a set. An archive the PackageManager cannot parse
     * yields null and so false.
     */
    private boolean isSignedLikeApp(File apk) {
        Context appContext = Application.getmAppContext();
        PackageManager pm = appContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper; here that is the thread running the
     * download Handler. After 5000 ms it kills the process and exits the VM.
     */
    private void closeApp(Activity context) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, 5000);

    }


}
