/*
 * Binds product cards for the head row of combined search results. Each card is half the screen
 * wide with a square image area. It shows the product picture, the shop avatar, the product name,
 * the nickname, the formatted price and the sold count. No child click targets are registered.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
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

public class SearchResultSynthesizeHeadAdapter extends BaseQuickAdapter<SearchListBean.ProductSearchBean, BaseViewHolder> {

    private final Context context;
    private final int imageWidth;

    public SearchResultSynthesizeHeadAdapter(Context context) {
        super(R.layout.item_search_result_synthesize_head);
        this.context = context;
        // Half of QMUIDisplayHelper.getScreenWidth(context), so 540 from 1080. It is used for both the card width and the
        // image-container height, which makes the image area square.
        imageWidth = QMUIDisplayHelper.getScreenWidth(context) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.ProductSearchBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SearchListBean.ProductSearchBean item) {
        QMUILinearLayout mLayout = helper.getView(R.id.ly_parent);
        mLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        // Set on every bind because layout params stay with the recycled view. This value matches
        // the image container's height set below.
        mLayout.getLayoutParams().width = imageWidth;
        // 图片容器布局
        View layoutImg = helper.getView(R.id.ly_img);
        layoutImg.getLayoutParams().height = imageWidth;
        // 加載圖片
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), (ImageView) helper.getView(R.id.iv_img));
        // The shop avatar view is loaded from the item's head picture URL.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadPicurl()), (ImageView) helper.getView(R.id.iv_shop));
        // 设置数据
        helper.setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_shopname, item.getNickName())
                .setText(R.id.tv_price, CommonUtils.formatPrice(item.getPrice()))
                .setText(R.id.tv_sale_count, "已售" + item.getBuyCount());
    }
}
