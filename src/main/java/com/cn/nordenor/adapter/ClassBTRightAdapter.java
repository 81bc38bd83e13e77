/*
 * Shows brand logos in the category screen's brand section, each loaded through GlideUtils and
 * scaled to an 80 dp width.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.TwoGetcategorylistModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 *   分类界面---品牌馆推荐品牌Adapter
 */
public class ClassBTRightAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX.BrandListBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX.BrandListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX.BrandListBean item) {

        ImageView imageView = helper.getView(R.id.iv);
        // The context comes from the row view on each bind, because the constructor receives none.
        context = helper.itemView.getContext();

        GlideUtils.loadScaledWidth(context, ImageUrlUtils.getImageUrl(item.getLogoPic()), imageView, QMUIDisplayHelper.dp2px(context, 80));

    }

    /**
     * The constructor is protected, so only this package or subclasses create the adapter, and the
     * base receives 0 as its layout id.
     */
    protected ClassBTRightAdapter() {
        super(0);
    }
}
