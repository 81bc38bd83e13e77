/*
 * One tab's title and its selected and unselected icon resource ids.
 */
package com.cn.nordenor.view.tablayout.listener;

/**
 * 一个页签：标题与选中/未选中图标（资源 id，0 为无图标）。
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
