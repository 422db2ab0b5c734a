package com.zentatix.pandaForestFire.model.entity;

/**
 * 监控视频通道（YTPlayModel.chans），调用方未读取任何字段。
 */
public class YTChan {
}
