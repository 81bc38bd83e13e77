/*
 * Binds template rows that show only the template name, with tvBianji registered as a child-click
 * target. The caller supplies the layout and the initial data.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.TemplateModel;

import java.util.List;

public class TemplateAdapter extends BaseQuickAdapter<TemplateModel.DataBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, TemplateModel.DataBean item) {
        bindItem(helper, item);
    }
    public TemplateAdapter(int layoutResId, List<TemplateModel.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    protected void bindItem(BaseViewHolder holder, TemplateModel.DataBean item) {
        // Appending "" turns a null name into the literal text "null".
        holder.setText(R.id.tvName,item.getTemplateName() + "");
        holder.addOnClickListener(R.id.tvBianji);
    }

}
