/*
 * Binds the home product grid cards. The title is a spannable in which up to two red rounded tags,
 * a fixed label for virtual products and the product's own tag, precede the product name. Price,
 * sales count, image, coupon and bargain price follow. The layout and the sales text format are
 * chosen by the constructor's layoutId and viewType. The owner registers a long-press mask through
 * setMaskHelper, and the mask is dismissed when the masked row is detached from the window.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class HomeAdapter extends BaseQuickAdapter<HomeProductsModel.ListBean, BaseViewHolder> {
    /**
     * Tag text shown before the name of products whose isvirtual is 1.
     */
    private String selectedLabel = "严选";

    private Context context;
    /**
     * 0 selects the count-then-suffix sales text; any other value selects the sold-count text with
     * a plus sign.
     */
    private final int viewType;
    private final int itemHeight;//商品图片高度

    public HomeAdapter(int layoutId, Context context, int viewType) {
        super(layoutId,null);
        this.context = context;
        this.viewType = viewType;
        // Half the screen width after 28dp is removed, used as every product image's height; e.g.
        // a 1080px screen at density 3 gives (1080 - 84) / 2 = 498px.
        itemHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 28)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        convertProduct(helper, item);
    }

    protected void convertProduct(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        QMUIFrameLayout ll = helper.getView(R.id.ll);
        int radius = QMUIDisplayHelper.dp2px(context, 8);
        ll.setRadius(radius);
        String biaoqian = item.getBiaoqian();
        int isvirtual = item.getIsvirtual();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int start, end;
        if (isvirtual == 1) {
            spannableStringBuilder.append(selectedLabel + " ");
            // The builder is empty at this point, so indexOf finds the label at 0 and the span
            // covers exactly its characters, leaving the trailing space outside.
            start = spannableStringBuilder.toString().indexOf(selectedLabel);
            end = start + selectedLabel.length();
            spannableStringBuilder.setSpan(new RadiusBackgroundSpan(
                            context.getResources().getColor(R.color.AppRed),
                            context.getResources().getColor(R.color.white),
                            QMUIDisplayHelper.sp2px(context, 11), start, end),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(biaoqian)) {
            spannableStringBuilder.append(biaoqian + " ");
            // The span starts where biaoqian was just appended, before its trailing space, so it
            // lands on this tag.
            start = spannableStringBuilder.length() - biaoqian.length() - 1;
            // Worked example: with the virtual label present the builder holds the two-character
            // label plus a space (3 chars); appending tag "AB " makes the length 6, so start = 6 -
            // 2 - 1 = 3 and end = 5.
            end = start + biaoqian.length();
            spannableStringBuilder.setSpan(new RadiusBackgroundSpan(
                            context.getResources().getColor(R.color.AppRed),
                            context.getResources().getColor(R.color.white),
                            QMUIDisplayHelper.sp2px(context, 11), start, end),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The name is appended without a span, so it keeps the TextView's own style.
        spannableStringBuilder.append(item.getProductname());
        helper.setText(R.id.tv_title, spannableStringBuilder);

        // 价格

        double price = item.getMemberprice();
        // The currency sign and the formatted member price are built as separately sized parts by
        // SpanTextBuilder.
        helper.setText(R.id.price, SpanTextBuilder
                .create(context, "¥").setTextSize(12)
                .append(AppUtils.formatPrice(price)).setTextSize(18).setSpan(new RelativeSizeSpan(0.6f))
                .build());

        TextView tv_amount = helper.getView(R.id.amount);
        if (viewType == 0) {
            tv_amount.setText(item.getBuycount() + " 人付款");
        } else {
            tv_amount.setText("已售" + item.getBuycount() + "+" + "件");
        }

        ImageView img = helper.getView(R.id.img);
        // The layout params are cast to LinearLayout.LayoutParams, so img must sit directly in a
        // LinearLayout in every layout passed to this adapter.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.height = itemHeight;
        img.setLayoutParams(layoutParams);

        String url = item.getPicurl();
        String imageUrl = ImageUrlUtils.getImageUrl(url, AppConstants.IMAGE_SIZE_MEDIUM);
        GlideUtils.loadImageOrGif(context, imageUrl, img);

        helper.setGone(R.id.iv_more, true);
        helper.addOnClickListener(R.id.iv_more);

        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        String coupon = item.getCoupon();
        // Visibility is set in both branches because holders are recycled; a row without a coupon
        // must hide a view that a previous row showed.
        if (TextUtils.isEmpty(coupon)) {
            tv_coupon.setVisibility(View.GONE);
        } else {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(coupon);
        }

        // The bargain block is shown whenever isbargaining is nonzero; the discount price text is
        // set even when the block is hidden.
        helper.setGone(R.id.ly_baragin,item.getIsbargaining() != 0);
        helper.setText(R.id.tv_baragin_price,"¥"+item.getDiscountPrice());

    }

    /**
     * Mask helper and the position it was shown for, both set by setMaskHelper; maskHelper is null
     * until then, which disables the dismiss check.
     */
    private ItemLongClickMaskHelper maskHelper;
    private int maskPosition;

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        dismissMaskOnDetach(holder);
    }


    /**
     * The super call keeps the base adapter's detach handling; the mask is dismissed only if the
     * detached holder sits at the stored position.
     */
    public void dismissMaskOnDetach(BaseViewHolder helper) {
        super.onViewDetachedFromWindow(helper);
        if (maskHelper != null && helper.getLayoutPosition() == maskPosition) {
            maskHelper.dismissMaskLayout();
        }
    }

    public void setMaskHelper(ItemLongClickMaskHelper maskHelper, int maskPosition) {
        this.maskHelper = maskHelper;
        this.maskPosition = maskPosition;
    }

    @Override
    public long getItemId(int position) {
        // Returning the position makes each id equal to its row index, so ids follow positions
        // rather than products when the data shifts.
        return position;
    }
}
