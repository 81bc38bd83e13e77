/*
 * Binds the entries nested under a GetcategorylistModel ListBeanX into a list, showing each title
 * in tvName and colouring one selected row. The selection is a single index held by the adapter.
 * setSelectedPosition stores it and redraws every row, and each bind compares it with that
 * holder's adapter position.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GetcategorylistModel;

import java.util.List;

public class ThreeCdapter extends BaseQuickAdapter<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, which starts at 0, so no row is highlighted until a
     * selection is set.
     */
    private int selectedPosition = -1;
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean item) {
        convertItem(helper, item);
    }
    public ThreeCdapter(int listItemRes, List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> data, Context context) {
        super(listItemRes, data);
        this.context=context;
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    protected void convertItem(BaseViewHolder helper, GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean bean) {
        helper.setText(R.id.tvName, bean.getColTitle());
        int position = helper.getAdapterPosition();
        if (selectedPosition == position) {
            // The matching row gets "#f02b2b". Every other row gets "#333333", which also clears a
            // highlight left on a recycled holder.
            helper.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            helper.setTextColor(R.id.tvName, Color.parseColor("#333333"));
        }
        // Taps on tvName go to the adapter's child-click listener, not the whole-item listener.
        helper.addOnClickListener(R.id.tvName);
    }
}
