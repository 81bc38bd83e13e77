/*
 * Shows a grid or list of logos, each a local drawable plus a name, and reports taps on the row
 * container as child clicks. It uses the Context given to the constructor to resolve drawables.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.LogoModel;

import java.util.List;

public class ShopLogoAdapter extends BaseQuickAdapter<LogoModel, BaseViewHolder> {

    private Context context;

    public ShopLogoAdapter(int layoutResId, List<LogoModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, LogoModel logoModel) {
        bindLogo(helper,logoModel);
    }


    protected void bindLogo(BaseViewHolder helper,LogoModel logoModel) {

        // The model's id is used as a drawable resource id, so it must name an existing drawable
        // or getDrawable throws. The two-argument overload needs API 21 or later.
        helper.setImageDrawable(R.id.img,context.getResources().getDrawable(logoModel.getId(),null));
        helper.setText(R.id.tvName,logoModel.getName());
        helper.addOnClickListener(R.id.lin_view);
    }
}
