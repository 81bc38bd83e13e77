/*
 * Binds one comment reply (a CommitItemBean.ListBean) into a row of item_comment_comment. The row
 * shows text, nickname, relative time, avatar, a delete button and a praise count. convert casts
 * each item and hands it to convertComment, which fills every view on each bind, so recycled rows
 * keep no earlier state. The adapter starts with no data list. The delete and praise views are
 * registered as child clicks, so the host screen handles those taps through the adapter's
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPreferences;

/**
 * 评论 回复
 */
public class CommentDetailAdapter extends BaseQuickAdapter {

    private final Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a ListBean; any other type throws ClassCastException here.
        convertComment(helper, (CommitItemBean.ListBean) item);
    }

    public CommentDetailAdapter(Context context) {
        super(R.layout.item_comment_comment, null);
        mContext = context;
    }

    protected void convertComment(BaseViewHolder helper, CommitItemBean.ListBean item) {
        CharSequence content;

        // An empty content_reply selects plain text; a non-empty one selects the styled reply form
        // below.
        if (TextUtils.isEmpty(item.getContent_reply())) {
            //为空说明没有回复
            if (TextUtils.isEmpty(item.getContent_goods())) {
                // A null or empty content_goods becomes "", so setText is never given null.
                content = "";
            } else {
                content = item.getContent_goods();
            }

            helper.setText(R.id.tv_content, content);

        } else {
            //有回复
            SpanTextBuilder builder = SpanTextBuilder.create(mContext, "回复");
            if (TextUtils.isEmpty(item.getContent_goods())) {
                content = "";
            } else {
                content = item.getContent_goods();
            }
            // Each setForegroundColor follows the append it colours: the reply text plus a
            // full-width colon goes in blue, then the content in grey. For example, reply "A" and
            // content "ok" read as 回复A：ok.
            content = builder.append(item.getContent_reply() + "：").setForegroundColor(mContext.getResources().getColor(R.color.blue)).append(content).setForegroundColor(mContext.getResources().getColor(R.color.black_666666)).build();
            helper.setText(R.id.tv_content, content);
        }


        //昵称
        helper.setText(R.id.tv_nickname, item.getNickname());
        String time;
        if (TextUtils.isEmpty(item.getAddtime())) {
            time = "";
        } else {
            // Addtime must match yyyy-MM-dd HH:mm:ss. It is parsed to millis, then turned into
            // relative text; an empty addtime leaves the time blank.
            time = DateUtils.getTimeAgo(DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", item.getAddtime()));
        }
        helper.setText(R.id.tv_time, time);

        // A null or empty head_url is replaced by "" before the URL is built; the head-image
        // suffix is always appended.
        GlideUtils.loadImageOrGif(mContext, ImageUrlUtils.getImageUrl(TextUtils.isEmpty(item.getHead_url()) ?
                "" : item.getHead_url()) + AppConstants.HEAD_IMAGE_SUFFIX, (ImageView) helper.getView(R.id.iv_avatar));

        TextView tv_delete = helper.getView(R.id.tv_delete);
        int uid = item.getUid();
        // The int uid is turned into a string so it can be compared with the stored user id; only
        // a match shows the delete button.
        if (UserPreferences.getUserId().equals(uid + "")) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        //点赞
        TextView tv_praise = helper.getView(R.id.tv_praise);
        int likecount = item.getLikecount();
        int alllike = item.getAlllike();
        // A total of 0 shows the word 赞 instead of "0"; any other total shows the number.
        if (alllike == 0) {
            tv_praise.setText("赞");
        } else {
            tv_praise.setText("" + alllike);
        }
        // Likecount 0 picks the plain icon and grey text; any other value picks the selected icon
        // and red text.
        if (likecount == 0) {
            Drawable image = mContext.getResources().getDrawable(R.drawable.comment_praise_small);
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds must
            // be set first or the icon has no size.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tv_praise.setCompoundDrawables(image, null, null, null);
            tv_praise.setTextColor(mContext.getResources().getColor(R.color.black_666666));
        } else {
            Drawable image = mContext.getResources().getDrawable(R.drawable.comment_praise_small_sel);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tv_praise.setCompoundDrawables(image, null, null, null);
            tv_praise.setTextColor(mContext.getResources().getColor(R.color.AppRed));
        }

        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_praise);
    }
}
