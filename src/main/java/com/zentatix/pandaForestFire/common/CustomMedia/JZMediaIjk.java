package com.zentatix.pandaForestFire.common.CustomMedia;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 视频监控、无人机直播与附件视频的播放内核。
 * <p>
 * Playback goes through android.media.MediaPlayer as in jzvd's own JZMediaSystem (HLS and local
 * files); the player creates it by reflection with the (Jzvd) constructor.
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
