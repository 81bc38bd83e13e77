/*
 * Shows one video's comments in a bottom sheet, loading them page by page through the presenter
 * and editing the list in place after likes, replies, new comments and deletions. A tap in the
 * adapter first records which row, and which nested reply, the action targets in the position and
 * flag fields. The presenter callbacks (showLikeCount, showReportResult) and the input dialog's
 * onCommentAdded then read those fields to find the row to change, so a result applies to whatever
 * the fields hold when it arrives. Loaded totals and added comments update the header and are
 * posted on EventBus as a count-refresh event.
 */
package com.cn.nordenor.video.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.VideoCommentAdapter2;
import com.cn.nordenor.contract.VideoManageView;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.presenter.VideoPublishPresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.video.report.VideoLiveReportActivity;
import com.cn.nordenor.video.search.VideoSearchActivity;
import com.cn.nordenor.view.CustomDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频评论列表弹窗
 * The video id is kept in the arguments too, so a sheet the platform makes anew lists the same
 * video's comments.
 */
@SuppressLint("ValidFragment")
public class CommentListDialog extends BottomSheetDialogFragment implements View.OnClickListener, VideoManageView, CommentInputDialog.OnCommentSubmitListener {

    private RecyclerView recyclerView;
    private TextView commentCountView;

    //评论列表分页
    private int pageNum = 1;
    private String pageSize = "20";

    /**
     * Built once in onCreateDialog and reused on later calls, so the views and listeners are not
     * rebuilt.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Taken from the sheet's container view and used by onStart, which the fragment lifecycle
     * calls after onCreateDialog.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    private VideoCommentAdapter2 adapter;
    private View emptyView;

    /**
     * Adapter row of the last tap. showLikeCount reads it for a top-level like, and onCommentAdded
     * reads it as the row that receives a reply.
     */
    private int clickedPosition;//父列表点击的item
    private int parentPosition;//二级评论回调更新评论
    private int childPosition;//二级评论回调更新评论
    /**
     * Tells showLikeCount whether to update a nested reply (parentPosition/childPosition) or the
     * top-level row at clickedPosition.
     */
    private boolean isChildCommentAction;//二级评论回调更新评论
    private boolean isDeletingComment;//区分删除的是一级评论还是二级评论
    private int longClickPosition;//删除评论的父位置
    private int longClickChildPosition;//删除评论的子位置

    /**
     * Chooses the branch in onCommentAdded: true adds a nested reply under clickedPosition, false
     * inserts a new top-level comment.
     */
    private boolean isReplyingToComment;//回复评论
    private int replyCommentId;//回复评论Id
    /**
     * Holds the same id as replyCommentId for a top-level reply, and the parent row's id for a
     * reply to a nested comment.
     */
    private int replyToUserCommentId;//回复评论来自用户评论Id，用于二级评论处理

    private int videoId;//视频Id
    /**
     * Created in both constructors with this sheet as its view, so its results come back through
     * the show* callbacks below.
     */
    private final VideoPublishPresenter commentPresenter;

    /**
     * Built on first use and kept; showCommentMenu rebinds its click listeners on each call so
     * they act on the comment just long-pressed.
     */
    private CustomDialog commentMenuDialog;//评论举报和复制文字弹出框

    /**
     * Replaced by the server total on each loaded page, then moved by one locally on each add or
     * delete.
     */
    private int commentTotal;

    /**
     * Puts the id in the arguments; initView reads it from there.
     */
    @SuppressLint("ValidFragment")
    public CommentListDialog(int videoId) {
        this.videoId = videoId;
        commentPresenter = new VideoPublishPresenter(this);
        Bundle args = new Bundle();
        args.putInt("videoId", videoId);
        setArguments(args);
    }

    /**
     * Used when the platform recreates the fragment; the id then comes only from the saved
     * arguments.
     */
    public CommentListDialog() {
        commentPresenter = new VideoPublishPresenter(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (bottomSheetDialog == null) {
            // Set before super.onCreateDialog so the created dialog uses this theme.
            setStyle(STYLE_NORMAL, R.style.commentList);
            // The sheet height is 70% of the value returned by QMUIDisplayHelper.getScreenHeight, truncated to int. For example,
            // 1920 gives 1344.
            final int dialogHeight = (int) (QMUIDisplayHelper.getScreenHeight(getContext()) * 0.7);
            bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            final View contentView = View.inflate(getContext(), R.layout.dialog_comment_list, null);
            initView(contentView);
            // Fixes the content height to dialogHeight so the sheet does not shrink to fit a short
            // list.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, dialogHeight);
            bottomSheetDialog.setContentView(contentView, layoutParams);
            // Clears the background of the sheet container so only the inflated layout's own
            // background shows.
            bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext()
                    .getResources().getColor(R.color.transparent));
            setCancelable(true);
            // After setContentView the content's parent is the sheet container, which is why this
            // lookup must follow it.
            bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
            // A peek height equal to the content height means even the collapsed state shows the
            // whole sheet.
            bottomSheetBehavior.setPeekHeight(dialogHeight);
        }
        return bottomSheetDialog;
    }

    private void initView(View view) {
        videoId = getArguments().getInt("videoId");
        commentCountView = view.findViewById(R.id.tv_comment_count);

        //空数据布局
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_img);
        imageView.setColorFilter(getContext().getResources().getColor(R.color.black_9));

        //评论列表
        recyclerView = view.findViewById(R.id.rv_comment_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new VideoCommentAdapter2(getContext());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Keeps load-more from firing when the first page does not fill the list.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);

        // Tapping a row opens a reply to it. The reply fields are set before the input opens, so
        // onCommentAdded later adds the reply under this row. A nickname "Ann" gives the prompt
        // "回复 @Ann:".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                VideoCommentListBean2.CommentListBean itemBean = (VideoCommentListBean2.CommentListBean) CommentListDialog.this.adapter.getData().get(position);
                isReplyingToComment = true;//标记是回复评论，用于回调处理
                replyCommentId = itemBean.getId();
                replyToUserCommentId = itemBean.getId();
                String formatStr = "回复 @" + itemBean.getNickname() + ":";
                CommentInputDialog commentInputDialog = new CommentInputDialog(false, videoId, replyCommentId, replyToUserCommentId, formatStr, 0);
                commentInputDialog.setOnCommentSubmitListener(CommentListDialog.this);
                commentInputDialog.show(getChildFragmentManager(), "comment_input");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                VideoCommentListBean2.CommentListBean itemBean = (VideoCommentListBean2.CommentListBean) CommentListDialog.this.adapter.getData().get(position);
                int commentId = itemBean.getId();
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        startActivity(MeActivity.createIntent(getContext(), true,
                                "" + itemBean.getBloggerUserId()));
                        break;
                    case R.id.tv_reply: {
                        isReplyingToComment = true;//标记是回复评论，用于回调处理
                        replyCommentId = itemBean.getId();
                        replyToUserCommentId = itemBean.getId();
                        String formatStr = "回复 @" + itemBean.getNickname() + ":";
                        CommentInputDialog commentInputDialog = new CommentInputDialog(false, videoId, replyCommentId, replyToUserCommentId, formatStr, 0);
                        commentInputDialog.setOnCommentSubmitListener(CommentListDialog.this);
                        commentInputDialog.show(getChildFragmentManager(), "comment_input");
                        break;
                    }
                    // Sends the current like state ("1" if already liked, else "0"); showLikeCount
                    // then flips the flag and stores the server count on row clickedPosition.
                    case R.id.tv_praise:
                        isChildCommentAction = false;
                        commentPresenter.getVideoLikeCounts("" + commentId, itemBean.isIsLikes() ? "1" : "0");
                        break;
                    // Toggles this row's expanded state and redraws only this row.
                    case R.id.ly_more:
                        itemBean.setExpand(!itemBean.isExpand());
                        CommentListDialog.this.adapter.notifyItemChanged(position);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setCommentActionListener(new VideoCommentAdapter2.CommentActionListener() {
            @Override
            public void onReplyClick(int pPosition, int cPosition, int pCommentId) {
                // The parent row becomes the reply target for onCommentAdded, so a reply to a
                // nested comment is still inserted under its top-level row.
                clickedPosition = pPosition;
                isReplyingToComment = true;//标记是回复评论，用于回调处理
                VideoCommentListBean2.CommentListBean dataBean = (VideoCommentListBean2.CommentListBean) adapter.getData().get(pPosition);
                replyToUserCommentId = (dataBean.getId());
                VideoCommentListBean2.CommentListBean.ChildrenBean childrenBean = dataBean.getChildren().get(cPosition);
                // When the child entry is null, no input opens, though the reply fields above are
                // already set.
                if (childrenBean != null) {
                    String formatStr = "回复 @" + childrenBean.getNickName() + ":";
                    CommentInputDialog commentInputDialog = new CommentInputDialog(false, videoId, pCommentId, replyToUserCommentId, formatStr, 0);
                    commentInputDialog.setOnCommentSubmitListener(CommentListDialog.this);
                    commentInputDialog.show(getChildFragmentManager(), "comment_item_input");
                }
            }

            @Override
            public void onLikeClick(int parentPosition, int childPosition, int childCommentId, boolean pIsLike) {
                CommentListDialog.this.parentPosition = parentPosition;
                CommentListDialog.this.childPosition = childPosition;
                isChildCommentAction = true;
                commentPresenter.getVideoLikeCounts("" + childCommentId, pIsLike ? "1" : "0");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; showVideoComments appends the result, and the
                // failure paths step it back.
                pageNum++;
                commentPresenter.getVideoComments("" + videoId, pageNum + "", pageSize);
            }
        }, recyclerView);
        // Returning true consumes the long press, so no item click follows it.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                isDeletingComment = true;//标记是一级评论
                longClickPosition = position;
                VideoCommentListBean2.CommentListBean dataBean = (VideoCommentListBean2.CommentListBean) CommentListDialog.this.adapter.getData().get(position);
                showCommentMenu(dataBean.getContent(), "" + dataBean.getBloggerUserId(), "" + dataBean.getId());
                return true;
            }
        });

        adapter.setCommentLongClickListener(new VideoCommentAdapter2.CommentLongClickListener() {
            @Override
            public void onCommentLongClick(String commentText, String bloggerUserId, String commentId, int parentPosition, int childPosition) {
                // The long-click fields tell showReportResult whether to remove a whole row or one
                // reply inside row longClickPosition.
                isDeletingComment = false;//标记是二级评论
                longClickPosition = parentPosition;//二级评论的父位置
                longClickChildPosition = childPosition;
                showCommentMenu(commentText, bloggerUserId, commentId);
            }
        });

        view.findViewById(R.id.bottom_sheet_close).setOnClickListener(this);
        view.findViewById(R.id.comment_view).setOnClickListener(this);
        view.findViewById(R.id.comment_list_emoji).setOnClickListener(this);
        view.findViewById(R.id.ly_input).setOnClickListener(this);
        // Requests the first page once all views and listeners exist.
        commentPresenter.getVideoComments("" + videoId, pageNum + "", pageSize);
    }

    //显示评论操作弹框
    private void showCommentMenu(final String content, final String bloggerUserId, final String commentId) {
        if (commentMenuDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity())
                    .view(R.layout.dialog_notify_more)
                    .heightdp(132)
                    .widthdp(300)
                    .cancelTouchout(true);
            commentMenuDialog = new CustomDialog(builder, R.style.Dialog);
        }
        commentMenuDialog.show();
        //复制评论
        commentMenuDialog.findViewById(R.id.tv_dialog_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(getContext(), content);
                commentMenuDialog.dismiss();
            }
        });
        //搜索评论
        commentMenuDialog.findViewById(R.id.tv_dialog_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VideoSearchActivity.newIntent(getContext(), content));
                commentMenuDialog.dismiss();
            }
        });
        //评论举报或者删除
        TextView textView = commentMenuDialog.findViewById(R.id.tv_dialog_report);
        // The label and the click action below use the same id check, so "删除" always means delete
        // and "举报" always means report.
        textView.setText(UserPreferences.getUserId().equals(bloggerUserId) ? "删除" : "举报");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserId().equals(bloggerUserId)) {//判断是否是自己发的评论
                    commentPresenter.deleteComment(commentId);
                } else {
                    startActivity(VideoLiveReportActivity.createIntent(getContext(), 0, 3, bloggerUserId));
                }
                commentMenuDialog.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens fully expanded; with skipCollapsed, dragging down dismisses the sheet instead of
        // stopping at the peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setSkipCollapsed(true);
    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> response) {
        if (response.getCode() == 0) {
            VideoCommentListBean2 responseData = response.getData();
            if (responseData == null) {
                return;
            }
            List<VideoCommentListBean2.CommentListBean> dataBeans = responseData.getCommentList();
            if (dataBeans != null && dataBeans.size() > 0) {
                if (pageNum == 1) {
                    adapter.setNewData(dataBeans);
                } else {
                    adapter.addData(dataBeans);
                }
                adapter.loadMoreComplete();
                // The server total replaces the local count on every non-empty page.
                commentTotal = responseData.getTotal();
                commentCountView.setText(commentTotal + " 条评论");
                // The event carries the total in its position field.
                MessageEvent messageEvent = new MessageEvent("even_refresh_video_comment_count");
                messageEvent.setPosition(commentTotal);
                EventBus.getDefault().post(messageEvent);
            } else {
                if (pageNum == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showLikeCount(BaseResponse<Integer> response) {
        if (response.getCode() == 0) {
            int count = response.getData();
            if (!isChildCommentAction) {//标记是一级评论点赞
                VideoCommentListBean2.CommentListBean dataBean = (VideoCommentListBean2.CommentListBean) adapter.getData().get(clickedPosition);
                dataBean.setIsLikes(!dataBean.isIsLikes());
                dataBean.setLikes(count);
            } else {//标记是二级评论点赞
                VideoCommentListBean2.CommentListBean parentDataBean = (VideoCommentListBean2.CommentListBean) adapter.getData().get(parentPosition);
                VideoCommentListBean2.CommentListBean.ChildrenBean itemDataBean = parentDataBean.getChildren().get(childPosition);
                itemDataBean.setIsLikes(!itemDataBean.isIsLikes());
                itemDataBean.setLikes(count);

            }
            // A nested reply is drawn inside its parent row, so the parent row is the one redrawn.
            adapter.notifyItemChanged(isChildCommentAction ? parentPosition : clickedPosition);
        }
    }

    @Override
    public void showReportResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            if (isDeletingComment) {
                adapter.remove(longClickPosition);
                if (adapter.getData().size() == 0) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }
            } else {
                VideoCommentListBean2.CommentListBean commentBean = (VideoCommentListBean2.CommentListBean) adapter.getData().get(longClickPosition);
                List<VideoCommentListBean2.CommentListBean.ChildrenBean> children = commentBean.getChildren();
                if (children != null && children.size() > 0) {
                    children.remove(longClickChildPosition);
                    commentBean.setChildren(children);
                    adapter.notifyItemChanged(longClickPosition);
                }
            }
            commentTotal--;
            commentCountView.setText(commentTotal + " 条评论");
        }
        ToastUtils.show(response.getMsg());
    }

    /**
     * This sheet leaves empty the view callbacks it does not use.
     */
    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> response) {
    }

    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> response) {
    }

    @Override
    public void showVideoAdd(BaseResponse<AddVideoBean> response) {
    }

    @Override
    public void showVideoCount(BaseResponse<Integer> response) {
    }

    @Override
    public void showVideoResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showCommentAdd(BaseResponse<VideoAddCommentBean> response) {
    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showShareResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showDeleteResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showLoadingComplete() {
    }

    @Override
    public void showDataException(String msg) {
    }

    @Override
    public void showNetworkException() {
        if (pageNum > 1 && adapter.isLoading()) {
            pageNum--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showUnknownException() {
    }

    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_sheet_close:
                dismiss();
                break;
            case R.id.comment_list_emoji:
            case R.id.comment_view:
            case R.id.ly_input:
                openCommentInput(0);
                break;
            default:
                break;
        }
    }

    //打开评论输入框
    private void openCommentInput(int emoji) {
        // Clearing the flag makes onCommentAdded insert a new top-level comment rather than a
        // reply.
        isReplyingToComment = false;//标记是评论视频，用于回调处理
        replyCommentId = 0;
        final CommentInputDialog commentInputDialog = new CommentInputDialog(false, videoId, replyCommentId, replyToUserCommentId, "留下你的精彩评论吧", emoji);
        commentInputDialog.setOnCommentSubmitListener(CommentListDialog.this);
        commentInputDialog.show(getChildFragmentManager(), "comment_input");
    }

    @Override
    public void onCommentAdded(VideoAddCommentBean data) {
        if (isReplyingToComment) {//回复评论
            VideoCommentListBean2.CommentListBean parentDataBean = (VideoCommentListBean2.CommentListBean) adapter.getData().get(clickedPosition);//二级评论的父评论
            List<VideoCommentListBean2.CommentListBean.ChildrenBean> children;
            if (parentDataBean.getChildren() == null) {
                children = new ArrayList<>();
            } else {
                children = parentDataBean.getChildren();
            }
            VideoCommentListBean2.CommentListBean.ChildrenBean itemBean = new VideoCommentListBean2.CommentListBean.ChildrenBean();
            itemBean.setId(data.getId());
            itemBean.setContent(data.getContent());
            itemBean.setNickName(data.getNickName());
            itemBean.setHeadPicurl(data.getHeadPicurl());
            itemBean.setAddtime(data.getAddtime());
            itemBean.setParentNickName(data.getParentNickName());
            itemBean.setParentUserId(data.getParentId());
            itemBean.setBloggerUserId(data.getUserid());
            // Index 0 puts the newest reply first under its parent.
            children.add(0, itemBean);
            parentDataBean.setChildren(children);
            adapter.notifyItemChanged(clickedPosition);
        } else {//提交评论
            VideoCommentListBean2.CommentListBean dataBean = new VideoCommentListBean2.CommentListBean();
            dataBean.setId(data.getId());
            dataBean.setExpand(false);
            dataBean.setAddtime(data.getAddtime());
            dataBean.setContent(data.getContent());
            dataBean.setHeadPicurl(data.getHeadPicurl());
            dataBean.setNickname(data.getNickName());
            dataBean.setBloggerUserId(data.getUserid());
            adapter.addData(0, dataBean);
            // Scrolls to the top so the just-added comment is in view.
            recyclerView.scrollToPosition(0);
        }
        commentTotal = commentTotal + 1;
        commentCountView.setText(commentTotal + " 条评论");
        MessageEvent messageEvent = new MessageEvent("even_refresh_video_comment_count");
        messageEvent.setPosition(commentTotal);
        EventBus.getDefault().post(messageEvent);
    }


}
