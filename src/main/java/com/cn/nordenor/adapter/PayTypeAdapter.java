/*
 * Shows purchasable plan options, each with a title, a price label, an end date and a checkbox.
 * The period given at construction sets the unit label for every row.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.PayTypeBean;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    private final int period;

    public PayTypeAdapter(int period) {
        super(R.layout.item_pay_type, null);
        this.period = period;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {
        bindPayType(helper, item);
    }


    protected void bindPayType(BaseViewHolder helper, PayTypeBean item) {
        // Period 3 yields 月 and any other value yields 年. For example, title "Basic", price 30 and
        // period 3 produce "Basic（30元/月）".
        helper.setText(R.id.tv_title, item.getTitle() + "（" + item.getPrice() + "元/" + (period == 3 ?"月": "年") + "）");
        helper.setText(R.id.tv_enddata, item.getEnddate());
        helper.setChecked(R.id.cb, item.isCheck());
    }
}
