/*
 * Segmented control on a TabStrip without an indicator. The layout's own background is a rounded
 * stroke border, selected text is white, and unselected text uses the accent color. The selection
 * is highlighted here by filling the selected tab view's background with that color and clearing
 * the others, so this must be reapplied whenever tab views are recreated.
 */
package com.cn.nordenor.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分段选择：圆角描边的一组等宽段，选中段填色、文字变白。
 */
public class SegmentTabLayout extends FrameLayout {
    private final TabStrip strip;
    private final List<String> titles = new ArrayList<>();
    private final int color = Color.parseColor("#E93B3D");
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        // The stroke is density pixels wide but at least 1 px, and the corners are 4 dp.
        border.setStroke((int) Math.max(1, density), color);
        border.setCornerRadius(4 * density);
        setBackground(border);
        strip = new TabStrip(context);
        strip.drawIndicator = false;
        strip.selectColor = Color.WHITE;
        strip.unselectColor = color;
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        strip.setOnTabClick(new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                int old = strip.currentTab;
                setCurrentTab(position);
                strip.dispatch(listener, old, position);
            }
        });
    }

    public void setTabData(String[] tabTitles) {
        titles.clear();
        titles.addAll(Arrays.asList(tabTitles));
        // A null icon list leaves every tab's icon hidden.
        strip.setTabs(titles, null);
        // Goes through setCurrentTab rather than strip.update so the freshly built tab views get
        // their backgrounds. With no titles, index 0 is rejected and nothing is highlighted.
        setCurrentTab(Math.min(strip.currentTab, Math.max(0, titles.size() - 1)));
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= titles.size()) {
            return;
        }
        strip.update(currentTab, null);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Child i of the strip is tab i, since setTabs adds the tabs in order.
            strip.getChildAt(i).setBackgroundColor(i == currentTab ? color : Color.TRANSPARENT);
        }
    }

    public int getCurrentTab() {
        return strip.currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
