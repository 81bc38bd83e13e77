/*
 * Tab callbacks for a new selection, a repeat tap and a quick double tap.
 */
package com.cn.nordenor.view.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    void onTabDouble(int position);
}
