/*
 * Binds video-zone shop rows: convert hands each row to bindItem, which sets the shop name and
 * loads the shop's head image.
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
 * Description: 专题 - 视频专区 商家adapter
 */
public class ThematicVideoShopAdapter extends BaseQuickAdapter<ThematicHomeBean.DataBean, BaseViewHolder> {
    private final Context mContext;

    public ThematicVideoShopAdapter(Context context) {
        super(R.layout.item_thematic_video_shop, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, ThematicHomeBean.DataBean bean) {
        holder.setText(R.id.tv_name, bean.getShopname());
        // The head image is requested at THUMB_SIZE; the cast fits the view to loadImageOrGif's
        // ImageView parameter.
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(bean.getHeadurl(), AppConstants.THUMB_SIZE),
                (ImageView) holder.getView(R.id.iv_shop));
    }
}
