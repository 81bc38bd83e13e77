/*
 * Lists products for a registration activity, showing the name, the market and member prices
 * formatted by AppUtils after a yuan sign, and a product image fetched at AppConstants.IMAGE_SIZE.
 * One action label serves every row. registType fixes it at construction: 0 gives the sign-up text
 * and any other value the withdraw text. Taps on that label reach the host through the item-child
 * click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

public class PointRegistAdapter extends BaseQuickAdapter<PointRegistBean.ListBean, BaseViewHolder> {

    private final Context context;
    /**
     * 0: 立即报名   1:退出报名
     */
    private final int registType;

    public PointRegistAdapter(Context context, int registType) {
        super(R.layout.item_point_unregist, null);
        this.context = context;
        this.registType = registType;

    }


    @Override
    protected void convert(BaseViewHolder helper, PointRegistBean.ListBean item) {
        bindRegist(helper, item);
    }


    protected void bindRegist(BaseViewHolder helper, PointRegistBean.ListBean item) {
        // A null or empty product name is replaced by an empty string before setText. The three
        // setters are chained because each returns the holder.
        helper.setText(R.id.tvTitle, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname())
                .setText(R.id.tv_market_price, "¥ " + AppUtils.formatPrice(item.getMarketprice()))
                .setText(R.id.tv_price, "¥ " + AppUtils.formatPrice(item.getMemberprice()));

        String currentPic = item.getPicurl();
        // The picture path is expanded into a sized image URL by ImageUrlUtils before loading.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(currentPic, AppConstants.IMAGE_SIZE), (ImageView) helper.getView(R.id.iv_goods));

        TextView tvRegist = helper.getView(R.id.tv_regist);
        // registType is final, so all rows share one label. Switching between sign-up and withdraw
        // means building a new adapter.
        if (registType == 0) {
            tvRegist.setText("立即报名");
        } else {
            tvRegist.setText("退出报名");
        }

        helper.addOnClickListener(R.id.tv_regist);

    }


}
