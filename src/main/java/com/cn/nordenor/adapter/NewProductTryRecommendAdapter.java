/*
 * Binds recommended trial products as tiles in three columns: the price, a "sold N" count, and an
 * image. The image height is computed once in the constructor and applied on every bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.NewProductTryBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.UiUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class NewProductTryRecommendAdapter extends BaseQuickAdapter<NewProductTryBean.HeadproductlistBean, BaseViewHolder> {
    private final Context context;
    /**
     * This is a pixel height shared by all tiles.
     */
    private final int imageSize;

    public NewProductTryRecommendAdapter(Context context) {
        super(R.layout.item_newproduct_try_recommend, null);
        this.context = context;
        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        // 三列图片，除去边距和间隔
        imageSize = (screenWidth - QMUIDisplayHelper.dp2px(context, 74)) / 3;
    }

    protected void fillItem(BaseViewHolder helper, NewProductTryBean.HeadproductlistBean item) {
        String picurl = item.getPicurl();
        helper.setText(R.id.tv_price, UiUtils.shrinkDecimalPart("" + AppUtils.formatPrice(item.getMemberprice())))
                .setText(R.id.tv_count, "爆卖" + item.getBuycount() + "件");
        ImageView imageView = helper.getView(R.id.iv_good);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Only the height is forced; the width still comes from the layout.
        layoutParams.height = imageSize;
        GlideUtils.loadImageOrGif(context,TextUtils.isEmpty(picurl) ? "" : ImageUrlUtils.getImageUrl(picurl + AppConstants.IMAGE_SIZE), imageView);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewProductTryBean.HeadproductlistBean item) {
        fillItem(helper, item);
    }
}
