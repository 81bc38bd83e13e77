/*
 * Binds gift-zone products to item_gift_zone rows: the image, name, member price with its decimal
 * part shrunk, a struck-through market price and an optional coupon label. The adapter starts with
 * no data, and items are supplied later through the base adapter.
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
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;

public class GiftZoneListAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private Context context;

    public GiftZoneListAdapter(Context mContext) {
        super(R.layout.item_gift_zone, null);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        bindItem(helper, item);
    }


    protected void bindItem(final BaseViewHolder helper, final HomeActivitisListBean.ListBean item) {
        String picurl = item.getPicurl();
        ImageView imageView = (ImageView) helper.getView(R.id.img);

        // An empty or null picurl sends an empty string to GlideUtils. Otherwise the medium size
        // suffix is appended to the path before ImageUrlUtils turns it into a full URL.
        GlideUtils.loadImageOrGif(context, TextUtils.isEmpty(picurl) ? "" : ImageUrlUtils.getImageUrl(picurl + AppConstants.IMAGE_SIZE_MEDIUM), imageView);

        helper.setText(R.id.tvTitle, item.getProductname());
        helper.setText(R.id.tvPrice, UiUtils.shrinkDecimalPart("" + AppUtils.formatPrice(item.getMemberprice())));
        TextView tvOldPrice = (TextView) helper.getView(R.id.tv_old_price);
        tvOldPrice.setText("¥" + AppUtils.formatPrice(item.getMarketprice()));
        tvOldPrice.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, so anti-aliasing is set again here next to
        // strike-through; the setAntiAlias call above would otherwise be lost.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        String coupon = item.getCoupon();

        TextView tvCoupon = (TextView) helper.getView(R.id.tv_coupon);
        // Both branches set visibility, so a recycled row that showed a coupon does not keep it
        // when the next item has none.
        if (TextUtils.isEmpty(coupon)) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(coupon);
        }
    }
}
