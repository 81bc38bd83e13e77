/*
 * Binds recommended product tiles in rows of three. The picture height is set to a third of the
 * screen width less 76dp. Then the product's coupon label, member price, picture and tag overlay
 * are filled in. Items without a product stop early, after only the picture height and the coupon
 * frame radius are set.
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

public class ThematicMineRecommendAdapter extends BaseQuickAdapter<ThematicHomeBean.TopListBean, BaseViewHolder> {

    private final Context context;
    private final int itemSize;

    public ThematicMineRecommendAdapter(Context context) {
        super(R.layout.item_thematic_mine_recommend, null);
        this.context = context;
        int width = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 76);
        // For example, a 1080px screen at density 3 gives (1080 - 228) / 3 = 284px.
        itemSize = width / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.TopListBean item) {
        ImageView ivGoods = (ImageView) helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        // Only the height is changed here; the width is left to the layout.
        layoutParams.height = itemSize;

        QMUILinearLayout llCoupon = (QMUILinearLayout) helper.getView(R.id.ly_coupon);
        llCoupon.setRadius(QMUIDisplayHelper.dp2px(context, 3));
        TextView tvCoupon = (TextView) helper.getView(R.id.tv_coupon);
        ThematicHomeBean.TopListBean.ProductBeanXXXXXX product = item.getProduct();
        if (product == null) {
            return;
        }
        String coupon = product.getCoupon();
        if (TextUtils.isEmpty(coupon)) {
            // INVISIBLE rather than GONE keeps the coupon frame's space in the layout.
            llCoupon.setVisibility(View.INVISIBLE);
        } else {
            llCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(coupon);
        }
        helper.setText(R.id.tv_price, UiUtils.shrinkDecimalPart(AppUtils.formatPrice(product.getMemberprice()) + ""));


        // This has the same view id as ivGoods above, so the picture loads into the view whose
        // height was just set.
        ImageView ivGoodsIcon = (ImageView) helper.getView(R.id.iv_goods);
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(product.getPicurl(), AppConstants.IMAGE_SIZE), ivGoodsIcon);


        ImageView ivTagBg = (ImageView) helper.getView(R.id.iv_tag_bg);

        GlideUtils.loadWithErrorImage(context, ImageUrlUtils.getImageUrl(product.getBiaoqian()), ivTagBg, QMUIDisplayHelper.dp2px(context, 14));

    }
}
