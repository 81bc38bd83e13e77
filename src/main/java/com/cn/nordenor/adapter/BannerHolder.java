/*
 * Supplies the page views for a ConvenientBanner of NewProductHeadBean.BannerBean items.
 * createView inflates one page and keeps its image and tag views in fields, and UpdateUI then
 * fills those same views, so createView must run on an instance before its UpdateUI.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.bean.NewProductHeadBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<NewProductHeadBean.BannerBean> {

    private ImageView imageView;
    private Context context;
    private TextView tagView;

    public BannerHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
        imageView = (ImageView) view.findViewById(R.id.iv);
        tagView = (TextView) view.findViewById(R.id.tv_ad_tag);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, NewProductHeadBean.BannerBean data) {
        String bannerImage = data.getAdimg();
        // The ad tag shows only when the banner has a non-empty memo; a null or empty memo hides
        // the tag and it takes no space.
        if (TextUtils.isEmpty(data.getAdmemo())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bannerImage), imageView);
    }
}
