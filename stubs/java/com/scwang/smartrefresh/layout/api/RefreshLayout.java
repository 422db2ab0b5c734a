/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.1.x API): a small replacement written
 * from this app's calls, not the library's code.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as handed to listeners, headers and footers.
 */
public interface RefreshLayout {
}
