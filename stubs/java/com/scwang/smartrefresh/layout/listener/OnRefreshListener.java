/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.1.x API): a small replacement written
 * from this app's calls, not the library's code.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
