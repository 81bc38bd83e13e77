/*
 * Shows a list of plain strings, each put into the row's tvName view. That view is also registered
 * as a child click target, so taps on the text reach the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;

import java.util.List;

public class SearchLishiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;


    public SearchLishiAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindText(helper, item);
    }

    protected void bindText(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName, item);
        helper.addOnClickListener(R.id.tvName);
    }
}
