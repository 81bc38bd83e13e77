/*
 * Binds flash-sale recommended products as small cells. Each cell shows the member price with a
 * shrunken decimal part and a product image whose height is fixed from the screen width. That
 * height is computed once in the constructor.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;

/**
 * 秒杀-商品推荐
 */
public class SeckRecommendAdapter extends BaseQuickAdapter<SeckillProductListBean, BaseViewHolder> {
    private final Context context;
    private final int imageSize;

    public SeckRecommendAdapter(Context context) {
        super(R.layout.item_seckill_recommend,null);
        this.context = context;
        // A quarter of the width left after 56dp. For example, 1080px at density 3 gives (1080 -
        // 168) / 4 = 228px.
        imageSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 56)) / 4;

    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillProductListBean item) {
        double memberprice = item.getMemberprice();// 原价
        String picurl = item.getPicurl();
        // The member price is formatted by AppUtils before the decimal part is shrunk for display.
        helper.setText(R.id.tv_price, UiUtils.shrinkDecimalPart("" + AppUtils.formatPrice(memberprice)));

        ImageView iv_good = helper.getView(R.id.iv_good);
        ViewGroup.LayoutParams layoutParams = iv_good.getLayoutParams();
        layoutParams.height = imageSize;
        // An empty path passes an empty string to the loader, so the size suffix is only appended
        // to a real path.
        GlideUtils.loadImageOrGif(context, TextUtils.isEmpty(picurl) ? "" :
                ImageUrlUtils.getImageUrl(picurl + AppConstants.IMAGE_SIZE), iv_good);

    }

}
