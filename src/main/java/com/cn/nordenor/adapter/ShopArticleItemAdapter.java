/*
 * Shows one picture in an article's image grid. The picture sits in a QMUIFrameLayout with 5dp
 * rounded corners and a shadow. Its height is forced to the pixel height given to the constructor,
 * and it is loaded from the resolved URL through GlideUtils.loadImageOrGif. The creating adapter
 * computes the sizes per grid layout, and only the height is applied to the view.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ShopArticleItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context context;
    /**
     * Pixel sizes computed by the adapter that creates this one, for example a third of the usable
     * screen width for square grid cells.
     */
    private final int imageWidth;
    private final int imageHeight;

    public ShopArticleItemAdapter(Context context, int imageWidth, int imageHeight) {
        super(R.layout.item_shop_article_item, null);
        this.context = context;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    protected void bindImage(BaseViewHolder helper, String pic) {
        // 外层布局 处理圆角
        QMUIFrameLayout frameLayout = helper.getView(R.id.ly_parent);
        // The radius is 5dp converted to pixels; in QMUI the other two arguments are the shadow
        // elevation (2) and the shadow alpha (0.5).
        frameLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5),
                2, 0.5f);
        ImageView imageView = helper.getView(R.id.iv_img);
        // Sets the height in pixels; the width comes from the layout and the grid column.
        imageView.getLayoutParams().height = imageHeight;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(pic), imageView);
    }
}
