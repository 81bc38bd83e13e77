/*
 * Binds coupon amounts into cells of fixed width, with the width computed once from the screen
 * width. Index 3 swaps which text views show. ly_price and tv_all get one visibility flag, and
 * tv_other and tv_app_name get the opposite one.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.utils.AppUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ThematicCouponAdapter extends BaseQuickAdapter<ThematicTopBean.CouponBean, BaseViewHolder> {
    
    private final Context context;
    
    private final int itemWidth;
    
    @Override
    protected void convert(BaseViewHolder helper, ThematicTopBean.CouponBean item) {
        bindItem(helper, item);
    }
    
    public ThematicCouponAdapter(Context context) {
        super(R.layout.item_thematic_coupon_list, null);
        this.context = context;
        // The screen width minus 190dp, shared across four cells. For example, 1080px at density 3
        // gives (1080 - 570) / 4 = 127 after integer division.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 190)) / 4;
    }
    
    protected void bindItem(BaseViewHolder holder, ThematicTopBean.CouponBean item) {
        RelativeLayout lyCoupon = holder.getView(R.id.ly_coupon);
        // The width is written into the existing layout params, and every bind reapplies it so
        // recycled cells keep the same size.
        lyCoupon.getLayoutParams().width = itemWidth;
        holder.setText(R.id.tv_price, AppUtils.formatPrice(item.getAmount()));
        
        // Layout position is read at bind time, so this styling follows where a cell sits, not
        // which coupon it holds.
        int position = holder.getLayoutPosition();
        holder.setGone(R.id.ly_price, position != 3);
        holder.setGone(R.id.tv_all, position != 3);
        holder.setGone(R.id.tv_other, position == 3);
        holder.setGone(R.id.tv_app_name, position == 3);
    }
}
