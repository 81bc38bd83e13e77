/*
 * Lists followed users with an avatar, an introduction and a white nickname, and highlights the
 * current search keyword in yellow. setKeyword stores the keyword and rebinds every row, so the
 * highlight tracks the latest search. Taps on the follow button go to the base adapter's
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;

public class FriendlistAdapter extends BaseQuickAdapter<AttentionListBean, BaseViewHolder> {

    /**
     * Empty means no highlighting. The plain white name is shown instead.
     */
    private String keyword = "";
    private final Context context;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Every visible row is rebound so all names pick up the new highlight at once.
        notifyDataSetChanged();
    }

    public FriendlistAdapter(Context context) {
        super(R.layout.item_friend_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, AttentionListBean model) {
        String nickName = model.getNickName();
        holder.setText(R.id.tv_attention, model.getIntroduction());

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(model.getHeadPicurl()), holder.getView(R.id.iv_img));

        SpannableStringBuilder builder;
        // With no keyword, or a name that does not contain it, the name is shown plain. An empty
        // name becomes a single space.
        if (!TextUtils.isEmpty(keyword)) {
            // contains and indexOf are case-sensitive, so "Ab" does not match the keyword "ab".
            if (nickName.contains(keyword)) {
                // Only the first match is highlighted. For nickName "abcab" and keyword "ab",
                // start is 0, startName is "" and endName is "cab".
                int start = nickName.indexOf(keyword);
                String startName = nickName.substring(0, start);
                String endName = nickName.substring(start + keyword.length(), nickName.length());
                // Empty text before or after the match is replaced with a space. For nickName "ab"
                // and keyword "ab", the text becomes " ab ".
                builder = SpanTextBuilder.create(context, TextUtils.isEmpty(startName) ? " " : startName)
                        .setForegroundColor(context.getResources().getColor(R.color.white))
                        .append(keyword)
                        .setForegroundColor(context.getResources().getColor(R.color.yellow_fed011))
                        .append(TextUtils.isEmpty(endName) ? " " : endName)
                        .setForegroundColor(context.getResources().getColor(R.color.white))
                        .build();

            } else {
                builder = SpanTextBuilder.create(context, TextUtils.isEmpty(nickName) ? " " : nickName)
                        .setForegroundColor(context.getResources().getColor(R.color.white))
                        .build();
            }
        } else {
            builder = SpanTextBuilder.create(context, TextUtils.isEmpty(nickName) ? " " : nickName)
                    .setForegroundColor(context.getResources().getColor(R.color.white))
                    .build();
        }

        holder.setText(R.id.tv_user_name, builder);
        // Registered on every bind so the child-click listener can tell a follow-button tap from a
        // tap on the row.
        holder.addOnClickListener(R.id.btn_attention);
    }

}
