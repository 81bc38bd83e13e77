/*
 * Binds coupon rows from the order-submit model. Each row shows the amount as a whole number, a
 * threshold-and-discount line, and a validity range built from the first ten characters of the
 * begin and end times. Two row areas, lin_linqu and lin, are registered as child-click targets for
 * a listener on the adapter.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.utils.AppUtils;

public class SubCouponAdapter  extends BaseQuickAdapter<OrderSubmitModle.DataBean.ShopsBean.Coupons, BaseViewHolder> {
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitModle.DataBean.ShopsBean.Coupons item) {
        bindItem(helper, item);
    }
    @SuppressLint("ResourceAsColor")
    protected void bindItem(BaseViewHolder holder, OrderSubmitModle.DataBean.ShopsBean.Coupons item) {
        // The int cast truncates toward zero, so a price of 9.99 shows as "9".
        holder.setText(R.id.tvPrice,(int) item.getPrice() + "" );
        holder.setText(R.id.tvName,"满" + AppUtils.formatPrice(item.getMinusprice()) + "减" + AppUtils.formatPrice(item.getPrice()));
        String beginTime = item.getBegintime();
        String endTime = item.getEndtime();
        // Both times must be non-null and at least ten characters long, or substring throws. Only
        // the leading ten characters are shown, so a date-time string that begins with a
        // yyyy-MM-dd date keeps just that date.
        holder.setText(R.id.tvTime, beginTime.substring(0, 10) + " 至 " + endTime.substring(0, 10));

        holder.addOnClickListener(R.id.lin_linqu);
        holder.addOnClickListener(R.id.lin);
    }

    protected SubCouponAdapter() {
        super(0);
    }
}
