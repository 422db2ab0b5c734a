/*
 * A started Service that downloads an update package, shows its progress in a notification, then
 * opens the package installer and ends the process. onCreate prepares the NotificationManager, a
 * channel on API 26+, and a single builder that every later callback edits and posts again.
 * onStartCommand reads the "url" and "destfile" extras and passes them to
 * OkhttpServiceImpl.updateDownload, whose listener updates the text of notification 0. On success
 * it builds an install intent with a FileProvider URI on API 24+ and kills the process 500 ms
 * later.
 */
package com.zentatix.pandaForestFire.service.updateService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.listener.OnDownloadListener;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import java.io.File;

public class UpdateVersionService extends Service {
    /**
     * Never changed from 0, so it matches the id used by every notify call, and onDestroy cancels
     * that same notification.
     */
    private int titleId = 0;
    private NotificationManager nm;
    public static final String CHANNEL_ID = "hly_update";
    public static final String CHANNEL_NAME = "护林员更新";
    private Notification.Builder builder;
    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.d("updateversionservice creat");
        nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from API 26. There the builder must name the channel, or the notification
        // is not shown.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setDescription(CHANNEL_NAME);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            nm.createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentText("正在准备更新");
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setSmallIcon(R.drawable.logo_panda);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.logo_panda));


        // This priority only matters below API 26, where there are no channels. On newer versions
        // the channel's IMPORTANCE_HIGH sets the level.
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setWhen(System.currentTimeMillis());

        nm.notify(0, builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String downloadurl = intent.getStringExtra("url");
        String destFile = intent.getStringExtra("destfile");
        nm.notify(titleId,builder.build());
        downLoadFile(this,downloadurl,destFile);
        // Not restarted by the system: a finished download ends the process (closeApp), and a
        // restart would come without the intent that holds the url.
        return START_NOT_STICKY;
    }

    /**
     * 下载文件
     */
    private void downLoadFile(final Context context, String FileUrl, final String destFile){
        OkhttpServiceImpl.getInstance().updateDownload(context, FileUrl, destFile, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // The installer expects the downloaded file at this fixed name inside destFile.
                String mAPKDir = destFile + "/HLYMangerApp.APK";
                Intent updateIntent =new Intent();
                updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                updateIntent.setAction(Intent.ACTION_VIEW);
                File file =new File(mAPKDir);

                Uri uri;
                if(Build.VERSION.SDK_INT>=24){//判读版本是否在7.0以上
                    //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                    uri = FileProvider.getUriForFile(context,"com.zentatix.pandaForestFire.fileProvider",file);
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    updateIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }else {
                    uri=Uri.fromFile(file);
                }
                //设置安装的路径
                updateIntent.setDataAndType(uri,"application/vnd.android.package-archive");
                // The installer opens at once. The notification below lets the user open it again
                // by tapping.
                UpdateVersionService.this.startActivity(updateIntent);

                //点击通知栏重新安装
                PendingIntent contextItent = PendingIntent.getActivity(UpdateVersionService.this, 0, updateIntent, 0 );


                builder.setContentText("下载完成!点击安装");
                builder.setContentIntent(contextItent );
                nm.notify(0, builder.build());
                // Because the process is killed shortly after, nothing after this point in the
                // service runs.
                closeApp();
            }

            @Override
            public void onDownloading(int progress) {
                // For example, progress 42 shows "正在下载42%" in the notification.
                builder.setContentText(("正在下载" +progress+"%"));
                nm.notify(0, builder.build());
            }

            @Override
            public void onDownloadFailed() {
                // On failure the notification keeps the failure text, and the service is not
                // stopped here.
                ToastUtils.showToastSafe(context,"下载失败");

                builder.setContentText(("下载失败"));
                nm.notify(0, builder.build());
            }
        });

    }

    private void closeApp() {
        // The 500 ms delay lets the notify and startActivity calls above finish before the process
        // ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        // Removes the progress notification, which uses the same id 0 as every notify call.
        nm.cancel(titleId);
        LogUtil.d("updateVersionService destroy");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only runs through startService.
        return null;
    }
}
