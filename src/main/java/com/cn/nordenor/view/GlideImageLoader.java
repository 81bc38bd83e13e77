/*
 * Banner image loader that gives Glide the image with centre-crop scaling; string paths first go
 * through ImageUrlUtils.getImageUrl, and any other source type reaches Glide unchanged.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cn.nordenor.image.ImageUrlUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载：相对路径补成完整图片地址后用 Glide 显示。
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object source = path instanceof String ? ImageUrlUtils.getImageUrl((String) path) : path;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(source).into(imageView);
    }
}
