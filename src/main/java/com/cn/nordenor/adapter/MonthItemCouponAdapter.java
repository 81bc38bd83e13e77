/*
 * Shows one coupon in the nested grid of a month-card category: its amount, title and unit. Apart
 * from formatPrice it makes no formatting choices of its own, and the unit text is whatever
 * MonthCouponAdapter stored on the bean before handing the list over.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.utils.AppUtils;

/**
 * 月卡优惠券item数据适配器
 */
public class MonthItemCouponAdapter extends BaseQuickAdapter<MonthCardBean.CouponBean, BaseViewHolder> {

    public MonthItemCouponAdapter() {
        super(R.layout.item_month_item_coupon, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthCardBean.CouponBean item) {
        bindCouponItem(helper, item);
    }

    /**
     * 绑定月卡优惠券
     */
    protected void bindCouponItem(BaseViewHolder helper, MonthCardBean.CouponBean item) {
        helper.setText(R.id.tv_money, AppUtils.formatPrice(item.getAmount()))
                .setText(R.id.tv_type, item.getTitle())
                .setText(R.id.tv_unit, item.getUnit());
    }

}
