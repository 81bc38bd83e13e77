/*
 * Renders the left-hand column of ListBeanXX categories. It highlights the row whose layout
 * position equals selectedPosition and hides the divider below the final row. The first selection
 * comes in through the constructor. setSelectedPosition only changes the stored index, so the new
 * highlight shows only once the rows are rebound by a refresh.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.GetcategorylistModel;

import java.util.List;

public class ThreeLeftAdapter extends BaseQuickAdapter<GetcategorylistModel.DataBean.ListBeanXX, BaseViewHolder> {
    /**
     * Defaults to the first row, but the constructor always overwrites it with the caller's index.
     */
    private int selectedPosition = 0;
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, GetcategorylistModel.DataBean.ListBeanXX item) {
        convertItem(helper, item);
    }

    public ThreeLeftAdapter(int listItemRes, List<GetcategorylistModel.DataBean.ListBeanXX> data, int selectedPosition, Context context) {
        super(listItemRes, data);
        this.selectedPosition = selectedPosition;
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    protected void convertItem(BaseViewHolder helper, GetcategorylistModel.DataBean.ListBeanXX bean) {
        helper.setText(R.id.item_name, bean.getColTitle());
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.red_yiba));
        } else {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.black));
        }
        // The divider "view" is gone only on the last row: with 5 items that is position 4. Rows
        // are recycled, so the else branch is needed to show the divider again on a holder that
        // was last used for the final row.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view, true);
        } else {
            helper.setGone(R.id.view, false);
        }
        helper.addOnClickListener(R.id.item_name);
    }
}
