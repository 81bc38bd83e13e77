/*
 * Shows short prompt titles as chips whose background drawable is shared by every row and can be
 * swapped at runtime.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ChatTextModel;

public class ChatNeedAdapter extends BaseQuickAdapter<ChatTextModel.ChatNeedBean, BaseViewHolder> {

    private int backgroundRes = R.drawable.shape_im_youhuiquan;

    @Override
    protected void convert(BaseViewHolder helper, ChatTextModel.ChatNeedBean item) {
        bindItem(helper, item);
    }

    public ChatNeedAdapter() {
        super(R.layout.item_chat_need_item, null);
    }
    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        // Rebinds all rows so the new background reaches rows already on screen, not only rows
        // bound later.
        notifyDataSetChanged();
    }

    protected void bindItem(BaseViewHolder helper, ChatTextModel.ChatNeedBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setBackgroundRes(R.id.tv_title, backgroundRes);
    }
}
