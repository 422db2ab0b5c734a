/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.1.x API): a small replacement written
 * from this app's calls, not the library's code.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The view shown above the content while pulling down and refreshing.
 */
public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
