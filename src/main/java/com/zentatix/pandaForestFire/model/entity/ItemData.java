/*
 * A node in a two-level tree of departments and rangers, used as a multi-type list item. Each node
 * holds either an Organization (type 0) or an HLYUser (type 1), its depth and its child nodes. The
 * expand, loaded and show flags drive how the list renders it. getItemType combines show and type,
 * so hidden nodes map to type 2 whatever they hold.
 */
package com.zentatix.pandaForestFire.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ItemData implements Comparable<ItemData>, MultiItemEntity {
    /**
     * ITEM_TYPE_PARENT, ITEM_TYPE_CHILD and ITEM_TYPE_NONE are the values getItemType can return,
     * matching the type field's 0, 1 and the hidden case.
     */
    public static final int ITEM_TYPE_CHILD = 1;
    public static final int ITEM_TYPE_NONE = 2;
    public static final int ITEM_TYPE_PARENT = 0;

    /**
     * 二级树形，机构-人员
     */
    private String uuid; // 每个节点唯一标识符
    /**
     * Set through the constructor or setType and returned by getItemType only while the node is
     * shown.
     */
    private int type; // 类型，部门或人员,0为部门，1为人员，2为不展示
    private Organization organization; // 部门节点
    private HLYUser hlyUser; // 人员节点
    private int treeDepth; // 树的深度，下标0开始
    private List<ItemData> children; // 当前节点下的所有子节点，部门和人员都有
    private List<ItemData> childrenOrgan; // 暂用于人员在一个机构时的查询，其他情况不使用
    private boolean expand; // 展开，默认false收起
    private boolean isLoaded; // 加载孩子为true
    /**
     * Defaults to false, so a new node counts as hidden (item type 2) until setShow(true) is
     * called.
     */
    private boolean show; // 默认不显示为false 显示时true


    /**
     * 生成一颗树时，每个节点的唯一ID， 下级在父级的后面补
     *
     * @param uuid
     * @param type
     * @param organization
     * @param hlyUser
     * @param treeDepth
     * @param children
     */
    public ItemData(String uuid, int type, Organization organization, HLYUser hlyUser, int treeDepth, List<ItemData> children) {
        this.uuid = uuid;
        this.type = type;
        this.organization = organization;
        this.hlyUser = hlyUser;
        this.treeDepth = treeDepth;
        this.children = children;
    }

    public ItemData(String uuid, int type, Organization organization, HLYUser hlyUser, int treeDepth, List<ItemData> children, List<ItemData> childrenOrgan) {
        this.uuid = uuid;
        this.type = type;
        this.organization = organization;
        this.hlyUser = hlyUser;
        this.treeDepth = treeDepth;
        this.children = children;
        this.childrenOrgan = childrenOrgan;
    }

    public List<ItemData> getChildrenOrgan() {
        // Creates the list on first access, so this getter never returns null, and later adds land
        // in the stored list.
        if(childrenOrgan == null) {
            childrenOrgan = new ArrayList<>();
        }

        return childrenOrgan;
    }

    public void setChildrenOrgan(List<ItemData> childrenOrgan) {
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

    public HLYUser getHlyUser() {
        return hlyUser;
    }

    public void setHlyUser(HLYUser hlyUser) {
        this.hlyUser = hlyUser;
    }

    public int getTreeDepth() {
        return treeDepth;
    }

    public void setTreeDepth(int treeDepth) {
        this.treeDepth = treeDepth;
    }

    public List<ItemData> getChildren() {
        // Lazy creation means a node built with a null children argument still returns a usable,
        // mutable list.
        if(children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<ItemData> children) {
        this.children = children;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Goes through getChildren, so calling this on a node with null children also creates an empty
     * list as a side effect.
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
        // Prints children recursively, so for a large subtree the output grows with every
        // descendant.
        return "ItemData{" +
                "uuid='" + uuid + '\'' +
                ", type=" + type +
                ", organization=" + organization +
                ", hlyUser=" + hlyUser +
                ", treeDepth=" + treeDepth +
                ", children=" + children +
                ", expand=" + expand +
                '}';
    }

    /**
     * Returns the literal 0, the same value as ITEM_TYPE_PARENT; getItemTypeChild likewise returns
     * 1, the same as ITEM_TYPE_CHILD.
     */
    public static int getItemTypeParent() {
        return 0;
    }
    public static int getItemTypeChild() {
        return 1;
    }

    @Override
    public int getItemType() {
        // For example, a shown ranger node (type 1) returns 1, while the same node with show false
        // returns 2 whatever its type.
        return !isShow() ? ITEM_TYPE_NONE : getType();
    }

    @Override
    public int compareTo(ItemData o) {
        // Every pair compares equal, so a stable sort such as Collections.sort leaves the nodes in
        // their current order.
        return 0;
    }
}
