/*
 * Supplies plain text rows to a scroller. setItems swaps in a new list of messages and refreshes.
 * getView reuses a recycled row or inflates item_month_card_scroll, then sets the message at that
 * position.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.nordenor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the month card broadcast for the vertical scroller, one message per row.
 */
public class MonthCardAdapter extends BaseAdapter {
    private List<String> items = new ArrayList<>();
    private Context context;

    public void setItems(Context context, List<String> items) {
        this.context = context;
        // The list is kept as given. It must not be null, because getCount reads its size.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay tied to a message across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled row is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_card_scroll, parent, false);
        }
        TextView messageText = (TextView) convertView.findViewById(R.id.tv_message);
        messageText.setText(items.get(position));
        return convertView;
    }
}
