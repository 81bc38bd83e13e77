/*
 * Binds UserCouponListBean.ListBean coupons into item_all_usercoupons rows showing the price, a
 * threshold label and the validity date; the list starts as null and is filled later through the
 * base adapter.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;

public class AllUserCouponAdapter extends BaseQuickAdapter<UserCouponListBean.ListBean, BaseViewHolder> {

    public AllUserCouponAdapter() {
        super(R.layout.item_all_usercoupons, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponListBean.ListBean item) {
        // The price is shown by plain string concatenation, while the threshold goes through
        // AppUtils.formatPrice. The end time passes through DateUtils.formatDate twice, first with
        // the full date-time pattern and then with the date-only pattern.
        helper.setText(R.id.tv_price, item.getPrice() + "")
                .setText(R.id.tv_min_used, "满" + AppUtils.formatPrice(item.getMinusprice()) + "可用")
                .setText(R.id.tv_time, "有效期" + DateUtils.formatDate("yyyy-MM-dd",
                        DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", item.getEndtime())));

    }
}
