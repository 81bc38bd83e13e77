/*
 * Binds top-level comments, each embedding its own RecyclerView of replies driven by a nested
 * VideoReplyCommentAdapter. bindComment fills the author line, relative time, formatted content
 * and like icon. It then shows or hides the replies section and uses the item's expand flag to
 * decide whether the reply list is filled. Reply taps and long presses become calls on the
 * optional CommentActionListener and CommentLongClickListener, carrying both the parent row
 * position and the reply position. Taps on the comment's own views go through the adapter's
 * item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.video.ait.AitTextFormatter;
import com.cn.nordenor.view.RadiusBackgroundSpan;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class VideoCommentAdapter2 extends BaseQuickAdapter<VideoCommentListBean2.CommentListBean, BaseViewHolder> {
    private final Context context;

    /**
     * Optional callbacks: every use checks for null, so they may be set at any time or never.
     */
    private CommentActionListener actionListener;
    private CommentLongClickListener longClickListener;

    public void setCommentActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCommentLongClickListener(CommentLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public VideoCommentAdapter2(Context ctx) {
        super(R.layout.item_video_comment2, null);
        this.context = ctx;
    }

    protected void bindComment(final BaseViewHolder holder, final VideoCommentListBean2.CommentListBean bean) {
        holder
                .setText(R.id.tv_time, DateUtils.getTimeAgo(DateUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", bean.getAddtime())))
                .setText(R.id.tv_praise, bean.getLikes() + "");

        GlideUtils.loadImageOrGif(context, ImageUrlUtils.getImageUrl(bean.getHeadPicurl()), (ImageView) holder.getView(R.id.iv_avatar));
        EmojiconTextView tv_content = (EmojiconTextView) holder.getView(R.id.tv_content);
        // LinkMovementMethod lets any clickable spans in the formatted text receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Null or empty content is passed as an empty string, so the formatter never receives
        // null.
        tv_content.setText(AitTextFormatter.format(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent(), context));
        Drawable drawable = context.getResources().getDrawable(bean.isIsLikes() ? R.mipmap.comment_star_sel : R.mipmap.comment_star);
        TextView tv_praise = (TextView) holder.getView(R.id.tv_praise);
        tv_praise.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        TextView tv_nick = (TextView) holder.getView(R.id.tv_nick);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(bean.getNickname() + " ");
        // For an author comment, the two characters 作者 (author) are appended after the name and
        // its space and drawn as a rounded badge. lastIndexOf finds the appended copy even if the
        // nickname contains the same word. For nickname Ann the text is "Ann 作者", giving from = 4
        // and to = 6.
        if (bean.isAuthor()) {
            builder.append("作者");
            int from = builder.toString().lastIndexOf("作者");
            int to = from + 2;
            builder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.color_fe2a54), context.getResources().getColor(R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 9), from, to), from, to, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_nick.setText(builder);

        LinearLayout ly_more = (LinearLayout) holder.getView(R.id.ly_more);
        final List<VideoCommentListBean2.CommentListBean.ChildrenBean> children = bean.getChildren();
        final RecyclerView rv_reply = (RecyclerView) holder.getView(R.id.rv_reply);
        // The reply list gets a new layout manager and a new adapter on every bind, so a recycled
        // row carries no reply data or listeners from its previous comment.
        rv_reply.setLayoutManager(new LinearLayoutManager(context));
        rv_reply.setHasFixedSize(true);
        rv_reply.setNestedScrollingEnabled(false);
        final VideoReplyCommentAdapter replyAdapter = new VideoReplyCommentAdapter(context);
        rv_reply.setAdapter(replyAdapter);
        // Reply listeners are attached only when replies exist; with none, the section is hidden
        // and the reply adapter is emptied.
        if (children != null && children.size() > 0) {
            ly_more.setVisibility(View.VISIBLE);
            replyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //点击item回复
                    VideoCommentListBean2.CommentListBean.ChildrenBean childBean = replyAdapter.getData().get(position);
                    int commentId = childBean.getId();
                    if (actionListener != null) {
                        // getLayoutPosition is read at tap time rather than bind time, so the
                        // parent position reflects rows inserted or removed above it since
                        // binding.
                        actionListener.onReplyClick(holder.getLayoutPosition(), position, commentId);
                    }
                }
            });
            replyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    VideoCommentListBean2.CommentListBean.ChildrenBean childBean = replyAdapter.getData().get(position);
                    int commentId = childBean.getId();
                    // Tapping a reply's reply button calls onReplyClick, the same call as tapping
                    // the reply row. The praise view passes the reply's current like flag. The
                    // avatar opens MeActivity for the reply's author id directly, without any
                    // listener.
                    switch (view.getId()) {
                        case R.id.tv_reply:
                            //回复评论
                            if (actionListener != null) {
                                actionListener.onReplyClick(holder.getLayoutPosition(), position, commentId);
                            }
                            break;
                        case R.id.tv_praise:
                            //点赞
                            if (actionListener != null) {
                                boolean isLikes = childBean.isIsLikes();
                                actionListener.onLikeClick(holder.getLayoutPosition(), position, commentId, isLikes);
                            }
                            break;
                        case R.id.iv_avatar:
                            context.startActivity(MeActivity.createIntent(context, true, "" + childBean.getBloggerUserId()));
                            break;
                    }
                }
            });
            replyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    VideoCommentListBean2.CommentListBean.ChildrenBean childBean = replyAdapter.getData().get(position);
                    if (longClickListener != null) {
                        longClickListener.onCommentLongClick(childBean.getContent(), "" + childBean.getBloggerUserId(), "" + childBean.getId(), holder.getLayoutPosition(), position);
                    }
                    // The long press is consumed when a long-click listener handles it.
                    return longClickListener != null;
                }
            });

            TextView tv_count = (TextView) holder.getView(R.id.tv_count);
            // When expanded, the label reads collapse with an up arrow and all replies are shown.
            // When collapsed, the label reads "展开N条回复" (expand N replies), e.g. 展开3条回复 for three
            // replies, with a down arrow and an empty reply list. The flag is read from the bean
            // on every bind.
            if (bean.isExpand()) {
                tv_count.setText("收起");
                tv_count.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.icon_top), null);
                // The compound drawable padding of 4 is in pixels, not dp.
                tv_count.setCompoundDrawablePadding(4);
                replyAdapter.setNewData(children);
            } else {
                tv_count.setText("展开" + children.size() + "条回复");
                tv_count.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.icon_down), null);
                tv_count.setCompoundDrawablePadding(4);
                replyAdapter.setNewData(null);
            }
        } else {
            ly_more.setVisibility(View.GONE);
            replyAdapter.setNewData(null);
        }

        // ly_more is registered even when it is gone, so the hosting screen handles the expand
        // toggle along with the like, reply and avatar taps.
        holder.addOnClickListener(R.id.tv_praise, R.id.ly_more, R.id.tv_reply, R.id.iv_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentListBean2.CommentListBean item) {
        bindComment(helper, item);
    }

    /**
     * position is the parent comment's layout position, childPosition is the reply's index in the
     * nested list, and commentId is the reply's id.
     */
    public interface CommentActionListener {
        void onLikeClick(int position, int childPosition, int commentId, boolean isLikes);

        void onReplyClick(int position, int childPosition, int commentId);
    }

    /**
     * Receives the reply's content, author id and id as strings, plus the parent and reply
     * positions.
     */
    public interface CommentLongClickListener {
        void onCommentLongClick(String content, String userId, String id, int position, int childposition);
    }
}
