/*
 * Shows ClassifyModel.ListBean entries as layout_add_fenlei_recy_item rows that carry only the
 * column title. The context argument is accepted but not kept, and the data list starts as null.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ClassifyModel;

public class ArticleClassifyAdapter extends BaseQuickAdapter<ClassifyModel.ListBean, BaseViewHolder> {

    public ArticleClassifyAdapter(Context context) {
        super(R.layout.layout_add_fenlei_recy_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyModel.ListBean item) {
        bindClassify(helper, item);
    }

    protected void bindClassify(BaseViewHolder helper, ClassifyModel.ListBean item) {
        helper.setText(R.id.tvName, item.getColTitle());
    }


}
