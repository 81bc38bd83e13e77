/*
 * Binds the products of a topic in one of two layouts chosen by each item's type: 1 for a list row
 * and 2 for a square grid tile. Both layouts share view ids, so convert first does the
 * layout-specific work (image sizing and which field feeds the tag overlay). It then fills the
 * shared views: a coupon or tag label, the title, the activity price, the struck-through market
 * price and the product picture. Views that one item hides or clears are set back by the opposite
 * branch, because holders are reused across items.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 专题活动 专题内商品列表
 */
public class ThematicGoodsAdapter extends BaseMultiItemQuickAdapter<ThematicGoodsBean.ListBean, BaseViewHolder> {

    private final Context context;
    /**
     * This is the side of the square grid picture: half the screen width less 26dp. For example,
     * (1080 - 78) / 2 = 501px on a 1080px screen at density 3.
     */
    private int imageSize = 0;

    public ThematicGoodsAdapter(Context context) {
        // The adapter starts with no data; rows are supplied later, and the library picks each
        // row's layout from the item's type.
        super(null);
        this.context = context;
        addItemType(1, R.layout.item_thematic_goods);//列表
        addItemType(2, R.layout.item_thematic_goods_grid);//平铺
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 26)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicGoodsBean.ListBean item) {
        ImageView ivGoods = (ImageView) helper.getView(R.id.iv_goods);
        ImageView ivTagBg = (ImageView) helper.getView(R.id.iv_tag_bg);

        switch (helper.getItemViewType()) {
            case 1:
                //列表
                if (!TextUtils.isEmpty(item.getBiaoqian())) {
                    // List rows take their tag overlay from biaoqian.
                    GlideUtils.loadWithErrorImage(context, ImageUrlUtils.getImageUrl(item.getBiaoqian()), ivTagBg, QMUIDisplayHelper.dp2px(context, 14));
                } else {
                    // With no tag image the overlay is cleared, so a reused holder does not keep
                    // the previous item's picture.
                    ivTagBg.setImageDrawable(null);
                    ivTagBg.setBackgroundResource(R.color.transparent);
                }
                break;
            case 2:
                //平铺
                ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
                // Grid tiles force the picture to an imageSize square before the image is loaded
                // into it.
                layoutParams.width = layoutParams.height = imageSize;
                ivGoods.setLayoutParams(layoutParams);
                if (!TextUtils.isEmpty(item.getVerticalPicurl())) {
                    // Grid tiles take their overlay from the vertical picture field instead of
                    // biaoqian.
                    GlideUtils.loadWithErrorImage(context, ImageUrlUtils.getImageUrl(item.getVerticalPicurl()), ivTagBg, QMUIDisplayHelper.dp2px(context, 14));
                } else {
                    ivTagBg.setImageDrawable(null);
                    ivTagBg.setBackgroundResource(R.color.transparent);
                }
                break;
        }
        QMUILinearLayout linearLayout = (QMUILinearLayout) helper.getView(R.id.ly_parent);
        linearLayout.setRadius(QMUIDisplayHelper.dp2px(context, 6));

        TextView tvCoupon = (TextView) helper.getView(R.id.tv_coupon);
        TextView tvTag = (TextView) helper.getView(R.id.tv_tag);

        // The coupon label wins over the tag. The tag shows only when there is no coupon, and both
        // are hidden when both are empty.
        if (TextUtils.isEmpty(item.getCoupon())) {
            tvCoupon.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getTag())) {
                tvTag.setVisibility(View.GONE);

            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(item.getTag());
            }
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);
            tvCoupon.setText(item.getCoupon());
        }

        LinearLayout lyTag = (LinearLayout) helper.getView(R.id.ly_tag);

        // Only the grid layout collapses the whole tag row when neither label has text; list rows
        // leave ly_tag untouched.
        if (helper.getItemViewType() == 2) {
            if (TextUtils.isEmpty(item.getCoupon()) && TextUtils.isEmpty(item.getTag())) {
                lyTag.setVisibility(View.GONE);

            } else {
                lyTag.setVisibility(View.VISIBLE);
            }
        }

        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname());
        double price = item.getActivityprice();
        helper.setText(R.id.tv_price, UiUtils.shrinkDecimalPart(AppUtils.formatPrice(price) + ""));


        TextView tvOldPrice = (TextView) helper.getView(R.id.tv_old_price);
        tvOldPrice.setText(" ¥" + AppUtils.formatPrice(item.getMarketprice()));
        tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces all paint flags, so this one call sets both anti-aliasing and the
        // strike-through line.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), ivGoods);
    }
}
