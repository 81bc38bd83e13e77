/*
 * Binds after-sale (refund, exchange, return) rows: buyer avatar and name, product image, title,
 * price, spec and quantity, plus a type badge and a status line chosen from afterSaleType and
 * newstatus. The countdown is not started during binding. It starts when a row's view is attached
 * to the window, using the row's endtime, and it stops when the view is detached. bindItem decides
 * only whether the countdown is visible. The attach handler decides what it shows. A status colour
 * captured from the first bound view is shared by all rows, so recycled views are reset before the
 * exchange cases recolour them.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AfterSaleBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.view.CountdownView.CountdownView;

/**
 * One row per AfterSaleBean.ListBean. Tapping the shop-name view is reported through the base
 * adapter's item-child click listener.
 */
public class SaleAdapter extends BaseQuickAdapter<AfterSaleBean.ListBean, BaseViewHolder> {

    private Context context;

    /**
     * Holds the status TextView's colours as read from the first row bound, before any override.
     * Every later bind reapplies them. Without that, a recycled view that once showed a finished
     * or closed exchange would keep the darker colour.
     */
    private ColorStateList statusTextColors;

    /**
     * The list starts with null data, so rows are supplied later through the base adapter's data
     * methods.
     */
    public SaleAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AfterSaleBean.ListBean listBean) {
        bindItem(baseViewHolder, listBean);
    }

    /**
     * Fills the shared fields first, then picks the badge text, icon and status text from
     * afterSaleType (1, 2 or 3) and newstatus. Any other type, or a newstatus outside a branch's
     * cases, leaves those views as a recycled view last had them.
     */
    protected void bindItem(BaseViewHolder holder, AfterSaleBean.ListBean item) {
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item
                        .getBuy_head_img())
                , (ImageView) holder.getView(R.id.iv_user_logo));
        holder.setText(R.id.tvShopName, item.getBuy_username());
        // The header amount and the unit price go through two different formatters,
        // UiUtils.formatTwoDecimals and AppUtils.formatPrice. Both results get the same currency
        // prefix.
        holder.setText(R.id.tvShopPrice, "¥ " + UiUtils.formatTwoDecimals(item.getAmount()));
        holder.setText(R.id.tvTitle, item.getProductname());
        holder.setText(R.id.tvPrice, "¥ " + AppUtils.formatPrice(item.getShop_price()));
        holder.setText(R.id.tvSpec, item.getProduct_attr());
        holder.setText(R.id.tvNum, "x " + item.getProductCount());
        ImageView imgShopLogo = holder.getView(R.id.imgShopLogo);
        // The product picture is loaded from a fixed host prefix plus the relative path in
        // product_img, at the loader's SIZE_300 size.
        ImageLoader2.loadImage(context, imgShopLogo, "https://img.shop.example/", item.getProduct_img(),
                ImageLoader2.SIZE_300);

        TextView tvDingdanType = holder.getView(R.id.tvDingdanType);
        ImageView iv_order_type = holder.getView(R.id.iv_order_type);
        TextView tv_status = holder.getView(R.id.tv_status);
        // The original colours are captured only once, so this must run before any branch below
        // calls setTextColor.
        if (statusTextColors == null) {
            statusTextColors = tv_status.getTextColors();
        }
        tv_status.setTextColor(statusTextColors);
        CountdownView ct_time = holder.getView(R.id.ct_time);
        int afterSaleType = item.getAfterSaleType();
        int newstatus = item.getNewstatus();
        // setGone receives true for types 1 and 3 and false for type 2, so rel_tuikuang is toggled
        // between the exchange rows and the others. In every branch the countdown is visible only
        // for the open states whose label ends in a remaining-time prefix.
        if (afterSaleType == 1) {
            holder.setGone(R.id.rel_tuikuang, true);
            tvDingdanType.setText("退款");
            iv_order_type.setImageResource(R.drawable.img_order_status_refund);
            switch (newstatus) {
                case 0:
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("仅退款  退款待处理 还剩 ");
                    break;
                case 1:
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("仅退款  待系统处理 还剩 ");
                    break;
                case 2:
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("仅退款  退款成功");
                    break;
                case 3:
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("仅退款  退款关闭 客户撤销");
                    break;
                case 4:
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("仅退款  退款关闭 商家拒绝");
                    break;
            }
        } else if (afterSaleType == 2) {
            holder.setGone(R.id.rel_tuikuang, false);
            tvDingdanType.setText("换货");
            iv_order_type.setImageResource(R.drawable.img_order_status_exchange);
            switch (newstatus) {
                case 0:
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("换货  换货待处理 还剩 ");
                    break;
                case 1:
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("换货  待买家发货 还剩 ");
                    break;
                case 2:
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("换货  待商家发货 还剩 ");
                    break;
                case 3:
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("换货  换货完成");
                    // Completed or closed exchanges get color_272727. The other cases rely on the
                    // colours reset at the top of the method.
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    break;
                case 4:
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("换货  换货关闭 商家拒绝");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    break;
                case 5:
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("换货  换货关闭 客户撤销");
                    tv_status.setTextColor(context.getResources().getColor(R.color.color_272727));
                    break;
            }
        } else if (afterSaleType == 3) {
            holder.setGone(R.id.rel_tuikuang, true);
            tvDingdanType.setText("退货退款");
            iv_order_type.setImageResource(R.drawable.img_order_status_sales_return);
//            0-> 退货待处理
//            1-> 待买家发货
//            2-> 待商家收货
//            3-> 待系统退款
//            4-> 退款成功
//            5-> 退款关闭
//            6-> 退款关闭
            switch (newstatus) {
                case 0:
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("退货退款  退货待处理 还剩 ");
                    break;
                case 1:
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("退货退款  待买家发货 还剩 ");
                    break;
                case 2:
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("退货退款  待商家收货 还剩 ");
                    break;
                case 3:
                    ct_time.setVisibility(View.VISIBLE);
                    tv_status.setText("退货退款  待系统退款 还剩 ");
                    break;
                case 4:
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("退货退款  退款成功");
                    break;
                case 5:
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("退货退款  退款关闭 商家拒绝");
                    break;
                case 6:
                    ct_time.setVisibility(View.GONE);
                    tv_status.setText("退货退款  退款关闭 客户撤销");
                    break;
            }
        }

        // Registers the shop-name view for child clicks, so the activity's item-child click
        // listener gets these taps.
        holder.addOnClickListener(R.id.tvShopName);


    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // When the layout position equals the data size, the view belongs to an extra row such as
        // a load-more footer. That row has no bean, and get() would throw.
        int layoutPosition = holder.getLayoutPosition();
        // no data item at this position
        if (layoutPosition == getData().size()) {
            return;
        }
        AfterSaleBean.ListBean item = getData().get(layoutPosition);
        CountdownView ct_time = holder.getView(R.id.ct_time);
        // The remaining time is endtime parsed as "yyyy-MM-dd HH:mm:ss" minus the current time in
        // milliseconds. For example, an end 90000 ms ahead starts a 90-second countdown, while an
        // end already passed gives a negative value and shows zeros. An empty endtime leaves the
        // countdown untouched.
        long l = System.currentTimeMillis();
        String endtime = item.getEndtime();
        if (TextUtils.isEmpty(endtime)) {
            return;
        }
        long timeMillis = DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", endtime);
        startCountdown(ct_time, timeMillis - l);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        stopCountdown(holder);
    }

    /**
     * Runs the superclass detach handling itself, so calling this directly does everything
     * onViewDetachedFromWindow does. The null check covers layouts without a ct_time view.
     */
    public void stopCountdown(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        CountdownView ct_time = holder.getView(R.id.ct_time);
        if (null != ct_time) {
            ct_time.stop();
        }
    }

    /**
     * Only a positive duration is started. Zero or negative stops the view and shows all zeros
     * instead of counting.
     */
    public void startCountdown(CountdownView ct_time, long timeMillis) {
        if (timeMillis > 0) {
            ct_time.start(timeMillis);
        } else {
            ct_time.stop();
            ct_time.allShowZero();
        }
    }
}
