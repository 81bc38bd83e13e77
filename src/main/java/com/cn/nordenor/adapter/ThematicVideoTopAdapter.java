/*
 * Binds the top videos of the video zone: convert passes each row to bindItem, which shows the
 * product's name and a medium-size product image.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 * Description: 专题 - 视频专区 顶部视频 adapter
 */
public class ThematicVideoTopAdapter extends BaseQuickAdapter<ThematicHomeBean.TopListBean, BaseViewHolder> {
    private final Context mContext;

    public ThematicVideoTopAdapter(Context context) {
        super(R.layout.item_thematic_video_top, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.TopListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ThematicHomeBean.TopListBean bean) {
        // The product may be null, and both branches below write the title and the image so no row
        // keeps another row's content.
        ThematicHomeBean.TopListBean.ProductBeanXXXXXX product = bean.getProduct();
        ImageView ivGoods = holder.getView(R.id.iv_goods);
        // Without a product, the title and image are cleared for this row.
        if (product != null) {
            //标题
            holder.setText(R.id.tv_title, product.getProductname());
            //图片
            GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(product.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM), ivGoods);
        } else {
            holder.setText(R.id.tv_title, "");
            // Setting a null drawable removes the image a recycled view showed for an earlier row.
            ivGoods.setImageDrawable(null);
        }
    }
}
