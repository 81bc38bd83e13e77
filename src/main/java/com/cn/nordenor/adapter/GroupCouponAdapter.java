/*
 * Binds platform coupons to rows: the face value as an integer, the name, the validity dates, and
 * two areas reported as child clicks. The constructor is protected and passes 0 as the layout ID,
 * so only subclasses or classes in this package can create it.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;

public class GroupCouponAdapter extends BaseQuickAdapter<OrderSubmitPreviewBean.PlatCoupons, BaseViewHolder> {

    protected GroupCouponAdapter () {
        super(0);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitPreviewBean.PlatCoupons item) {
        bindItem(helper,item);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindItem(final BaseViewHolder helper, final OrderSubmitPreviewBean.PlatCoupons item) {


        // The int cast drops the fraction, so a price of 9.9 shows as "9".
        helper.setText(R.id.tvPrice, "" + (int) item.getPrice());
        helper.setText(R.id.tvName, "" + item.getName());
        String sTime = item.getBegintime();
        String eTime = item.getEndtime();
        // Begin and end times must be non-null and at least ten characters long. Only the first
        // ten are shown, which for a yyyy-MM-dd HH:mm:ss value is the date.
        helper.setText(R.id.tvTime, sTime.substring(0, 10) + " 至 " + eTime.substring(0, 10));
        helper.addOnClickListener(R.id.lin_linqu);
        helper.addOnClickListener(R.id.lin);

    }


}
