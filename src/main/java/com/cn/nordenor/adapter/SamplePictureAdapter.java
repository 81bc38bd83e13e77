/*
 * Shows sample pictures, one per row. Each picture is loaded from its picurl and scaled to the
 * device's full screen width through GlideUtils.loadScaledWidth.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class SamplePictureAdapter extends BaseQuickAdapter<SamplePictureBean, BaseViewHolder> {
    private final Context context;

    /**
     * Uses the fixed item_sample_picture layout and starts with no data.
     */
    public SamplePictureAdapter(Context context) {
        super(R.layout.item_sample_picture, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SamplePictureBean samplePictureBean) {
        bindPicture(baseViewHolder, samplePictureBean);
    }

    /**
     * Passes the screen width from QMUIDisplayHelper as the target width, so each picture spans
     * the full width whatever its source size.
     */
    protected void bindPicture(BaseViewHolder holder, SamplePictureBean item) {
        ImageView ivAdImg = holder.getView(R.id.iv_ad_img);
        String picurl = item.getPicurl();
        GlideUtils.loadScaledWidth(context, ImageUrlUtils.getImageUrl(picurl),
                ivAdImg, com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context));
    }
}
