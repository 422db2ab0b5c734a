/*
 * Mirrors the ranger tree node, but each node holds either an Organization (type 0) or an
 * AdminUser (type 1), for a department-to-administrator tree shown as a multi-type list. Children
 * are created lazily, the loaded state also counts existing children, and hidden nodes report item
 * type 2 no matter what they hold.
 */
package com.zentatix.pandaForestFire.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:管理员树形
 */

public class ItemDataAdmin implements Comparable<ItemDataAdmin>, MultiItemEntity {
    /**
     * These constants are the three values getItemType can return; the parent and child values
     * match the type field's 0 and 1.
     */
    public static final int ITEM_TYPE_CHILD = 1;
    public static final int ITEM_TYPE_NONE = 2;
    public static final int ITEM_TYPE_PARENT = 0;

    /**
     * 二级树形，机构-管理员
     */
    private String uuid; // 每个节点唯一标识符
    private int type; // 类型，部门或管理员,0为部门，1为管理员
    private Organization organization; // 部门节点
    /**
     * Set only for administrator nodes; department nodes carry an Organization here instead, and
     * nothing checks that just one of the two is set.
     */
    private AdminUser admin; // 管理员节点
    private int treeDepth; // 树的深度，下标0开始
    private List<ItemDataAdmin> children; // 当前节点下的所有子节点，部门和人员都有
    private List<ItemDataAdmin> childrenOrgan; // 暂用于人员在一个机构时的查询，其他情况不使用
    private boolean expand; // 展开，默认false收起
    private boolean isLoaded; // 加载孩子为true
    /**
     * A new node starts hidden, so it reports ITEM_TYPE_NONE until setShow(true) is called.
     */
    private boolean show; // 默认不显示为false 显示时true


    /**
     * 生成一颗树时，每个节点的唯一ID， 下级在父级的后面补
     *
     * @param uuid
     * @param type
     * @param organization
     * @param admin
     * @param treeDepth
     * @param children
     */
    public ItemDataAdmin(String uuid, int type, Organization organization, AdminUser admin, int treeDepth, List<ItemDataAdmin> children) {
        this.uuid = uuid;
        this.type = type;
        this.organization = organization;
        this.admin = admin;
        this.treeDepth = treeDepth;
        this.children = children;
    }

    public ItemDataAdmin(String uuid, int type, Organization organization, AdminUser admin, int treeDepth, List<ItemDataAdmin> children, List<ItemDataAdmin> childrenOrgan) {
        this.uuid = uuid;
        this.type = type;
        this.organization = organization;
        this.admin = admin;
        this.treeDepth = treeDepth;
        this.children = children;
        this.childrenOrgan = childrenOrgan;
    }

    public List<ItemDataAdmin> getChildrenOrgan() {
        // Returns the same stored list on every call after the first, so callers that add to it
        // change this node.
        if(childrenOrgan == null) {
            childrenOrgan = new ArrayList<>();
        }

        return childrenOrgan;
    }

    public void setChildrenOrgan(List<ItemDataAdmin> childrenOrgan) {
        this.childrenOrgan = childrenOrgan;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public AdminUser getAdmin() {
        return admin;
    }

    public void setAdmin(AdminUser admin) {
        this.admin = admin;
    }

    public int getTreeDepth() {
        return treeDepth;
    }

    public void setTreeDepth(int treeDepth) {
        this.treeDepth = treeDepth;
    }

    public List<ItemDataAdmin> getChildren() {
        // Never returns null; a node constructed with null children gets an empty list here on
        // first access.
        if(children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<ItemDataAdmin> children) {
        this.children = children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Returns true once any child exists, even if setLoaded(false) was called; for example, a node
     * with one child still reports true.
     */
    public boolean isLoaded() {
        // 已有子节点即视为已加载
        if(getChildren().size() > 0) {
            return true;
        }
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    @Override
    public String toString() {
        // The label reads "ItemData" even though this class is ItemDataAdmin; the children print
        // recursively.
        return "ItemData{" +
                "uuid='" + uuid + '\'' +
                ", type=" + type +
                ", organization=" + organization +
                ", admin=" + admin +
                ", treeDepth=" + treeDepth +
                ", children=" + children +
                ", expand=" + expand +
                '}';
    }

    public static int getItemTypeParent() {
        return 0;
    }
    public static int getItemTypeChild() {
        return 1;
    }

    @Override
    public int getItemType() {
        // Hidden nodes return 2; shown nodes return their own type, for example 1 for an
        // administrator node.
        return !isShow() ? ITEM_TYPE_NONE : getType();
    }

    @Override
    public int compareTo(ItemDataAdmin o) {
        // Always 0, so sorting never reorders these nodes and a stable sort keeps the insertion
        // order.
        return 0;
    }
}
