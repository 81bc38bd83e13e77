/*
 * Binds thematic home coupons. Each card shows the product thumbnail when a product is attached,
 * the coupon amount with a currency sign sized differently from it, the spending threshold and the
 * shop name.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;

public class CouponsAdapter extends BaseQuickAdapter<ThematicHomeBean.CouponsBean, BaseViewHolder> {

    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.CouponsBean item) {
        bindCoupon(helper, item);
    }

    public CouponsAdapter(Context context) {
        // Starts with no data; the base adapter treats a null list as an empty one.
        super(R.layout.item_thematic_coupon, null);
        this.context = context;
    }


    protected void bindCoupon(BaseViewHolder helper, ThematicHomeBean.CouponsBean item) {

        ThematicHomeBean.CouponsBean.ProductBeanX product = item.getProduct();
        // When no product is attached, no image load is started for this card.
        if (product != null) {
            String picurl = product.getPicurl();
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picurl, AppConstants.THUMB_SIZE),(ImageView) helper.getView(R.id.iv_goods));
        }


        // Price and minusprice become text by plain string concatenation with no formatting,
        // unlike the int casts in CouponAdapter.
        helper.setText(R.id.tv_money, SpanTextBuilder.create(context, "¥").setTextSize(13).append(item.getPrice() + "").setTextSize(18).build())
                .setText(R.id.tv_coupon, "满" + item.getMinusprice() + "可用")
                .setText(R.id.tv_shop, item.getShopname());
    }
}
