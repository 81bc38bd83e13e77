/*
 * Binds strictly selected products into a two-column card grid. Each card gets a shadow, an image
 * with a fixed height, a title prefixed by a red rounded label, a member price with a currency
 * sign, and the buyer count. Tapping a card opens ProductdetailsActivity with the item id, and
 * item ids equal list positions.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class CouponStrictAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private Context context;
    private final int itemSize;
    //标签
    private String label = "严选";
    public CouponStrictAdapter(Context context) {
        super(R.layout.layout_recy_item, null);
        this.context = context;
        // Half of the screen width left after 28dp; for example, 1080px at density 3 gives (1080 -
        // 84) / 2 = 498px. This value is used only as the image height.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18 + 4 + 6)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        bindStrict(helper, item);
    }

    protected void bindStrict(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        QMUIFrameLayout frameLayout = (QMUIFrameLayout) helper.getView(R.id.ll);
        frameLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 8), 2, 0.4f);
        ImageView imgImg = (ImageView) helper.getView(R.id.img);
        // The cast requires the image's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) imgImg.getLayoutParams();
        flp.height = itemSize;
        imgImg.setLayoutParams(flp);

        item.getBiaoqian();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(label +" ");
        // The builder is new and starts with the label, so labelStart is 0 and labelEnd is the
        // label length, which is 2 here.
        int labelStart = builder.toString().indexOf(label);
        int labelEnd = labelStart + label.length();
        // The span covers only the label characters, and the product name is appended after the
        // trailing space, so the name falls outside it and keeps the normal text style.
        builder.setSpan(
                new RadiusBackgroundSpan(
                        context.getResources().getColor(R.color.AppRed)
                        , context.getResources().getColor(R.color.white), QMUIDisplayHelper.sp2px(context, 11), labelStart, labelEnd), labelStart, labelEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(item.getProductname());
        helper.setText(R.id.tv_title,  builder);

        double memberprice = item.getMemberprice();
        helper.setText(R.id.price,
                SpanTextBuilder.create(context,"¥").setTextSize(12).append(AppUtils.formatPrice(memberprice)).setTextSize(18)
                        .setSpan(new RelativeSizeSpan(0.6f)).build()
        );
        helper.setText(R.id.amount, item.getBuycount() + " 人付款");
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getPicurl(), AppConstants.IMAGE_SIZE),imgImg);

        // The listener is replaced on every bind, so a recycled card always opens the item it
        // currently shows.
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, ProductdetailsActivity.class);
                it.putExtra("id", item.getId());
                context.startActivity(it);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay tied to an item only while the list is not reordered or
        // changed.
        return position;
    }

}
