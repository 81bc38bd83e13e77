/*
 * Shows each product as a square tile with 5dp rounded corners, a price label prefixed with a yuan
 * sign and a medium-size product image. The tile side is computed once: the screen width less
 * 172dp, divided by three.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

/**
 * 产品显示
 */
public class LiveProductAdapter extends BaseQuickAdapter<LiveListBean.ListBean.ProductsBean, BaseViewHolder> {

    private final Context context;
    private final int itemSize;

    public LiveProductAdapter(Context context) {
        super(R.layout.item_live_product, null);
        this.context = context;
        // On a 1080px screen at density 3, 172dp is 516px, so the side is (1080 − 516) / 3 =
        // 188px; integer division drops any remainder.
        this.itemSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 172)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean.ProductsBean item) {
        bindProduct(helper, item);
    }

    protected void bindProduct(final BaseViewHolder holder, final LiveListBean.ListBean.ProductsBean item) {
        QMUIFrameLayout flyParent = holder.getView(R.id.ly_product);
        flyParent.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));

        ImageView ivProduct = holder.getView(R.id.iv_product);
        // Width and height are written into the parent's existing layout params on each bind,
        // keeping every tile square at itemSize.
        flyParent.getLayoutParams().width = itemSize;
        flyParent.getLayoutParams().height = itemSize;

        holder.setText(R.id.tv_price, "¥" + AppUtils.formatPrice(item.getPrice()));

        String url = ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM);
        GlideUtils.loadImageOrGif(context, url, ivProduct);
    }
}
