/*
 * Shows selectable products in a fixed row layout with image, name, member and activity prices,
 * and a buyer count, plus one of two selection icons picked by the item's type flag. The list
 * starts empty because super gets null, and is filled later through the adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.utils.ImageLoader2;

public class ShopProductAdapter extends BaseQuickAdapter<ShopProductBean.ListBean, BaseViewHolder> {
    private Context context;

    public ShopProductAdapter(Context context) {
        super(R.layout.layout_send_the_boby_recy_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopProductBean.ListBean item) {
        ImageLoader2.loadImage(context, (ImageView) helper.getView(R.id.img), "https://mall-files.example/", item.getPicurl(), ImageLoader2.SIZE_300);
        helper.setText(R.id.tvTitle, item.getProductname());
        helper.setText(R.id.tvPirce, "¥ " + item.getMemberprice());
        helper.setText(R.id.tvactivityPirce, "¥ " + item.getActivityprice());
        // Both icons are hidden first so a recycled row never shows both. isType() true shows the
        // checked icon; otherwise the unchecked one is shown.
        helper.setGone(R.id.img_sel_nor, false);
        helper.setGone(R.id.img_sel_check, false);
        if (item.isType()) {
            helper.setGone(R.id.img_sel_check, true);
        } else {
            helper.setGone(R.id.img_sel_nor, true);
        }
        // The review count in this text is always a fixed zero.
        helper.setText(R.id.tvNum, item.getBuycount() + "人付款  0评价   ");
    }
}
