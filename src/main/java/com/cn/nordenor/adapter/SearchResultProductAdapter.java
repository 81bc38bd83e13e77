/*
 * Binds product search results into rounded cards. Each card gets an image height derived from the
 * screen width, plus the picture, name, formatted price and sold count. No child click targets are
 * registered here.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class SearchResultProductAdapter extends BaseQuickAdapter<SearchListBean.ProductSearchBean, BaseViewHolder> {

    private final Context context;
    /**
     * Half of the screen width after 26dp is removed. For a 1080px screen at density 3 that is
     * (1080 - 78) / 2 = 501.
     */
    private final int imageSize;

    public SearchResultProductAdapter(Context context) {
        super(R.layout.item_search_result_product);
        this.context = context;
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18 + 8)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.ProductSearchBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SearchListBean.ProductSearchBean item) {
        QMUILinearLayout mLayout = helper.getView(R.id.ly_parent);
        mLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        // 重写图片高度
        ((ImageView) helper.getView(R.id.iv_img)).getLayoutParams().height = imageSize;

        // 加载图片
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), (ImageView) helper.getView(R.id.iv_img));

        // 其他内容
        helper.setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_price, CommonUtils.formatPrice(item.getPrice()))
                .setText(R.id.tv_sale_count, "已售" + item.getBuyCount());
    }
}
