/*
 * Builds one banner page per shop banner. createView inflates item_imageview and keeps its image
 * view, and UpdateUI loads that banner's APPpicurl into it. UpdateUI therefore relies on
 * createView having run first on the same holder.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 * Fills the shop home banner pages with each banner's app picture.
 */
public class ShopBannerHolder implements Holder<ShopHomeBean.BannerBean> {

    private ImageView imageView;
    private Context context;

    public ShopBannerHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        // The view is inflated with no parent, so the root's layout_ attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
        imageView = (ImageView) view.findViewById(R.id.iv);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, ShopHomeBean.BannerBean data) {
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(data.getAPPpicurl()), imageView);
    }
}
