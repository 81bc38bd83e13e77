/*
 * Binds the horizontal tabs of flash-sale sessions. Each tab shows its start date and status, and
 * the selected tab is drawn larger and in white. Selection is kept as a single adapter position
 * and compared on every bind. Status comes from the now, begin and end millisecond strings carried
 * by each item, not from the device clock.
 */
package com.cn.nordenor.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SeckillDataModel;
import com.cn.nordenor.utils.DateUtils2;

public class SeckillTopRecyAdapter extends BaseQuickAdapter<SeckillDataModel.DataBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted tab, compared with getAdapterPosition in convert.
     */
    private int selectedPosition;
    private int itemWidth;

    /**
     * Redraws every tab so the previously selected tab goes back to the normal style.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    protected SeckillTopRecyAdapter() {
        super(R.layout.layout_recy_top_seckil_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillDataModel.DataBean item) {
        View view = helper.getView(R.id.lin);
        // Posting defers the resize until the view is attached. While itemWidth is zero or
        // negative, the layout's own width is kept.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (itemWidth <= 0) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = itemWidth;
                view.setLayoutParams(layoutParams);
            }
        });

        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setTextColor(R.id.tvTime, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tvTetx, Color.parseColor("#ffffff"));
            ((TextView) helper.getView(R.id.tvTime)).setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            ((TextView)helper.getView(R.id.tvTetx)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        } else {
            helper.setTextColor(R.id.tvTime, Color.parseColor("#ffbebe"));
            helper.setTextColor(R.id.tvTetx, Color.parseColor("#ffbebe"));
            ((TextView) helper.getView(R.id.tvTime)).setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            ((TextView)helper.getView(R.id.tvTetx)).setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        }
        // These strings must be decimal milliseconds; Long.parseLong throws NumberFormatException
        // otherwise.
        Long dateNow= Long.parseLong(item.getDatenow()) ;
        Long beginTime= Long.parseLong(item.getBegintime()) ;//开始时间
        Long endTime= Long.parseLong(item.getEndtime());//结束时间
        // The ended check comes first, and a session only reads as running when it has not ended.
        // For example, begin 100, end 200 and now 150 reads as running, while now 250 reads as
        // ended.
        if (endTime < dateNow) {
            helper.setText(R.id.tvTetx,"已结束");
        } else if (beginTime < dateNow) {
            helper.setText(R.id.tvTetx,"抢购中");
        }else {
            helper.setText(R.id.tvTetx,"即将开始");
        }
        // Only the month and day of the start time are shown.
        helper.setText(R.id.tvTime, DateUtils2.formatMillisWithPattern(beginTime,"MM-dd "));
        // Taps anywhere on the tab container arrive as child clicks.
        helper.addOnClickListener(R.id.lin);

    }
}
