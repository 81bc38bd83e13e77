/*
 * Lists app markets by name and icon from a list given at construction.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.MarKetInfoBean;

import java.util.List;

/**
 * 应用市场列表显示Adapter
 */
public class MarketInfoAdapter extends BaseQuickAdapter<MarKetInfoBean, BaseViewHolder> {

    public MarketInfoAdapter(List data) {
        super(R.layout.item_market_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MarKetInfoBean item) {
        bindMarket(helper, item);
    }


    protected void bindMarket(final BaseViewHolder holder, final MarKetInfoBean item) {
        holder.setText(R.id.tv_name, item.getMarketName());
        // The icon is a Drawable held by the bean itself and set directly, with no network load.
        holder.setImageDrawable(R.id.iv_icon, item.getAppIcon());
    }
}
