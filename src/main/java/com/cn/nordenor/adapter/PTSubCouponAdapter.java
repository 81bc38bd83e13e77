/*
 * Binds platform coupon rows, showing the price as a whole number, the coupon name and a validity
 * range. Two child views are registered for clicks, which the host handles through the base
 * adapter's item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderSubmitModle;

public class PTSubCouponAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.PlatCoupons,BaseViewHolder> {

    protected PTSubCouponAdapter() {
        super(0);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitModle.DataBean.PlatCoupons item) {
        bindCoupon(helper,item);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindCoupon(BaseViewHolder helper, OrderSubmitModle.DataBean.PlatCoupons item){
        // The int cast drops the fraction, so a price of 9.9 shows as "9".
        helper.setText(R.id.tvPrice, "" + (int) item.getPrice());
        helper.setText(R.id.tvName, "" + item.getName());
        final String begintime = item.getBegintime();
        final String endtime = item.getEndtime();
        // Keeps the first ten characters of each time string. Both strings must be non-null and at
        // least ten characters long, or substring throws.
        helper.setText(R.id.tvTime, begintime.substring(0, 10)+ " 至 "+ endtime.substring(0, 10));
        helper.addOnClickListener(R.id.lin_linqu);
        helper.addOnClickListener(R.id.lin);
    }
}
