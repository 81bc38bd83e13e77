/*
 * Fills the picture grid inside each progress log entry. Each cell loads the picture's small
 * version from a fixed host prefix at SIZE_300 and registers the image for child clicks.
 * SalePlanAdapter turns those clicks into a full-screen preview.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SalePlanModel;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

public class SalePlanItemAdapyer extends BaseQuickAdapter<SalePlanModel.DataBean.PicListBean, BaseViewHolder> {
    private Context context;

    /**
     * The data list is this log entry's picture list, handed over by SalePlanAdapter on every
     * bind.
     */
    public SalePlanItemAdapyer(int layoutResId, List<SalePlanModel.DataBean.PicListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SalePlanModel.DataBean.PicListBean bean) {
        bindImage(baseViewHolder, bean);
    }


    /**
     * Loads the small picture only. The click registered below reports the cell index, and the
     * owner maps it to the large image at that same index.
     */
    protected void bindImage(BaseViewHolder holder, SalePlanModel.DataBean.PicListBean item) {
        ImageView imgShopLogo = holder.getView(R.id.img);
        ImageLoader2.loadImage(context, imgShopLogo, "https://img.shop.example/", item.getPicSmall(),
                ImageLoader2.SIZE_300);
        holder.addOnClickListener(R.id.img);
    }
}
