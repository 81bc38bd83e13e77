/*
 * Binds one UclassifyBean to a grid cell. The base Holder calls initView with the item view to
 * look up a circular image and a title, and bindData later fills them with the title text and the
 * small picture at the app's standard image size.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.transformerslayout.holder.Holder;
import com.shehuan.niv.NiceImageView;

public class CategoryHolder extends Holder<UclassifyBean> {

    private NiceImageView imageView;
    private TextView titleView;

    @Override
    public void bindData(Context context, UclassifyBean data) {
        bindItem(context, data);
    }

    public CategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = (NiceImageView) itemView.findViewById(R.id.iv_classify);
        // Cropping to a circle is set once here, so every later bind reuses the same round frame.
        imageView.isCircle(true);
        titleView = (TextView) itemView.findViewById(R.id.tv_classify);
    }

    public void bindItem(Context context, UclassifyBean classifyBean) {
        titleView.setText(classifyBean.getColTitle());
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(classifyBean.getPictureSmall(), AppConstants.IMAGE_SIZE), imageView);

    }
}
