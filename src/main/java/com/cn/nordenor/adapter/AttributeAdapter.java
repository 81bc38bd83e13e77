/*
 * Typed for BackoutDataModel.DataBean rows but binds nothing, because bindData is empty. The
 * protected constructor passes layout id 0, so the adapter can only be created from this package
 * or by a subclass.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.bean.BackoutDataModel;

public class AttributeAdapter extends BaseQuickAdapter<BackoutDataModel.DataBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, BackoutDataModel.DataBean item) {
        bindData(helper, item);
    }

    protected void bindData(BaseViewHolder helper, BackoutDataModel.DataBean item) {

    }

    protected AttributeAdapter() {
        super(0);
    }
}
