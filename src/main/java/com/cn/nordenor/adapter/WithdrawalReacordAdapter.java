/*
 * Binds withdrawal records. Each row shows the title, formatted amount, date and a status text
 * whose colour depends on the numeric state. The layout id is supplied by the caller, and the
 * context is kept only to look up colours.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.WithdrawalRecordModel;
import com.cn.nordenor.utils.AppUtils;

/**
 * 提现记录adapter
 */

public class WithdrawalReacordAdapter extends BaseQuickAdapter<WithdrawalRecordModel.DataBean.ListBean, BaseViewHolder> {
 private Context context;
 public WithdrawalReacordAdapter(int layoutResId, Context context) {
  super(layoutResId, null);
  this.context = context ;
 }

 @Override
 protected void convert(BaseViewHolder helper, WithdrawalRecordModel.DataBean.ListBean item) {
  bindItem(helper, item);
 }

 protected void bindItem(BaseViewHolder helper, WithdrawalRecordModel.DataBean.ListBean item) {
  helper.setText(R.id.tvTitle, item.getTitle())
          .setText(R.id.tvAmount, "" + AppUtils.formatPrice(item.getAllamount()))
          .setText(R.id.tvTime, item.getDate());

  // States 0 and 1 use the green colour and state 2 uses AppRed; any other state leaves the status
  // text and colour as this recycled view last had them.
  int state = item.getState();
  TextView textView = helper.getView(R.id.tv_status);
  switch (state) {
   case 0:
   case 1:
    textView.setTextColor(context.getResources().getColor(R.color.color_02c951));
    textView.setText(item.getStatus());
    break;
   case 2:
    textView.setTextColor(context.getResources().getColor(R.color.AppRed));
    // Setting the text through the helper here has the same effect as textView.setText in the
    // first branch.
    helper.setText(R.id.tv_status, item.getStatus());
    break;
  }
 }
}
