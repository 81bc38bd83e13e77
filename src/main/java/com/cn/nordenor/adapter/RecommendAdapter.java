/*
 * Renders recommended product cards in a feed. Each card has a title that gains a rounded "品牌"
 * badge for shop type 3, a price with the currency sign sized apart from the digits, a buyer
 * count, and an image whose height is half the screen width less a margin. Tapping the card opens
 * ProductdetailsActivity with the item id under the "id" extra. Recycling a row clears the Glide
 * request on its image; releaseImage does the same for a holder the caller passes in.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class RecommendAdapter extends BaseQuickAdapter<RecommendBean.ListBean, BaseViewHolder> {

    private final int itemHeight;
    private Context context;

    public RecommendAdapter(Context context) {
        super(R.layout.layout_recy_item, null);
        this.context = context;
        // Half of what is left after subtracting QMUIDisplayHelper.dp2px(context, 18) from QMUIDisplayHelper.getScreenWidth(context); 1080 and 54
        // give 513.
        this.itemHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean.ListBean item) {
        bindRecommend(helper, item);
    }

    protected void bindRecommend(BaseViewHolder helper, RecommendBean.ListBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        // Reserves two lines of height even for a one-line title.
        tv_title.setMinLines(2);
        if (item.getShoptype() == 3) {
            // The span covers indices 0 to 2, exactly the two-character prefix; the following
            // space stays outside it.
            SpannableStringBuilder spannableString = new SpannableStringBuilder("品牌 " + item.getProductname());
            spannableString.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(R.color.white),
                    QMUIDisplayHelper.sp2px(context, 9),
                    0, 2
            ), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spannableString);
        } else {
            tv_title.setText(item.getProductname());
        }

        final String price = AppUtils.formatPrice(item.getMemberprice());
        helper.setText(R.id.price, SpanTextBuilder.create(context, "¥")
                .setTextSize(12).append(price).setTextSize(18).setSpan(new RelativeSizeSpan(0.6f)).build());

        helper.setText(R.id.amount, item.getBuycount() + " 人付款");

        ImageView iv_pic = helper.getView(R.id.img);
        // Only the height is set from itemHeight; the width is left to the layout.
        iv_pic.getLayoutParams().height = itemHeight;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE), iv_pic);

        QMUIFrameLayout qmuiFrameLayout = helper.getView(R.id.ll);
        qmuiFrameLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), 1,0.4f);

        // The listener is replaced on every bind and captures the current item, so a recycled card
        // opens the product it now shows.
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onViewRecycled(BaseViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        ImageView target = viewHolder.getView(R.id.img);
        if (target != null) {
            Glide
                    .with(context)
                    .clear(target);
        }
    }

    /**
     * Calls the parent onViewRecycled directly, bypassing this class's override, then clears the
     * image itself, so the holder ends in the same state as after onViewRecycled.
     */
    public void releaseImage(BaseViewHolder helper){
        super.onViewRecycled(helper);
        ImageView iv_pic = helper.getView(R.id.img);
        if (iv_pic != null) {
            Glide.with(context)
                    .clear(iv_pic);
        }
    }
}
