/*
 * Lists express carriers from GetExpressModel, showing each carrier's name and forwarding taps on
 * it. convert casts the raw item and delegates to bindExpress.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GetExpressModel;

import java.util.List;

public class AddLogisticsAdapter extends BaseQuickAdapter {
    private Context context;

    public AddLogisticsAdapter(int layoutResId, List<GetExpressModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindExpress(BaseViewHolder holder, GetExpressModel.DataBean item) {
        holder.setText(R.id.name, item.getExpressName());//名称
        // Taps on the name reach the host's child-click listener along with the row position,
        // which identifies the chosen carrier.
        holder.addOnClickListener(R.id.name);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindExpress(baseViewHolder, (GetExpressModel.DataBean) item);
    }
}
