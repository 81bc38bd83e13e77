/*
 * Binds one coupon row per CouponModel.DataBean. convert forwards to bindCoupon, which fills the
 * amounts and counters, draws the rounded shadowed card, and then decides from the end time
 * whether the coupon is still active. That decision switches the whole row between two looks. An
 * expired row shows the invalid stamp, the delete action and App_Text_color text; an active row
 * shows red amounts, black labels and the append action.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CouponModel;
import com.cn.nordenor.utils.DateUtils2;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 优惠券适配器
 */

public class CouponAdapter extends BaseQuickAdapter<CouponModel.DataBean, BaseViewHolder> {

    /**
     * Used for dp conversion and resource lookups, so the constructor must receive a non-null
     * Context.
     */
    private Context context;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, CouponModel.DataBean item) {
        bindCoupon(helper, item);
    }

    public CouponAdapter(int layoutResId, List<CouponModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    protected void bindCoupon(BaseViewHolder helper, CouponModel.DataBean item) {
        // Registering these ids routes taps to the adapter's child click listener; only one of the
        // two is visible at a time, chosen further down.
        helper.addOnClickListener(R.id.relZhuiJia);
        helper.addOnClickListener(R.id.relDelete);
        // The (int) cast truncates rather than rounds, so a price of 9.9 shows as 9.
        helper.setText(R.id.tvPrice, (int) item.getInfo().getPrice() + "");
        helper.setText(R.id.tvNum, "满" + (int) item.getInfo().getMinusprice() + "可用");
        helper.setText(R.id.tvName, item.getInfo().getName());
        helper.setText(R.id.tvShengyu, item.getShengyu() + "");
        helper.setText(R.id.tvLingqu, item.getLingqu() + "");
        helper.setText(R.id.tvUsecount, item.getUsecount() + "");
        helper.setText(R.id.tvOrderamount, (int) item.getOrderamount() + "");
        helper.setText(R.id.tvLimitnum, "每人限领" + item.getInfo().getLimitnum() + "张");
        String begintime = item.getInfo().getBegintime();
        String endtime = item.getInfo().getEndtime();
        QMUILinearLayout lin = (QMUILinearLayout) helper.getView(R.id.lin);
        lin.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), 2, 0.4f);
        // Keeps the first ten characters of each time string, so a yyyy-MM-dd HH:mm:ss value keeps
        // only yyyy-MM-dd; a string shorter than ten characters makes substring throw.
        helper.setText(R.id.tvTime, begintime.substring(0,10) + " 至 " + endtime.substring(0,10));
        // 已过期或无法解析结束时间时视为失效
        boolean expired = true;
        long remaining = 0;
        try {
            Date date = new Date();
            long time = date.getTime();
            // remaining is the milliseconds left until endtime. An end one hour away gives
            // 3600000, which is positive and marks the coupon active; an end exactly now gives 0
            // and counts as expired.
            long endMillis = DateUtils2.parseToMillis(endtime);
            remaining = endMillis - time;
            if (remaining > 0) {
                expired = false;
            } else {
                expired = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Every view touched in one branch is set again in the other, because a recycled holder
        // keeps whatever look the previous item left on it.
        if (expired) {
            lin.setBackground(context.getResources().getDrawable(R.drawable.shape_bai_5));
            helper.setGone(R.id.img_yishixiao, true);

            // setGone(id, true) shows the view and false hides it, so an expired coupon offers
            // delete and hides the append action.
            helper.setGone(R.id.relDelete, true);
            helper.setGone(R.id.relZhuiJia, false);

            int textColor = context.getResources().getColor(R.color.App_Text_color);
            helper.setTextColor(R.id.tvRenmingbi, textColor);
            helper.setTextColor(R.id.tvPrice, textColor);
            helper.setTextColor(R.id.tvNum, textColor);
            helper.setTextColor(R.id.tvName, textColor);

            helper.setTextColor(R.id.tv_1, textColor);
            helper.setTextColor(R.id.tv_2, textColor);
            helper.setTextColor(R.id.tv_3, textColor);
            helper.setTextColor(R.id.tv_4, textColor);

            helper.setTextColor(R.id.tvShengyu, textColor);
            helper.setTextColor(R.id.tvLingqu, textColor);
            helper.setTextColor(R.id.tvUsecount, textColor);
            helper.setTextColor(R.id.tvOrderamount, textColor);
        } else {
            // Mirrors the expired branch with the opposite visibility: stamp hidden, delete
            // hidden, append shown.
            lin.setBackground(context.getResources().getDrawable(R.drawable.shape_coupon_recy_item_bg_2));
            helper.setGone(R.id.img_yishixiao, false);

            helper.setGone(R.id.relDelete, false);
            helper.setGone(R.id.relZhuiJia, true);

            helper.setTextColor(R.id.tvRenmingbi, Color.parseColor("#ff2323"));
            helper.setTextColor(R.id.tvPrice, Color.parseColor("#ff2323"));
            helper.setTextColor(R.id.tvNum, Color.parseColor("#ff2323"));
            helper.setTextColor(R.id.tvName, Color.parseColor("#000000"));

            helper.setTextColor(R.id.tv_4, Color.parseColor("#000000"));
            helper.setTextColor(R.id.tv_3, Color.parseColor("#000000"));
            helper.setTextColor(R.id.tv_2, Color.parseColor("#000000"));
            helper.setTextColor(R.id.tv_1, Color.parseColor("#000000"));

            helper.setTextColor(R.id.tvShengyu, Color.parseColor("#000000"));
            helper.setTextColor(R.id.tvLingqu, Color.parseColor("#000000"));
            helper.setTextColor(R.id.tvUsecount, Color.parseColor("#000000"));
            helper.setTextColor(R.id.tvOrderamount, Color.parseColor("#000000"));
        }
    }
}
