/*
 * Binds selected-product rows, each a rounded card with the product name, member price, product
 * image and two optional text badges for coupon and discount. convert hands each row to bindItem,
 * which hides each badge when its text is null or empty. Because both branches set visibility, a
 * recycled row never keeps the previous item's badge visibility.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class StricSelectAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private final Context context;
    
    @Override
    protected void convert(BaseViewHolder holder, HomeActivitisListBean.ListBean bean) {
        
        bindItem(holder, bean);
    }
    
    public StricSelectAdapter(Context context) {
        super(R.layout.item_strict_select, null);
        this.context = context;
    }
    
    protected void bindItem(BaseViewHolder holder, HomeActivitisListBean.ListBean bean) {
        QMUILinearLayout parent = holder.getView(R.id.ly_parent);
        parent.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        
        //该选品的名称
        String productName = TextUtils.isEmpty(bean.getProductname()) ? "" : bean.getProductname();
        // A null or empty product name is replaced with an empty string before it is set.
        holder.setText(R.id.tv_title, productName)
                .setText(R.id.tv_price, AppUtils.formatPrice(bean.getMemberprice()));
        
        TextView tvCoupon = holder.getView(R.id.tv_coupon);
        // Visibility is set in both branches because row views are reused. Setting it in only one
        // branch would leave the state from whichever item the view showed before.
        if (TextUtils.isEmpty(bean.getCoupon())) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(bean.getCoupon());
        }
        
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getPicurl(), AppConstants.IMAGE_SIZE_MEDIUM),
                (ImageView) holder.getView(R.id.iv_goods));
        
        //精选文字
        final String discount = bean.getDiscount();
        final TextView tvDiscount = (TextView) holder.getView(R.id.tv_discount);
        if (TextUtils.isEmpty(discount)) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(discount);
        }
    }
}
