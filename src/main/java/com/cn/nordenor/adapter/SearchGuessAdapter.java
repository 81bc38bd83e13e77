/*
 * Lists suggested search keywords, showing each HotSearchKeyBean's searchname in the row's title
 * view.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.HotSearchKeyBean;

public class SearchGuessAdapter extends BaseQuickAdapter<HotSearchKeyBean, BaseViewHolder> {
    private final Context context;

    /**
     * Uses the fixed item_search_guess layout. Data is supplied later through the base adapter.
     */
    public SearchGuessAdapter(Context context) {
        super(R.layout.item_search_guess);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotSearchKeyBean item) {
        bindGuess(baseViewHolder, item);
    }

    /**
     * Only the text is bound. Taps on the whole row go through the base adapter's item click
     * listener.
     */
    protected void bindGuess(BaseViewHolder holder, HotSearchKeyBean item) {
        holder.setText(R.id.tv_title, item.getSearchname());
    }
}
