/*
 * Shows the paged comment list for one video, whose id comes from the "videoId" argument, and
 * keeps it in step with results delivered through the VideoManageView callbacks. Actions on rows
 * (tap, reply, like, long press) store the target row and child indexes in fields. They then call
 * the presenter or open a CommentInputDialog, and the matching callback later reads those fields
 * to update the local list without refetching. Because the fields are shared, each callback
 * applies to whichever row was touched last before the response or submit arrives. Each change to
 * the comment count is posted on EventBus as an "even_refresh_video_comment_count" event carrying
 * the total in its position field.
 */
package com.cn.nordenor.video;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.VideoCommentAdapter2;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddVideoBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.VideoAddCommentBean;
import com.cn.nordenor.bean.VideoClumnBean;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.contract.VideoManageView;
import com.cn.nordenor.presenter.VideoPublishPresenter;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.video.dialog.CommentInputDialog;
import com.cn.nordenor.video.report.VideoLiveReportActivity;
import com.cn.nordenor.video.search.VideoSearchActivity;
import com.cn.nordenor.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoCommentListFragment extends BaseFragment implements View.OnClickListener, VideoManageView, CommentInputDialog.OnCommentSubmitListener {

    private VideoPublishPresenter presenter;
    private RecyclerView recyclerView;
    private VideoCommentAdapter2 adapter;
    /**
     * Top-level row last tapped, replied to or liked; read by showLikeCount for a top-level like
     * and by onCommentAdded for a reply.
     */
    private int clickedPosition;
    /**
     * Row index of the comment picked in the long-press menu; when isLongPressed is false it is
     * the parent of the child at deleteChildPosition.
     */
    private int deletePosition;
    private int deleteChildPosition;
    private int videoId;
    private View emptyView;
    /**
     * Next page to fetch, 1-based; raised before a load-more request and lowered again if that
     * request fails, so a retry asks for the same page.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * True when the menu was opened from a top-level row, false when opened from a child reply;
     * showReportResult uses it to remove either the row or only the child.
     */
    private boolean isLongPressed;
    /**
     * Comment total from the last page response, raised by one for each local add and broadcast
     * after every change.
     */
    private int totalCount;

    private int replyTargetId;
    private int commentId;
    /**
     * True when the next submitted comment is a reply to the row at clickedPosition, false for a
     * new top-level comment.
     */
    private boolean isReply;

    /**
     * Selects which indexes showLikeCount reads: parentPosition and childPosition when true,
     * clickedPosition when false.
     */
    private boolean isChildLike;
    private int parentPosition;
    private int childPosition;

    /**
     * Stores the id in the arguments bundle so that initViews can read it back, including after
     * the fragment is recreated.
     */
    public static VideoCommentListFragment newInstance(int videoId) {
        VideoCommentListFragment fragment = new VideoCommentListFragment();
        Bundle args = new Bundle();
        args.putInt("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_video_comment_list;
    }

    @Override
    protected void initViews(View rootView) {
        presenter = new VideoPublishPresenter(this);
        videoId = getArguments().getInt("videoId");
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty_img)).setColorFilter(ContextCompat.getColor(getContext(), R.color.black_9));
        recyclerView = rootView.findViewById(R.id.rv_comment_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoCommentAdapter2(getContext());
        ((DefaultItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        // Keeps the adapter from requesting more pages while the first page does not fill the
        // list.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                // Tapping a row starts a reply to that comment: its id is used as both reply
                // target and parent comment id, and isReply makes onCommentAdded attach the result
                // as a child of this row.
                VideoCommentListBean2.CommentListBean commentListBean = (VideoCommentListBean2.CommentListBean) VideoCommentListFragment.this.adapter.getData().get(position);
                isReply = true;
                replyTargetId = commentListBean.getId();
                commentId = commentListBean.getId();
                String hint = "回复 @" + commentListBean.getNickname() + ":";
                CommentInputDialog dialog = new CommentInputDialog(false, videoId, replyTargetId, commentId, hint, 0);
                dialog.setOnCommentSubmitListener(VideoCommentListFragment.this);
                dialog.show(getChildFragmentManager(), "comment_input");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                VideoCommentListBean2.CommentListBean commentListBean = (VideoCommentListBean2.CommentListBean) VideoCommentListFragment.this.adapter.getData().get(position);
                // Despite its name, this variable holds the comment's id, and that id is what the
                // like request sends.
                int userid = commentListBean.getId();
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        startActivity(MeActivity.createIntent(getContext(), true, ""+commentListBean.getBloggerUserId()));
                        break;
                    case R.id.tv_praise:
                        isChildLike = false;
                        // Sends "1" when the comment is already liked and "0" otherwise;
                        // showLikeCount then flips the flag and stores the returned total for
                        // clickedPosition.
                        presenter.getVideoLikeCounts(""+userid, commentListBean.isIsLikes() ? "1" : "0");
                        break;
                    case R.id.ly_more:
                        // Expanding or collapsing is purely local: the flag is flipped on the bean
                        // and only this row is rebound.
                        commentListBean.setExpand(!commentListBean.isExpand());
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_reply:
                        isReply = true;
                        replyTargetId = commentListBean.getId();
                        commentId = commentListBean.getId();
                        String hintStr = "回复 @" + commentListBean.getNickname() + ":";
                        CommentInputDialog replyDialog = new CommentInputDialog(false, videoId, replyTargetId, commentId, hintStr, 0);
                        replyDialog.setOnCommentSubmitListener(VideoCommentListFragment.this);
                        replyDialog.show(getChildFragmentManager(), "comment_input");
                        break;
                }
            }
        });
        adapter.setCommentActionListener(new VideoCommentAdapter2.CommentActionListener() {
            @Override
            public void onReplyClick(int parentPosition, int childPosition, int parentUserId) {
                // The reply is stored under the parent row, so clickedPosition is set to the
                // parent; the child's nickname only fills the hint, and the adapter-supplied
                // parentUserId becomes the reply target.
                clickedPosition =parentPosition;
                isReply = true;
                VideoCommentListBean2.CommentListBean commentItem = (VideoCommentListBean2.CommentListBean) adapter.getData().get(parentPosition);
                commentId = commentItem.getId();
                VideoCommentListBean2.CommentListBean.ChildrenBean child = commentItem.getChildren().get(childPosition);
                if (child != null) {
                    String hint = "回复 @" + child.getNickName() + ":";
                    CommentInputDialog dialog = new CommentInputDialog(false, videoId, parentUserId, commentId, hint, 0);
                    dialog.setOnCommentSubmitListener(VideoCommentListFragment.this);
                    dialog.show(getChildFragmentManager(), "comment_item_input");
                }
            }

            @Override
            public void onLikeClick(int parentPosition, int childPosition, int childUserId,boolean type) {
                // Both indexes are kept so showLikeCount can find the child again; for example,
                // parent 2 and child 1 update children[1] of row 2 and rebind row 2.
                VideoCommentListFragment.this.parentPosition = parentPosition;
                VideoCommentListFragment.this.childPosition = childPosition;
                isChildLike = true;
                presenter.getVideoLikeCounts(""+childUserId, type ? "1" : "0");
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; showVideoComments lowers it again if the
                // response code is not zero.
                page++;
                presenter.getVideoComments(videoId + "", page + "", pageSize);
            }
        }, recyclerView);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                isLongPressed = true;
                deletePosition = position;
                VideoCommentListBean2.CommentListBean commentListBean = (VideoCommentListBean2.CommentListBean) VideoCommentListFragment.this.adapter.getData().get(position);
                // Top-level long press: a successful delete removes the whole row at
                // deletePosition.
                showCommentMenu(commentListBean.getContent(), ""+commentListBean.getBloggerUserId(),""+commentListBean.getId());
                return true;
            }
        });

        adapter.setCommentLongClickListener(new VideoCommentAdapter2.CommentLongClickListener() {
            @Override
            public void onCommentLongClick(String content, String userId,String commentId, int parentPosition, int childPosition) {
                // Child long press: deletePosition and deleteChildPosition together locate the
                // reply that a successful delete removes.
                isLongPressed = false;
                deletePosition = parentPosition;
                deleteChildPosition = childPosition;
                showCommentMenu(content, userId,commentId);
            }
        });
        rootView.findViewById(R.id.comment_view).setOnClickListener(this);
        rootView.findViewById(R.id.comment_list_emoji).setOnClickListener(this);
        rootView.findViewById(R.id.ly_input).setOnClickListener(this);


    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load requests the current page, initially 1, with 20 items per page.
        loadingDialog.show();
        presenter.getVideoComments(videoId + "", page + "", pageSize);
    }

    private CustomDialog dialog;

    /**
     * Builds the menu dialog only once and reuses it; the click listeners are set again on every
     * call so they capture this call's content, userId and commentId rather than the previous
     * call's.
     */
    private void showCommentMenu(String content, String userId,String commentId) {
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity())
                    .view(R.layout.dialog_notify_more)
                    .heightdp(132).widthdp(300)
                    .cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(getContext(), content);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_dialog_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VideoSearchActivity.newIntent(getContext(), content));
                dialog.dismiss();
            }
        });
        TextView tvDelete = dialog.findViewById(R.id.tv_dialog_report);
        // The third entry reads delete when the comment's user id equals the logged-in user id and
        // report otherwise; the same check chooses the action on click.
        tvDelete.setText(UserPreferences.getUserId().equals(userId)?"删除" :"举报");
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserPreferences.getUserId().equals(userId)){
                    presenter.deleteComment(commentId);
                }else {
                    startActivity(VideoLiveReportActivity.createIntent(getContext(),0, 3, userId));
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> response) {
        // A zero code means success; any other code shows the server message and, for a later
        // page, undoes the page increment and marks load-more as failed.
        if (response.getCode() == 0) {
            VideoCommentListBean2 commentListBean = response.getData();
            if (commentListBean == null) {
                return;
            }
            List<VideoCommentListBean2.CommentListBean> commentList = commentListBean.getCommentList();
            if (commentList != null && commentList.size() > 0) {
                // Page 1 replaces the list, so a refetch clears old rows; later pages append to
                // it.
                if (page == 1) {
                    adapter.setNewData(commentList);
                } else {
                    adapter.addData(commentList);
                }
                adapter.loadMoreComplete();
                // The total from the server replaces any locally counted value and is broadcast on
                // EventBus.
                totalCount = commentListBean.getTotal();
                MessageEvent eventBean = new MessageEvent("even_refresh_video_comment_count");
                eventBean.setPosition(totalCount);
                EventBus.getDefault().post(eventBean);
            } else {
                // Empty result: on page 1 the list is cleared and the empty view shown; on a later
                // page the adapter is told there is nothing more to load.
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }else {
            // For example, if page 3 fails, page goes back to 2 and the next load-more asks for 3
            // again.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> response) {

    }

    @Override
    public void showVideoResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showLikeCount(BaseResponse<Integer> response) {
        if (response.getCode() == 0) {
            int likeTotal = response.getData();
            // The item to update comes from the fields set when the like was sent; the local flag
            // is flipped and the count replaced by the server total, so an unliked top-level
            // comment answered with 8 becomes liked with 8 likes.
            if(!isChildLike){
                VideoCommentListBean2.CommentListBean commentListBean = (VideoCommentListBean2.CommentListBean) adapter.getData().get(clickedPosition);
                commentListBean.setIsLikes(!commentListBean.isIsLikes());
                commentListBean.setLikes(likeTotal);

            }else {
                VideoCommentListBean2.CommentListBean commentListBean = (VideoCommentListBean2.CommentListBean) adapter.getData().get(parentPosition);
                VideoCommentListBean2.CommentListBean.ChildrenBean childrenBean = commentListBean.getChildren().get(childPosition);
                childrenBean.setIsLikes(!childrenBean.isIsLikes());
                childrenBean.setLikes(likeTotal);
            }
            // A child reply is drawn inside its parent row, so the parent row is the one rebound.
            adapter.notifyItemChanged(isChildLike ? parentPosition : clickedPosition);

        }
    }

    @Override
    public void showVideoAdd(BaseResponse<AddVideoBean> response) {

    }

    @Override
    public void showReportResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            // On success, a top-level comment is removed as a row and the empty view is shown once
            // no rows remain; a child reply is removed from its parent's list and the parent is
            // rebound. The toast shows the server message in either case.
            if (isLongPressed) {
                adapter.remove(deletePosition);
                if (adapter.getData().size() == 0) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }
            } else {
                VideoCommentListBean2.CommentListBean commentListBean = (VideoCommentListBean2.CommentListBean) adapter.getData().get(deletePosition);
                List<VideoCommentListBean2.CommentListBean.ChildrenBean> children = commentListBean.getChildren();
                if (children != null && children.size() > 0) {
                    children.remove(deleteChildPosition);
                    commentListBean.setChildren(children);
                    adapter.notifyItemChanged(deletePosition);
                }
            }
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> response) {

    }

    @Override
    public void showFollowResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showVideoCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showShareResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showDeleteResult(BaseResponse<BaseBean> response) {


    }

    @Override
    public void showCommentAdd(BaseResponse<VideoAddCommentBean> response) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three input areas open the same top-level comment dialog.
            case R.id.comment_view://输入框
            case R.id.comment_list_emoji:
            case R.id.ly_input:
                showCommentInput(0);
                break;
        }
    }

    private void showCommentInput(int type) {
        // Clearing isReply and setting the reply target to 0 make onCommentAdded add a new
        // top-level row; commentId keeps the value stored by the last reply.
        isReply = false;
        replyTargetId = 0;
        CommentInputDialog dialog = new CommentInputDialog(false, videoId, replyTargetId, commentId, "留下你的精彩评论吧", type);
        dialog.setOnCommentSubmitListener(this);
        dialog.show(getChildFragmentManager(), "comment_input");
    }

    @Override
    public void onCommentAdded(VideoAddCommentBean bean) {
        // Builds the added comment from the response instead of refetching; a reply is inserted at
        // index 0 of the children of the row at clickedPosition, and the list is created when it
        // is null.
        if (isReply) {//回复子评论
            VideoCommentListBean2.CommentListBean commentItem = (VideoCommentListBean2.CommentListBean) adapter.getData().get(clickedPosition);
            List<VideoCommentListBean2.CommentListBean.ChildrenBean> children;
            if(commentItem.getChildren()==null){
                children = new ArrayList<>();
            }else {
                children = commentItem.getChildren();
            }
            VideoCommentListBean2.CommentListBean.ChildrenBean childBean = new VideoCommentListBean2.CommentListBean.ChildrenBean();
            childBean.setId(bean.getId());
            childBean.setContent(bean.getContent());
            childBean.setNickName(bean.getNickName());
            childBean.setHeadPicurl(bean.getHeadPicurl());
            childBean.setAddtime(bean.getAddtime());
            childBean.setParentNickName(bean.getParentNickName());
            childBean.setParentUserId(bean.getParentId());
            childBean.setBloggerUserId(bean.getUserid());
            children.add(0, childBean);
            commentItem.setChildren(children);
            adapter.notifyItemChanged(clickedPosition);
        } else {//添加主评论
            // A new top-level comment goes to the top of the list with expand turned off, and the
            // list scrolls up so that it is visible.
            VideoCommentListBean2.CommentListBean commentItem = new VideoCommentListBean2.CommentListBean();
            commentItem.setId(bean.getId());
            commentItem.setExpand(false);
            commentItem.setAddtime(bean.getAddtime());
            commentItem.setContent(bean.getContent());
            commentItem.setHeadPicurl(bean.getHeadPicurl());
            commentItem.setNickname(bean.getNickName());
            commentItem.setBloggerUserId(bean.getUserid());
            adapter.addData(0, commentItem);
            recyclerView.scrollToPosition(0);
        }
        // Each local add raises the total by one and broadcasts it again, so 20 becomes 21.
        totalCount++;
        MessageEvent eventBean = new MessageEvent("even_refresh_video_comment_count");
        eventBean.setPosition(totalCount);
        EventBus.getDefault().post(eventBean);
    }
}
