/*
 * Binds best-selling product tiles laid out three per row: name, member price with its decimal
 * part shrunk, buy count, an optional coupon and a square image. The tile size is computed once in
 * the constructor from the screen width and reused on every bind.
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

public class HomeHotAdapter extends BaseQuickAdapter<HomeClassifyBean.BaokuanBean, BaseViewHolder> {
    private final int itemSize;
    private Context context;

    public HomeHotAdapter(final Context context) {
        super(R.layout.item_home_hot,null);
        this.context = context;
        int itemWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 54);
        // Screen width less 54dp, split in three; e.g. 1080px at density 3 gives (1080 - 162) / 3
        // = 306px per side.
        itemSize = itemWidth / 3;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassifyBean.BaokuanBean item) {
        bindHotItem(helper, item);
    }

    protected void bindHotItem(BaseViewHolder helper, HomeClassifyBean.BaokuanBean item) {
        // The price is first formatted by AppUtils.formatPrice, then UiUtils.shrinkDecimalPart is
        // applied to that string; the count is turned into a string before formatCount.
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_price, "¥" + UiUtils.shrinkDecimalPart(AppUtils.formatPrice(item.getMemberprice())))
                .setText(R.id.tv_count, "热销" + AppUtils.formatCount(item.getBuycount() + "", false) + "件");

        String coupon = item.getCoupon();
        // Visibility is set in both branches so a recycled tile without a coupon hides the
        // previous tile's coupon.
        if (TextUtils.isEmpty(coupon)) {
            helper.setVisible(R.id.tv_coupon, false);} else {
            helper.setVisible(R.id.tv_coupon, true);
            helper.setText(R.id.tv_coupon, coupon);
        }

        ImageView iv_goods = helper.getView(R.id.iv_goods);

        ViewGroup.LayoutParams imgParams = iv_goods.getLayoutParams();
        // Both sides get itemSize, so each product image is a square of the same size.
        imgParams.height = imgParams.width = itemSize;
        String img = ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM);
        GlideUtils.loadImageOrGif(context, img, iv_goods);
    }

}
