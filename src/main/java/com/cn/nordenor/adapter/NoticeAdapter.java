/*
 * Supplies notice titles to a scroller. setData replaces the list and refreshes, and getView shows
 * the title of the notice at each position. Taps report that position to the listener, and the
 * host can map it back to the notice through getItem.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.bean.UserShopDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the seller notices for the vertical scroller, one title per row.
 */
public class NoticeAdapter extends BaseAdapter {
    private List<UserShopDataModel.NoticelistBean.ListBean> items = new ArrayList<>();
    private NoticeItemClickListener clickListener;
    private Context context;

    public void setData(Context context, List<UserShopDataModel.NoticelistBean.ListBean> items) {
        this.context = context;
        // The list is kept as given, not copied. It must not be null, because getCount reads its
        // size.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(NoticeItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserShopDataModel.NoticelistBean.ListBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_notice_scroll, parent, false);
        }
        TextView titleText = (TextView) convertView.findViewById(R.id.tv_notice);
        titleText.setText(items.get(position).getTitle());
        // The listener is rebuilt on each bind so a recycled row reports its new position.
        // clickListener is read at tap time, so it can be set after the data. With no listener
        // set, taps are ignored.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    public interface NoticeItemClickListener {
        void onItemClick(int position);
    }
}
