// Stand-in for SmartRefreshLayout's RefreshState (the states the layout passes through).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing
}
