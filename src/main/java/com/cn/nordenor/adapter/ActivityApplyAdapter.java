/*
 * Binds activity-registration product rows in one of two layouts, chosen by the mode passed at
 * construction. convert hands each item to bindApply, which always fills the title, two formatted
 * prices and the image. It then shows or hides sections according to the mode. The register and
 * exit buttons are reported through the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;

public class ActivityApplyAdapter extends BaseQuickAdapter<ApplyActivityBean.ListBean, BaseViewHolder> {
    private final Context context;
    /**
     * Mode 0 gives the sign-up layout; any other value gives the edit layout, which also shows
     * activity price and stock.
     */
    private final int mode;

    public ActivityApplyAdapter(Context context, int mode) {
        super(R.layout.item_activity_apply, null);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyActivityBean.ListBean item) {
        bindApply(holder, item);
    }

    protected void bindApply(BaseViewHolder holder, ApplyActivityBean.ListBean item) {
        // A null or empty product name becomes an empty string, so a recycled row never keeps the
        // previous item's title.
        holder.setText(R.id.tvTitle, TextUtils.isEmpty(item.getProductname())?"":item.getProductname())
                .setText(R.id.tv_market_price, "¥ " + AppUtils.formatPrice(item.getMarketprice()))
                .setText(R.id.tv_price, "¥ " + AppUtils.formatPrice(item.getMemberprice()));
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE), holder.getView(R.id.iv_goods));
        TextView btn = holder.getView(R.id.tv_regist);
        // setGone shows a view when its flag is true and hides it when false, so here only the
        // price block is visible, and the bottom bar and exit button are gone.
        if (mode == 0) {// 报名
            holder.setGone(R.id.ly_bottom, false);
            holder.setGone(R.id.ly_price, true);
            holder.setGone(R.id.tv_exit, false);
            btn.setText("立即报名");
        } else {// 编辑
            holder.setGone(R.id.ly_bottom, true);
            holder.setGone(R.id.tv_exit, true);
            holder.setGone(R.id.ly_price, false);
            btn.setText("编辑");
            holder.setText(R.id.tv_1, "¥ " + AppUtils.formatPrice(item.getMarketprice()));
            holder.setText(R.id.tv_2, "¥ " + AppUtils.formatPrice(item.getMemberprice()));
            holder.setText(R.id.tv_3, "¥ " + AppUtils.formatPrice(item.getActivityprice()));
            holder.setText(R.id.tv_4, item.getActivityStorage() + "");
        }
        // Both buttons are registered on every bind in either mode, so the host listener tells
        // them apart by view id.
        holder.addOnClickListener(R.id.tv_regist, R.id.tv_exit);
    }
}
