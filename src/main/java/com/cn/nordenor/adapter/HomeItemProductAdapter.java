/*
 * Binds a product tile inside a home section: its name, or an empty string when the name is null
 * or empty, and its picture loaded through GlideUtils. The image height is derived from the
 * container width handed to the constructor.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

public class HomeItemProductAdapter extends BaseQuickAdapter<HomeProductsModel.ListBean.ProductlistBean, BaseViewHolder> {
    private final Context context;
    private final int containerWidth;

    public HomeItemProductAdapter(Context mContext, int width) {

        super(R.layout.item_home_item_product, null);
        context = mContext;
        // Container width in pixels, since dp2px output is subtracted from it below.
        containerWidth = width;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean.ProductlistBean item) {
        bindProduct(helper,item);
    }

    protected void bindProduct(BaseViewHolder helper, HomeProductsModel.ListBean.ProductlistBean item){
        String productname = item.getProductname();
        helper.setText(R.id.tv_title, TextUtils.isEmpty(productname)?"":productname);
        ImageView imageView = helper.getView(R.id.iv_product);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Half of the container width after 15dp is removed; e.g. a 700px container at density 3
        // gives (700 - 45) / 2 = 327px, the integer division dropping the half pixel.
        int height = (containerWidth - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 15)) / 2;
        layoutParams.height = height;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()),imageView);
    }
}
