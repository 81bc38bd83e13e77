/*
 * Binds one trial product card: the image, the title, the member price, the market price struck
 * through, and a limited-quantity banner. The banner is hidden when storage is 0.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;

public class NewProductTryAdapter extends BaseQuickAdapter<NewProductTryBean.ProductlistBean, BaseViewHolder> {
    private final Context context;

    /**
     * Uses a fixed layout and starts without data.
     */
    public NewProductTryAdapter(Context context) {
        super(R.layout.item_newproduct_try, null);
        this.context = context;
    }

    protected void fillItem(BaseViewHolder helper, NewProductTryBean.ProductlistBean item) {
        String picurl = item.getPicurl();
        ImageView imageView = helper.getView(R.id.img);
        // An empty picurl gives the loader an empty string instead of a URL built from an empty
        // path.
        GlideUtils.loadImageOrGif(context, TextUtils.isEmpty(picurl) ? "" : ImageUrlUtils.getImageUrl(picurl + AppConstants.IMAGE_SIZE), imageView);
        helper.setText(R.id.tvTitle, item.getProductname())
                .setText(R.id.tvPrice, UiUtils.shrinkDecimalPart("" + AppUtils.formatPrice(item.getMemberprice())));
        TextView tvOldPrice= helper.getView(R.id.tv_old_price);
        tvOldPrice.setText("¥" + AppUtils.formatPrice(item.getMarketprice()));
        tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces all paint flags, so anti-alias survives only because it is included
        // here together with strike-through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        int storage = item.getStorage();
        TextView tvCount = helper.getView(R.id.tv_coupon);
        // INVISIBLE keeps the banner's space, so card heights stay equal. Any non-zero storage
        // shows the banner: 50 gives "限量50份 ｜ 火爆领取中" (limited to 50).
        if (storage == 0) {
            tvCount.setVisibility(View.INVISIBLE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("限量" + storage + "份 ｜ 火爆领取中");
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, NewProductTryBean.ProductlistBean item) {
        fillItem(helper, item);
    }
}
