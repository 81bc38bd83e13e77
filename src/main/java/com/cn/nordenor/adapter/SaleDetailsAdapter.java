/*
 * Shows after-sale detail pictures as thumbnails. Each row loads the bean's small picture from a
 * fixed host prefix at SIZE_300 and registers the image for child clicks, so the hosting screen
 * can react to taps.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SaleDetailDataModel;
import com.cn.nordenor.utils.ImageLoader2;

import java.util.List;

public class SaleDetailsAdapter extends BaseQuickAdapter<SaleDetailDataModel.DataBean.PicListBean, BaseViewHolder> {
    private Context context;

    /**
     * The caller supplies the layout and the initial picture list. The context is kept for image
     * loading.
     */
    public SaleDetailsAdapter(int layoutResId, List<SaleDetailDataModel.DataBean.PicListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SaleDetailDataModel.DataBean.PicListBean bean) {
        bindImage(baseViewHolder, bean);
    }


    /**
     * Only picSmall is loaded here. A larger image, if any, is for the click handler to choose.
     */
    protected void bindImage(BaseViewHolder holder, SaleDetailDataModel.DataBean.PicListBean item) {
        ImageView imgShopLogo = holder.getView(R.id.img);
        ImageLoader2.loadImage(context, imgShopLogo, "https://img.shop.example/", item.getPicSmall(),
                ImageLoader2.SIZE_300);

        // Makes taps on the image reach the item-child click listener, with the tapped position.
        holder.addOnClickListener(R.id.img);
    }
}
