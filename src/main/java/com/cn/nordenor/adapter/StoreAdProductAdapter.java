/*
 * Shows the product thumbnails inside a store card. Each image gets a fixed height computed once
 * from the screen width. The URL is the full image URL from ImageUrlUtils with
 * AppConstants.THUMB_SIZE appended, and GlideUtils loads it into the view.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

import java.util.List;

public class StoreAdProductAdapter extends BaseQuickAdapter<StoreAdBean.RecommendBean.ProlistBean, BaseViewHolder> {
    private final Context context;
    private final int itemHeight;

    @Override
    protected void convert(BaseViewHolder helper, StoreAdBean.RecommendBean.ProlistBean item) {
        bindProduct(helper,item);
    }

    public StoreAdProductAdapter(Context context, List<StoreAdBean.RecommendBean.ProlistBean> prolist) {
        super(R.layout.item_store_ad_product,prolist);
        this.context = context;
        // A quarter of the screen width left after 90 dp: on a 1080-px screen at density 3 this is
        // (1080 - 270) / 4 = 202 px, truncated by integer division.
        itemHeight =  (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context,90)) / 4;
    }

    protected void bindProduct(BaseViewHolder helper, StoreAdBean.RecommendBean.ProlistBean item) {
        ImageView ivProduct = helper.getView(R.id.iv_product);
        // Only the height is forced; the width is left to the layout and the parent's two-column
        // grid.
        ivProduct.getLayoutParams().height = itemHeight;
        String pic = item.getPicurl();
        String url = ImageUrlUtils.getImageUrl(pic) + AppConstants.THUMB_SIZE;

        GlideUtils.loadImageOrGif(context,url,ivProduct);
    }
}
