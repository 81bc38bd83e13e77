/*
 * Binds goods rows for a live view: a medium-size image, the name, a "¥" price and a buy button
 * whose text is fixed at construction. The tv_index badge shows the 1-based layout position. The
 * integer sum is done before the string concatenation, so row 2 reads "3".
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LiveGoodsAdapter extends BaseQuickAdapter<LiveGoodsBean, BaseViewHolder> {


    private final Context context;
    private final String buyButtonText;

    @Override
    protected void convert(BaseViewHolder helper, LiveGoodsBean item) {
        bindItem(helper, item);
    }

    public LiveGoodsAdapter(Context context, String buybtnText) {
        super(R.layout.item_live_goods, null);
        this.context = context;
        // Every row shows this same text on btn_buy.
        this.buyButtonText = buybtnText;
    }

    protected void bindItem(BaseViewHolder helper, LiveGoodsBean p) {


        ImageView imageView = helper.getView(R.id.iv_goods);
        GlideUtils.loadImageOrGif(context,
                ImageUrlUtils.getImageUrl(p.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM),
                imageView);

        helper.setText(R.id.tv_title, p.getProductname())
                .setText(R.id.tv_price, "¥" + AppUtils.formatPrice(p.getMemberprice())).
                setText(R.id.btn_buy, buyButtonText);

        ((QMUIRoundButton) helper.getView(R.id.tv_index)).setText(helper.getLayoutPosition() + 1 + "");

        // Clicks on btn_buy go to the adapter's child click listener, not the item click listener.
        helper.addOnClickListener(R.id.btn_buy);
    }
}
