/*
 * Binds coupon rows for a topic page: each row is stretched to a third of the screen width and
 * shows the coupon amount, the order amount it needs, and a claim-or-use button whose clicks go to
 * the adapter's child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.utils.AppUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 专题 领券
 */
public class ThematicCouponListAdapter extends BaseQuickAdapter<ThematicCouponBean, BaseViewHolder> {

    private final int itemWidth;

    public ThematicCouponListAdapter(Context context) {
        super(R.layout.item_thematic_coupon_list_2);
        // The width is computed once here. For example, a 1080px screen at density 3 gives (1080 -
        // 102) / 3 = 326px, with integer division dropping the remainder.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 34)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicCouponBean item) {
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.ly_item);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.width = itemWidth;


        helper.setText(R.id.tv_num, "" + AppUtils.formatPrice(item.getAmount()))
                .setText(R.id.tv_desc, "满" + AppUtils.formatPrice(item.getOrderamount()) + "元可用")
                .setText(R.id.tv_get, item.getIsuse() == 0 ? "免费领券" : "立即使用");
        helper.addOnClickListener(R.id.tv_get);
    }
}
