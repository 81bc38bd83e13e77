/*
 * Binds two-column product cards. Each card has an optional red label before the title, a price
 * with a separately sized currency sign, a sales line whose wording depends on saleMode, an image
 * of fixed height and an optional coupon. The adapter also holds one ItemLongClickMaskHelper and
 * the position it belongs to, both set from outside through setMaskHelper. When that row's view is
 * detached, the mask is dismissed. Item ids are simply the adapter positions.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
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
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class Strict2Adapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private Context context;
    
    /**
     * A value of 0 selects the "N 人付款" wording, and any other value selects "已售N+件".
     */
    private final int saleMode;
    
    private final int imageSize;
    
    @Override
    protected void convert(BaseViewHolder holder, HomeActivitisListBean.ListBean bean) {
        bindItem(holder, bean);
    }
    
    public Strict2Adapter(Context context, int saleMode) {
        super(R.layout.layout_recy_item, null);
        this.context = context;
        this.saleMode = saleMode;
        // Image height for one of two columns: the screen width minus 28dp of margins, halved. For
        // example, 1080px at density 3 gives (1080 - 84) / 2 = 498.
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 28)) / 2;
    }
    
    protected void bindItem(BaseViewHolder holder, HomeActivitisListBean.ListBean bean) {
        
        final QMUIFrameLayout ll = holder.getView(R.id.ll);
        ll.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 8), 1, 0.4f);
        
        String label = bean.getBiaoqian();
        SpannableStringBuilder bulder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(label)) {
            bulder.append(label + " ");
            
            // 文字背景
            int index = bulder.toString().indexOf(label);
            int length = label.length();
            RadiusBackgroundSpan span = new RadiusBackgroundSpan(
                    context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(R.color.white),
                    QMUIDisplayHelper.sp2px(context, 11), index, index + length);
            // The builder is empty before the label is appended, so index is 0 and the span covers
            // exactly the label. For example, a label of length 2 spans 0 to 2, leaving the
            // trailing space and the product name unstyled.
            bulder.setSpan(span, index, index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        bulder.append(bean.getProductname());
        holder.setText(R.id.tv_title, bulder);
        
        double memberPrice = bean.getMemberprice();
        // The currency sign gets text size 12 and the formatted price text size 18, and a
        // RelativeSizeSpan of 0.6 is added through SpanTextBuilder.
        CharSequence price = SpanTextBuilder.create(context, "¥")
                .setTextSize(12)
                .append(AppUtils.formatPrice(memberPrice))
                .setTextSize(18)
                .setSpan(new RelativeSizeSpan(0.6f)).build();
        holder.setText(R.id.price, price);
        
        if (saleMode == 0) {
            holder.setText(R.id.amount, bean.getBuycount() + " 人付款");
        } else {
            holder.setText(R.id.amount, "已售" + bean.getBuycount() + "+件");
        }
        
        //商品图片
        ImageView imgView = holder.getView(R.id.img);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgView.getLayoutParams();
        
        // Only the height is forced here, and the width stays as the layout defines it.
        params.height = imageSize;
        imgView.setLayoutParams(params);
        
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM),
                imgView);
        
        //处理是否显示更多模块
        holder.setGone(R.id.iv_more, true);
        
        //设置更多模块的点击事件
        holder.addOnClickListener(R.id.iv_more);
        
        //优惠券
        TextView tvCoupon = holder.getView(R.id.tv_coupon);
        String coupon = bean.getCoupon();
        if (TextUtils.isEmpty(coupon)) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(coupon);
        }
    }
    
    /**
     * Helper registered through setMaskHelper. It is null until then, and in that case detaching
     * rows does nothing beyond the base handling.
     */
    private ItemLongClickMaskHelper maskHelper;
    
    /**
     * Layout position of the row that owns the mask, compared with each detaching holder's layout
     * position.
     */
    private int maskPosition;
    
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        dismissMaskOnDetach(holder);
    }
    
    /**
     * Always runs the base detach handling first. It then dismisses the mask only if a helper is
     * set and the detaching row is the masked one. For example, with the mask on row 4, row 4
     * leaving the window dismisses it, while row 7 leaving does not.
     */
    public void dismissMaskOnDetach(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (null == maskHelper) {
            return;
        }
        if (holder.getLayoutPosition() == maskPosition) {
            maskHelper.dismissMaskLayout();
        }
    }
    
    /**
     * Replaces any previous helper and position. The previous mask is not dismissed by this call.
     */
    public void setMaskHelper(ItemLongClickMaskHelper helper, int position) {
        this.maskHelper = helper;
        this.maskPosition = position;
    }
    
    /**
     * Ids equal positions, so an item's id changes when items are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
