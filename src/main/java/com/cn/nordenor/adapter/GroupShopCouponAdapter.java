/*
 * Binds a shop's coupons to rows: the face value as an integer, a threshold text built from the
 * minimum spend and discount, the validity dates, and two areas reported as child clicks. Its
 * protected constructor passes 0 as the layout ID.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.utils.AppUtils;

public class GroupShopCouponAdapter extends BaseQuickAdapter<OrderSubmitPreviewBean.ShopsBean.Coupons, BaseViewHolder> {

    protected GroupShopCouponAdapter () {
        super(0);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitPreviewBean.ShopsBean.Coupons item) {
        bindItem(helper,item);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindItem(final BaseViewHolder helper, final OrderSubmitPreviewBean.ShopsBean.Coupons item) {


        helper.setText(R.id.tvPrice, ""+(int)item.getPrice());
        // For example, minusprice 200 and price 20 give the threshold label followed by formatted
        // 200, the discount label, and formatted 20.
        helper.setText(R.id.tvName, "满"+AppUtils.formatPrice(item.getMinusprice())+"减"+AppUtils.formatPrice(item.getPrice()));
        String sTime = item.getBegintime();
        String eTime = item.getEndtime();
        // Both times must be non-null with at least ten characters; only the first ten of each are
        // shown.
        helper.setText(R.id.tvTime, sTime.substring(0, 10) + " 至 " + eTime.substring(0, 10));
        helper.addOnClickListener(R.id.lin_linqu);
        helper.addOnClickListener(R.id.lin);

    }


}
