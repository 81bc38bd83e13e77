/*
 * Shows sort options as text, coloured white when the option is selected and black_9 otherwise.
 * Data is supplied later through the adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SortBean;

public class SortAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    private final Context context;

    public SortAdapter(Context context) {
        super(R.layout.item_sort);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        helper.setText(R.id.tv_title, item.getTitle());

        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());
        // The colour is set on every bind, not only for selected items, so a recycled row never
        // keeps a previous row's white text.
        int textColor = R.color.black_9;
        if (item.isSel()) {
            textColor = R.color.white;
        }
        tv_title.setTextColor(context.getResources().getColor(textColor));
    }
}
