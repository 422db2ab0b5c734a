/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.1.x API): a small replacement written
 * from this app's calls, not the library's code.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * States of a SmartRefreshLayout.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
