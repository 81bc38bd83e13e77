/*
 * Binds activity products into rows whose layout id the caller supplies, showing the title, image,
 * member price and market price. Images go through ImageLoader2 with a fixed base prefix and the
 * 300 size constant. Taps on the sign-up area and on the whole row both go through the base
 * adapter's child-click listener. The host therefore tells them apart by view id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ActivityprojectAllowModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ImageLoader2;

public class ActivityProjectAllowAdapter extends BaseQuickAdapter<ActivityprojectAllowModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    public ActivityProjectAllowAdapter(int layoutId, Context context) {
        super(layoutId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityprojectAllowModel.DataBean.ListBean item) {
        bindAllowProject(holder, item);
    }

    protected void bindAllowProject(BaseViewHolder holder, ActivityprojectAllowModel.DataBean.ListBean item) {
        holder.setText(R.id.tvTitle, item.getProductname());
        ImageLoader2.loadImage(context,holder.getView(R.id.img),"https://images.example/" ,  item.getPicurl(), ImageLoader2.SIZE_300);
        holder.setText(R.id.tvPrice, "¥ "+ AppUtils.formatPrice(item.getMemberprice()));
        holder.setText(R.id.tvshichangPrice, "¥ "+AppUtils.formatPrice(item.getMarketprice()));
        holder.addOnClickListener(R.id.ly_baoming);
        holder.addOnClickListener(R.id.lin_view);
    }
}
