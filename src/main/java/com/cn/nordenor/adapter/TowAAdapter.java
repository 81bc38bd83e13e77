/*
 * Shows TwoGetcategorylistModel ListBeanX entries as a list of titles, marking one selected row in
 * "#f02b2b" and the rest in "#333333". setSelectedPosition stores the index and rebinds all rows,
 * and convertItem compares that index with each holder's adapter position.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.TwoGetcategorylistModel;

import java.util.List;

public class TowAAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX, BaseViewHolder> {
    /**
     * At -1 every row is unselected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX item) {
        convertItem(helper, item);
    }
    public TowAAdapter(int listItemRes, List<TwoGetcategorylistModel.DataBean.ListBeanX> data, Context context) {
        super(listItemRes, data);
        this.context=context;
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    protected void convertItem(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX bean) {
        helper.setText(R.id.tvName, bean.getColTitle());
        int position = helper.getAdapterPosition();
        // Both branches set a colour because recycled holders keep whatever colour they last had.
        if (selectedPosition == position) {
            helper.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            helper.setTextColor(R.id.tvName, Color.parseColor("#333333"));
        }
        // tvName clicks are forwarded to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tvName);
    }
}
