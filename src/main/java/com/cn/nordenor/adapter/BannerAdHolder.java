/*
 * Binds one banner page per ad. createView inflates the page and keeps its picture and tag views,
 * and UpdateUI fills those views for the ad at that page. UpdateUI therefore relies on createView
 * having run first on the same holder.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.text.TextUtils;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

/**
 * Fills the home top banner pages from the ads in ban_list.
 */
public class BannerAdHolder implements Holder<HomeModel.BanListBean> {

    private ImageView imageView;
    private Context context;
    private TextView tagView;

    public BannerAdHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        // The view is inflated with no parent, so the layout_ attributes on the root of
        // item_imageview are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, null);
        imageView = (ImageView) view.findViewById(R.id.iv);
        tagView = (TextView) view.findViewById(R.id.tv_ad_tag);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeModel.BanListBean data) {
        // The ad tag shows only for ads that carry a memo.
        tagView.setVisibility(TextUtils.isEmpty(data.getAdmemo()) ? View.GONE : View.VISIBLE);
        // The ad picture path goes through ImageUrlUtils before it is loaded.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(data.getAdimg()), imageView);
    }
}
