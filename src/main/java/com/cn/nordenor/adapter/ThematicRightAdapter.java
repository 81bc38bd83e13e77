/*
 * Binds one card of the all-topics list per entry: convert hands each row to bindItem, which
 * rounds the card, sets the title and subtitle and loads the entry's small picture.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class ThematicRightAdapter extends BaseQuickAdapter<ThematicAllBean.DataBean.ListBean, BaseViewHolder> {
    private final Context mContext;

    public ThematicRightAdapter(Context context) {
        // Rows use the item_thematic_all layout; the base adapter is given null as its data.
        super(R.layout.item_thematic_all, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicAllBean.DataBean.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder,ThematicAllBean.DataBean.ListBean bean) {
        QMUILinearLayout ly = holder.getView(R.id.ly_parent);
        // Corner radius QMUIDisplayHelper.dp2px(mContext, 5), smaller than the other thematic cards.
        ly.setRadius(QMUIDisplayHelper.dp2px(mContext, 5));
        // The setText calls are chained on the holder, each filling one TextView by id.
        holder.setText(R.id.tv_title, bean.getColTitle())
                .setText(R.id.tv_subtitle, bean.getSubtitle());
        // The small picture is passed through the URL helper at IMAGE_SIZE_MEDIUM, and GlideUtils
        // loads it as an image or GIF.
        String picture = bean.getPictureSmall();
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(picture, AppConstants.IMAGE_SIZE_MEDIUM), ivGoods);
    }
}
