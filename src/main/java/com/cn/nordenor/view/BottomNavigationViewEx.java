/*
 * Extends the platform bottom navigation bar with index-based selection, per-item view access and
 * bulk styling of icons and labels. Index calls translate between menu positions and item ids. The
 * styling calls find the internal menu view among the bar's children, walk its item views and look
 * up icon and label children by the design library's resource ids, doing nothing when a view is
 * absent. Two flags, animationEnabled and itemShiftingEnabled, are combined so that horizontal
 * item translation is on only while both are true.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * BottomNavigationView 的补充：按下标选中、隐藏图标/文字、文字大小、关闭位移动画，以及取某一项的视图（挂角标用）。
 */
public class BottomNavigationViewEx extends BottomNavigationView {
    /**
     * Whether enableAnimation last allowed translation; starts true so the first enableAnimation
     * call records the bar's current translation setting.
     */
    private boolean animationEnabled = true;
    /**
     * Desired item translation setting, kept separately so that turning animation off and back on
     * restores it.
     */
    private boolean itemShiftingEnabled;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Out-of-range indexes, including any index on an empty menu, are ignored; a valid index is
     * mapped to its menu item id, because the base class selects by id.
     */
    public void setCurrentItem(int index) {
        if (index >= 0 && index < getMenu().size()) {
            setSelectedItemId(getMenu().getItem(index).getItemId());
        }
    }

    /**
     * Linear scan comparing each menu item's id with the selected id; returns -1 when nothing
     * matches, e.g. on an empty menu.
     */
    public int getCurrentItem() {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first child that is the internal menu view, or null when there is none.
     */
    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Position counts the menu view's children; the result is null for a missing menu view or an
     * out-of-range position, so callers attaching badges must check for null.
     */
    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        BottomNavigationMenuView menuView = getMenuView();
        if (menuView == null || position < 0 || position >= menuView.getChildCount()) {
            return null;
        }
        return (BottomNavigationItemView) menuView.getChildAt(position);
    }

    /**
     * Applies the action to each item view in child order and skips other child types; with no
     * menu view it does nothing.
     */
    private void forEachItem(ItemAction action) {
        BottomNavigationMenuView menuView = getMenuView();
        if (menuView == null) {
            return;
        }
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View child = menuView.getChildAt(i);
            if (child instanceof BottomNavigationItemView) {
                action.apply((BottomNavigationItemView) child);
            }
        }
    }

    private interface ItemAction {
        void apply(BottomNavigationItemView item);
    }

    public void setIconVisibility(final boolean visible) {
        forEachItem(new ItemAction() {
            @Override
            public void apply(BottomNavigationItemView item) {
                View icon = item.findViewById(android.support.design.R.id.icon);
                if (icon != null) {
                    // Icons use GONE, so a hidden icon frees its space.
                    icon.setVisibility(visible ? VISIBLE : GONE);
                }
            }
        });
    }

    public void setTextVisibility(final boolean visible) {
        forEachItem(new ItemAction() {
            @Override
            public void apply(BottomNavigationItemView item) {
                // Both labels are hidden because either one may be showing, depending on whether
                // the item is selected.
                setLabelVisible(item, android.support.design.R.id.largeLabel, visible);
                setLabelVisible(item, android.support.design.R.id.smallLabel, visible);
            }
        });
    }

    private static void setLabelVisible(View item, int id, boolean visible) {
        View label = item.findViewById(id);
        if (label != null) {
            // INVISIBLE rather than GONE keeps the label's space, so item height stays the same
            // when text is hidden.
            label.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setLargeTextSize(final int sp) {
        forEachItem(new ItemAction() {
            @Override
            public void apply(BottomNavigationItemView item) {
                TextView label = item.findViewById(android.support.design.R.id.largeLabel);
                if (label != null) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
                }
            }
        });
    }

    public void setSmallTextSize(final int sp) {
        forEachItem(new ItemAction() {
            @Override
            public void apply(BottomNavigationItemView item) {
                TextView label = item.findViewById(android.support.design.R.id.smallLabel);
                if (label != null) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
                }
            }
        });
    }

    public void enableAnimation(boolean enable) {
        // The live setting is read as the shifting preference only while animation is on; when it
        // is already off, this method has forced the live value to false, which would overwrite
        // the saved preference. Example: with shifting true, enableAnimation(false) saves true and
        // turns translation off; enableAnimation(true) then turns it back on from the saved true.
        if (animationEnabled) {
            itemShiftingEnabled = isItemHorizontalTranslationEnabled();
        }
        animationEnabled = enable;
        setItemHorizontalTranslationEnabled(enable && itemShiftingEnabled);
    }

    /** 关闭时所有项都显示文字、宽度均分。 */
    public void enableShiftingMode(boolean enable) {
        // Shifting on shows a label only on the selected item; off labels every item.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        itemShiftingEnabled = enable;
        // Translation stays off while animation is disabled, but the preference is still saved for
        // a later enableAnimation(true).
        setItemHorizontalTranslationEnabled(enable && animationEnabled);
    }
}
