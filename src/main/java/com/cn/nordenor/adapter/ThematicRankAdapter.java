/*
 * Binds ranking product tiles three to a row. Each tile is a rounded card with a shadow holding a
 * square picture, a coupon or tag label, an optional tag overlay, the title and the price. The
 * picture side is a third of the screen width less 28dp. Items without a product stop right after
 * the card frame is styled.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 专题 商品排行
 */
public class ThematicRankAdapter extends BaseQuickAdapter<ThematicHomeBean.TopListBean, BaseViewHolder> {

    private final Context context;
    private int itemSize = 0;

    public ThematicRankAdapter(Context context) {
        super(R.layout.item_thematic_rank_grid, null);
        this.context = context;
        // For example, a 1080px screen at density 3 gives (1080 - 84) / 3 = 332px.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 28)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.TopListBean item) {
        ThematicHomeBean.TopListBean.ProductBeanXXXXXX product = item.getProduct();
        QMUILinearLayout linearLayout = (QMUILinearLayout) helper.getView(R.id.ly_parent);
        // Sets a corner radius of 6dp, shadow elevation 14 and shadow alpha 0.6. This runs before
        // the product check, so every tile gets its frame.
        linearLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 6), 14, 0.6f);
        if (product == null) {
            return;
        }

        ImageView ivGoods = (ImageView) helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        layoutParams.width = layoutParams.height = itemSize;
        ivGoods.setLayoutParams(layoutParams);

        TextView tvCoupon = (TextView) helper.getView(R.id.tv_coupon);
        TextView tvTag = (TextView) helper.getView(R.id.tv_tag);

        if (TextUtils.isEmpty(product.getCoupon())) {
            // With no coupon, the coupon label turns INVISIBLE and keeps its space, and the tag
            // label is shown; its text is not set in this method.
            tvCoupon.setVisibility(View.INVISIBLE);
            tvTag.setVisibility(View.VISIBLE);

        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);
            tvCoupon.setText(product.getCoupon());
        }

        ImageView ivTagBg = (ImageView) helper.getView(R.id.iv_tag_bg);
        String biaoqian = product.getBiaoqian();
        // An empty tag image hides the overlay instead of loading it.
        if (TextUtils.isEmpty(biaoqian)) {
            ivTagBg.setVisibility(View.GONE);

        } else {
            ivTagBg.setVisibility(View.VISIBLE);
            GlideUtils.loadWithErrorImage(context, ImageUrlUtils.getImageUrl(biaoqian), ivTagBg, QMUIDisplayHelper.dp2px(context, 14));
        }

        helper.setText(R.id.tv_title, TextUtils.isEmpty(product.getProductname()) ? "" : product.getProductname());

        double price = product.getActivityprice();
        // An activity price of exactly 0 falls back to the member price. For example,
        // activityprice 0 with memberprice 59.9 shows 59.9, while activityprice 49.9 shows 49.9.
        helper.setText(R.id.tv_price, UiUtils.shrinkDecimalPart(AppUtils.formatPrice(price == 0 ? product.getMemberprice() : price) + ""));

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(product.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), ivGoods);

    }
}
