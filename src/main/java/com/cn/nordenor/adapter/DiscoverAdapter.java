/*
 * Binds discover-feed product cards showing an image, a tag, a title, the member price with a
 * shrunk decimal part, the sold count, and a struck-through market price. Recycling a row cancels
 * its Glide request on the product image. Item ids are plain adapter positions.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class DiscoverAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private Context context;

    public DiscoverAdapter(Context context) {
        super(R.layout.item_discover_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, HomeActivitisListBean.ListBean item) {

        QMUILinearLayout qmuiLinearLayout = holder.getView(R.id.ly_item_parent);
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(context, 10));

        // The header count is subtracted, so bg_view is shown only on the first data row and
        // hidden on all others.
        if (holder.getLayoutPosition() - getHeaderLayoutCount() == 0) {
            holder.setGone(R.id.bg_view, true);
        } else {
            holder.setGone(R.id.bg_view, false);
        }

        // A null or empty tag becomes an empty string, so a recycled row never keeps an old tag.
        holder.setText(R.id.btn_tag, TextUtils.isEmpty(item.getBiaoqian()) ? "" : item.getBiaoqian());

        String picUrl = item.getPicurl();
        // An empty picture path passes the empty string instead of a THUMB_SIZE URL.
        GlideUtils.loadImageOrGif(context,
            TextUtils.isEmpty(picUrl) ? ""
                : ImageUrlUtils.getImageUrl(picUrl + AppConstants.THUMB_SIZE),
            holder.getView(R.id.iv_goodes));
        holder.setText(R.id.tvTitle, item.getProductname());
        double price = item.getMemberprice();
        holder.setText(R.id.tvPrice, UiUtils.shrinkDecimalPart("" + AppUtils.formatPrice(price)));

        holder.setText(R.id.tv_sale_count, "已售：" + item.getBuycount() + "件");

        final TextView activityPrice = holder.getView(R.id.activityPrice);
        // 价格大于1000元时不显示原价
        if (price > 1000) {
            activityPrice.setVisibility(View.GONE);
        } else {
            activityPrice.setVisibility(View.VISIBLE);
            holder.setText(R.id.activityPrice, "¥ " + AppUtils.formatPrice(item.getMarketprice()));
            activityPrice.getPaint().setAntiAlias(true); //抗锯齿
            // setFlags replaces every paint flag with strike-through plus anti-alias, which makes
            // the setAntiAlias call above redundant but harmless.
            activityPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        clearRecycledImage(holder);
    }

    /**
     * Runs the base recycling first, then clears the product image so that a reused holder does
     * not show the old picture or receive a late load. The null check covers layouts without
     * iv_goodes.
     */
    public void clearRecycledImage(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView ivGoodes = holder.getView(R.id.iv_goodes);
        if (ivGoodes != null) {
            Glide.with(context).clear(ivGoodes);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the position itself, so they identify list slots rather than items and change
        // when items move.
        return position;
    }
}
