/*
 * Binds spec value rows with edit and delete actions. The delete action's visibility depends on
 * the mode string and on how many items use the spec.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SpceItemModel;

import java.util.List;

public class SelectAdapter extends BaseQuickAdapter<SpceItemModel, BaseViewHolder> {
    private Context context;
    private final String mode;

    public SelectAdapter(int layoutResId, List<SpceItemModel> data, Context context, String mode) {
        super(layoutResId, data);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpceItemModel item) {

        int count = item.getCount();
        helper.setText(R.id.tvName, item.getSpce_value());
        // In this library setGone shows the view when the flag is true. Delete therefore appears
        // only in mode "1" or when count is 0, and a null mode throws.
        helper.setGone(R.id.tvDelete, mode.equals("1") || count == 0);

        helper.addOnClickListener(R.id.tvXIUGai, R.id.tvDelete);
    }


}
