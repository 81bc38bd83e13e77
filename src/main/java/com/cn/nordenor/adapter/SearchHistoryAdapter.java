/*
 * Lists past search strings, one per row, each with a close icon registered for child clicks so
 * the host can remove that entry.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;

    /**
     * The items are plain strings, so the adapter needs no bean type.
     */
    public SearchHistoryAdapter(Context context) {
        super(R.layout.item_search_history);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        bindHistory(baseViewHolder, s);
    }

    /**
     * A tap on iv_close is reported as a child click with the row position. This keeps deletion
     * apart from a row tap that repeats the search.
     */
    protected void bindHistory(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_title, item);
        holder.addOnClickListener(R.id.iv_close);
    }
}
