/*
 * Generic list adapter: subclasses supply the row layout for each view type and bind each item in
 * convertItem. Every row is a SkuViewHolder built with the adapter's context.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.nordenor.activity.sku.SkuViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter over a list: each row is inflated from getLayoutId and filled by
 * convertItem.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SkuViewHolder> {

    protected Context context;
    protected List<T> datas;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public SkuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached to it, so its XML layout
        // parameters apply and RecyclerView adds it itself.
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        return new SkuViewHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(SkuViewHolder holder, int position) {
        // Items are read from datas on each bind, so the list must still hold this position.
        // Changes to the list show only after a notify call.
        convertItem(holder, position, datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return datas == null ? 0 : datas.size();
    }

    public abstract void convertItem(SkuViewHolder holder, int position, T item);

    public abstract int getLayoutId(int viewType);
}
