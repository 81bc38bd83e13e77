/*
 * Binds one shop coupon per row: the discount amount, a "spend X, get Y off" label, the validity
 * period cut to date parts, and a badge shown when the coupon's count is positive. Taps on the
 * claim area go to the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.utils.AppUtils;

import java.util.List;

public class ShopCouponAdapter extends BaseQuickAdapter<ShopCarListBean.ShopsBean.Coupons, BaseViewHolder> {

    private Context context;

    public ShopCouponAdapter(int layoutResId, List<ShopCarListBean.ShopsBean.Coupons> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, ShopCarListBean.ShopsBean.Coupons item) {

        helper.setText(R.id.tvPrice,""+AppUtils.formatPrice(item.getPrice()));
        // The label reads 满minimum减discount, meaning spend the minimum amount to get the discount
        // off; both amounts go through AppUtils.formatPrice.
        helper.setText(R.id.tvName,"满"+ AppUtils.formatPrice(item.getMinusprice())+"减"+ AppUtils.formatPrice(item.getPrice()));
        String times = "";
        String begintime=item.getBegintime();
        String endtime=item.getEndtime();
        // Only the first 10 characters of each timestamp are kept, the date part of a "yyyy-MM-dd
        // ..." string. A string shorter than 10 characters throws StringIndexOutOfBoundsException.
        times = begintime.substring(0,10)+" 至 "+endtime.substring(0,10);
        helper.setText(R.id.tvTime,times);
        // setGone's flag means "visible", so the badge shows only when the count is above 0.
        if (item.getCount() > 0) {
            helper.setGone(R.id.img_kuaiguoqi, true);

        }else{
            helper.setGone(R.id.img_kuaiguoqi, false);
        }

        helper.addOnClickListener(R.id.lin_linqu);
    }
}
