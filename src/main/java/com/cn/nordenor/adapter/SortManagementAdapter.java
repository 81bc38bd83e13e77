/*
 * Lists category groups for editing. Each row shows the group title, a vertical list of child
 * categories through SortitemAdapter, and an edit button. Taps on a child's item view become an
 * onEdit call carrying the child id, the group title and the group id as strings. Taps on the edit
 * button go to the base adapter's own item-child click listener instead. Child taps do nothing
 * until setOnSortEditListener has supplied a listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.List;

public class SortManagementAdapter extends BaseQuickAdapter<ShopDataModel.DataBean.ListBeanX,BaseViewHolder> {

    private Context context;
    private OnSortEditListener listener;

    @Override
    protected void convert(BaseViewHolder helper, ShopDataModel.DataBean.ListBeanX item) {
        // The context is taken from the row view on each bind, so bindSort has one before it
        // builds the nested layout manager.
        context = helper.itemView.getContext();
        bindSort(helper,item);
    }

    protected void bindSort(BaseViewHolder helper, final ShopDataModel.DataBean.ListBeanX group) {
        helper.setText(R.id.name, group.getColTitle());
        final List<ShopDataModel.DataBean.ListBeanX.ListBean> childItems = group.getList();
        SortitemAdapter childAdapter = new SortitemAdapter(R.layout.layout_sort_item, childItems, context);
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(childAdapter);
        // The edit button reports to the outer adapter's item-child listener, while child rows
        // report through onEdit, so callers set both listeners.
        helper.addOnClickListener(R.id.tvBianji);
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        if (listener != null) {
                            // position indexes childItems, the same list given to the child
                            // adapter, so the id matches the tapped row; child 12 in group 3 gives
                            // onEdit("12", title, "3").
                            listener.onEdit(childItems.get(position).getColId()+"", group.getColTitle(), group.getColId()+"");
                        }
                        break;
                }
            }
        });
    }

    public interface OnSortEditListener {
        void onEdit(String ColId, String ColTitle, String ParentId);
    }

    public void setOnSortEditListener(OnSortEditListener listener) {
        this.listener = listener;
    }

    /**
     * Protected, so only subclasses or classes in this package can create it; it passes layout id
     * 0 to the base adapter.
     */
    protected SortManagementAdapter() {
        super(0);
    }
}
