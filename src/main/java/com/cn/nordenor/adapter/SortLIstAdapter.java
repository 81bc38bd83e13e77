/*
 * Binds each category group to a row with its title and a nested two-column grid of its child
 * entries, served by SortLIstItemAdapter. The shop number given to the constructor is passed to
 * every child adapter and to the search screen. As a result, both the group header and each child
 * open ShopSearchResultActivity with a category id under "cid" and that shop number under
 * "shopNo". The list starts empty and shows rows once the caller supplies groups.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.bean.SorShopFLListModel;

import java.util.List;

public class SortLIstAdapter extends BaseQuickAdapter<SorShopFLListModel.DataBean.ListBeanX,BaseViewHolder> {

    private Context context;
    private String shopNo;

    @Override
    protected void convert(BaseViewHolder helper, SorShopFLListModel.DataBean.ListBeanX item) {
        bindGroup(helper,item);
    }

    public SortLIstAdapter(int layoutResId, Context context,String shopNo) {
        super(layoutResId, null);
        this.context = context;
        this.shopNo=shopNo;
    }

    protected void bindGroup(BaseViewHolder helper, final SorShopFLListModel.DataBean.ListBeanX group) {
        helper.setText(R.id.name, group.getColTitle());
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        // A fresh grid manager and child adapter are built on every bind, so a recycled row never
        // keeps the previous group's children.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        // Nested scrolling is off so the inner grid moves with the outer list instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        List<SorShopFLListModel.DataBean.ListBeanX.ListBean> childItems = group.getList();
        final SortLIstItemAdapter childAdapter = new SortLIstItemAdapter(R.layout.layout_sort_recy_item_view, childItems, context,shopNo);
        recyclerView.setAdapter(childAdapter);
        helper.getView(R.id.lin_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopSearchResultActivity.class);
                intent.putExtra("cid",group.getColId());
                // Concatenating with an empty string always sends a String; a null shopNo arrives
                // as the text "null", while the child adapter passes shopNo unchanged.
                intent.putExtra("shopNo",""+shopNo);
                context.startActivity(intent);
            }
        });
    }
}
