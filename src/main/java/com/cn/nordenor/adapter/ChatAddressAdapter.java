/*
 * Binds delivery addresses into a draggable list, showing the consignee, phone, area plus street
 * address, and a check icon that follows each entry's is_cb flag. The whole row is a child click,
 * so the caller decides what a tap does.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AddRessListModel;

import java.util.List;

/**
 * 地址-地址列表
 */

public class ChatAddressAdapter extends BaseItemDraggableAdapter<AddRessListModel.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AddRessListModel.DataBean item) {
        bindItem(helper, item);
    }

    public ChatAddressAdapter(int layoutResId, List<AddRessListModel.DataBean> data) {
        super(layoutResId, data);
    }


    protected void bindItem(BaseViewHolder helper, AddRessListModel.DataBean item) {

        helper.setText(R.id.tvName, item.getConsignee());
        helper.setText(R.id.tvPhone, item.getMobile());
        helper.setText(R.id.tvRess, item.getAreaname() + "   " + item.getAddress());

        helper.addOnClickListener(R.id.lin_item);

        // The icon reflects is_cb only at bind time, so a change in the flag appears once the row
        // is rebound.
        if (item.isIs_cb()) {
            helper.setImageResource(R.id.iv_check, R.drawable.sel_check);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.sel_nor);
        }

    }
}
