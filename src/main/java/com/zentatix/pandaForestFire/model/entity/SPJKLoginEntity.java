package com.zentatix.pandaForestFire.model.entity;

/**
 * 视频监控登录结果（VideoSurveillance/LoginVideo），调用方未读取任何字段。
 */
public class SPJKLoginEntity {
}
