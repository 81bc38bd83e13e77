/*
 * Shows each spec entry as one of two labels: the entry "add_jia" shows the grey view, and any
 * other value shows the red one. Both views are registered for child clicks, so the parent adapter
 * decides which taps matter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;

import java.util.List;

public class SpecItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindSpec(helper, item);
    }

    public SpecItemAdapter(int layoutResId, List<String> groups, Context context) {
        super(layoutResId, groups);
        this.context = context;
    }

    protected void bindSpec(BaseViewHolder helper, String item) {

        // Both labels are hidden first, so a recycled cell shows exactly one of them after the
        // check below.
        helper.setGone(R.id.tv_hui, false);
        helper.setGone(R.id.tv_red, false);

        if (item.equals("add_jia")) {
            helper.setGone(R.id.tv_hui, true);
        } else {
            helper.setGone(R.id.tv_red, true);
        }
        helper.addOnClickListener(R.id.tv_hui);
        helper.addOnClickListener(R.id.tv_red);

    }
}
