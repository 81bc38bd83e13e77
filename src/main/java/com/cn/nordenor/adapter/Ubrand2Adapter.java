/*
 * Shows UbrandBean brands as image-only tiles from item_ubrand_2, loading each brand book picture
 * into iv_brand. It starts without data. Unlike UbrandAdapter, it sets no title text.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class Ubrand2Adapter extends BaseQuickAdapter<UbrandBean, BaseViewHolder> {
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, UbrandBean item) {
        convertItem(helper, item);
    }

    public Ubrand2Adapter(Context context) {
        super(R.layout.item_ubrand_2, null);
        this.context = context;
    }

    protected void convertItem(BaseViewHolder helper, UbrandBean bean) {
        // getBrandBook is passed through ImageUrlUtils.getImageUrl before GlideUtils loads it, the
        // same path UbrandAdapter uses.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getBrandBook()), helper.getView(R.id.iv_brand));
    }
}
