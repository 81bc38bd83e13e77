/*
 * Lists the ListBean entries nested under a TwoGetcategorylistModel ListBeanX, one title per row,
 * with a single highlighted row. The highlighted index lives in selectedPosition.
 * setSelectedPosition updates it and calls notifyDataSetChanged, so every bound row works out its
 * colour again in convertItem.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.TwoGetcategorylistModel;

import java.util.List;

public class TowBAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {
    /**
     * Starts at -1 so it matches no adapter position.
     */
    private int selectedPosition = -1;
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX.ListBean item) {
        convertItem(helper, item);
    }
    public TowBAdapter(int listItemRes, List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> data, Context context) {
        super(listItemRes, data);
        this.context=context;
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    protected void convertItem(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX.ListBean bean) {
        helper.setText(R.id.tvName, bean.getColTitle());
        int position = helper.getAdapterPosition();
        // Only an exact match with the adapter position gets the selected colour. For example,
        // selectedPosition 2 colours just the third row.
        if (selectedPosition == position) {
            helper.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            helper.setTextColor(R.id.tvName, Color.parseColor("#333333"));
        }
        // Taps on tvName reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.tvName);
    }
}
