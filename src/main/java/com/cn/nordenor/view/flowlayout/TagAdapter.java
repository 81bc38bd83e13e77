/*
 * Holds the tag data for TagFlowLayout along with a set of positions to pre-select.
 * setSelectedList and notifyDataChanged call the registered listener, which TagFlowLayout uses to
 * rebuild all of its tag views.
 */
package com.cn.nordenor.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的数据：每条数据由 getView 生成一个标签视图；setSelectedList 预选若干项。
 */
public abstract class TagAdapter<T> {
    /**
     * May be null through the List constructor. getCount then reports 0.
     */
    private List<T> datas;
    private OnDataChangedListener onDataChangedListener;
    /**
     * Positions that start selected when the views are rebuilt. They are not checked against the
     * data size.
     */
    private final Set<Integer> preCheckedList = new HashSet<>();

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Copies the array into a modifiable list.
     */
    public TagAdapter(T[] datas) {
        this.datas = new ArrayList<>(Arrays.asList(datas));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    /**
     * Replaces the whole pre-selection, not adds to it, and triggers a full rebuild through the
     * listener.
     */
    public void setSelectedList(int... positions) {
        preCheckedList.clear();
        for (int p : positions) {
            preCheckedList.add(p);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preCheckedList;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    /**
     * Called once per position on every rebuild, so it must return a new view each time.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Default selected styling relies on the view's selected state. Override it for custom
     * styling.
     */
    public void onSelected(int position, View view) {
        view.setSelected(true);
    }

    public void unSelected(int position, View view) {
        view.setSelected(false);
    }
}
