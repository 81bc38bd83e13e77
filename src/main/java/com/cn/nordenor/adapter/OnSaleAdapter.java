/*
 * Binds one product row per entry: a rounded card with the main picture, title, price, sold count,
 * an optional discount label and an optional small badge image with its text. When a row is
 * recycled, onViewRecycled calls recycleImage, which cancels the Glide load on the main picture so
 * a reused view does not keep the old image. The whole data list is passed in at construction.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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

import java.util.List;

/**
 * 在售
 */
public class OnSaleAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        recycleImage(holder);
    }

    public OnSaleAdapter(Context context, List<HomeActivitisListBean.ListBean> data) {
        super(R.layout.item_onsale_item, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        QMUILinearLayout lyParent = helper.getView(R.id.ly_item_parent);
        // The 10 dp corner radius is converted to pixels for the current screen density on every
        // bind.
        lyParent.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10));
        String picurl = item.getPicurl();
        // An empty picurl passes an empty string to the loader instead of building a URL, so
        // AppConstants.IMAGE_SIZE is only appended to a real path.
        GlideUtils.loadImageOrGif(context, TextUtils.isEmpty(picurl) ? "" : ImageUrlUtils.getImageUrl(picurl + AppConstants.IMAGE_SIZE), (ImageView) helper.getView(R.id.iv_goodes));

        helper.setText(R.id.tvTitle, item.getProductname());
        helper.setText(R.id.tvPrice, UiUtils.shrinkDecimalPart(AppUtils.formatPrice(item.getMemberprice()) + ""));
        // The count sits between fixed text, e.g. a buycount of 12 gives "已售12件".
        helper.setText(R.id.tv_sale_count, "已售" + item.getBuycount() + "件");
        // setGone shows the label only when a discount string exists and removes it from layout
        // otherwise.
        helper.setGone(R.id.tv_discount, !TextUtils.isEmpty(item.getDiscount()));
        helper.setText(R.id.tv_discount, TextUtils.isEmpty(item.getDiscount()) ? "" : item.getDiscount());
        String minnumpicurl = item.getMinnumpicurl();
        ImageView ivMin = helper.getView(R.id.iv_min);
        // The badge is hidden explicitly when absent, otherwise a recycled row could keep showing
        // the previous item's badge.
        if (TextUtils.isEmpty(minnumpicurl)) {
            ivMin.setVisibility(View.GONE);
        } else {
            ivMin.setVisibility(View.VISIBLE);
            GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(minnumpicurl), ivMin);
        }
        helper.setText(R.id.tv_history_lower, TextUtils.isEmpty(item.getMinnum()) ? "" : item.getMinnum());
    }

    /**
     * 释放图片
     */
    public void recycleImage(BaseViewHolder helper) {
        // Lets the base adapter do its own recycling before the picture request is cleared.
        super.onViewRecycled(helper);
        ImageView goodeIv = helper.getView(R.id.iv_goodes);
        if (goodeIv != null) {
            Glide.with(context).clear(goodeIv);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
