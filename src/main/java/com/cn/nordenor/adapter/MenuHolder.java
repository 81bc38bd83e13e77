/*
 * Holder for one home menu cell. initView finds the image and title views in the item view, and
 * bindData sets the entry's title and loads its picture into them, so bindData relies on initView
 * having run first.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.view.transformerslayout.holder.Holder;
import com.shehuan.niv.NiceImageView;

/**
 * Binds a home menu entry's title and picture into the item view.
 */
public class MenuHolder extends Holder<HomeModel.HomemenuBean> {

    private NiceImageView imageView;
    private TextView titleView;

    public MenuHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = (NiceImageView) itemView.findViewById(R.id.iv_classify);
        titleView = (TextView) itemView.findViewById(R.id.tv_classify);
    }

    @Override
    public void bindData(Context context, HomeModel.HomemenuBean data) {
        titleView.setText(data.getTitle());
        // picurl goes through ImageUrlUtils before loading.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(data.getPicurl()), imageView);
    }
}
