/*
 * Renders one group's child categories as title rows separated by divider lines, for use inside
 * SortManagementAdapter. Each row registers its item view for child clicks, so the parent adapter
 * can map the tapped position back to a category id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.ArrayList;
import java.util.List;

public class SortitemAdapter extends BaseQuickAdapter<ShopDataModel.DataBean.ListBeanX.ListBean,BaseViewHolder> {

    private Context context;
    private int selectedPosition = 0;
    private List<ShopDataModel.DataBean.ListBeanX.ListBean> items = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, ShopDataModel.DataBean.ListBeanX.ListBean item) {
        bindItem(helper,item);
    }

    public SortitemAdapter(int layoutResId, List<ShopDataModel.DataBean.ListBeanX.ListBean> group, Context context) {
        super(layoutResId, group);
        this.context = context;
        items.clear();
        items.addAll(group);
    }

    protected void bindItem(BaseViewHolder helper, ShopDataModel.DataBean.ListBeanX.ListBean item) {

        helper.setText(R.id.name, item.getColTitle());

        //分类自己最后一个不显示横线
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view, false);
        } else {
            helper.setGone(R.id.view, true);
        }
        // The click is forwarded to the child-click listener that SortManagementAdapter installs
        // on this adapter.
        helper.addOnClickListener(R.id.item);
    }
}
