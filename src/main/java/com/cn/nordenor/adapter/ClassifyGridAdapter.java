/*
 * Renders a list of category pages. Each item is itself a list of categories, drawn as a nested
 * five-column grid backed by its own ClassifyAdapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeModel;

import java.util.List;

public class ClassifyGridAdapter extends BaseQuickAdapter<List<HomeModel.CategoryBean>, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, List<HomeModel.CategoryBean> item) {
        context = helper.itemView.getContext();
        RecyclerView recyclerView = helper.getView(R.id.item_recycleview);
        // A new layout manager and ClassifyAdapter are built on every bind, so a recycled row
        // never keeps the previous page's categories.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        ClassifyAdapter adapter = new ClassifyAdapter();
        adapter.setNewData(item);
        recyclerView.setAdapter(adapter);
    }

    protected ClassifyGridAdapter() {
        super(R.layout.item_classify_grid);
    }
}
