/*
 * Binds discount options as outlined chips. convert passes each item to bindDiscount, which reads
 * the item's selected flag. That flag picks both the text color (red or gray) and the matching
 * outline drawable. Refreshing the list after a flag changes is enough to redraw the chips.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ActivityDiscountBean;

public class ActivityDiscountAdapter extends BaseQuickAdapter<ActivityDiscountBean, BaseViewHolder> {
    private final Context context;
    public ActivityDiscountAdapter(Context context) {
        super(R.layout.item_activity_discount);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityDiscountBean item) {
        bindDiscount(holder, item);
    }

    protected void bindDiscount(BaseViewHolder holder, ActivityDiscountBean item) {
        holder.setText(R.id.tv_tv, item.getTitle());
        holder.setTextColor(R.id.tv_tv, context.getResources().getColor(item.isSel()?R.color.AppRed:R.color.color_bd));
        holder.setBackgroundRes(R.id.tv_tv, item.isSel()?R.drawable.shape_stroke_appred_r20:R.drawable.shape_stroke_gray_r20);
    }
}
