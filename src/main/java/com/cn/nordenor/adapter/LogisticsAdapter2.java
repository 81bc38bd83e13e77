/*
 * Feeds the latest shipments to a list-style scroller. setData replaces the list and refreshes it.
 * getView reuses or inflates a row and shows the product picture, the express state name and one
 * trace line. Row taps are passed by position to the listener given to setOnItemClickListener,
 * which can be set before or after the data.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.bean.LastLogistBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the latest logistics for the vertical scroller: product picture, state and the newest
 * trace line.
 */
public class LogisticsAdapter2 extends BaseAdapter {
    private List<LastLogistBean> items = new ArrayList<>();
    private LogisticsItemClickListener clickListener;
    private Context context;

    public void setData(Context context, List<LastLogistBean> items) {
        this.context = context;
        // The list is kept as given and not copied. It must not be null, because getCount reads
        // its size.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(LogisticsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LastLogistBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_logistics_scroll, parent, false);
        }
        LastLogistBean bean = items.get(position);
        ImageView productImage = (ImageView) convertView.findViewById(R.id.iv_product);
        TextView stateText = (TextView) convertView.findViewById(R.id.tv_state);
        TextView traceText = (TextView) convertView.findViewById(R.id.tv_trace);
        // Rows exist only after setData has replaced the empty starting list, so context here is
        // always the one passed there.
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getProduct_img()), productImage);
        LastLogistBean.ExpressBean express = bean.getExpress();
        String state = "";
        // The trace text falls back in steps. With no express data, the state is empty and the
        // trace is the address. With express data but no traces, the address stays. Otherwise a
        // trace line replaces it.
        String trace = bean.getAddress();
        if (express != null) {
            state = express.getStateName();
            List<LastLogistBean.TracesBean> traces = express.getTraces();
            if (traces != null && traces.size() > 0) {
                // The entry at size - 1 is taken, so with three traces this is index 2.
                trace = traces.get(traces.size() - 1).getAcceptStation();
            }
        }
        stateText.setText(state);
        traceText.setText(trace);
        // A new listener is set on every bind, so a reused row reports its current position.
        // clickListener is read at tap time, so a listener set later still applies, and with none
        // set taps do nothing.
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

    public interface LogisticsItemClickListener {
        void onItemClick(int position);
    }
}
