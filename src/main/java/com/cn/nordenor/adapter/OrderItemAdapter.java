/*
 * Shows order shortcut entries, each with a title, an icon and a count badge. The badges are
 * created lazily and cached against the item view that hosts them. The first bind of a view
 * creates and attaches a badge, and later binds of the same view only change its number.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.MeOrderItemBean;
import com.cn.nordenor.view.BadgeView.Badge;
import com.cn.nordenor.view.BadgeView.QBadgeView;

import java.util.HashMap;

public class OrderItemAdapter extends BaseQuickAdapter<MeOrderItemBean,BaseViewHolder>{

    private final Context context;
    /**
     * Badges are cached per item view. Each is created once, bound to that view, and only has its
     * number updated when the view is bound again, whichever position it then shows.
     */
    private HashMap<View, Badge> badges = new HashMap<>();

    public OrderItemAdapter(Context context) {
        // The adapter starts with no data, and the layout is always item_me_order.
        super(R.layout.item_me_order,null);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeOrderItemBean item) {
        bindOrderItem(helper, item);

    }

    protected void bindOrderItem(BaseViewHolder helper, MeOrderItemBean meOrderItemBean){
        helper.setText(R.id.tv_title, meOrderItemBean.getTitle());
        helper.setImageResource(R.id.iv_res, meOrderItemBean.getImgRes());
        final View view = helper.getView(R.id.ly_item);

        // Badges are looked up by view identity, not position. A recycled view reuses its attached
        // badge rather than stacking a new one on top.
        Badge badge = badges.get(view);

        if (badge == null){
            badge = createBadge(context, view, meOrderItemBean.getMsgCount());
            badges.put(view, badge);
        }else {
            badge.setBadgeNumber(meOrderItemBean.getMsgCount());
        }
    }

    /**
     * Builds a white badge with red text, a 1-unit red outline and text size 11, anchored to the
     * top-end corner of the target. The number is set only after bindTarget has attached it.
     */
    private Badge createBadge(Context context, View target, int number){
        Badge badge = new QBadgeView(context)
                .setBadgePadding(1, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeBackgroundColor(Color.WHITE)
                .setBadgeTextColor(0xFFE60B0B)
                .stroke(0xFFE60B0B, 1, true)
                .setBadgeTextSize(11, true)
                .bindTarget(target);
        badge.setBadgeNumber(number);
        return badge;
    }
}
