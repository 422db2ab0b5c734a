package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 在线护林员树的节点（机构-在线人员），字段含义同 ItemData。
 */
public class ItemOnlineData {

    private String uuid; // 每个节点唯一标识符
    private int type; // 类型，0为部门，1为人员，2为不展示
    private Organization organization; // 部门节点
    private OnlineRanger onlineRanger; // 人员节点
    private int treeDepth; // 树的深度，下标0开始
    private List<ItemOnlineData> children; // 当前节点下的所有子节点

    public ItemOnlineData(String uuid, int type, Organization organization, OnlineRanger onlineRanger, int treeDepth, List<ItemOnlineData> children) {
        this.uuid = uuid;
        this.type = type;
        this.organization = organization;
        this.onlineRanger = onlineRanger;
        this.treeDepth = treeDepth;
        this.children = children;
    }
}
