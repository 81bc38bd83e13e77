/*
 * Shows recommended products as three square thumbnails per row, each with a title, inside a
 * rounded container. The thumbnail size is fixed once from the screen width, and images load at
 * the standard size.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class ShopHomeRecommendAdapter extends BaseQuickAdapter<ShopHomeBean.ProductsBean, BaseViewHolder> {
    private final int itemSize;
    private Context context;

    public ShopHomeRecommendAdapter(Context context) {
        super(R.layout.item_shophome_recommend, null);
        this.context = context;
        // The screen width minus 24dp of spacing is divided by 3. For a 1080px screen at density
        // 3: (1080-72)/3 = 336px per thumbnail.
        itemSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 24)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHomeBean.ProductsBean item) {
        QMUILinearLayout lineLayout = helper.getView(R.id.ly_parent);
        lineLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));
        helper.setText(R.id.tv_title, item.getProductname());

        ImageView goodsImage = helper.getView(R.id.iv_goods);
        // The layout params are set to a square of the precomputed size before loading, so the
        // image view does not change size with the image.
        ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        // The two-argument getImageUrl takes the size separately, whereas the comment adapter
        // appends IMAGE_SIZE to the resolved URL itself.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(),
                AppConstants.IMAGE_SIZE), goodsImage);
    }
}
