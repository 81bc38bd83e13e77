/*
 * Binds the same product item type and value columns as the variant with an edit action. It
 * registers only the row and exit-activity taps as child clicks, so rows bound here offer no edit
 * entry. convert delegates to bindNotAllowIngProject. The caller-supplied layout must contain
 * every view id set here.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;

public class ActivityProjectNotAllowIngAdapter extends BaseQuickAdapter<ActivityprojectAllowModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    public ActivityProjectNotAllowIngAdapter(int layoutId, Context context) {
        super(layoutId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityprojectAllowModel.DataBean.ListBean item) {
        bindNotAllowIngProject(holder, item);
    }

    protected void bindNotAllowIngProject(BaseViewHolder holder, ActivityprojectAllowModel.DataBean.ListBean item) {
        holder.setText(R.id.tvTitle, item.getProductname());
        ImageLoader2.loadImage(context,holder.getView(R.id.img),"https://images.example/" ,  item.getPicurl(), ImageLoader2.SIZE_300);
        holder.setText(R.id.tv_1, "¥ "+AppUtils.formatPrice(item.getMarketprice()));
        holder.setText(R.id.tv_2, "¥ "+AppUtils.formatPrice(item.getMemberprice()));
        holder.setText(R.id.tv_3, "¥ "+AppUtils.formatPrice(item.getActivityprice()));
        // Stock is concatenated as a plain integer, unlike the formatted prices above it.
        holder.setText(R.id.tv_4, item.getActivityStorage()+"");
        holder.addOnClickListener(R.id.lin_view);
        holder.addOnClickListener(R.id.tvTuichuhuodong);
    }
}
