/*
 * Lists red-packet income entries. Each row shows the entry date as month-day, the amount with a 元
 * suffix, and a divider whose visibility depends on the row's position. The description falls back
 * to a fixed daily-packet label when it is empty.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.utils.DateUtils2;

import java.util.Date;

//红包列表
public class HongBaoListAdapter extends BaseQuickAdapter{


    private Context context;

    /**
     * The row layout comes from the caller and must contain `tvTime`, `tvPrice`, `tvName` and
     * `view`.
     */
    public HongBaoListAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter type means every data item must be a HongBaoListBean.ListBean, or this
        // cast throws.
        bindItem(helper, (HongBaoListBean.ListBean) item);
    }

    protected void bindItem(BaseViewHolder helper, HongBaoListBean.ListBean listBean) {
        String addtime = listBean.getAddtime();
        Date startDate = DateUtils2.parseDateTimeSafe(addtime);
        helper.setText(R.id.tvTime, DateUtils2.formatDate(startDate, "MM-dd"));
        helper.setText(R.id.tvPrice,listBean.getAmount()+" 元");

        // The flag passed to setGone differs only when the holder's adapter position equals the
        // data count.
        if(getData().size()==helper.getAdapterPosition()){
            helper.setGone(R.id.view,true);
        }else{
            helper.setGone(R.id.view,false);
        }

        String change_desc = listBean.getChange_desc();
        helper.setText(R.id.tvName, TextUtils.isEmpty(change_desc) ? "每日红包" : change_desc);
    }
}
