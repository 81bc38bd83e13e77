/*
 * Binds a home-page category to a grid cell with its title and its small picture, whose URL
 * ImageUrlUtils builds at IMAGE_SIZE_MEDIUM.
 */
package com.cn.nordenor.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class ClassifyAdapter extends BaseQuickAdapter<HomeModel.CategoryBean, BaseViewHolder> {

    public ClassifyAdapter() {
        super(R.layout.item_classify, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.CategoryBean item) {
        ImageView iv = helper.getView(R.id.iv_classify);
        helper.setText(R.id.tv_classify, item.getColTitle());
        // mContext is the base adapter's own context, filled in by the library when it creates
        // view holders, so the constructor takes none.
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(item.getPictureSmall(), AppConstants.IMAGE_SIZE_MEDIUM), iv);
    }
}
