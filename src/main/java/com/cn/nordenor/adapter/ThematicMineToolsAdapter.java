/*
 * Binds tool rows, setting each row's icon from a drawable resource id and filling its title and
 * value texts.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ThematicMineToolsBean;

/**
 * 工具列表
 */
public class ThematicMineToolsAdapter extends BaseQuickAdapter<ThematicMineToolsBean, BaseViewHolder> {

    private final Context context;

    public ThematicMineToolsAdapter(Context context) {
        super(R.layout.item_thematic_mine_tools, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicMineToolsBean item) {
        helper.setImageResource(R.id.iv_icon, item.getImgRes())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_value, item.getValues());

    }
}
