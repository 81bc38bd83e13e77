/*
 * Draws the top tab strip, giving every tab white text. The tab whose adapter position equals
 * selectedPosition is drawn at 18sp with its indicator visible; the others are drawn at 16sp with
 * the indicator hidden. Taps on the lin view go to the child click listener, and the host calls
 * setSelectedPosition to move the highlight.
 */
package com.cn.nordenor.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.DailyGoodShopTobModel;

/**
 * 顶部recycleview的Adapter
 */

public class DailyGoodShopTopRecyAdapter extends BaseQuickAdapter {
    /**
     * Defaults to 0, so the first tab is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    /**
     * Redraws every tab so the previously selected tab goes back to the normal style.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTab(helper, (DailyGoodShopTobModel.DataBean.DsBean) item);
    }

    protected void bindTab(BaseViewHolder helper, DailyGoodShopTobModel.DataBean.DsBean item) {
        // Both branches set the text size, colour and indicator, so a recycled holder never keeps
        // the previous tab's styling.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setVisible(R.id.tvView, true);
            helper.setTextColor(R.id.tvTetx, Color.parseColor("#ffffff"));
            TextView tvTetx = (TextView) helper.getView(R.id.tvTetx);
            tvTetx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            helper.setTextColor(R.id.tvTetx, Color.parseColor("#ffffff"));
            TextView tvTetx = (TextView) helper.getView(R.id.tvTetx);
            tvTetx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            helper.setVisible(R.id.tvView, false);
        }
        helper.setText(R.id.tvTetx, item.getTitle());

        helper.addOnClickListener(R.id.lin);
    }

    /**
     * The constructor is protected, so it can be called only from subclasses or from this package.
     */
    protected DailyGoodShopTopRecyAdapter() {
        super(0);
    }

}
