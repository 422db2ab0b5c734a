/*
 * Builds the foreground notification once and keeps its manager, id, builder and text in static
 * fields, so other code can later change the text or remove it. createNotification must be called
 * first: on O and later it creates a high-importance channel, picks the text from the ranger flag
 * and the auto-patrol flag, then calls startForeground on the given service.
 * updateNotificationContentText reuses the stored builder and posts again under the stored id.
 * dismiss cancels that id. Before createNotification, both of them do nothing.
 */
package com.zentatix.pandaForestFire.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.graphics.Color;
import android.os.Build;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;

public class NotificationUtils {

    private static int mId;
    private static NotificationManager mNotificationManager;
    private static Notification.Builder builder;
    private static Notification notification;
    private static String title;

    public static Notification createNotification(NotificationManager nm, int id, Service service) {
        mNotificationManager = nm;
        // Stored so that later update and dismiss calls reach the notification posted here.
        mId = id;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String channelId = "HLYChanelID";
            String channelName = "护林员巡护";
            NotificationChannel mChannel = new NotificationChannel(channelId,
                    channelName, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(true);
            mChannel.setDescription("当程序处于后台时可以获取到当前位置并上传以生成轨迹");
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Calling this again with the same channel id is allowed; the importance of an
            // existing channel is not changed.
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new Notification.Builder(service, channelId);
        } else {
            builder = new Notification.Builder(service);
        }

        if (UserCacheImpl.getInstance().getUserCache().isHly() && UserCacheImpl.getInstance().autoXh) {
            builder.setContentText("正在巡护...");
            // The chosen text is stored so that updates repeating it can be skipped.
            title = "正在巡护...";
        } else {
            builder.setContentText("正在运行");
            title = "正在运行";
        }

        builder.setContentTitle("护林员");
        builder.setSmallIcon(R.drawable.logo_panda);
        // Priority only matters before Android O; from O the channel importance decides instead.
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setWhen(System.currentTimeMillis());

        notification = builder.build();
        service.startForeground(id, notification);
        return notification;
    }

    public static void updateNotificationContentText(String title) {
        // The argument must not be null. Passing the same text as the current one returns without
        // posting again.
        if (title.equals(NotificationUtils.title)) {
            return;
        }
        // Both fields are set only by createNotification, so an update before it is dropped and
        // the title is not stored.
        if (mNotificationManager != null && builder != null) {
            builder.setContentText(title);
            NotificationUtils.title = title;
            notification = builder.build();
            mNotificationManager.notify(mId, notification);
        }
    }

    public static void dismiss() {
        if (mNotificationManager != null && builder != null) {
            mNotificationManager.cancel(mId);
        }
    }

}
