/*
 * Lists ProductDetailBean.Attr pairs in the layout passed to the constructor, setting tvName to
 * the attribute name and tvValue to its value.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ProductDetailBean;

import java.util.List;

public class AttrPopAdapter extends BaseQuickAdapter<ProductDetailBean.Attr, BaseViewHolder> {
    private Context context;

    public AttrPopAdapter(int layoutResId, @Nullable List<ProductDetailBean.Attr> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.Attr item) {
        bindAttr(helper, item);
    }

    protected void bindAttr(BaseViewHolder helper, ProductDetailBean.Attr item) {
        helper.setText(R.id.tvValue, item.getAttr_value());
        helper.setText(R.id.tvName, item.getAttr_name());

    }

}
