/*
 * Lists report reasons, each with a check icon showing the selected or unselected drawable from
 * the item's check flag.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LiveReportTypeBean;

/**
 * 直播举报原因显示
 */
public class LiveReportAdapter extends BaseQuickAdapter<LiveReportTypeBean, BaseViewHolder> {

    public LiveReportAdapter() {
        super(R.layout.item_live_report_type, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReportTypeBean item) {
        bindReport(helper, item);
    }

    protected void bindReport(final BaseViewHolder holder, final LiveReportTypeBean item) {
        // The icon follows isCheck only when the row is bound, so a change to the flag needs an
        // adapter notify before it appears.
        holder.setImageResource(R.id.iv_check, item.isCheck() ? R.drawable.sel_check : R.drawable.sel_nor);
        holder.setText(R.id.tv_reason, item.getReason());
    }
}
