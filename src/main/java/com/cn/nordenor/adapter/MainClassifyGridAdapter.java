/*
 * Fills a grid cell for each home-page category with its title and small picture.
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

/**
 * 首页分类 grid 布局适配器
 */
public class MainClassifyGridAdapter extends BaseQuickAdapter<ClassifyBean.ListBeanXX, BaseViewHolder> {

    private Context context;

    public MainClassifyGridAdapter(Context context) {
        super(R.layout.item_main_classify_grid, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ListBeanXX item) {
        bindClassify(helper, item);
    }

    protected void bindClassify(BaseViewHolder helper, ClassifyBean.ListBeanXX item) {
        helper.setText(R.id.tv_classify_name, item.getColTitle());
        // The small-picture path goes through ImageUrlUtils.getImageUrl with no size argument, and
        // the load starts on every bind so a recycled cell replaces its old logo.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPictureSmall()), (ImageView) helper.getView(R.id.iv_classify_logo));
    }
}
