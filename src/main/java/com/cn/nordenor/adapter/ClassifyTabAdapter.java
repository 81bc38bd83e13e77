/*
 * Draws the left-hand category menu. The entry whose select flag is set gets red_yiba text on
 * AppBg, and the rest are black on white. The flag lives in the items, so callers change it and
 * then refresh the list.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ClassifyBean;

public class ClassifyTabAdapter extends BaseQuickAdapter<ClassifyBean.ListBeanXX, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ListBeanXX item) {
        helper.setText(R.id.item_name, item.getColTitle());
        if (item.isSelect()) {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.red_yiba));
            helper.setBackgroundColor(R.id.item_name, context.getResources().getColor(R.color.AppBg));
        } else {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.black));
            helper.setBackgroundColor(R.id.item_name, context.getResources().getColor(R.color.white));
        }
        // Only the row at the last position shows R.id.view; every earlier row hides it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view, true);
        } else {
            helper.setGone(R.id.view, false);
        }
    }

    public ClassifyTabAdapter(Context context) {
        super(R.layout.item_menu, null);
        this.context = context;
    }
}
