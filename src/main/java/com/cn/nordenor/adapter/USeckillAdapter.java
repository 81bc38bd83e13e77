/*
 * Renders UseckillBean product cards from item_u_seckill. Each card shows the title, the address
 * with an optional weight, the member price, the struck-through market price, the gap between the
 * two prices, the purchase count and a picture. The adapter starts with no data and is filled
 * later by the host.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

public class USeckillAdapter extends BaseQuickAdapter<UseckillBean, BaseViewHolder> {
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, UseckillBean item) {
        convertItem(helper, item);
    }

    public USeckillAdapter(Context context) {
        super(R.layout.item_u_seckill, null);
        this.context = context;
    }

    protected void convertItem(BaseViewHolder helper, UseckillBean bean) {
        // " | weight" is appended only when weight is non-empty: address "A" with weight "500g"
        // shows "A | 500g", and without a weight just "A". The discount is marketprice minus
        // memberprice before formatting, so 50 and 35 show as 15. The strike-through flag is ORed
        // into the existing paint flags, so the other flags stay set.
        helper.setText(R.id.tv_title, bean.getProductname())
                .setText(R.id.tv_attr, bean.getAddress() + (TextUtils.isEmpty(bean.getWeight()) ? "" : (" | " + bean.getWeight())))
                .setText(R.id.tv_price, AppUtils.formatPrice(bean.getMemberprice()))
                .setText(R.id.tv_price_old, "¥" + AppUtils.formatPrice(bean.getMarketprice()))
                .setText(R.id.tv_price_discount, AppUtils.formatPrice(bean.getMarketprice() - bean.getMemberprice()))
                .setText(R.id.tv_buy_count, "爆卖" + bean.getBuycount() + "件");
        ((TextView) helper.getView(R.id.tv_price_old)).getPaint().setFlags(((TextView) helper.getView(R.id.tv_price_old)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // picurl goes through ImageUrlUtils.getImageUrl, and the result is loaded into iv_goods by
        // GlideUtils.loadImageOrGif.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getPicurl()), helper.getView(R.id.iv_goods));
    }
}
