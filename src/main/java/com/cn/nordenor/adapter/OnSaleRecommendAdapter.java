/*
 * Binds small recommended-product tiles that show only a price and a picture. The picture height
 * is computed once in the constructor from the screen width and applied on every bind. The adapter
 * starts empty and gets rows later through the base adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;

/**
 * 推荐适配器
 */
public class OnSaleRecommendAdapter extends BaseQuickAdapter<SelectionRecommendBean.RecommendBean, BaseViewHolder> {
    private final int imageSize;
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, SelectionRecommendBean.RecommendBean item) {
        bindItem(helper, item);
    }

    public OnSaleRecommendAdapter(Context context) {
        super(R.layout.item_onsale_recommend, null);
        this.context = context;
        // Screen width minus 56 dp, split four ways: on a 1080 px screen where 56 dp is 168 px,
        // (1080 - 168) / 4 = 228 px.
        imageSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 56)) / 4;
    }

    protected void bindItem(BaseViewHolder helper, SelectionRecommendBean.RecommendBean item) {
        double price = item.getMemberprice();
        String picurl = item.getPicurl();
        helper.setText(R.id.tv_price, UiUtils.shrinkDecimalPart(AppUtils.formatPrice(price) + ""));
        ImageView ivGood = helper.getView(R.id.iv_good);
        // Only the height is set from imageSize; the width comes from the layout.
        ivGood.getLayoutParams().height = imageSize;
        // An empty picurl loads an empty string rather than a URL with the size suffix.
        GlideUtils.loadImageOrGif(context, TextUtils.isEmpty(picurl) ? "" : ImageUrlUtils.getImageUrl(picurl + AppConstants.IMAGE_SIZE), ivGood);
    }
}
