/*
 * Binds special-sale products to cards with rounded, shadowed corners. Each card shows either a
 * label or a coupon, the main image, title, sales count, current price and a struck-through market
 * price. URLs come from ImageUrlUtils, price text from AppUtils and image loading from GlideUtils.
 * The list starts empty and is filled by the caller.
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
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class SpecialSaleAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        bindSale(helper, item);
    }

    public SpecialSaleAdapter(Context context) {
        super(R.layout.item_special_sale, null);
        this.context = context;
    }

    protected void bindSale(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {

        //设置圆角和阴影
        QMUILinearLayout parentQLL = helper.getView(R.id.ly_parent);
        int radius = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10);
        // The corner radius is 10 dp converted to pixels, with shadow elevation 14 and shadow
        // alpha 0.4.
        parentQLL.setRadiusAndShadow(radius, 14,0.4f);

        boolean isEmptyCoupon = TextUtils.isEmpty(item.getCoupon());
        boolean isEmptyBiaoqian = TextUtils.isEmpty(item.getBiaoqian());

        // The label view shows only when there is no coupon, and the coupon view only when there
        // is one; coupon "5" hides tv_count and shows tv_coupon.
        helper.setGone(R.id.tv_count,isEmptyCoupon);
        helper.setGone(R.id.tv_coupon,!isEmptyCoupon);

        // Both texts are set even when their view is hidden, so a recycled card never keeps an old
        // value.
        String biaoqian = isEmptyBiaoqian ? "":item.getBiaoqian();
        helper.setText(R.id.tv_count,biaoqian);

        String coupon = isEmptyCoupon ? "":item.getCoupon();
        helper.setText(R.id.tv_coupon,coupon);


        String pic = item.getPicurl();
        //商品主图
        String url = TextUtils.isEmpty(pic) ? "" : ImageUrlUtils.getImageUrl(pic + AppConstants.IMAGE_SIZE);
        ImageView mImageView = helper.getView(R.id.iv_goods);
        GlideUtils.loadImageOrGif(context,url,mImageView);

        //商品标题
        helper.setText(R.id.tv_title,item.getProductname());
        // With 120 sold, the text reads 爆卖了120件.
        helper.setText(R.id.tv_sale_count,"爆卖了" + item.getBuycount() + "件");
        //商品价格
        String price = AppUtils.stripTrailingZeros("" + AppUtils.formatPrice(item.getMemberprice()));
        helper.setText(R.id.tv_price,price);

        //老价格
        TextView mOldPriceTv = helper.getView(R.id.tv_old_price);
        mOldPriceTv.setText(" ¥" + AppUtils.formatPrice(item.getMarketprice()));
        mOldPriceTv.getPaint().setAntiAlias(true);
        // setFlags replaces the whole flag set, so ANTI_ALIAS_FLAG is included here to keep the
        // smoothing turned on by the line before.
        mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }
}
