/*
 * Binds the user's after-sale requests. Each row shows shop, amount, product, price, attributes
 * and count, then picks a type label, icon and status block from afterSaleType (1, 2 or 3) and
 * newstatus. Waiting states show ly_time and hide tv_delete, while final states show a tv_desc
 * line and reveal tv_delete. The countdown is started in onViewAttachedToWindow from the item's
 * end time and stopped on detach, so timers run only for attached rows. Taps on tv_delete and
 * tvChaKanXiangQing go to BaseQuickAdapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UserAfterSaleDataBean;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.view.CountdownView.CountdownView;

/**
 * Raw BaseQuickAdapter, so every data item must be a UserAfterSaleDataBean.ListBean. Both the cast
 * in convert and the lookup in onViewAttachedToWindow depend on it.
 */
public class UserSaleAdapter extends BaseQuickAdapter {

    private Context context;

    public UserSaleAdapter(int layoutResId, Context context) {
        // Null data starts the list empty.
        super(layoutResId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertSale(helper, (UserAfterSaleDataBean.ListBean) item);
    }

    protected void convertSale(BaseViewHolder holder, UserAfterSaleDataBean.ListBean bean) {
        holder.setText(R.id.tvShopName, bean.getShopName());
        // The total goes through UiUtils.formatTwoDecimals, while tvPrice below prints
        // getShop_price without that formatting.
        holder.setText(R.id.tvShopPrice, "¥ " + UiUtils.formatTwoDecimals(bean.getAmount()));
        holder.setText(R.id.tvTitle, bean.getProductname());
        holder.setText(R.id.tvPrice, "¥ " + bean.getShop_price());
        holder.setText(R.id.tvSpec, bean.getProduct_attr());
        holder.setText(R.id.tvNum, "x " + bean.getProductCount());
        ImageLoader2.loadImage(context, (ImageView) holder.getView(R.id.imgShopLogo), "https://shop-images.example/", bean.getProduct_img(), ImageLoader2.SIZE_300);

        // Looked up once and reused by every type and status branch below.
        TextView tvType = (TextView) holder.getView(R.id.tvDingdanType);
        ImageView iv_order_type = (ImageView) holder.getView(R.id.iv_order_type);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        LinearLayout ly_time = (LinearLayout) holder.getView(R.id.ly_time);
        TextView tv_status_desc = (TextView) holder.getView(R.id.tv_status_desc);
        TextView tv_status_desc_2 = (TextView) holder.getView(R.id.tv_status_desc_2);
        TextView tv_desc = (TextView) holder.getView(R.id.tv_desc);

        // A type other than 1, 2 or 3 skips every branch. The type label, icon, status texts and
        // tv_delete then keep whatever the recycled view last showed.
        int afterSaleType = bean.getAfterSaleType();
        int newstatus = bean.getNewstatus();
        if (afterSaleType == 1) {
            // Refunds show rel_tuikuang, as returns do, while exchanges hide it.
            holder.setGone(R.id.rel_tuikuang, true);
            tvType.setText("退款");
            iv_order_type.setImageResource(R.drawable.img_order_status_refund);
            // Refund states 0 and 1 are waiting states with ly_time shown. States 2 to 4 are final
            // states with a description and the delete button. The default case leaves every view
            // untouched.
            switch (newstatus) {
                case 0:
                    ly_time.setVisibility(View.VISIBLE);
                    tv_desc.setVisibility(View.GONE);
                    tv_status.setText("待商家处理");
                    // Waiting states use color_ff4c00 for the status text, and final states use
                    // color_272727.
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    // Texts placed in the ly_time row, which only the waiting states make visible.
                    tv_status_desc.setText("商家将在");
                    tv_status_desc_2.setText("内处理");
                    holder.setGone(R.id.tv_delete, false);
                    break;
                case 1:
                    ly_time.setVisibility(View.VISIBLE);
                    tv_desc.setVisibility(View.GONE);
                    tv_status.setText("商家已处理");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tv_status_desc.setText("系统将在");
                    tv_status_desc_2.setText("内处理");
                    holder.setGone(R.id.tv_delete, false);
                    break;
                case 2:
                    ly_time.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_status.setText("退款成功");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    // Formatted the same way as tvShopPrice, so both lines show the same figure.
                    tv_desc.setText("退款成功¥ " + UiUtils.formatTwoDecimals(bean.getAmount()) + "元");
                    holder.setGone(R.id.tv_delete, true);
                    break;
                case 3:
                    ly_time.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_status.setText("退款关闭");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tv_desc.setText("客户已撤销");
                    holder.setGone(R.id.tv_delete, true);
                    break;
                case 4:
                    ly_time.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_status.setText("退款关闭");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tv_desc.setText("商家已拒绝");
                    holder.setGone(R.id.tv_delete, true);
                    break;
                default:
                    break;
            }
        } else if (afterSaleType == 2) {
            holder.setGone(R.id.rel_tuikuang, false);
            tvType.setText("换货");
            iv_order_type.setImageResource(R.drawable.img_order_status_exchange);
            // Exchange states 0 and 2 share one waiting display, and 1 asks the user to send goods
            // back. States 3 to 5 are final. With no default case, a value outside 0 to 5 leaves
            // the views unchanged.
            switch (newstatus) {
                case 0:
                case 2:
                    ly_time.setVisibility(View.VISIBLE);
                    tv_desc.setVisibility(View.GONE);
                    tv_status.setText("待商家处理");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tv_status_desc.setText("商家将在");
                    tv_status_desc_2.setText("内处理");
                    holder.setGone(R.id.tv_delete, false);
                    break;
                case 1:
                    ly_time.setVisibility(View.VISIBLE);
                    tv_desc.setVisibility(View.GONE);
                    tv_status.setText("请退货");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tv_status_desc.setText("您需在");
                    tv_status_desc_2.setText("内处理");
                    holder.setGone(R.id.tv_delete, false);
                    break;
                case 3:
                    // Unlike the other "商家已处理" states, exchange state 3 is treated as final:
                    // ly_time is hidden and tv_delete shown.
                    ly_time.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_status.setText("商家已处理");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tv_status_desc.setText("将在");
                    tv_desc.setText("换货成功");
                    holder.setGone(R.id.tv_delete, true);
                    break;
                case 4:
                    ly_time.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_status.setText("换货关闭");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tv_desc.setText("商家已拒绝");
                    holder.setGone(R.id.tv_delete, true);
                    break;
                case 5:
                    ly_time.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_status.setText("换货关闭");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tv_desc.setText("客户已撤销");
                    holder.setGone(R.id.tv_delete, true);
                    break;
            }
        } else if (afterSaleType == 3) {
            holder.setGone(R.id.rel_tuikuang, true);
            tvType.setText("退货");
            iv_order_type.setImageResource(R.drawable.img_order_status_sales_return);
            // Return states 0 and 2 wait for the shop, and 1 asks the user to return goods. State
            // 3 waits on the system, 4 is a completed refund, and 5 and 6 are closed. Any other
            // value leaves the views unchanged.
            switch (newstatus) {
                case 0:
                case 2:
                    ly_time.setVisibility(View.VISIBLE);
                    tv_desc.setVisibility(View.GONE);
                    tv_status.setText("待商家处理");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tv_status_desc.setText("商家将在");
                    tv_status_desc_2.setText("内处理");
                    holder.setGone(R.id.tv_delete, false);
                    break;
                case 1:
                    ly_time.setVisibility(View.VISIBLE);
                    tv_desc.setVisibility(View.GONE);
                    tv_status.setText("请退货");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tv_status_desc.setText("您需在");
                    tv_status_desc_2.setText("内处理");
                    holder.setGone(R.id.tv_delete, false);
                    break;
                case 3:
                    // Unlike exchange state 3, return state 3 keeps ly_time visible and tv_delete
                    // hidden.
                    ly_time.setVisibility(View.VISIBLE);
                    tv_desc.setVisibility(View.GONE);
                    tv_status.setText("商家已处理");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_ff4c00));
                    tv_status_desc.setText("系统将在");
                    tv_status_desc_2.setText("内处理");
                    holder.setGone(R.id.tv_delete, false);
                    break;
                case 4:
                    ly_time.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_status.setText("退款成功");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tv_desc.setText("退款成功¥ " + UiUtils.formatTwoDecimals(bean.getAmount()) + "元");
                    holder.setGone(R.id.tv_delete, true);
                    break;
                case 5:
                    ly_time.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_status.setText("退货关闭");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tv_desc.setText("商家已拒绝");
                    holder.setGone(R.id.tv_delete, true);
                    break;
                case 6:
                    ly_time.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_status.setText("退货关闭");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    tv_desc.setText("客户已撤销");
                    holder.setGone(R.id.tv_delete, true);
                    break;
            }
        }
        // Registered after the branches, so both child clicks reach the listener in every state,
        // including while tv_delete is hidden.
        holder.addOnClickListener(R.id.tv_delete, R.id.tvChaKanXiangQing);
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Casts the holder and delegates to the BaseViewHolder overload below, where the countdown
        // is set up.
        onViewAttachedToWindow(((BaseViewHolder) holder));
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Runs the library's attach handling before the countdown work.
        super.onViewAttachedToWindow(holder);
        int adapterPosition = holder.getLayoutPosition();
        //位置等于数据数量时不是数据项
        if (adapterPosition == getData().size()) {
            return;
        }

        UserAfterSaleDataBean.ListBean item = (UserAfterSaleDataBean.ListBean) getData().get(adapterPosition);
        //倒计时
        CountdownView ct_time = (CountdownView) holder.getView(R.id.ct_time);
        // The remaining time is end minus now. An end time 90,000 ms ahead starts the countdown at
        // 90,000. A past end time gives a negative value, which startCountdown turns into zeros.
        long currentTimeMillis = System.currentTimeMillis();
        String endtime = item.getEndtime();
        // A missing end time leaves ct_time as it is, neither started nor zeroed.
        if (TextUtils.isEmpty(endtime)) {
            return;
        }
        // The end time is parsed with the pattern yyyy-MM-dd HH:mm:ss.
        long end = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", endtime);
        startCountdown(ct_time, end - currentTimeMillis);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops the timer when a row leaves the window, so detached views do not keep counting.
        stopCountdown(((BaseViewHolder) holder));
    }

    public void stopCountdown(BaseViewHolder holder) {
        // The library's detach handling lives here, so calling stopCountdown directly runs it as
        // well.
        super.onViewDetachedFromWindow(holder);
        CountdownView ct_time = (CountdownView) holder.getView(R.id.ct_time);
        // getView returns null when the holder's layout has no ct_time.
        if (ct_time != null) {
            ct_time.stop();
        }
    }

    public void startCountdown(CountdownView ct_time, long timeMillis) {
        // Zero or less means the deadline has passed, so the view is stopped and shows all zeros
        // instead of starting.
        if (timeMillis > 0) {
            ct_time.start(timeMillis);
        } else {
            ct_time.stop();
            ct_time.allShowZero();
        }
    }

}
