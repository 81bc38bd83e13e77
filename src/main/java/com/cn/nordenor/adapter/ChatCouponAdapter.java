/*
 * Binds coupon rows with the face value, the validity end, the spend threshold and a claim marker,
 * and delivers a tap on the row as a child click.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.utils.AppUtils;

import java.util.List;

/**
 * 优惠券
 *
 */
public class ChatCouponAdapter extends BaseQuickAdapter<ProductCoponModel.DataBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ProductCoponModel.DataBean item) {
        bindItem(helper, item);
    }

    public ChatCouponAdapter(int layoutResId, List<ProductCoponModel.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, ProductCoponModel.DataBean item) {

        // In this library setGone(id, true) shows the view and false hides it, so the marker
        // appears only when count is above zero.
        if(item.getCount() > 0){
            helper.setGone(R.id.img_linqu,true);
        }else{
            helper.setGone(R.id.img_linqu,false);
        }

        helper.setText(R.id.tvPrice, AppUtils.formatPrice(item.getPrice()));

        // Keeps the first ten characters of endtime, which must be at least ten characters long or
        // substring throws.
        helper.setText(R.id.tvTime, "有效期至 "+item.getEndtime().substring(0,10));

        double minusprice = item.getMinusprice();
        helper.setText(R.id.tvName, "单笔满 " + AppUtils.formatPrice(minusprice));

        helper.addOnClickListener(R.id.lin);

    }
}
