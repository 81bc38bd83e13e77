/*
 * Renders payment-method rows from item_pay_list. Each row loads the bean's drawable into iv_pay
 * and loads a checked or unchecked indicator into iv_check, both through GlideUtils with the
 * context captured at construction.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.utils.GlideUtils;

public class PayListAdapter extends BaseQuickAdapter<PayListBean, BaseViewHolder> {

    private final Context context;

    public PayListAdapter(Context context) {
        super(R.layout.item_pay_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListBean item) {
        bindPayItem(helper, item);
    }


    protected void bindPayItem(BaseViewHolder helper, PayListBean item) {
        GlideUtils.loadResAutoSize(context, item.getImgRes(), (ImageView) helper.getView(R.id.iv_pay));
        // The indicator follows isCheck at each bind. Moving the selection therefore means
        // updating the beans and notifying the adapter, so that affected rows bind again.
        int checkRes = item.isCheck() ? R.drawable.sel_check : R.drawable.sel_nor;
        GlideUtils.loadResource(context, checkRes, (ImageView) helper.getView(R.id.iv_check));

    }
}
