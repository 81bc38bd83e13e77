/*
 * Renders section rows where each row shows a three-column grid from the top list and a two-column
 * grid from the bottom list, both built by YouXuanAdapter. Both grids share a single item width,
 * computed once in the constructor. The boolean passed to YouXuanAdapter is the only other
 * difference between them. Taps on either grid open ProductdetailsActivity with the product id in
 * the "id" extra, and the inner layout managers and adapters are recreated on every bind.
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
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.bean.YouXuanBean;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.List;

public class OnSaleYouXuanAdapter extends BaseQuickAdapter<YouXuanBean, BaseViewHolder> {
    private final int itemWidth;
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, YouXuanBean item) {
        bindItem(helper, item);
    }

    public OnSaleYouXuanAdapter(Context context) {
        super(R.layout.item_onsale_youxuan, null);
        this.context = context;
        // Three fifths of the screen width, less 56 dp, split three ways; multiplying before
        // dividing keeps integer precision. On a 1080 px screen where 56 dp is 168 px: (1080 * 3 /
        // 5 - 168) / 3 = (648 - 168) / 3 = 160 px.
        itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) * 3 / 5 - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 56)) / 3;
    }

    protected void bindItem(BaseViewHolder helper, YouXuanBean item) {
        List<SelectionRecommendBean.YouxuanBean> topList = item.getTopList();
        List<SelectionRecommendBean.YouxuanBean> bottomList = item.getBottomList();
        RecyclerView rvTop = helper.getView(R.id.rv_top);
        // Three columns here; the bottom grid uses two with the same itemWidth.
        rvTop.setLayoutManager(new GridLayoutManager(context, 3));
        rvTop.setHasFixedSize(true);
        YouXuanAdapter topAdapter = new YouXuanAdapter(context, topList, itemWidth, false);
        rvTop.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeated taps are ignored, so one gesture starts one activity.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The position indexes topAdapter's data, not the outer list.
                SelectionRecommendBean.YouxuanBean model = topAdapter.getData().get(position);
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", model.getId());
                context.startActivity(intent);
            }
        });

        RecyclerView rvButton = helper.getView(R.id.rv_buttom);
        // Two columns, though the cells still receive the width computed for three.
        rvButton.setLayoutManager(new GridLayoutManager(context, 2));
        rvButton.setHasFixedSize(true);
        // Passes true here against false for the top grid; the width argument is the same for
        // both.
        YouXuanAdapter bottomAdapter = new YouXuanAdapter(context, bottomList, itemWidth, true);
        rvButton.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The position indexes bottomAdapter's data, not the outer list.
                SelectionRecommendBean.YouxuanBean model = bottomAdapter.getData().get(position);
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", model.getId());
                context.startActivity(intent);
            }
        });
    }
}
