/*
 * Binds one product card per entry in a two-column grid. Static images are square, and GIFs take
 * their height from the GIF's own aspect ratio, clamped between square and 4:3. The card shows the
 * title, the formatted member price and a view count.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class DirectSellAdapter extends BaseQuickAdapter<DirectSellBean.ListBean, BaseViewHolder> {

    private final Context context;
    /**
     * Width of one column in pixels: the screen width minus 30dp of spacing, halved; e.g. (1080 -
     * 90) / 2 = 495 on a 1080px, density-3 screen.
     */
    private final int itemWidth;
    /**
     * Per-bind scratch value; each bind overwrites it before using it.
     */
    private int imageHeight;

    public DirectSellAdapter(Context context) {
        super(R.layout.item_direct_sell, null);
        this.context = context;
        this.itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 15 * 2)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectSellBean.ListBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, DirectSellBean.ListBean item) {

        QMUILinearLayout qmuiLinearLayout = holder.getView(R.id.ly_parent);
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        ImageView ivProduct = holder.getView(R.id.iv_product);

        String url = item.getPicurl();
        // Only the .gif and .GIF suffixes take the aspect-ratio path, so mixed-case suffixes are
        // laid out as static images.
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {//gif动图
            // The height is scaled to the column width; a 400 x 600 GIF at width 495 gives 600 *
            // 495 / 400 = 742.
            imageHeight = (int) (item.getGifheight() * itemWidth * 1.0f / item.getGifwidth());
            // A GIF that is wider than tall becomes square. A taller one is capped at 4:3, so the
            // 742 example becomes 495 * 4 / 3 = 660.
            if (imageHeight <= itemWidth) {
                imageHeight = itemWidth;
            } else if (imageHeight > itemWidth * 4 / 3) {
                imageHeight = itemWidth * 4 / 3;
            }
        } else {//静图
            imageHeight = itemWidth;
        }

        // Both dimensions are set on every bind because recycled views keep the previous item's
        // layout params.
        ViewGroup.LayoutParams lp = ivProduct.getLayoutParams();
        lp.height = imageHeight;
        lp.width = itemWidth;

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(url), ivProduct);

        // The price is prefixed with the yen sign, and the count is followed by a fixed suffix.
        holder.setText(R.id.tv_title, item.getProductname()).setText(R.id.tv_price, "¥"
                + AppUtils.formatPrice(item.getMemberprice())).setText(R.id.tv_count, item.getProductviewlogcount() + "人想要");

    }
}
