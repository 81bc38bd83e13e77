/*
 * Lists help article titles, with a divider line under every row except the last.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.ChatHelpBean;

import java.util.List;

public class ChatHelpListAdapter extends BaseQuickAdapter<ChatHelpBean.ListBean, BaseViewHolder> {

    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, ChatHelpBean.ListBean item) {
        bindItem(helper, item);
    }

    public ChatHelpListAdapter(Context context, List<ChatHelpBean.ListBean> data) {
        super(R.layout.item_chat_help_list, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, ChatHelpBean.ListBean item) {

        helper.setText(R.id.tv_help_list_title, item.getInfoTitle());
        int layoutPosition = helper.getLayoutPosition();
        // With 4 items, position 3 hides the line, because setGone with false hides it, while
        // positions 0 to 2 show it.
        if (layoutPosition == getData().size() - 1) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }
    }
}
