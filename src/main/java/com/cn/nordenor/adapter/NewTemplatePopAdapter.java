/*
 * Renders a list of named entries as chips in one of three styles and lets taps through only on
 * some of them. bindItem picks the style from the item's own position value and from
 * selectedPosition. setSelectedPosition changes that field without redrawing any row, so callers
 * must refresh the list afterwards for the change to show. Taps on clickable chips reach the base
 * adapter's child-click listener through the tvName view.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.MyProvinceModel;

import java.util.List;

public class NewTemplatePopAdapter extends BaseQuickAdapter<MyProvinceModel, BaseViewHolder> {
    /**
     * Starts at -1. Items whose position is -1 take the first branch of bindItem, so this default
     * never matches a row in the comparison there.
     */
    private int selectedPosition = -1;
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, MyProvinceModel item) {
        bindItem(helper, item);
    }

    public NewTemplatePopAdapter(int layoutResId, List<MyProvinceModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected void bindItem(BaseViewHolder helper, MyProvinceModel item) {
        helper.setText(R.id.tvName, item.getName());
        // A position of -1 marks an entry that is always clickable and never drawn as selected.
        if (item.getPosition() == -1) {
            helper.setTextColor(R.id.tvName, context.getResources().getColor(R.color.black_666666));
            helper.getView(R.id.tvName).setBackground(context.getResources().getDrawable(R.drawable.shape_template_pop_item_false));
            helper.addOnClickListener(R.id.tvName);
        } else {
            if (selectedPosition == item.getPosition()) {
                helper.setTextColor(R.id.tvName, context.getResources().getColor(R.color.white));
                helper.getView(R.id.tvName).setBackground(context.getResources().getDrawable(R.drawable.shape_red_5));
                helper.addOnClickListener(R.id.tvName);
            } else {
                helper.setTextColor(R.id.tvName, context.getResources().getColor(R.color.App_lin_view));
                helper.getView(R.id.tvName).setBackground(context.getResources().getDrawable(R.drawable.shape_template_pop_item_no));
                // Removes any listener a recycled holder kept from an earlier clickable binding,
                // so these chips stay inert.
                helper.getView(R.id.tvName).setOnClickListener(null);
            }
        }
    }
}
