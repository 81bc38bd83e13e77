/*
 * Grid of preferred goods. Each cell's image is sized from itemWidth before its picture loads, and
 * the title and member price are filled in. showPrice is fixed for each adapter and decides
 * whether the price shows.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

import java.util.List;

/**
 * 优选商品格子：图片为正方形，边长为 itemWidth；下排的格子另显示价格
 */
public class YouXuanAdapter extends BaseQuickAdapter<SelectionRecommendBean.YouxuanBean, BaseViewHolder> {

    private final Context context;
    private final int itemWidth;
    private final boolean showPrice;

    public YouXuanAdapter(Context context, List<SelectionRecommendBean.YouxuanBean> data, int itemWidth, boolean showPrice) {
        super(R.layout.item_youxuan_goods, data);
        this.context = context;
        this.itemWidth = itemWidth;
        this.showPrice = showPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionRecommendBean.YouxuanBean item) {
        ImageView goodsImage = (ImageView) helper.getView(R.id.iv_goods);
        // Both sides are set on every bind, so a recycled cell keeps the itemWidth square and does
        // not carry over an earlier size.
        goodsImage.getLayoutParams().width = itemWidth;
        goodsImage.getLayoutParams().height = itemWidth;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), goodsImage);
        // setGone shows tv_price when showPrice is true and sets it GONE otherwise. The text is
        // still set in both cases, as "¥" followed by the result of formatPrice.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "¥" + AppUtils.formatPrice(item.getMemberprice()))
                .setGone(R.id.tv_price, showPrice);
    }
}
