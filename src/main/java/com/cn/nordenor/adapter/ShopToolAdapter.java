/*
 * Shows tool entries, each made of an icon and a name taken from a LogoModel.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LogoModel;

import java.util.List;

public class ShopToolAdapter extends BaseQuickAdapter<LogoModel, BaseViewHolder> {
    private final Context context;

    public ShopToolAdapter(Context context, List<LogoModel> data) {
        super(R.layout.layout_shop_logo_recy_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogoModel item) {
        // getId() is passed straight to setImageResource, so it has to hold a drawable resource
        // id.
        helper.setImageResource(R.id.img,item.getId());
        helper.setText(R.id.tvName,item.getName());
    }
}
