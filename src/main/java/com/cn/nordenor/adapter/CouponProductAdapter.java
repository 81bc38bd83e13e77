/*
 * Shows coupon-eligible products in a two-column grid. The constructor computes one square cell
 * size from the screen width, and bindProduct applies it to each image before filling the title,
 * the price, the sales count and an optional coupon badge.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class CouponProductAdapter extends BaseQuickAdapter<CouponProductBean, BaseViewHolder> {
    private final Context context;
    private final int itemSize;

    public CouponProductAdapter(Context context) {
        // The base adapter accepts a null list as an empty one; items arrive later through its
        // data methods.
        super(R.layout.item_thematic_goods_grid2, null);
        this.context = context;
        // Half of the screen width left after 26dp of margins; for example, a 1080px screen at
        // density 3 gives (1080 - 78) / 2 = 501px.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 22 + 4)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponProductBean item) {
        bindProduct(helper, item);
    }

    protected void bindProduct(BaseViewHolder helper, CouponProductBean item) {
        QMUILinearLayout lyParent = (QMUILinearLayout) helper.getView(R.id.ly_parent);
        lyParent.setRadius(QMUIDisplayHelper.dp2px(context, 6));

        ImageView imgView = (ImageView) helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams lp = imgView.getLayoutParams();
        // Width and height are both set to itemSize, so every product image is a square of the
        // same size.
        lp.width = lp.height = itemSize;
        imgView.setLayoutParams(lp);

        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname());
        helper.setText(R.id.tv_price, UiUtils.shrinkDecimalPart(AppUtils.formatPrice(Double.valueOf(item.getMarkprice()))));
        helper.setText(R.id.tv_sale_count, "已售" + item.getBuycount() + "件");

        // The badge is shown only when the coupon text is non-empty; its text is set either way.
        helper.setGone(R.id.btn_coupon, !TextUtils.isEmpty(item.getCoupon()));
        helper.setText(R.id.btn_coupon, item.getCoupon());

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.THUMB_SIZE),imgView);
    }
}
