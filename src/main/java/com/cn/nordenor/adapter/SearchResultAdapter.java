/*
 * Binds product rows in one of two layouts, chosen by item view type 1 or 2. Type 2 adds a square
 * image, a shadowed card and a bargain price. Every row then loads its picture and sets the cart,
 * video-tag, coupon and ad badges. It builds a title prefixed with rounded-background label spans,
 * and fills the sales count, price, tappable shop text, region and shipping fee. The two setters
 * change flags read on each bind, so rows already on screen keep their old state until they are
 * rebound.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.InShopSpan;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<HomeProductsModel.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * 是否显示加入购物车的按钮
     */
    private boolean showCartButton = true;
    /**
     * 是否显示视频的标签
     */
    private boolean videoTagVisible;

    /**
     * Side of the square type-2 image: half of the screen width after 18dp is removed. For a
     * 1080px screen at density 3 that is (1080 - 54) / 2 = 513.
     */
    private final int imageSize;
    /**
     * Shared between binds and reset by the view-type switch before the label spans are built: 9sp
     * for type 2 and 11sp for type 1. Any other type reuses the value from the previously bound
     * row.
     */
    private int spanRadius;
    private String virtualLabel = "严选";


    public void setVideoTagVisible(Boolean videoTagVisible) {
        this.videoTagVisible = videoTagVisible;
    }

    public void setShowCartButton(boolean showCartButton) {
        this.showCartButton = showCartButton;
    }

    public SearchResultAdapter(Context context) {
        // A null list makes the base adapter start with an empty one; rows are supplied later.
        super(null);
        this.context = context;
        // Only types 1 and 2 have layouts registered, so each item's type must be one of these.
        addItemType(1, R.layout.list_fenlei_type_list);
        addItemType(2, R.layout.fenlei_recy_item_tow);
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        // Looked up before the switch, so both layouts must contain an img view.
        ImageView imageView = helper.getView(R.id.img);
        switch (helper.getItemViewType()) {
            case 2:
                spanRadius = QMUIDisplayHelper.sp2px(context, 9);
                // 设置宽高
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Width and height both get imageSize, which keeps the image square whatever its
                // source size.
                params.height = params.width = imageSize;

                // 设置圆角和阴影
                QMUILinearLayout eItem = helper.getView(R.id.ll);
                eItem.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), 4, 0.4f);

                // 是否是砍价
                helper.setGone(R.id.ly_baragin, item.getIsbargaining() != 0);
                helper.setText(R.id.tv_baragin_price, "¥" + item.getDiscountPrice());
                break;
            case 1:
                spanRadius = QMUIDisplayHelper.sp2px(context, 11);
                break;
        }
        // 加载图片
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl()), imageView);

        if (showCartButton) {
            // With the cart button enabled, it is shown only when skucount is 1 or less and hidden
            // for more than one SKU. The click listener is registered in both cases.
            if (item.getSkucount() > 1) {
                helper.setGone(R.id.img_gouwuche, false);
            } else {
                helper.setGone(R.id.img_gouwuche, true);
            }
            helper.addOnClickListener(R.id.img_gouwuche);
        } else {
            helper.setGone(R.id.img_gouwuche, false);
        }
        helper.setGone(R.id.iv_tag_video, videoTagVisible);

        // 商品标题，添加标签
        String label = item.getBiaoqian();
        int isVirtual = item.getIsvirtual();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The builder is still empty here, so the span covers indices 0 to 2. The trailing space
        // stays outside the span.
        if (isVirtual == 1) {
            builder.append(virtualLabel + " ");
            int startIndex = builder.toString().indexOf(virtualLabel);
            int endIndex = startIndex + virtualLabel.length();
            builder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(R.color.white), spanRadius, startIndex, endIndex), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // 标签
        if (!TextUtils.isEmpty(label)) {
            builder.append(label + " ");
            // The label span starts where the label was just appended, at index 3 when "严选 " was
            // appended first.
            int startIndex = builder.length() - label.length() - 1;
            // The end index leaves the appended trailing space unstyled. For example, a
            // 2-character label after "严选 " gives a 6-character builder and a span from 3 to 5.
            int endIndex = startIndex + label.length();
            builder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed), context.getResources().getColor(R.color.white), spanRadius, startIndex, endIndex), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The product name follows the labels with no span.
        builder.append(item.getProductname());
        helper.setText(R.id.tv_goodsname, builder);
        // 优惠券
        if (item.getCoupons() != 0) {
            helper.setGone(R.id.tvYouhuiquan, true);
        } else {
            helper.setGone(R.id.tvYouhuiquan, false);
        }
        // 广告
        if (item.isIsad()) {
            helper.setGone(R.id.tvGuanGao, true);
        } else {
            helper.setGone(R.id.tvGuanGao, false);
        }
        // 付款人数
        helper.setText(R.id.amount, item.getBuycount() + "人付款");
        // 人民币 + 数字
        String price = AppUtils.formatPrice(item.getMemberprice());
        SpannableStringBuilder builder2 = SpanTextBuilder.create(context, "¥").setTextSize(10).append(" " + price).setTextSize(17).build();
        helper.setText(R.id.price, builder2);

        TextView mShopName = helper.getView(R.id.tv_jindian);
        SpannableStringBuilder builder3 = SpanTextBuilder
                .create(context, TextUtils.isEmpty(item.getShopName()) ? "" : item.getShopName())
                .append("  进店 >").setForegroundColor(context.getResources().getColor(R.color.black_666666))
                .setSpan(new InShopSpan(context, TextUtils.isEmpty(item.getShopno()) ? "" : item.getShopno()))
                .build();
        // LinkMovementMethod routes taps on the text to any clickable spans inside it. Without it,
        // a span in builder3 would not react to touches.
        mShopName.setMovementMethod(new LinkMovementMethod());
        mShopName.setText(builder3);

        // 布局点击事件
        helper.addOnClickListener(R.id.ll);
        helper.addOnClickListener(R.id.tv_jindian);
        //地区
        String region = item.getRegion();
        // A null region becomes an empty string, so a recycled row does not keep the previous
        // row's region.
        if (region == null) {
            helper.setText(R.id.tv_diqu, "");
        } else {
            helper.setText(R.id.tv_diqu, region);
        }
        // 快递费用
        TextView yunfei = (TextView) helper.getView(R.id.tv_yunfei);
        double fee = item.getShippingfee();
        // The fee is compared exactly with 0. Any other value is printed through double-to-string,
        // so a fee of 5 shows "快递:5.0元".
        if (fee == 0) {
            yunfei.setText("包邮");
        } else {
            yunfei.setText("快递:" + fee + "元");
        }
    }
}
