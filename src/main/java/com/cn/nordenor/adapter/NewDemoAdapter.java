/*
 * Draws each row as a bar whose width scales the item's price against the largest price in the
 * data, then fills in the time and price text. fillItem first restores the bar's original layout
 * width, which is saved in a view tag. A posted Runnable then runs after layout and widens the bar
 * to the scaled width only when that exceeds the measured width.
 */
package com.cn.nordenor.adapter;

import android.util.Log;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.NewDemoModel;

import java.text.DecimalFormat;

public class NewDemoAdapter extends BaseQuickAdapter<NewDemoModel, BaseViewHolder> {

    protected NewDemoAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void fillItem(BaseViewHolder helper, NewDemoModel item) {
        screenWidth = helper.itemView.getResources().getDisplayMetrics().widthPixels;
        maxPrice = 0;
        // The maximum is recomputed over all items on every bind, so each row costs a pass over
        // the list.
        for (NewDemoModel model : getData()) {
            maxPrice = Math.max(maxPrice, model.getPrice());
        }
        // For example, with a 1080px screen and prices 50 and 200, the 50 item gets 1080*50/200 =
        // 270.
        final double mWidth=screenWidth*item.getPrice()/maxPrice;
        Log.e("mWidth","mWidth:"+mWidth);
        LinearLayout.LayoutParams baseParams = (LinearLayout.LayoutParams) helper.getView(R.id.linView).getLayoutParams();
        Object baseWidth = helper.getView(R.id.linView).getTag(R.id.linView);
        // The first bind stores the layout width; later binds reset to it, so a row recycled after
        // a widened item starts from its original width.
        if (baseWidth == null) {
            helper.getView(R.id.linView).setTag(R.id.linView, baseParams.width);
        } else {
            baseParams.width = (Integer) baseWidth;
            helper.getView(R.id.linView).setLayoutParams(baseParams);
        }
        // Posting defers the work until the view is laid out, so getWidth returns the measured
        // width.
        helper.getView(R.id.linView).post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.linView).getLayoutParams();
                linWidth = helper.getView(R.id.linView).getWidth();
                // For example, mWidth 270 against a measured 400 keeps 400, while mWidth 600
                // widens the bar to 600.
                if(mWidth>linWidth){
                    layoutParams.width=(int)mWidth;
                }else{
                    layoutParams.width=linWidth;
                }
                Log.e("111111111111","111111111111111111:"+linWidth);
                helper.getView(R.id.linView).setLayoutParams(layoutParams);
                helper.setText(R.id.tvTime,item.getTime());
                // "#0.00" always gives two decimals and at least one integer digit: 5 becomes
                // "5.00".
                DecimalFormat decimalFormat=new DecimalFormat("#0.00");
                String priceText=decimalFormat.format(item.getPrice());
                helper.setText(R.id.tvPrice,priceText);
            }
        });
    }

    /**
     * These are scratch values shared by every row's bind and Runnable, not per-row state.
     */
    private int linWidth;
    private int screenWidth;
    private double maxPrice;

    @Override
    protected void convert(BaseViewHolder helper, NewDemoModel item) {
        fillItem(helper, item);
    }
}
