/*
 * Binds the recommendation card that LikedAdapter binds: a rounded frame, a title of at least two
 * lines, a styled price, a buyer count and a square medium-size image. It does not override
 * onViewRecycled, so no Glide request is cleared when a holder is recycled.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Binds the same card as LikedAdapter, but uses a fixed layout and formats prices with AppUtils.formatPrice.
 */
public class LikedAdapter2 extends BaseQuickAdapter<ProductDetailBean.RecommendListBean, BaseViewHolder> {

    private Context context;
    private final int imageSize;

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.RecommendListBean item) {
        bindItem(helper, item);
    }

    public LikedAdapter2(Context context) {
        // The base adapter gets only the layout id, so the list starts empty.
        super(R.layout.layout_recy_item);
        this.context = context;
        int w = QMUIDisplayHelper.getScreenWidth(context);
        // At 720px wide and density 2, 18dp is 36px, so each image side is (720 - 36) / 2 = 342.
        imageSize = (w - QMUIDisplayHelper.dp2px(context, 18)) / 2;
    }

    protected void bindItem(BaseViewHolder helper, ProductDetailBean.RecommendListBean p) {

        //设置圆角
        ((QMUIFrameLayout) helper.getView(R.id.ll)).setRadius(QMUIDisplayHelper.dp2px(context, 5));

        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setMinLines(2);
        tvTitle.setText(p.getProductname());


        String price = AppUtils.formatPrice(p.getMemberprice());
        helper.setText(R.id.price, SpanTextBuilder.create(context, "¥").setTextSize(12)
                .append(price).setTextSize(18).setSpan(new RelativeSizeSpan(0.6f)).build());

        helper.setText(R.id.amount, p.getBuycount() + " 人付款");

        ImageView imageView = helper.getView(R.id.img);
        // img must sit inside a LinearLayout in layout_recy_item, or this cast throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Width and height are both fixed to imageSize.
        lp.width = lp.height = imageSize;
        // Setting the params back requests a new layout at the square size.
        imageView.setLayoutParams(lp);

        GlideUtils.loadImageOrGif(context,
                ImageUrlUtils.getImageUrl(p.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM),
                imageView);
    }
}
