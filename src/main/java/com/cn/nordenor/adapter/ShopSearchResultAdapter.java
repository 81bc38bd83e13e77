/*
 * Renders search results in one of two layouts chosen by each item's type: type 1 is a linear row
 * and type 2 is a grid card. Both share the title, member price, buyer count and image binding.
 * Only type 2 resizes the image to a half-width square and rounds the card corners.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ShopSearchResultAdapter extends BaseMultiItemQuickAdapter<ShopHomeProductBean.ListBean, BaseViewHolder> {

    private Context context;
    private final int itemImageSize;

    public ShopSearchResultAdapter(Context context) {
        // The adapter starts without data. Each item's type has to be 1 or 2 to match a layout
        // registered below.
        super(null);
        this.context = context;
        addItemType(1, R.layout.item_shop_search_linear);
        addItemType(2, R.layout.item_shophome_goods);
        // This is half the screen width after 26dp of margins. On a 1080px-wide screen at 3x
        // density it is (1080 - 78) / 2 = 501px.
        itemImageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 26)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopHomeProductBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getProductname());
        helper.setText(R.id.price, "¥ " + AppUtils.formatPrice(item.getMemberprice()));
        helper.setText(R.id.amount, item.getBuycount() + " 人付款");
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        switch (helper.getItemViewType()) {
            case 2:
                // 照片的尺寸
                ViewGroup.LayoutParams layoutParams1 = iv_goods.getLayoutParams();
                layoutParams1.width = itemImageSize;
                layoutParams1.height = itemImageSize;
                QMUILinearLayout ly_parent = helper.getView(R.id.ly_parent);
                ly_parent.setRadius(QMUIDisplayHelper.dp2px(context, 5));
                break;
        }
        // The image loads for both types, after any type-2 resizing, using the large-size URL
        // built by ImageUrlUtils.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE_LARGE), iv_goods);
    }
}
