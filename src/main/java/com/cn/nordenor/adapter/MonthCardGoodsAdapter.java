/*
 * Binds month-card product cards: a rounded, shadowed container, the product name, the member
 * price, a red-envelope amount derived from that price, and a product image. Both the buy button
 * and the whole card are registered as child click targets. The owning screen tells them apart by
 * view id in the base adapter's child click callback.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 月卡商品item数据适配器
 */
public class MonthCardGoodsAdapter extends BaseQuickAdapter<HomeProductsModel.ListBean, BaseViewHolder> {

    private final Context mContext;

    public MonthCardGoodsAdapter(Context context) {
        super(R.layout.item_monthcard_good, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        bindGoods(helper, item);
    }

    /**
     * 绑定商品
     */
    protected void bindGoods(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        ((QMUIRelativeLayout) helper.getView(R.id.ly_parent)).setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 8), 2, 0.4f);
        // The red-envelope value is the member price divided by 100 as a double. A member price of
        // 1999 passes 19.99 to formatPrice, while the price line formats 1999 itself.
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_price, AppUtils.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_hongbao, "返" + AppUtils.formatPrice(item.getMemberprice() / 100d) + "红包");
        ImageView mImgView = (ImageView) helper.getView(R.id.iv_goods);
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE), mImgView);
        ((QMUIRoundButton) helper.getView(R.id.btn_buy)).setChangeAlphaWhenPress(true);

        // Registering the parent layout as well as the button means a tap anywhere on the card
        // reaches the child click callback, not the ordinary item click.
        helper.addOnClickListener(R.id.btn_buy, R.id.ly_parent);
    }

}
