/*
 * Drives a list in which every row is a vertical RecyclerView of PintuanlistBean entries, one row
 * per inner list in groups. setData swaps in the outer list and the context used for layout
 * managers and inner adapters, then refreshes. getView reuses row views through GroupViewHolder
 * but builds a fresh GroupScrollItemAdapter on each bind. Child clicks inside a row come back
 * through that inner adapter and are forwarded to the OnGroupItemClickListener with the matching
 * bean.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ProductDetailBean;

import java.util.ArrayList;
import java.util.List;

public class GroupScrollAdapter extends BaseAdapter {
    private List<List<ProductDetailBean.PintuanlistBean>> groups = new ArrayList<>();
    private OnGroupItemClickListener clickListener;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    /**
     * Keeps the caller's list reference as it is. The context must be set here before rows are
     * drawn, since getView passes it to the layout manager and the inner adapter.
     */
    public void setData(Context mcontext,List<List<ProductDetailBean.PintuanlistBean>> groups) {
        this.groups = groups;
        this.context=mcontext;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    public List<ProductDetailBean.PintuanlistBean> getGroup(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnGroupItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_scroll_layout, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The layout manager and adapter are set on every bind, so a recycled row drops the
        // previous group's items. Example: when row 2's view is reused for row 5, it gets a new
        // adapter over groups.get(5).
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        GroupScrollItemAdapter scrollItemAdapter = new GroupScrollItemAdapter(context,groups.get(position));
        holder.recyclerView.setAdapter(scrollItemAdapter);
        scrollItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                // The outer position captured from getView and the inner itemPosition pick the bean.
                // The listener receives only the inner position.
                ProductDetailBean.PintuanlistBean itemBean = groups.get(position).get(itemPosition);
                if (clickListener != null) {
                    clickListener.onItemClick(view, itemBean, itemPosition);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds only the nested RecyclerView, found once per inflated row and stored as the row's tag
     * so reuse skips the lookup.
     */
    private static class GroupViewHolder {
        private final RecyclerView recyclerView;

        public GroupViewHolder(View itemView) {
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_item);
        }
    }

    public interface OnGroupItemClickListener{
        void onItemClick(View view, ProductDetailBean.PintuanlistBean itemBean, int position);
    }

}
