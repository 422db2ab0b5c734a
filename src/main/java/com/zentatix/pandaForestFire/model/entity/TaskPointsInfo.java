package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 任务关键点（HotjobEntity.taskPoints），随 HotjobEntity 序列化，调用方未读取任何字段。
 */
public class TaskPointsInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
