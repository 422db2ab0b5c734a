/*
 * Keeps the location service running from a periodic job. When created, the job service
 * reschedules itself under a fixed job id and, on Android O and later, makes itself a foreground
 * service with a low-importance channel. Each job run checks whether LocationService is among the
 * running services; if it is not and the cached user is a ranger (isHly), it starts it.
 * startLocationService does the same check from any Context, without the isHly test.
 * onStartCommand hands the foreground notification to NotificationUtils.
 */
package com.zentatix.pandaForestFire.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;

import java.util.List;

public class MyJobService extends JobService {
    private String TAG = "MyJobService";
    public static final String CHANNEL_ID_STRING = "正在运行";
    private NotificationManager mNotificationManager;

    /**
     * Scheduling again under this same id replaces the earlier job, so repeated onCreate calls
     * leave one periodic job.
     */
    private int mJobInfoId = 1000;

    @Override
    public void onCreate() {
        super.onCreate();
        JobInfo.Builder builder = new JobInfo.Builder(mJobInfoId,
                new ComponentName(this, MyJobService.class));
        // JobScheduler raises periods below its minimum (15 minutes from Android N), so runs come
        // far less often than every 5 seconds.
        builder.setPeriodic(5 * 1000);
        JobScheduler jobScheduler =
                (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());

        //设置后台通知
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID_STRING,
                    "护林员运行",
                    NotificationManager.IMPORTANCE_LOW);
            //通道描述
            channel.setDescription("维持护林员app后台运行");
            nm.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(),
                    CHANNEL_ID_STRING).build();
            // On O and later this is the service's first foreground notification, shown under id
            // 1.
            startForeground(1, notification);
        }
    }

    /**
     * Unlike onStartJob, this starts LocationService whatever the cached user type is.
     */
    public static void startLocationService(Context context) {
        if (!serviceIsAlive(LocationService.class.getName(), context)) {
            DLog.i("adadadada", "isAlive");
            Intent intent = new Intent(context, LocationService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later a plain startService from the background can be refused, so the
                // foreground variant is used there.
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            DLog.i("adadadada", "isAliveno");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // startId counts up with each start request (1, 2, ...), so each call posts under a new id
        // and NotificationUtils keeps the latest one for later updates.
        NotificationUtils.createNotification(mNotificationManager, startId, this);
        // START_STICKY asks the system to recreate the service after killing it, and it then calls
        // this method with a null intent.
        return START_STICKY;
    }

    /**
     * 判断服务是否开启
     *
     * @return
     */
    private static boolean serviceIsAlive(String Service, Context context) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(1000);
        boolean isWork = false;
        for (int i = 0; i < runningService.size(); i++) {

            // The loop does not stop at a match; any match makes the result true, and an empty
            // list gives false.
            if (runningService.get(i).service.getClassName().equals(Service)) {
                isWork = true;
            }
        }
        return isWork;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (!serviceIsAlive(LocationService.class.getName(), this)) {
            DLog.i("adadadada", "isAlive");
            // Non-ranger users never get the location service started by the job.
            if (!UserCacheImpl.getInstance().getUserCache().isHly()) {
                return false;
            }
            Intent intent = new Intent(this, LocationService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } else {
            DLog.i("adadadada", "isAliveno");
        }
        // Returning false marks the job finished right away, since the start request is all the
        // work done here.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means an interrupted run is not rescheduled; the periodic schedule still
        // continues.
        return false;
    }

}
