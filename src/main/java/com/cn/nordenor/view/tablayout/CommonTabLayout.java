/*
 * Equal-width tab bar built on a TabStrip. setTabData copies titles and selected/unselected icon
 * ids from CustomTabEntity items and rebuilds the strip. A tab click updates the selection and
 * then reports a select, reselect or double tap to the listener. The icon pairs are kept here
 * because TabStrip.update needs them on every selection change to swap each tab's image.
 */
package com.cn.nordenor.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 等分宽度的页签栏，页签由 CustomTabEntity 给出标题和图标；点页签切换并回调 onTabSelect（再点一次为 onTabReselect）。
 */
public class CommonTabLayout extends FrameLayout {
    private final TabStrip strip;
    private final List<int[]> tabIcons = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        strip.setOnTabClick(new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                // The old tab is read before setCurrentTab changes strip.currentTab. Reading it
                // afterwards would make every click look like a reselect.
                int old = strip.currentTab;
                setCurrentTab(position);
                strip.dispatch(listener, old, position);
            }
        });
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabTitles.clear();
        tabIcons.clear();
        for (CustomTabEntity entity : tabEntities) {
            tabTitles.add(entity.getTabTitle());
            tabIcons.add(new int[]{entity.getTabSelectedIcon(), entity.getTabUnselectedIcon()});
        }
        strip.setTabs(tabTitles, tabIcons);
        // Keeps the old selection when it still exists, otherwise the last tab. An empty list
        // yields 0.
        strip.update(Math.min(strip.currentTab, Math.max(0, tabTitles.size() - 1)), tabIcons);
    }

    public void setIconGravity(int gravity) {
        strip.iconGravity = gravity;
        if (!tabTitles.isEmpty()) {
            // Tab views are rebuilt because icon order and tab orientation are fixed when setTabs
            // creates them.
            strip.setTabs(tabTitles, tabIcons);
            strip.update(strip.currentTab, tabIcons);
        }
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= tabTitles.size()) {
            return;
        }
        strip.update(currentTab, tabIcons);
    }

    public int getCurrentTab() {
        return strip.currentTab;
    }

    public int getTabCount() {
        return tabTitles.size();
    }

    public ImageView getIconView(int tab) {
        // The index must be within the current tabs, or List.get throws.
        return strip.icons.get(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
