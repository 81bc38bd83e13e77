/*
 * Renders UbrandBean brands with item_ubrand, putting the brand name in tv_title and the brand
 * book picture in iv_brand. It is created without data and shows rows once the host sets a list.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class UbrandAdapter extends BaseQuickAdapter<UbrandBean, BaseViewHolder> {
    private final Context context;
    @Override
    protected void convert(BaseViewHolder helper, UbrandBean item) {
        convertItem(helper, item);
    }

    public UbrandAdapter(Context context) {
        super(R.layout.item_ubrand, null);
        this.context = context;
    }

    protected void convertItem(BaseViewHolder helper, UbrandBean bean) {
        helper.setText(R.id.tv_title, bean.getBrandName());
        // The picture path is getBrandBook run through ImageUrlUtils.getImageUrl, then loaded by
        // GlideUtils.loadImageOrGif into iv_brand.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getBrandBook()), helper.getView(R.id.iv_brand));
    }
}
