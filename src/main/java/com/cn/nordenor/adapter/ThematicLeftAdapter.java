/*
 * Binds the left column of topic sections: it shows each section's title and gives the selected
 * one a red background and the others a transparent one, decided only by the item's select flag.
 */
package com.cn.nordenor.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicAllBean;

/**
 * 专题活动 左侧栏目
 */
public class ThematicLeftAdapter extends BaseQuickAdapter<ThematicAllBean.DataBean, BaseViewHolder> {


    public ThematicLeftAdapter() {
        super(R.layout.item_thematic_left, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicAllBean.DataBean item) {
        TextView tvLeft = (TextView) helper.getView(R.id.tv_left);
        // An item without a col shows no title.
        tvLeft.setText(item.getCol() == null ? "" : item.getCol().getColTitle());
        // Both branches set a background, so a reused row never keeps an old highlight.
        if (item.isSelect()) {
            tvLeft.setBackgroundResource(R.color.color_d1231c);
        } else {
            tvLeft.setBackgroundResource(R.color.transparent);
        }
    }
}
