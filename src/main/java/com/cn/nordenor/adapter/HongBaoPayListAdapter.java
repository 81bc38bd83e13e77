/*
 * Lists red-packet spending entries in a fixed layout. Each row shows the date as month-day, the
 * amount prefixed with a minus sign and suffixed with 元, and a position-dependent divider. An
 * empty description falls back to the app's name.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.DateUtils2;

import java.util.Date;

public class HongBaoPayListAdapter extends BaseQuickAdapter{


    private Context context;

    public HongBaoPayListAdapter(Context context) {
        super(R.layout.layout_hongbao_list_recy_item, null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Because the adapter type is raw, each item must be a RedPagePayBean.ListBean for this
        // cast to succeed.
        bindItem(helper, (RedPagePayBean.ListBean) item);
    }

    protected void bindItem(BaseViewHolder helper,  RedPagePayBean.ListBean listBean) {
        String addtime = listBean.getAddtime();
        Date startDate = DateUtils2.parseDateTimeSafe(addtime);
        helper.setText(R.id.tvTime, DateUtils2.formatDate(startDate, "MM-dd"));
        // The minus sign is prepended as text, so an amount that is already negative would display
        // two signs.
        helper.setText(R.id.tvPrice,"-"+listBean.getAmount()+" 元");

        // The divider flag changes only when the adapter position equals the data count.
        if(getData().size()==helper.getAdapterPosition()){
            helper.setGone(R.id.view,true);
        }else{
            helper.setGone(R.id.view,false);
        }

        String change_desc = listBean.getChange_desc();
        // The app name is looked up on every bind that has an empty description.
        helper.setText(R.id.tvName, TextUtils.isEmpty(change_desc) ? AppInfoUtils.getAppName(context) : change_desc);
    }
}
