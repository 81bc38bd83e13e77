/*
 * Binds follow-list entries into item_attention rows with the introduction, the head picture, the
 * nickname with an optional search highlight, and a follow button. setKeyword stores the search
 * term and redraws every row. The part of a nickname that matches the term is painted
 * yellow_fed011 while the rest stays white. The button's text and background depend on the entry's
 * status and on whether userId matches the signed-in user from UserPreferences.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AttentionAdapter extends BaseQuickAdapter<AttentionListBean, BaseViewHolder> {
    private final Context context;
    /**
     * Owner of the list being shown; compared with the signed-in user to choose the button style.
     */
    private final String userId;
    /**
     * Starts empty, which turns highlighting off until setKeyword is called.
     */
    private String keyword = "";

    public AttentionAdapter(Context context, String userId) {
        super(R.layout.item_attention);
        this.context = context;
        this.userId = userId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionListBean item) {
        bindAttention(helper, item);
    }

    protected void bindAttention(BaseViewHolder helper, AttentionListBean item) {
        String nickName = item.getNickName();
        helper.setText(R.id.tv_attention, item.getIntroduction());
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadPicurl()),
                (ImageView) helper.getView(R.id.iv_img));
        //昵称
        SpannableStringBuilder spannable;
        //关键字检索
        if (!TextUtils.isEmpty(keyword) && nickName.contains(keyword)) {
            // Only the first occurrence is highlighted. For the nickname "abcab" and the keyword
            // "ab", the parts are "", "ab" and "cab", and the empty leading part is replaced by a
            // single space before the text is built.
            int startIndex = nickName.indexOf(keyword);
            String startName = nickName.substring(0, startIndex);
            String endName = nickName.substring(startIndex + keyword.length(), nickName.length());
            spannable = SpanTextBuilder.create(context, TextUtils.isEmpty(startName)?" ":startName)
                    .setForegroundColor(context.getResources().getColor(R.color.white))
                    .append(keyword).setForegroundColor(context.getResources().getColor(R.color.yellow_fed011))
                    .append(TextUtils.isEmpty(endName)?" ":endName).setForegroundColor(context.getResources().getColor(R.color.white))
                    .build();
        } else {
            spannable = SpanTextBuilder.create(context, TextUtils.isEmpty(nickName)?" ":nickName)
                    .setForegroundColor(context.getResources().getColor(R.color.white))
                    .build();
        }
        helper.setText(R.id.tv_user_name, spannable);
        //关注状态
        QMUIRoundButton btnAttention = helper.getView(R.id.btn_attention);

        // In the owner's own list, statuses 0 and 1 show gray already-followed labels and statuses
        // 2 and 3 show red follow actions; other values leave the button as it was.
        if (UserPreferences.getUserId().equals(userId)) {
            if (item.getStatus() == 0) {
                btnAttention.setText("已关注");
                btnAttention.setBackgroundResource(R.drawable.shape_btn_gray_3);
            } else if (item.getStatus() == 1) {
                btnAttention.setText("互相关注");
                btnAttention.setBackgroundResource(R.drawable.shape_btn_gray_3);
            } else if (item.getStatus() == 2) {
                btnAttention.setText("关注");
                btnAttention.setBackgroundResource(R.drawable.shape_red_3);
            } else if (item.getStatus() == 3) {
                btnAttention.setText("回关");
                btnAttention.setBackgroundResource(R.drawable.shape_red_3);
            }
        } else {
            // In someone else's list, status 0 gets the follow label on AppRed, and any other
            // status gets the followed label on color_313139.
            btnAttention.setText(item.getStatus() == 0 ? "关注" : "已关注");
            btnAttention.setBackgroundColor(context.getResources()
                    .getColor((item.getStatus() == 0 ? R.color.AppRed : R.color.color_313139)));
        }
        helper.addOnClickListener(R.id.btn_attention);
    }
}
