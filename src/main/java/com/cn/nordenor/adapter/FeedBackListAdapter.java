/*
 * Binds each feedback entry to one row of item_feed_back, filling its ID, type, time, description
 * and reply text. The reply block is shown only when a reply exists. The adapter starts with no
 * list; rows appear once data is given to the base adapter.
 */
package com.cn.nordenor.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.MyFeedBackBean;

public class FeedBackListAdapter extends BaseQuickAdapter{

    public FeedBackListAdapter() {
        super(R.layout.item_feed_back,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The item is cast straight to DsBean, so the list must hold only that type or the cast
        // throws ClassCastException.
        bindItem(helper,(MyFeedBackBean.ListBean.DsBean)item);
    }

    protected void bindItem(final BaseViewHolder holder, MyFeedBackBean.ListBean.DsBean model){
        holder.setText(R.id.str_type,"反馈编号:"+model.getId())
        .setText(R.id.tv_type,"类型:"+model.getFeedbackType())
        .setText(R.id.tv_time,model.getAddtime())
        .setText(R.id.tv_Context,model.getDescription())
        .setText(R.id.tv_return_context,TextUtils.isEmpty(model.getReplyContent())?"":model.getReplyContent());

        // setGone(id, true) shows the view. A null or empty reply therefore hides the whole reply
        // block instead of leaving an empty area.
        holder.setGone(R.id.ly_reply,!TextUtils.isEmpty(model.getReplyContent()));
    }
}
