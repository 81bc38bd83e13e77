/*
 * Lists subcategory titles with one highlighted row: setSelectedPosition records the chosen
 * position and rebinds all rows, and bindItem paints the title red (#f02b2b) when the holder's
 * adapter position matches and dark grey (#333333) otherwise.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GetcategorylistModel;

import java.util.List;

public class ThreeBdapter extends BaseQuickAdapter<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX, BaseViewHolder> {

    /**
     * Starts at -1 so no row matches until a position is set.
     */
    private int selectedPosition = -1;
    private Context mContext;

    public ThreeBdapter(int layoutResId, @Nullable List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh repaints both the previously selected row and the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GetcategorylistModel.DataBean.ListBeanXX.ListBeanX item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, GetcategorylistModel.DataBean.ListBeanXX.ListBeanX bean) {
        holder.setText(R.id.tvName, bean.getColTitle());
        int pos = holder.getAdapterPosition();
        if (selectedPosition == pos) {
            holder.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            holder.setTextColor(R.id.tvName, Color.parseColor("#333333"));
        }
        // Registers tvName for child clicks, which the adapter's child-click listener receives.
        holder.addOnClickListener(R.id.tvName);
    }
}
