/*
 * Drives the left-hand column of ListBeanX categories. The row at selectedPosition gets red_yiba
 * text on an AppBg background, and other rows get black text on white. updateSelection moves the
 * highlight by storing the new index and rebinding only the new and old rows. That is enough
 * because no other row's look depends on the selection. The divider under the last row is hidden.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.TwoGetcategorylistModel;

import java.util.List;

public class TwoLeftAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX, BaseViewHolder> {
    private int selectedPosition = 0;
    private int previousPosition = 0;
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX item) {
        convertItem(helper, item);
    }

    public TwoLeftAdapter(int listItemRes, List<TwoGetcategorylistModel.DataBean.ListBeanX> data, int selectedPosition, Context context) {
        super(listItemRes, data);
        this.selectedPosition = selectedPosition;
        this.selectedPosition = selectedPosition;
        this.context = context;
    }

    /**
     * Callers must pass the previously highlighted index as oldPosition, or that row keeps its
     * highlight until it is rebound. Moving from 2 to 5 rebinds rows 5 and 2.
     */
    public void updateSelection(int newPosition, int oldPosition) {
        selectedPosition = newPosition;
        previousPosition = oldPosition;
        notifyItemChanged(newPosition);
        notifyItemChanged(oldPosition);
    }

    protected void convertItem(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX bean) {
        helper.setText(R.id.item_name, bean.getColTitle());
        // The selection uses the layout position, while the divider check below uses the adapter
        // position.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.red_yiba));
            helper.setBackgroundColor(R.id.item_name, context.getResources().getColor(R.color.AppBg));
        } else {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.black));
            helper.setBackgroundColor(R.id.item_name, context.getResources().getColor(R.color.white));
        }
        // With n items, only position n-1 hides the divider. The else branch restores it on
        // recycled holders.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view, true);
        } else {
            helper.setGone(R.id.view, false);
        }
        helper.addOnClickListener(R.id.item_name);
    }
}
