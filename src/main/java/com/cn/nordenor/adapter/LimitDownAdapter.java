/*
 * Binds price-drop product rows: an image, the product name, the activity price and the market
 * price drawn struck through. Both prices go through AppUtils.formatPrice with a "¥ " prefix.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

public class LimitDownAdapter extends BaseQuickAdapter<DirectDescentBean, BaseViewHolder> {

    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, DirectDescentBean item) {
        bindItem(helper, item);
    }

    public LimitDownAdapter(Context context) {
        super(R.layout.item_limit_down);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, DirectDescentBean p) {

        String url = p.getPicurl();

        // A null or empty picurl passes "" to the loader. Otherwise IMAGE_SIZE is appended to the
        // raw url string before ImageUrlUtils builds the address.
        GlideUtils.loadImageOrGif(context,
                TextUtils.isEmpty(url) ? "" : ImageUrlUtils.getImageUrl(url + AppConstants.IMAGE_SIZE),
                (ImageView) helper.getView(R.id.img));

        helper.setText(R.id.tvTitle, p.getProductname());

        helper.setText(R.id.tvPrice, "¥ " + AppUtils.formatPrice(p.getActivityprice()));
        // The view with id activityPrice holds the market price, while tvPrice holds the activity
        // price.
        helper.setText(R.id.activityPrice, "¥ " + AppUtils.formatPrice(p.getMarketprice()));

        TextView tv = helper.getView(R.id.activityPrice);
        tv.getPaint().setAntiAlias(true);
        // setFlags replaces the whole flag set with strike-through and anti-aliasing, so it
        // supersedes the setAntiAlias call above.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

}
