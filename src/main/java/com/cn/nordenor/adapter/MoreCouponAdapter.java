/*
 * Binds coupon-center rows showing the amount, the app name plus "礼券", the minimum order amount
 * and the validity in days. The action button is then styled by whether the coupon was already
 * claimed. Only unclaimed rows register the button as a child click target, so the owning screen
 * receives claim taps only for those rows.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CouponCenterBean;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.AppUtils;

/**
 * 领券中心->更多优惠券item数据适配器
 */
public class MoreCouponAdapter extends BaseQuickAdapter<CouponCenterBean.LiquanBean, BaseViewHolder> {

    private final Context mContext;

    public MoreCouponAdapter(Context context) {
        super(R.layout.item_more_coupon, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponCenterBean.LiquanBean item) {
        bindMoreCoupon(helper, item);
    }

    /**
     * 绑定更多优惠券
     */
    protected void bindMoreCoupon(BaseViewHolder helper, CouponCenterBean.LiquanBean item) {
        helper.setText(R.id.tv_money, AppUtils.formatPrice(item.getAmount()))
                .setText(R.id.tv_title, AppInfoUtils.getAppName(mContext) + "礼券")
                .setText(R.id.tv_used, "满" + AppUtils.formatPrice(item.getOrderamount()) + "元可用")
                .setText(R.id.tv_time, item.getDays() + "天内有效");
        Button mButton = (Button) helper.getView(R.id.btn_used);
        // A getLingqunum() of 0 is treated as not yet claimed and gets a filled yellow background
        // with white "领取" text. Any other count, including a negative one, takes the else branch
        // and shows the outlined "已领取" style.
        if (item.getLingqunum() == 0) {
            mButton.setText("领取");
            mButton.setTextColor(mContext.getResources().getColor(R.color.white));
            mButton.setBackgroundResource(R.drawable.shape_yellow_fdb12e_30);

            helper.addOnClickListener(R.id.btn_used);
        } else {
            mButton.setText("已领取");
            mButton.setTextColor(mContext.getResources().getColor(R.color.color_fdb12e));
            mButton.setBackgroundResource(R.drawable.shape_stroke_yellow_fdb12e_30);
        }
    }

}
