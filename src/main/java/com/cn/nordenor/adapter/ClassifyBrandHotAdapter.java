/*
 * Shows hot brands as logos only. Each logo URL comes from ImageUrlUtils and is loaded by
 * GlideUtils at a fixed scaled width, using the context handed to the constructor for both the
 * load and the pixel conversion.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ClassifyBrandHotAdapter extends BaseQuickAdapter<ClassifyBean.ListBeanXX.BrandListBean, BaseViewHolder> {
    private Context context;


    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ListBeanXX.BrandListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // The logo is scaled to the width that QMUIDisplayHelper.dp2px(context, 80) returns.
        GlideUtils.loadScaledWidth(context, ImageUrlUtils.getImageUrl(item.getLogoPic()), iv, QMUIDisplayHelper.dp2px(context, 80));

    }

    public ClassifyBrandHotAdapter(Context context) {
        super(R.layout.item_section_content_tow, null);
        this.context = context;
    }
}
