/*
 * Fills one settlement row per order in a finance list. Each row shows status text and colour,
 * optional merchant and platform discount lines, the order number, the paid amount, shipping, the
 * commission and the real amount. When the order includes yanxuan items, the commission caption
 * gains a smaller red note.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.SpanTextBuilder;

public class FinanceAdapter extends BaseQuickAdapter<FinanceBean.ListBean, BaseViewHolder> {

    private Context context;
    private double rate = 0;

    /**
     * The Double argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setRate(Double rate) {
        this.rate = rate;
    }

    public FinanceAdapter(Context context) {
        super(R.layout.layout_finance_recy_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FinanceBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, FinanceBean.ListBean model) {

        // Only trade_status 2 counts as settled and is shown in blue. Every other value is shown
        // as pending in red.
        if (model.getTrade_status() == 2) {
            holder.setText(R.id.tv_status, "已结算");
            holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.blue));
        } else {
            holder.setText(R.id.tv_status, "待结算");
            holder.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.AppRed));
        }


        // The merchant discount line appears only for positive coupon_price; zero or negative
        // hides it.
        if (model.getCoupon_price() > 0) {
            holder.setGone(R.id.linSJ, true);
            holder.setText(R.id.tvshangjiayouhui, "¥ " + AppUtils.formatPrice(model.getCoupon_price()));
        } else {
            holder.setGone(R.id.linSJ, false);
        }

        // Positive discounts are shown formatted after "+ ". Otherwise the line is hidden and its
        // text reset to "+ 0", so a recycled row does not carry an old amount.
        if (model.getDiscountAmount() > 0) {
            holder.setGone(R.id.linPT, true);
            holder.setText(R.id.tvpingtaiyouhui, "+ " + AppUtils.formatPrice(model.getDiscountAmount()));
        } else {
            holder.setGone(R.id.linPT, false);
            holder.setText(R.id.tvpingtaiyouhui, "+ " + 0);
        }
        // The tvTime view receives the order serial number.
        holder.setText(R.id.tvTime, model.getOrdersn());

        double order_amount = model.getOrder_amount();
        double shipping_fee = model.getShipping_fee();
        // The paid amount uses the full-width "￥" prefix. Shipping is shown formatted with no
        // currency sign.
        holder.setText(R.id.tvFuKuangPrice, "￥" + AppUtils.formatPrice(order_amount)).setText(R.id.tvYunFeiPrice, AppUtils.formatPrice(shipping_fee));


        double shouxufei = model.getShouxufei();
        CharSequence comission;
        // Any yanxuan count above 0 adds "(含严选商品)" to the caption at size 12 in red. Otherwise the
        // caption is plain text.
        if (model.getYanxuan() > 0) {
            comission = SpanTextBuilder.create(context, "平台佣金").append("(含严选商品)").setTextSize(12).setForegroundColor(context.getResources().getColor(R.color.AppRed)).build();
        } else {
            comission = "平台佣金";
        }
        holder.setText(R.id.yongjing, "- " + AppUtils.formatPrice(shouxufei)).setText(R.id.tv_comission_tips, comission);
        // realAmount is concatenated as returned, without going through formatPrice.
        holder.setText(R.id.tvPrice, "¥ " + model.getRealAmount());

    }
}
