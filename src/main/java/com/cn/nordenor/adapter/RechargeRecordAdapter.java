/*
 * Shows recharge records as a title line, a time and a paid amount. The title line is the record's
 * title, or an empty string when that is null or empty, followed by " - " and the payment name.
 * The amount is formatted by AppUtils.formatPrice and wrapped in "¥" and "元".
 */
package com.cn.nordenor.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.RechargeRecordBean;
import com.cn.nordenor.utils.AppUtils;

/**
 * <p>desc 充值记录
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {

    public RechargeRecordAdapter() {
        super(R.layout.item_recharge_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean item) {
        bindRecord(helper,item);
    }

    protected void bindRecord(BaseViewHolder helper, RechargeRecordBean item) {
        // A null pay name is concatenated as the text "null".
        helper.setText(R.id.tv_title,(TextUtils.isEmpty(item.getTitle())?"":item.getTitle()) + " - " + item.getPay_name())
                .setText(R.id.tv_time, item.getAddtime())
                .setText(R.id.tv_price, "¥" + AppUtils.formatPrice(item.getMoney_paied()) + "元");
    }
}
