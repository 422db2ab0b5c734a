package com.zentatix.pandaForestFire.common.utils.oneKeyLogin.BaseUI;

import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

/**
 * 新警情提醒：播放系统提示音并振动。提示框关闭时停止 mMediaPlayer 并取消振动。
 */
public class AppUtils {

    private static final String TAG = "AppUtils";
    // 振动：停 0.5 秒、振 1 秒，共两次
    private static final long[] VIBRATE_PATTERN = {500, 1000, 500, 1000};

    public static MediaPlayer mMediaPlayer;

    public static void newHotTips(Application application) {
        playSound(application);
        Vibrator vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(VIBRATE_PATTERN, -1));
            } else {
                vibrator.vibrate(VIBRATE_PATTERN, -1);
            }
        }
    }

    /**
     * 播放系统默认通知音；上一次的提示音还在播放时先停止
     */
    private static synchronized void playSound(Context context) {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (uri == null) {
            return;
        }
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(context, uri);
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.prepare();
            player.start();
            mMediaPlayer = player;
        } catch (Exception e) {
            Log.e(TAG, "播放提示音失败", e);
            if (player != null) {
                player.release();
            }
        }
    }
}
