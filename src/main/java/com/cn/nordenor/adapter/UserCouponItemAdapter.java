/*
 * Binds each coupon of one shop group inside the nested list built by UserCouponAdapter. It shows
 * the amount, a threshold line from getMinusprice and getPrice, and the validity range. It shows
 * img_kuaiguoqi when the end time is at most 24 hours away. The tvQushiyong button either posts a
 * "skip_2_home" MessageEvent on the default EventBus and finishes the hosting Activity (shop id
 * -2), or opens ShopHomeActivity for the shop number handed down by the parent adapter.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UserCouponModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils2;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class UserCouponItemAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Shop number of the parent group, shared by every coupon in this list and sent as the
     * "shopNo" extra.
     */
    private String shopNo;

    public UserCouponItemAdapter(int layoutResId, List<UserCouponModel.DataBean.ListBean> mData, Context context, String shopNo) {
        super(layoutResId, mData);
        this.context = context;
        this.shopNo = shopNo;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, Object item) {
        convertCoupon(helper, (UserCouponModel.DataBean.ListBean) item);
    }

    @SuppressLint("ResourceAsColor")
    protected void convertCoupon(BaseViewHolder holper, final UserCouponModel.DataBean.ListBean bean) {

        // The int cast drops the fraction, so a price of 9.9 shows as 9.
        holper.setText(R.id.tvPrice, "" + (int) bean.getPrice());
        holper.setText(R.id.tvName, "满" + AppUtils.formatPrice(bean.getMinusprice()) + "减" + AppUtils.formatPrice(bean.getPrice()));
        String begintime = bean.getBegintime();
        String endtime = bean.getEndtime();

        // Keeps only the first 10 characters of each time string. A null or shorter string throws
        // here.
        holper.setText(R.id.tvTime, begintime.substring(0, 10) + " 至 " + endtime.substring(0, 10));
        boolean needShowKuaiGuoQi;
        try {
            long timeMillis = DateUtils2.parseToMillis(endtime);
            // The limit is 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. An already
            // expired coupon gives a negative difference, which is below the limit, so it is
            // marked too.
            needShowKuaiGuoQi = timeMillis - new Date().getTime() <= 24 * 60 * 60 * 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            needShowKuaiGuoQi = false;
        }
        if (needShowKuaiGuoQi) {
            holper.setGone(R.id.img_kuaiguoqi, true);
        } else {
            holper.setGone(R.id.img_kuaiguoqi, false);
        }

        holper.getView(R.id.tvQushiyong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop id -2 returns to the home screen. The event is posted before finish(), and
                // the cast requires this adapter's context to be an Activity.
                if (bean.getShopid() == -2) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("skip_2_home"));
                    ((Activity) context).finish();
                } else {
                    Intent intent = new Intent(context, ShopHomeActivity.class);
                    intent.putExtra("shopNo", shopNo);
                    context.startActivity(intent);
                }
            }
        });

    }
}
