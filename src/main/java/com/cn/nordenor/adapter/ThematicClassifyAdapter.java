/*
 * Binds each column of the thematic home data to one text view showing the column title, using a
 * fixed layout and no initial data.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicHomeBean;

public class ThematicClassifyAdapter extends BaseQuickAdapter<ThematicHomeBean.ColumnBean, BaseViewHolder> {
    
    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.ColumnBean item) {
        bindItem(helper, item);
    }
    
    public ThematicClassifyAdapter() {
        super(R.layout.item_thematic_classify, null);
    }
    
    protected void bindItem(BaseViewHolder holder, ThematicHomeBean.ColumnBean item) {
        holder.setText(R.id.tv_classify, item.getColTitle());
    }
}
