/*
 * Builds one clickable child per TagAdapter item and tracks which positions are selected. It
 * registers itself as the adapter's listener, so every data change clears the selection and
 * rebuilds all views. A click first updates the selection through doSelect, under the
 * maxSelectCount rule, and then reports the tap to the click listener.
 */
package com.cn.nordenor.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 标签流：按 TagAdapter 生成标签，点击回调 onTagClick；可单选/多选（setMaxSelectCount，-1 不限，0 不可选），
 * 选中集合变化时回调 onSelected。setLimit(true) 时最多显示两行，isOverFlow 表示有标签被收起。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private static final int LIMIT_LINES = 2;
    private TagAdapter tagAdapter;
    /**
     * -1 or any negative value means no limit, 0 means tags cannot be selected, 1 swaps the single
     * selection, and a larger value caps the count.
     */
    private int maxSelectCount = -1;
    private boolean limit;
    /**
     * Insertion-ordered, so in single-select mode the iterator yields the one earlier choice to
     * clear.
     */
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        // Lowering the limit below the current count clears the whole selection and resets the
        // views. It does not notify onSelectListener. A negative count never clears.
        if (selectedView.size() > count && count >= 0) {
            for (Integer pos : selectedView) {
                if (pos < getChildCount()) {
                    tagAdapter.unSelected(pos, getChildAt(pos));
                }
            }
            selectedView.clear();
        }
        maxSelectCount = count;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        // Passing 0 tells FlowLayout to remove the line limit.
        setMaxLines(limit ? LIMIT_LINES : 0);
    }

    public boolean isLimit() {
        return limit;
    }

    /**
     * Selection is reset before rebuilding, so only the adapter's pre-checked positions end up
     * selected.
     */
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        selectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    /**
     * Returns a copy, so callers cannot change the internal selection.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // All tag views are recreated from scratch, so any state held only in the old views is
        // lost.
        removeAllViews();
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final int position = i;
            if (preChecked.contains(i)) {
                selectedView.add(i);
            }
            if (selectedView.contains(i)) {
                tagAdapter.onSelected(i, tagView);
            } else {
                tagAdapter.unSelected(i, tagView);
            }
            // The position is captured per view, and the selection is updated before the tag click
            // listener runs. The listener's return value is not read.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
        selectedView.addAll(preChecked);
    }

    private void doSelect(View view, int position) {
        if (maxSelectCount == 0) {
            return;
        }
        // A tap on a selected tag always deselects it, whatever the limit.
        if (selectedView.contains(position)) {
            selectedView.remove(position);
            tagAdapter.unSelected(position, view);
        } else {
            // For example, with limit 1, selected {2}, and a tap on 5: position 2 is removed and
            // its view restyled, then 5 is added. With limit 3 and three selected, a tap on a new
            // tag returns early, with no callback.
            if (maxSelectCount == 1 && selectedView.size() == 1) {
                Integer old = selectedView.iterator().next();
                selectedView.clear();
                if (old < getChildCount()) {
                    tagAdapter.unSelected(old, getChildAt(old));
                }
            } else if (maxSelectCount > 0 && selectedView.size() >= maxSelectCount) {
                return;
            }
            selectedView.add(position);
            tagAdapter.onSelected(position, view);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }

    /**
     * Called by the adapter on data changes. The selection is cleared, then rebuilt from the
     * pre-checked list.
     */
    @Override
    public void onChanged() {
        selectedView.clear();
        changeAdapter();
    }
}
