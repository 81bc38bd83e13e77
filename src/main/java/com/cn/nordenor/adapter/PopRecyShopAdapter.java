/*
 * Draws a list of store categories. The row whose layout position equals selectedPosition gets a
 * light grey background and red text; every other row gets white with grey text. Clicks on the
 * name view are registered for the host's item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GetStorescategoryModel;

public class PopRecyShopAdapter extends BaseQuickAdapter<GetStorescategoryModel.DataBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is the highlighted one. It is compared against the holder's
     * layout position, not an item ID.
     */
    private int selectedPosition;

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, GetStorescategoryModel.DataBean item) {
        bindCategory(helper, item);
    }

    @SuppressLint("ResourceType")
    protected void bindCategory(BaseViewHolder helper, GetStorescategoryModel.DataBean item) {
        helper.setText(R.id.tvName, item.getTitle());
        // Both branches set the background and the text colour, so a recycled row never keeps an
        // earlier highlight.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setBackgroundColor(R.id.tvName, Color.parseColor("#f4f4f4"));
            helper.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            helper.setBackgroundColor(R.id.tvName, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tvName, Color.parseColor("#656565"));
        }
        helper.addOnClickListener(R.id.tvName);
    }

    protected PopRecyShopAdapter() {
        super(0);
    }
}
