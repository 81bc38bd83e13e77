/*
 * Shows a scrolling list of HongbaoBean entries, one row per item with its content text as the
 * title. setData replaces the list and refreshes, and getView recycles rows through a
 * HongbaoViewHolder stored in each view's tag. A tap anywhere on the row's parent layout reports
 * the row position to the OnHongbaoClickListener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.bean.NewProductHeadBean;

import java.util.ArrayList;
import java.util.List;

public class HongbaoAdapter extends BaseAdapter {
    private List<NewProductHeadBean.HongbaoBean> items = new ArrayList<>();
    private Context context;
    private OnHongbaoClickListener listener;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public void setOnItemClickListener(OnHongbaoClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference and must not be null, because getCount calls size on it. The
     * context is stored here, but rows inflate from the parent's context.
     */
    public void setData(Context context, List<NewProductHeadBean.HongbaoBean> items) {
        this.items = items;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public NewProductHeadBean.HongbaoBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HongbaoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scroll_redpackage, parent, false);
            holder = new HongbaoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HongbaoViewHolder) convertView.getTag();
        }

        NewProductHeadBean.HongbaoBean hongbaoBean = items.get(position);
        String str_title = hongbaoBean.getContent();
        holder.titleView.setText(str_title);
        // A new listener is attached on each bind, so a recycled row reports its current position
        // rather than the one it was first built for. With no listener set, taps do nothing.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    private static class HongbaoViewHolder {
        private final TextView titleView;
        private final LinearLayout parentLayout;
        private final ImageView icon;

        public HongbaoViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.ly_parent);
            icon = (ImageView) itemView.findViewById(R.id.iv);

        }
    }

    /**
     * Gets only the index within items; call getItemAt to reach the bean.
     */
    public interface OnHongbaoClickListener {
        void onItemClick(int position);
    }

}
