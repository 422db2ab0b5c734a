package com.zentatix.pandaForestFire.model.entity;

/**
 * 疑似火场要素，上报页面仅声明其列表，未读取任何字段。
 */
public class AlarmFireGroundEntity {
}
