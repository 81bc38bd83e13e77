/*
 * One row of tab views shared by the three tab layouts, which set its package fields, call setTabs
 * to build the views and call update to mark the selection. For each title, setTabs creates a
 * padded LinearLayout holding a title TextView and a 16 dp icon, stored in titles and icons at the
 * tab's index. update recolors the titles, swaps icon images and repaints, and onDraw draws the
 * indicator under the current tab. iconGravity and equalWidth take effect only at the next
 * setTabs.
 */
package com.cn.nordenor.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 三种页签布局共用的一排页签：每个页签是标题加可选图标，选中项换色并在下方画指示条；点页签回调监听。
 */
class TabStrip extends LinearLayout {
    interface OnTabClick {
        void onTabClick(int position);
    }

    final List<TextView> titles = new ArrayList<>();
    final List<ImageView> icons = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int selectColor = Color.parseColor("#E93B3D");
    int unselectColor = Color.parseColor("#333333");
    int iconGravity = Gravity.TOP;
    boolean equalWidth = true;
    boolean drawIndicator = true;
    /**
     * Index of the selected tab, changed only by update, and 0 until then.
     */
    int currentTab;
    private final float indicatorHeight;
    private final float indicatorWidth;
    private OnTabClick onTabClick;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and the indicator needs it.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = 2 * density;
        indicatorWidth = 20 * density;
        indicatorPaint.setColor(selectColor);
    }

    void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    void setTabs(List<String> tabTitles, List<int[]> tabIcons) {
        removeAllViews();
        titles.clear();
        icons.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabTitles.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            // An icon gravity of LEFT or RIGHT puts the icon and title side by side; any other
            // value stacks them.
            boolean horizontal = iconGravity == Gravity.LEFT || iconGravity == Gravity.RIGHT;
            tab.setOrientation(horizontal ? HORIZONTAL : VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (10 * density);
            tab.setPadding(pad, 0, pad, 0);
            TextView title = new TextView(getContext());
            title.setText(tabTitles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int[] res = tabIcons == null ? null : tabIcons.get(i);
            // The icon is hidden when no pair is given or both ids are 0. Pairs are looked up by
            // tab index, so a non-null tabIcons needs at least as many entries as there are
            // titles.
            icon.setVisibility(res == null || (res[0] == 0 && res[1] == 0) ? GONE : VISIBLE);
            LayoutParams iconLp = new LayoutParams((int) (16 * density), (int) (16 * density));
            if (iconGravity == Gravity.LEFT || iconGravity == Gravity.TOP) {
                tab.addView(icon, iconLp);
                tab.addView(title);
            } else {
                tab.addView(title);
                tab.addView(icon, iconLp);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClick != null) {
                        onTabClick.onTabClick(position);
                    }
                }
            });
            // Equal width splits the row by weight. Otherwise each tab wraps its content, which
            // lets SlidingTabLayout scroll.
            LayoutParams lp = equalWidth ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(tab, lp);
            titles.add(title);
            icons.add(icon);
        }
    }

    void update(int current, List<int[]> tabIcons) {
        currentTab = current;
        for (int i = 0; i < titles.size(); i++) {
            boolean selected = i == current;
            titles.get(i).setTextColor(selected ? selectColor : unselectColor);
            titles.get(i).setSelected(selected);
            int[] res = tabIcons == null ? null : tabIcons.get(i);
            // Each pair holds the selected and then the unselected id. A pair of two zeros leaves
            // the image unchanged.
            if (res != null && (res[0] != 0 || res[1] != 0)) {
                icons.get(i).setImageResource(selected ? res[0] : res[1]);
            }
        }
        indicatorPaint.setColor(selectColor);
        invalidate();
    }

    private static final long DOUBLE_TAP_MS = 400;
    private long lastClickTime;
    private int lastClickTab = -1;

    /** 选中新页签回调 onTabSelect；再点已选中的页签回调 onTabReselect，两次点击相隔很短时再回调 onTabDouble。 */
    void dispatch(OnTabSelectListener listener, int oldTab, int newTab) {
        long now = android.os.SystemClock.uptimeMillis();
        // A double tap is the same tab clicked twice within 400 ms on the uptime clock. Click
        // history is updated even without a listener, so later timing stays correct.
        boolean doubleTap = newTab == lastClickTab && now - lastClickTime < DOUBLE_TAP_MS;
        lastClickTab = newTab;
        lastClickTime = now;
        if (listener == null) {
            return;
        }
        // Example: with tab 2 already selected and clicked at 1000 ms and again at 1300 ms, both
        // clicks report reselect, and the second also reports double.
        if (oldTab == newTab) {
            listener.onTabReselect(newTab);
            if (doubleTap) {
                listener.onTabDouble(newTab);
            }
        } else {
            listener.onTabSelect(newTab);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawIndicator || currentTab < 0 || currentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentTab);
        // The indicator is 20 dp wide and 2 dp high, centered under the current tab at the strip's
        // bottom edge.
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        canvas.drawRect(center - indicatorWidth / 2, getHeight() - indicatorHeight, center + indicatorWidth / 2, getHeight(), indicatorPaint);
    }
}
