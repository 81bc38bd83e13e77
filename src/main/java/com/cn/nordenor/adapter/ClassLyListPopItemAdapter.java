/*
 * Binds one attribute value cell in the filter popup with its text and a selected or unselected
 * background chosen by the type flag. A child click on the text is handled by the parent
 * ClassLyListPopAdapter to update the selection.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ClassLyListDataModel;

import java.util.List;

/**
 *    分类筛选弹窗---属性值Adapter
 */
public class ClassLyListPopItemAdapter extends BaseQuickAdapter<ClassLyListDataModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, ClassLyListDataModel.DataBean.ListBean item) {
        bindItem(helper, item);
    }

    public ClassLyListPopItemAdapter(int layoutResId, List<ClassLyListDataModel.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, ClassLyListDataModel.DataBean.ListBean item) {

        helper.setText(R.id.tvName, item.getAttr_value());

        // The background is set in both branches, so a recycled cell never keeps the previous
        // value's selected look.
        if (item.isType()) {
            TextView textView = helper.getView(R.id.tvName);
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_saixuan_ser_bg));        //选中时的背景
        } else {
            TextView textView = helper.getView(R.id.tvName);
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_saixuan_fg));        //未选中时的背景
        }

        // The child position passed to the listener indexes this adapter's list, which holds the
        // group's values in their original order from index 0.
        helper.addOnClickListener(R.id.tvName);
    }
}
