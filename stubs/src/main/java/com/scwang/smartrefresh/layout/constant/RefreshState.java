/* Stand-in for SmartRefreshLayout 1.x: the states a refresh layout passes through. */
package com.scwang.smartrefresh.layout.constant;

/**
 * Lacks the library's canceled, released and two-level states, such as PullDownCanceled and
 * ReleaseToTwoLevel.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish;

    public boolean isHeader() {
        return this == PullDownToRefresh || this == ReleaseToRefresh || this == Refreshing || this == RefreshFinish;
    }

    public boolean isFooter() {
        return this == PullUpToLoad || this == ReleaseToLoad || this == Loading || this == LoadFinish;
    }

    public boolean isOpening() {
        return this == Refreshing || this == Loading;
    }
}
