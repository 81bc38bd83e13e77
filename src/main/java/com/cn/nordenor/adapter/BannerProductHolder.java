/*
 * Turns each product of a feature block into a banner page. createView inflates item_imageview and
 * keeps its image view, and UpdateUI loads that product's picurl into it. UpdateUI therefore works
 * only after createView has run on the same holder.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 * Shows a feature block's products as banner pages, one product picture per page.
 */
public class BannerProductHolder implements Holder<HomeModel.ProductlistBean> {

    private ImageView imageView;
    private Context context;

    public BannerProductHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
        imageView = (ImageView) view.findViewById(R.id.iv);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeModel.ProductlistBean data) {
        // Only the picture is shown, and the page position is not used.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(data.getPicurl()), imageView);
    }
}
