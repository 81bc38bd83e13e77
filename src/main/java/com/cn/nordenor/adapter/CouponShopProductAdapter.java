/*
 * Binds the small product tiles inside each shop coupon row of CouponShopAdapter. Each image is
 * sized as a square, and the tile shows the product's formatted mark price.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class CouponShopProductAdapter extends BaseQuickAdapter {

    private final Context context;
    private final int itemSize;

    public CouponShopProductAdapter(Context context, List<CouponShopBean.ProductlistBean> products) {
        super(R.layout.item_coupon_shop_product, products);
        this.context = context;
        // Three tiles share the width left after 157dp of margins; for example, a 1080px screen at
        // density 3 gives (1080 - 471) / 3 = 203px.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 69 * 2 + 19)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw base type passes items as Object, so each item must be a ProductlistBean or this
        // cast throws ClassCastException.
        bindShopProduct(helper, (CouponShopBean.ProductlistBean) item );
    }

    protected void bindShopProduct(BaseViewHolder helper, CouponShopBean.ProductlistBean item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv_product);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = lp.height = itemSize;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()),iv);

        helper.setText(R.id.tv_price,  AppUtils.formatPrice(item.getMarkprice()));
    }
}
