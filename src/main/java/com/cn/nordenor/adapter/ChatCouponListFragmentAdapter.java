/*
 * Binds a shop's coupon list with a whole-number value, the name, the validity range and a marker
 * shown when count is positive. Taps on the claim area reach the caller as child clicks.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ProductCoponModel;

/**
 * 店铺列表优惠卷
 */
public class ChatCouponListFragmentAdapter extends BaseQuickAdapter<ProductCoponModel.DataBean, BaseViewHolder> {
    private Context context;

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, ProductCoponModel.DataBean item) {
        bindItem(helper, item);
    }

    public ChatCouponListFragmentAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    protected void bindItem(BaseViewHolder helper, ProductCoponModel.DataBean item) {

        // The cast truncates, so a price of 9.9 shows as 9.
        helper.setText(R.id.tvPrice, (int) item.getPrice() +"");
        helper.setText(R.id.tvName, item.getName() +"");

        String startTime = item.getBegintime();//开始时间
        String endTime = item.getEndtime();//结束时间
        // Both times are cut to their first ten characters and joined with 至, and each must have
        // at least ten characters or substring throws.
        helper.setText(R.id.tvTime, startTime.substring(0,10) +" 至 "+endTime.substring(0,10));

        if(item.getCount() > 0){
            helper.setGone(R.id.img_kuaiguoqi,true);
        }else{
            helper.setGone(R.id.img_kuaiguoqi,false);
        }

        helper.addOnClickListener(R.id.lin_linqu);

    }
}
