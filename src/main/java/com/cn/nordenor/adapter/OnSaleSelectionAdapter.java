/*
 * Renders section rows that each hold two nested product lists, both fed from the SelectionBean: a
 * vertical list shown by OnSaleAdapter and a horizontal strip shown by
 * HorizontalOnSaleGridAdapter. Every bind builds fresh layout managers, view pools and adapters
 * for the two inner RecyclerViews. It then attaches click listeners that open
 * ProductdetailsActivity with the tapped product's id under the "id" extra. The outer adapter
 * starts empty and gets rows later through the base adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionBean;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.List;

public class OnSaleSelectionAdapter extends BaseQuickAdapter<SelectionBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, SelectionBean item) {
        bindItem(helper, item);
    }

    public OnSaleSelectionAdapter(Context context) {
        super(R.layout.item_onsale_selection, null);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, SelectionBean item) {
        List<HomeActivitisListBean.ListBean> verticalList = item.getVerticalList();
        List<HomeActivitisListBean.ListBean> horizontalList = item.getHorizontalList();
        RecyclerView rvVertical = helper.getView(R.id.rv_vertical);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setInitialPrefetchItemCount(5);
        // A large view cache keeps already built inner rows, so scrolling back to them does not
        // rebind them.
        rvVertical.setItemViewCacheSize(200);
        rvVertical.setLayoutManager(linearLayoutManager);
        rvVertical.setHasFixedSize(true);
        // With nested scrolling off, gestures on the inner list move the outer container rather
        // than the inner list.
        rvVertical.setNestedScrollingEnabled(false);
        rvVertical.setItemViewCacheSize(200);
        // Each inner list gets its own pool, so its holders are not shared with other lists that
        // use different layouts.
        rvVertical.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        OnSaleAdapter onSaleAdapter = new OnSaleAdapter(context, verticalList);
        rvVertical.setAdapter(onSaleAdapter);
        onSaleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that DoubleUtils reports as a fast double click are dropped, so one tap
                // opens the detail page once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The position indexes the inner adapter's data, which is verticalList.
                HomeActivitisListBean.ListBean model = onSaleAdapter.getData().get(position);
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                // Only the product id is passed, under the "id" extra key.
                intent.putExtra("id", model.getId());
                context.startActivity(intent);
            }
        });

        RecyclerView rvHorizontal = helper.getView(R.id.rv_horizontal);
        // Horizontal and not reversed, so the strip starts from its first item at the left.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager2.setInitialPrefetchItemCount(4);
        rvHorizontal.setLayoutManager(linearLayoutManager2);
        rvHorizontal.setHasFixedSize(true);
        rvHorizontal.setNestedScrollingEnabled(false);
        rvHorizontal.setItemViewCacheSize(200);
        rvHorizontal.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        HorizontalOnSaleGridAdapter gridAdapter = new HorizontalOnSaleGridAdapter(context, horizontalList);
        rvHorizontal.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The cast relies on the horizontal adapter's data being the horizontalList handed
                // to it, whose items are HomeActivitisListBean.ListBean.
                HomeActivitisListBean.ListBean model = (HomeActivitisListBean.ListBean) gridAdapter.getData().get(position);
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", model.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
