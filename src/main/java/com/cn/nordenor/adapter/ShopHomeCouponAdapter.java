/*
 * Shows the shop home coupons: amount, minimum spend, a validity range and a tag shown when the
 * count is positive. Taps on the get button go to the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;

public class ShopHomeCouponAdapter extends BaseQuickAdapter<ShopHomeBean.CouponBean, BaseViewHolder> {

    public ShopHomeCouponAdapter() {
        super(R.layout.item_shop_home_coupon, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHomeBean.CouponBean item) {

        String begin=item.getBegintime();
        String end=item.getEndtime();
        // Both timestamps are parsed as "yyyy-MM-dd HH:mm:ss" and reformatted to date only, joined
        // with "-". So a start and an end timestamp become "yyyy-MM-dd-yyyy-MM-dd".
        String time= DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", begin))+
                "-"+DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", end));

        helper.setText(R.id.tv_money, AppUtils.formatPrice(item.getPrice()))
                .setText(R.id.tv_cost,"满"+ AppUtils.formatPrice(item.getMinusprice())+"可用")
                .setText(R.id.tv_time,time);
        helper.addOnClickListener(R.id.tv_get);
        // setGone's flag means "visible": the tag shows only when the count is above 0.
        helper.setGone(R.id.iv_tag,item.getCount()>0);
    }
}
