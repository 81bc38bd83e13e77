/*
 * Renders coupon categories; each row holds a title, a total value and a nested two-column grid of
 * that category's coupons. Every bind creates a fresh MonthItemCouponAdapter for the nested list
 * and first stamps a unit on each coupon so the inner adapter can show it. Touches on the nested
 * grid are routed to the outer row. A tag on the nested RecyclerView records that its spacing
 * decoration was already added.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * 月卡优惠券分类列表item数据适配器
 */
public class MonthCouponAdapter extends BaseQuickAdapter<MonthCardBean.CouponTypeBean, BaseViewHolder> {

    private final Context mContext;

    public MonthCouponAdapter(Context context) {
        super(R.layout.item_month_coupon, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthCardBean.CouponTypeBean item) {
        bindCouponType(helper, item);
    }

    /**
     * 绑定优惠券
     */
    protected void bindCouponType(BaseViewHolder helper, MonthCardBean.CouponTypeBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "价值" + AppUtils.formatPrice(item.getMonthDisCount()) + "元");
        RecyclerView mCouponView = (RecyclerView) helper.getView(R.id.rv_item_coupon);
        mCouponView.setHasFixedSize(true);
        mCouponView.setLayoutManager(new GridLayoutManager(mContext, 2));

        List<MonthCardBean.CouponBean> couponBeanList = item.getCouponBeanList();
        for (MonthCardBean.CouponBean couponBean : couponBeanList) {
            // Only the row at layout position 0 gets the "元" unit, and coupons of every other
            // category get an empty unit. This changes the beans themselves before they reach the
            // inner adapter, which reads getUnit().
            couponBean.setUnit(helper.getLayoutPosition() == 0 ? "元" : "");
        }

        MonthItemCouponAdapter mCouponAdapter = new MonthItemCouponAdapter();
        mCouponView.setAdapter(mCouponAdapter);
        mCouponAdapter.setNewData(couponBeanList);

        // 将内层列表的触摸事件交给外层item处理
        mCouponView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns whatever the outer item view's onTouchEvent returns, so when the row
                // consumes the event the nested grid does not handle it itself.
                return helper.itemView.onTouchEvent(event);
            }
        });

        // addItemDecoration appends to the RecyclerView's decoration list on every call, so
        // without this tag check each rebind of a recycled row would add another 10dp of spacing.
        if (mCouponView.getTag() == null) {
            mCouponView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(mContext, 10), mCouponAdapter.getHeaderLayoutCount(), true, 1));
            mCouponView.setTag(Boolean.TRUE);
        }
    }

}
