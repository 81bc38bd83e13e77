/*
 * Shows search autocomplete keywords, emphasising the typed text. The first occurrence of
 * highlightText inside each keyword is set apart in one colour, and the text around it in another.
 * Keywords without it are drawn in the base colour. setHighlightText must be called with the
 * current query before binding, because the value is read on every bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.utils.SpanTextBuilder;

public class SearchLikeAdapter extends BaseQuickAdapter<SearchLikeModel, BaseViewHolder> {
    private final Context context;

    /**
     * Shared by all rows and read on each bind. It must be non-null when a row binds, since
     * String.contains throws on null.
     */
    private String highlightText;

    public SearchLikeAdapter(Context context) {
        super(R.layout.item_search_like, null);
        this.context = context;
    }

    /**
     * Changing the text does not refresh the rows already shown. The caller has to notify the
     * adapter to rebind.
     */
    public void setHighlightText(String text) {
        highlightText = text;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchLikeModel item) {
        bindKeyword(baseViewHolder, item);
    }

    /**
     * Splits only at the first match. For example, keywords "red shoes" with highlightText "shoe"
     * give " red " (a space is prefixed), then "shoe", then "s". An empty highlightText matches at
     * index 0, so the result is " " + "" + the whole keyword. An empty prefix or suffix becomes a
     * single space.
     */
    protected void bindKeyword(BaseViewHolder holder, SearchLikeModel item) {
        SpannableStringBuilder builder;
        String keywords = item.getKeywords();
        if (keywords.contains(highlightText)) {//分段显示不同颜色
            int indexOf = keywords.indexOf(highlightText);
            String preText = keywords.substring(0, indexOf);
            String postText = keywords.substring(indexOf + highlightText.length(),
                    keywords.length());
            builder = SpanTextBuilder.create(context,
                    !TextUtils.isEmpty(preText) ? " " + preText : " ")
                    .setForegroundColor(context.getResources().getColor(R.color.color_4e4e4e))
                    .append(highlightText)
                    .setForegroundColor(context.getResources().getColor(R.color.color_9f9f9f))
                    .append(!TextUtils.isEmpty(postText) ? postText : " ")
                    .setForegroundColor(context.getResources().getColor(R.color.color_4e4e4e))
                    .build();
        } else {//全部用同一颜色显示
            // With no match, the whole keyword gets a leading space and color_4e4e4e. An empty
            // keyword becomes a single space.
            builder = SpanTextBuilder.create(context,
                    !TextUtils.isEmpty(keywords) ? " " + keywords : " ")
                    .setForegroundColor(context.getResources().getColor(R.color.color_4e4e4e))
                    .build();
        }

        holder.setText(R.id.tv_title, builder);
    }
}
