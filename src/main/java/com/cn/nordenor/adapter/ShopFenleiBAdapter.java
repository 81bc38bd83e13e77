/*
 * Renders second-level category titles and highlights the selected one. The caller sets the
 * selection and all rows are rebound, so the chosen position alone turns to the highlight color.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.List;

public class ShopFenleiBAdapter extends BaseQuickAdapter<ShopDataModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * -1 means no selection, since no adapter position is negative.
     */
    private int selectedPosition = -1;

    public ShopFenleiBAdapter(int layoutResId, List<ShopDataModel.DataBean.ListBeanX.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Rebinds every row so that the old highlight is cleared. Callers must pass the adapter
     * position, because convert compares it with getAdapterPosition.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDataModel.DataBean.ListBeanX.ListBean item) {
        helper.setText(R.id.tvName, item.getColTitle());
        int position = helper.getAdapterPosition();
        // Both colors are assigned on every bind because recycled rows would otherwise keep a
        // stale highlight.
        if (selectedPosition == position) {
            helper.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            helper.setTextColor(R.id.tvName, Color.parseColor("#333333"));
        }
        helper.addOnClickListener(R.id.tvName);
    }
}
