/*
 * Describes one tab as a title plus a selected and an unselected icon, given either as int
 * resource values or as picture address strings. The three overridden methods answer the
 * CustomTabEntity contract. The URL getters and all setters let callers change either icon kind
 * after construction.
 */
package com.cn.nordenor.bean;

import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;
    private String selectedIconUrl;
    private String unSelectedIconUrl;

    /**
     * Int-icon form. The two URL fields stay null, so getTabSelectedIconUrl and
     * getTabUnselectedIconUrl return null for tabs built this way.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * Icons given as picture addresses; the resource icons stay 0.
     */
    public TabEntity(String title, String selectedIconUrl, String unSelectedIconUrl) {
        this.title = title;
        this.selectedIconUrl = selectedIconUrl;
        this.unSelectedIconUrl = unSelectedIconUrl;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    public void setUnSelectedIcon(int unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * Returned alongside getTabSelectedIcon, not instead of it. A tab can hold both an int icon
     * and an address if both setters are used, and nothing here picks between them.
     */
    public String getTabSelectedIconUrl() {
        return selectedIconUrl;
    }

    public void setSelectedIconUrl(String selectedIconUrl) {
        this.selectedIconUrl = selectedIconUrl;
    }

    public String getTabUnselectedIconUrl() {
        return unSelectedIconUrl;
    }

    public void setUnSelectedIconUrl(String unSelectedIconUrl) {
        this.unSelectedIconUrl = unSelectedIconUrl;
    }
}
