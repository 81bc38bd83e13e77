/*
 * Binds a user's coupons in one of three tab states fixed at construction. couponType 0 shows a
 * use button and a left panel coloured by coupon kind. Types 1 and 2 grey the card and show a used
 * or an expired stamp instead of the button. Every row shows amount, title, shop name, spend
 * threshold and expiry date, and the date turns red on the usable tab when it falls on today. Taps
 * on the use button go to the adapter's item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UserCouponBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Calendar;

/**
 * 优惠券
 */
public class Coupon2Adapter extends BaseQuickAdapter<UserCouponBean, BaseViewHolder> {

    /**
     * 0, 1 or 2 selects the tab look. Any other value sets no stamp, button visibility or
     * backgrounds.
     */
    private final int couponType;
    private final Context context;

    public Coupon2Adapter(Context context, int couponType) {
        super(R.layout.item_coupon2, null);
        this.couponType = couponType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponBean item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder helper, UserCouponBean item) {

        // The threshold reads "满X元可用", with X formatted by AppUtils.formatPrice in the same way as
        // the amount.
        helper.setText(R.id.tv_money, AppUtils.formatPrice(item.getPrice()))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getShopName())
                .setText(R.id.tv_used, "满" + AppUtils.formatPrice(item.getMinusprice()) + "元可用");

        RelativeLayout ly_left = helper.getView(R.id.ly_left);
        RelativeLayout ly_right = helper.getView(R.id.ly_right);
        ImageView iv_status = helper.getView(R.id.iv_status);
        QMUIRoundButton btn_used = helper.getView(R.id.btn_used);
        // 按压时改变透明度
        btn_used.setChangeAlphaWhenPress(true);
        // btn_used clicks are registered for the item-child listener on every row, even where the
        // button is later hidden.
        helper.addOnClickListener(R.id.btn_used);

        // 可用|不可用
        switch (couponType) {
            case 0: { // 可用
                iv_status.setVisibility(View.GONE);
                btn_used.setVisibility(View.VISIBLE);

                btn_used.setChangeAlphaWhenPress(true);
                ly_right.setBackgroundResource(R.drawable.ic_bg_coupon_right);

                // c_type 10 gives purple, 11 yellow, 12 and 14 red, and 13 blue. Any other value
                // sets no left background.
                switch (item.getC_type()) {
                    case 10:
                        ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_purple);
                        break;
                    case 11:
                        ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_yellow);
                        break;
                    case 12:
                    case 14:
                        ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_red);
                        break;
                    case 13:
                        ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_blue);
                        break;
                }

                break;
            }
            case 1: {
                iv_status.setVisibility(View.VISIBLE);
                btn_used.setVisibility(View.GONE);
                iv_status.setImageResource(R.drawable.ic_coupon_useded);
                ly_right.setBackgroundResource(R.drawable.ic_bg_coupon_right_gray);
                ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_gray);
                break;
            }
            case 2: {
                iv_status.setVisibility(View.VISIBLE);
                btn_used.setVisibility(View.GONE);
                iv_status.setImageResource(R.drawable.ic_coupon_outofdata);
                ly_right.setBackgroundResource(R.drawable.ic_bg_coupon_right_gray);
                ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_gray);
                break;
            }
        }

        // 有效期
        TextView tv_time = helper.getView(R.id.tv_time);
        String endtime = item.getEndtime();
        long currentTime = System.currentTimeMillis();
        // endtime is parsed once from "yyyy-MM-dd HH:mm:ss" into millis and used both for the
        // same-day check and for the displayed date.
        long endMillis = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", endtime);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(currentTime);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endMillis);
        // The year and day of year of now and of the end time are compared. A matching day turns
        // the date red, but only on the usable tab.
        if (nowCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                && (nowCalendar.get(Calendar.DAY_OF_YEAR) - endCalendar.get(Calendar.DAY_OF_YEAR)) == 0) {
            if (couponType == 0) {//可用
                tv_time.setTextColor(context.getResources().getColor(R.color.AppRed));
            } else {
                tv_time.setTextColor(context.getResources().getColor(R.color.black_999));
            }
        } else {
            tv_time.setTextColor(context.getResources().getColor(R.color.black_999));
        }

        // Only the date part is shown, formatted as "yyyy年MM月dd日 " followed by "前有效".
        tv_time.setText(DateUtils.formatDate("yyyy年MM月dd日 ", endMillis) + "前有效");


    }
}
