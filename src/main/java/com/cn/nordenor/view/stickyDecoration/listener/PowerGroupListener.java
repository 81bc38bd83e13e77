/*
 * Callbacks giving each data position's group name and the header view drawn for a group.
 */
package com.cn.nordenor.view.stickyDecoration.listener;

import android.view.View;

/**
 * 分组信息：第 position 条数据所属组名（相同即同组，null 表示不分组）与该组的组头视图。
 */
public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
