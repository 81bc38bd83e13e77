/*
 * Binds the replies shown under a video comment: name line, relative time, like count with a star
 * icon, avatar, and content with tappable mentions. The name line takes one of two forms. The
 * first row, when written by the author, shows the name plus a rounded "作者" badge. Every other row
 * shows the name, an arrow icon and the parent's name, built with SpanTextBuilder. Taps on praise,
 * reply and avatar are registered for the host's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.video.ait.AitTextFormatter;
import com.cn.nordenor.view.CenterAlignImageSpan;
import com.cn.nordenor.view.RadiusBackgroundSpan;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/*
* 回复评论列表
* */
public class VideoReplyCommentAdapter extends BaseQuickAdapter<VideoCommentListBean2.CommentListBean.ChildrenBean, BaseViewHolder> {
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentListBean2.CommentListBean.ChildrenBean item) {
        bindItem(helper, item);
    }

    public VideoReplyCommentAdapter(Context context) {
        super(R.layout.item_video_comment_reply, null);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder helper, VideoCommentListBean2.CommentListBean.ChildrenBean item) {
        helper.setText(R.id.tv_nick, item.getNickName() + " ▶ " + item.getParentNickName())
                .setText(R.id.tv_time, DateUtils.getTimeAgo(DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", item.getAddtime())))
                .setText(R.id.tv_praise, "" + item.getLikes())
        ;
        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(item.getHeadPicurl()), (ImageView) helper.getView(R.id.iv_avatar));

        EmojiconTextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Empty content is replaced with "" before formatting, and the link movement method lets
        // formatted mentions respond to taps.
        tv_content.setText(AitTextFormatter.format(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent(), context));

        // The star drawable depends on whether the viewer liked the reply and is placed above the
        // count as the top compound drawable.
        final Drawable drawable = context.getResources().getDrawable(item.isIsLikes() ?
                R.mipmap.comment_star_sel : R.mipmap.comment_star);
        ((TextView) helper.getView(R.id.tv_praise)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null
        );
        //昵称
        TextView tv_nick = helper.getView(R.id.tv_nick);

        // The badge form needs both conditions: layout position 0 and an author reply. An author
        // reply at any later position gets the arrow form.
        if (helper.getLayoutPosition() == 0 && item.isAuthor()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(item.getNickName() + " ");
            if (item.isAuthor()) {
                builder.append("作者");
                // The badge follows the name and a space. For name "A" the text is "A 作者", so authorStart =
                // 2 and the span covers 2..4.
                int authorStart = builder.toString().lastIndexOf("作者");
                // RadiusBackgroundSpan is given two colour resources, a 9sp value converted to
                // pixels, and the same badge range used for the span itself.
                builder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.color_fe2a54),
                        context.getResources().getColor(R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 9),
                        authorStart, authorStart + 2), authorStart, authorStart + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_nick.setText(builder);
        } else {
            Drawable drawable2 = context.getResources().getDrawable(R.mipmap.icon_right);
            // ImageSpan draws the drawable within its bounds, so the bounds are set to its minimum
            // size; without them the icon would draw with empty bounds.
            drawable2.setBounds(0, 0, (drawable2).getMinimumWidth(), (drawable2).getMinimumHeight());
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable2, 2);
            // Null or empty names become "", so a missing name or parent name leaves a blank
            // rather than literal text.
            tv_nick.setText(SpanTextBuilder.create(context, TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName())
                    .append(" ")
                    .setSpan(imageSpan)
                    .append(TextUtils.isEmpty(item.getParentNickName()) ? "" : item.getParentNickName())
                    .build());

        }
        // Praise, reply and avatar taps reach the host through the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_praise, R.id.tv_reply, R.id.iv_avatar);
    }
}
