/*
 * Lists UchooseHomeBean categories with item_uchoose_classify. Each row shows the category title
 * in tv_title and its small picture in iv_img. The adapter begins with no data, so nothing
 * displays until the host provides a list.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class UchooseClassifyAdapter extends BaseQuickAdapter<UchooseHomeBean.CategoryBean, BaseViewHolder> {
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, UchooseHomeBean.CategoryBean item) {
        convertItem(helper, item);
    }

    public UchooseClassifyAdapter(Context context) {
        super(R.layout.item_uchoose_classify, null);
        this.context = context;
    }

    protected void convertItem(BaseViewHolder helper, UchooseHomeBean.CategoryBean bean) {
        helper.setText(R.id.tv_title, bean.getColTitle());
        // pictureSmall goes through ImageUrlUtils.getImageUrl first, so GlideUtils receives the
        // result of that call rather than the raw field.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getPictureSmall()), helper.getView(R.id.iv_img));
    }
}
