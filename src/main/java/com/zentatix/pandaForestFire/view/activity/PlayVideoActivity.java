package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zentatix.pandaForestFire.common.utils.ToastUtils;

import java.io.File;

/**
 * 视频播放界面：播放extra "videoPath" 给出的本地文件路径或网络地址
 */
public class PlayVideoActivity extends BaseActivity {

    private JzvdStd jzvdStd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jzvdStd = new JzvdStd(this);
        setContentView(jzvdStd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        String videoPath = getIntent().getStringExtra("videoPath");
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showToastSafe(this, "视频地址为空");
            finish();
            return;
        }
        String url = videoPath;
        // 本地文件先确认存在
        if (!videoPath.startsWith("http") && !videoPath.startsWith("rtsp") && !videoPath.startsWith("file:")) {
            File file = new File(videoPath);
            if (!file.exists()) {
                ToastUtils.showToastSafe(this, "视频文件不存在");
                finish();
                return;
            }
            url = file.getAbsolutePath();
        }
        jzvdStd.setUp(url, "");
        jzvdStd.startVideo();
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
