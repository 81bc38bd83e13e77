/*
 * Lists UAddressBean entries with the item_u_address layout, showing each entry's short name on
 * btn_address. The adapter starts with no data, so nothing displays until the host sets a list.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.UAddressBean;

public class UAddressAdapter extends BaseQuickAdapter<UAddressBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, UAddressBean item) {
        convertItem(helper, item);
    }

    public UAddressAdapter() {
        super(R.layout.item_u_address, null);
    }

    protected void convertItem(BaseViewHolder helper, UAddressBean bean) {
        helper.setText(R.id.btn_address, bean.getShortname());
    }
}
