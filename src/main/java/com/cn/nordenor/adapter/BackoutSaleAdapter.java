/*
 * Lists express names from BackoutDataModel.DataBean rows, with the layout and initial list
 * supplied by the caller. convert passes each row to bindBackoutSaleItem, which fills tvName and
 * makes it clickable.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.BackoutDataModel;

import java.util.List;

public class BackoutSaleAdapter extends BaseQuickAdapter<BackoutDataModel.DataBean, BaseViewHolder> {
    private Context context;

    public BackoutSaleAdapter(int layoutResId, List<BackoutDataModel.DataBean>  data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BackoutDataModel.DataBean item) {
        bindBackoutSaleItem(helper, item);
    }

    /***
     * 绑定item
     * @param holder
     * @param data
     */
    protected void bindBackoutSaleItem(BaseViewHolder holder, BackoutDataModel.DataBean data) {
        holder.setText(R.id.tvName, data.getExpressName());
        // A tap on the name reaches the owner's item-child click listener along with the row
        // position, which the owner uses to find the chosen entry.
        holder.addOnClickListener(R.id.tvName);
    }
}
