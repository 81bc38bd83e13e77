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
     * Badges are cached per layout position. Each is created once, bound to that position's view,
     * and only has its number updated on later binds.
     */
    private HashMap<Integer, Badge> badges = new HashMap<>();

    public OrderItemAdapter(Context context) {
        super(R.layout.item_me_order,null);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeOrderItemBean item) {
        bindOrderItem(helper, item);

    }

    protected void bindOrderItem(BaseViewHolder helper, MeOrderItemBean meOrderItemBean){
        final int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_title, meOrderItemBean.getTitle());
        helper.setImageResource(R.id.iv_res, meOrderItemBean.getImgRes());
        final View view = helper.getView(R.id.ly_item);

        Badge badge = badges.get(position);

        if (badge == null){
            badge = createBadge(context, view, meOrderItemBean.getMsgCount());
            badges.put(position, badge);
        }else {
            badge.setBadgeNumber(meOrderItemBean.getMsgCount());
        }
    }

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
