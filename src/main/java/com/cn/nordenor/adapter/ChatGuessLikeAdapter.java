/*
 * Binds recommendation items of two view types: type 1 uses item_guesslike_top and type 2 uses
 * item_guesslike, and the base multi-item adapter picks the layout per item. Each row gets the
 * product name, a price prefixed with ¥, and a picture loaded as an image or a GIF.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GuessLikeListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 * 猜你喜歡
 */
public class ChatGuessLikeAdapter extends BaseMultiItemQuickAdapter<GuessLikeListBean, BaseViewHolder> {
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, GuessLikeListBean item) {
        bindItem(helper, item);
    }

    public ChatGuessLikeAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(1, R.layout.item_guesslike_top);
        addItemType(2, R.layout.item_guesslike);
    }

    protected void bindItem(BaseViewHolder helper, GuessLikeListBean item) {

        // Only rows not of type 1 are made visible here. A type 1 row keeps whatever price
        // visibility its layout gives it.
        if (helper.getItemViewType() != 1) {
            helper.setGone(R.id.tv_price, true);
        }

        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_price, "¥" + AppUtils.formatPrice(item.getActivityprice()));

        ImageView ivGoods = helper.getView(R.id.iv_goods);
        String picurl = item.getPicurl();
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(picurl), ivGoods);

    }
}
