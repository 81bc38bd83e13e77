/*
 * Lists ShopDataModel ListBeanX entries by title, one row each. Taps on the rel container are
 * routed to the adapter's child-click listener. The constructor also fills the private items list
 * from the data passed in.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.ArrayList;
import java.util.List;

public class TowCompileAdapter extends BaseQuickAdapter<ShopDataModel.DataBean.ListBeanX, BaseViewHolder> {
    private Context context;
    private int position = 0;
    private List<ShopDataModel.DataBean.ListBeanX> items = new ArrayList();
    @Override
    protected void convert(BaseViewHolder helper, ShopDataModel.DataBean.ListBeanX item) {
        convertItem(helper, item);
    }
    public TowCompileAdapter(int listItemRes, List<ShopDataModel.DataBean.ListBeanX> data, Context context) {
        super(listItemRes, data);
        this.context = context;
        // items receives the elements given at construction. Adding to or replacing the adapter's
        // data afterwards does not change items.
        this.items.clear();
        // data must not be null here, because ArrayList.addAll throws NullPointerException on a
        // null collection.
        this.items.addAll(data);
    }

    protected void convertItem(BaseViewHolder helper, ShopDataModel.DataBean.ListBeanX bean) {
        helper.setText(R.id.name, bean.getColTitle());
        helper.addOnClickListener(R.id.rel);
    }
}
