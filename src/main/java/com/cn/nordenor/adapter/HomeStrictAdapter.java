/*
 * Fills a three-across strip of curated products. Each row shows a title, a price with a shrunk
 * decimal part, a formatted sales count and an optional coupon. It also shows a square image whose
 * side is computed once in the constructor from the screen width.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HomeStrictAdapter extends BaseQuickAdapter<HomeClassifyBean.YanxuanBean, BaseViewHolder> {
    private Context context;
    private final int itemSize;

    public HomeStrictAdapter(Context context) {
        super(R.layout.item_home_strict, null);
        this.context = context;
        // Screen width minus 52dp, split three ways. For example, a 1080px screen at 3x density
        // gives (1080 - 156) / 3 = 308px.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 52)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassifyBean.YanxuanBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HomeClassifyBean.YanxuanBean yanxuanBean) {
        helper.setText(R.id.tv_title, yanxuanBean.getProductname())
                .setText(R.id.tv_price, "¥" + UiUtils.shrinkDecimalPart(AppUtils.formatPrice(yanxuanBean.getMemberprice())))
                .setText(R.id.tv_count, "热销" + AppUtils.formatCount(yanxuanBean.getBuycount() + "", false) + "件");
        // Both branches set visibility so that a recycled row never shows a stale coupon.
        if (TextUtils.isEmpty(yanxuanBean.getCoupon())) {
            helper.setVisible(R.id.tv_coupon, false);
        } else {
            helper.setVisible(R.id.tv_coupon, true);
            helper.setText(R.id.tv_coupon, yanxuanBean.getCoupon());
        }
        ImageView imgGoods = helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams rp = imgGoods.getLayoutParams();
        // The image is made square by writing into its existing layout params in place. The medium
        // size variant of the picture is requested.
        rp.height = rp.width = itemSize;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(yanxuanBean.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), imgGoods);
    }

}
