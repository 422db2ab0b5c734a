/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, 2.9.x API): a small replacement
 * written from this app's calls, not the library's code.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks the item layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
