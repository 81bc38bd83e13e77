/*
 * Gives the same first-match highlighting of search keywords as SearchLikeAdapter, but for
 * SearchLikeBean items in the item_search_like2 layout. The colours suit a dark background: white
 * surrounding text with the typed part in yellow_fed011. setHighlightText must be given the
 * current query before rows bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.utils.SpanTextBuilder;

public class SearchLikeAdapter2 extends BaseQuickAdapter<SearchLikeBean, BaseViewHolder> {
    private final Context context;

    /**
     * Read on every bind and shared by all rows. It must be non-null when binding, since
     * String.contains throws on null.
     */
    private String highlightText;

    public SearchLikeAdapter2(Context context) {
        super(R.layout.item_search_like2, null);
        this.context = context;
    }

    /**
     * Setting new text does not rebind visible rows. Notify the adapter after changing it.
     */
    public void setHighlightText(String text) {
        highlightText = text;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchLikeBean item) {
        bindKeyword(baseViewHolder, item);
    }

    /**
     * Splits at the first occurrence only. For example, keywords "blue cup" with highlightText
     * "cu" give " blue " in white, "cu" in yellow and "p" in white. An empty prefix or suffix is
     * replaced by a single space, so each segment always has text to colour.
     */
    protected void bindKeyword(BaseViewHolder holder, SearchLikeBean item) {
        SpannableStringBuilder builder;
        String keywords = item.getKeywords();
        if (keywords.contains(highlightText)) {//分段显示不同颜色
            int indexOf = keywords.indexOf(highlightText);
            String preText = keywords.substring(0, indexOf);
            String postText = keywords.substring(indexOf + highlightText.length(),
                    keywords.length());
            builder = SpanTextBuilder.create(context,
                    !TextUtils.isEmpty(preText) ? " " + preText : " ")
                    .setForegroundColor(context.getResources().getColor(R.color.white))
                    .append(highlightText)
                    .setForegroundColor(context.getResources().getColor(R.color.yellow_fed011))
                    .append(!TextUtils.isEmpty(postText) ? postText : " ")
                    .setForegroundColor(context.getResources().getColor(R.color.white))
                    .build();
        } else {//全部用同一颜色显示
            // With no match, the whole keyword is white with a leading space. An empty keyword
            // becomes a single space.
            builder = SpanTextBuilder.create(context,
                    !TextUtils.isEmpty(keywords) ? " " + keywords : " ")
                    .setForegroundColor(context.getResources().getColor(R.color.white))
                    .build();
        }

        holder.setText(R.id.tv_title, builder);
    }
}
