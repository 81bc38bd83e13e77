/*
 * Horizontally scrolling tab row tied to a ViewPager. Tabs take their natural width, and titles
 * come from the pager adapter's page titles. Page swipes and tab clicks both go through select,
 * which recolors the tabs and scrolls the chosen one toward the middle. Titles are copied only in
 * notifyDataSetChanged, so call it after the adapter's pages or titles change.
 */
package com.cn.nordenor.view.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 ViewPager 联动的可横向滚动页签：标题取自适配器的 getPageTitle，翻页时选中项跟着变并滚到可见处，
 * 点页签翻到对应页。
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip strip;
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the strip to the view's width when the tabs are narrower than
        // it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context);
        strip.equalWidth = false;
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        strip.setOnTabClick(new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                int old = strip.currentTab;
                setCurrentTab(position);
                strip.dispatch(listener, old, position);
            }
        });
    }

    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        // Swipes reach select through this listener, so the tabs follow the pager.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        titles.clear();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                // Null titles become empty strings so every page still gets a tab.
                titles.add(title == null ? "" : title.toString());
            }
        }
        strip.setTabs(titles, null);
        // Without a pager there are no titles, so select(0) returns early.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null && viewPager.getAdapter() != null && currentTab < viewPager.getAdapter().getCount()) {
            // When the page changes, onPageSelected also calls select with the same position,
            // which reapplies the same state.
            viewPager.setCurrentItem(currentTab);
        }
        select(currentTab);
    }

    public int getCurrentTab() {
        return strip.currentTab;
    }

    public int getTabCount() {
        return titles.size();
    }

    private void select(final int position) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        strip.update(position, null);
        // Posted so the scroll runs after the tabs created by setTabs have been laid out and
        // report real positions. The target centers the tab: a view 1080 wide with a tab at left
        // 900 and width 200 gives 900 - 440 = 460.
        post(new Runnable() {
            @Override
            public void run() {
                if (position < strip.getChildCount()) {
                    View tab = strip.getChildAt(position);
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }

    /**
     * Reruns update on the current tab so the new color shows at once.
     */
    public void setTextSelectColor(int color) {
        strip.selectColor = color;
        strip.update(strip.currentTab, null);
    }

    /**
     * Reruns update on the current tab so the new color shows at once.
     */
    public void setTextUnselectColor(int color) {
        strip.unselectColor = color;
        strip.update(strip.currentTab, null);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
