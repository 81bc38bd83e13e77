/*
 * Builds one banner page per product picture. createView inflates item_imageview and keeps its
 * image view, and UpdateUI loads the picture's picurl into it. UpdateUI therefore relies on
 * createView having run first on the same holder.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 * Shows one of a product's pictures per banner page.
 */
public class StraightDownBannerHolder implements Holder<StraightDownBean.ProductlistBean.ImglistBean> {

    private ImageView imageView;
    private Context context;

    public StraightDownBannerHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
        imageView = (ImageView) view.findViewById(R.id.iv);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, StraightDownBean.ProductlistBean.ImglistBean data) {
        // The position is not used. Only the picture's path is loaded, after it goes through
        // ImageUrlUtils.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(data.getPicurl()), imageView);
    }
}
