/*
 * Binds recommendation cards for a two-column grid: a rounded frame, a title held to at least two
 * lines, a styled price, a buyer count and a square image loaded at medium size. A recycled holder
 * goes through releaseImage, which runs the base recycle logic and then clears the Glide request
 * on img.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class LikedAdapter extends BaseQuickAdapter<ProductDetailBean.RecommendListBean, BaseViewHolder> {
    private Context context;
    private final int imageSize;

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.RecommendListBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // 回收viewHolder后，结束Gif播放
        releaseImage(holder);
    }

    /**
     * The caller's layout must hold ll as a QMUIFrameLayout and img inside a LinearLayout, because
     * bindItem casts both.
     */
    public LikedAdapter(int layoutResId, List<ProductDetailBean.RecommendListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        int w = QMUIDisplayHelper.getScreenWidth(context);
        // Two images plus 18dp of spacing fill the screen width. At 1080px and density 3, 18dp is
        // 54px, so each side is (1080 - 54) / 2 = 513.
        imageSize = (w - QMUIDisplayHelper.dp2px(context, 18)) / 2;
    }

    protected void bindItem(BaseViewHolder helper, ProductDetailBean.RecommendListBean p) {

        //设置圆角
        ((QMUIFrameLayout) helper.getView(R.id.ll)).setRadius(QMUIDisplayHelper.dp2px(context, 5));

        TextView tvTitle = helper.getView(R.id.tv_title);
        // Two minimum lines keep a one-line title as tall as a two-line one.
        tvTitle.setMinLines(2);
        tvTitle.setText(p.getProductname());

        String price = AppUtils.formatPrice(p.getMemberprice());
        helper.setText(R.id.price, SpanTextBuilder.create(context, "¥").setTextSize(12)
                .append(price).setTextSize(18).setSpan(new RelativeSizeSpan(0.6f)).build());

        helper.setText(R.id.amount, p.getBuycount() + " 人付款");

        ImageView imageView = helper.getView(R.id.img);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Width and height are both fixed to imageSize.
        lp.width = lp.height = imageSize;
        imageView.setLayoutParams(lp);

        GlideUtils.loadImageOrGif(context,
                ImageUrlUtils.getImageUrl(p.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM),
                imageView);
    }

    /**
     * This method calls super.onViewRecycled itself, so the override above gets the base recycling
     * through it. Calling it from anywhere else also runs that base logic.
     */
    public void releaseImage(BaseViewHolder helper) {
        super.onViewRecycled(helper);
        ImageView imageView = helper.getView(R.id.img);

        // getView returns null when the layout has no img, and then nothing is cleared.
        if (imageView != null) {
            Glide.with(context).clear(imageView);
        }
    }
}
