/*
 * Bottom popup that lists a video's comments page by page, toggles likes on them and posts new
 * ones, all through VideoPresenter. The constructor builds the popup, whose view callback runs
 * initView. initView binds the views and adapter, wires the listeners and requests page 1. The
 * presenter answers through the VideoView callbacks below. The list reply fills or appends rows,
 * the like reply updates one row, and the add reply reloads from page 1. page, currentPos, type
 * and likePending are shared between each request and its reply.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.VideoCommentAdapter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.bean.VideoListBean;
import com.cn.nordenor.bean.VideoLkiesBean;
import com.cn.nordenor.contract.VideoView;
import com.cn.nordenor.presenter.VideoPresenter;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.List;

public class VideoCommentPopupWindow implements VideoView {
    /**
     * Inflated in initView and shown only when the first page comes back with no rows.
     */
    private View emptyView;

    public interface onActionListener {
        void addComment();
    }

    /**
     * Called only after a comment is added with code 0, right after the reload of page 1 is
     * requested.
     */
    private onActionListener listener;

    public void setOnActionListener(onActionListener listener) {
        this.listener = listener;
    }

    private CommonPopWindow commentPop;
    private final Context context;
    private final int productId;
    /**
     * Page most recently requested. It goes up before a load-more request, back down if that
     * request fails, and back to 1 after a new comment.
     */
    private int page = 1;
    private String size = "20";
    /**
     * Built with this as its view, so every reply arrives through the VideoView methods below.
     */
    private final VideoPresenter videoPre = new VideoPresenter(this);

    private TextView tvCount;
    private VideoCommentAdapter videoCommentAdapter;
    private EditText editContent;

    public VideoCommentPopupWindow(Context context, int productId) {
        this.context = context;
        this.productId = productId;
        commentPop = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pop_video_comment)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(-1, -2)//-1:MATCH_PARENT  -2:WRAP_CONTENT
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        // initView is reached only through this callback, so the bound views and
                        // the first page request depend on the builder calling it with this
                        // layout.
                        switch (layoutResId) {
                            case R.layout.layout_pop_video_comment:
                                initView(view);
                                break;
                        }
                    }
                })
                .build(context);
        // Lets the comment box take keyboard input, with the window panned rather than resized
        // when the keyboard opens.
        commentPop.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commentPop.getPopupWindow().setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    private void initView(View view) {
        tvCount = view.findViewById(R.id.tv_count);
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_shop_null_data, null);
        RecyclerView rvList = view.findViewById(R.id.rv_list);


        rvList.setLayoutManager(new LinearLayoutManager(context));
        videoCommentAdapter = new VideoCommentAdapter(context);
        // Change animations are turned off so the notifyItemChanged after a like redraws the row
        // in place.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvList.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        rvList.setAdapter(videoCommentAdapter);


        videoCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                VideoCommentListBean.ListBean item = videoCommentAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.tv_praise:
                        // A tap while a like reply is pending is ignored, so currentPos and type
                        // match the reply.
                        if (likePending) {
                            break;
                        }
                        likePending = true;
                        currentPos = position;
                        // The like state as it was before the tap is sent and kept in type, so the
                        // reply can flip it.
                        int mylikes = item.getMylikes();
                        type = mylikes;
                        videoPre.videocommentslike(UserPreferences.getUserId(), productId + "", item.getId() + "", mylikes + "");
                        break;
                }
            }
        });


        videoCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page goes up before the request. For example, if page 2 fails,
                // video_comments_list sets it back to 1, and the next load-more asks for 2 again.
                page++;
                videoPre.video_comments_list(UserPreferences.getUserId(), productId + "", page + "", size);
            }

        }, rvList);

        editContent = view.findViewById(R.id.edit_content);

        editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled. Empty text shows a hint and is not consumed.
                // The text is not trimmed, so spaces alone are still sent.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String sendText = editContent.getText().toString();
                    if (TextUtils.isEmpty(sendText)){
                        ToastUtils.show("据说写评论的人最走心哦");
                        return false;
                    }
                    videoPre.addvideocomments(UserPreferences.getUserId(),productId+"",sendText);
                    return true;
                }
                return false;
            }
        });

        // The first page is requested once the views and listeners exist, so its reply has a
        // tvCount and adapter to fill.
        videoPre.video_comments_list(UserPreferences.getUserId(), productId + "", page + "", size);

    }

    public void show(View parent) {
        if (commentPop != null) {
            commentPop.showAsBottom(parent);
        }
    }

    /**
     * Closes through the static CommonPopWindow.dismiss, and only while this popup's window is
     * showing.
     */
    public void dismiss() {
        if (commentPop != null) {
            if (commentPop.getPopupWindow().isShowing())
                CommonPopWindow.dismiss();
        }
    }

    @Override
    public void addvideocomments(BaseResponse<BaseBean> baseResponse) {
        // On success, the list restarts at page 1 so the new comment shows in fresh data. Clearing
        // the box, showing the message and hiding the keyboard happen whether or not the add
        // succeeded.
        if (baseResponse.getCode() == 0) {
            page = 1;
            videoPre.video_comments_list(UserPreferences.getUserId(), productId + "", page + "", size);

            if (listener != null) {
                listener.addComment();
            }
        }
        editContent.setText("");
        ToastUtils.show(baseResponse.getMsg());
        ClipboardUtils.hideKeyboard(context, editContent);
    }

    @Override
    public void addvideoshare(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void Relogin(String msg) {
        // This and the three exception callbacks clear likePending, so a failed like request does
        // not block later taps.
        likePending = false;
    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showDataException(String msg) {
        likePending = false;
    }

    @Override
    public void showNetworkException() {
        likePending = false;
    }

    @Override
    public void showUnknownException() {
        likePending = false;
    }

    @Override
    public void GetNewVideoProducts(BaseResponse<VideoListBean> videoListBeanBaseResponse) {

    }

    @Override
    public void videolikes(BaseResponse<VideoLkiesBean> videoLkiesBeanBaseResponse) {

    }

    /**
     * Row and prior like state of the pending like request, valid only while likePending is true.
     */
    private int currentPos;
    private int type;
    private boolean likePending;

    @Override
    public void videocommentslike(BaseResponse<VideoLkiesBean> videoListBeanBaseResponse) {
        // Cleared before the code check, so any reply, good or bad, frees the like button.
        likePending = false;

        if (videoListBeanBaseResponse.getCode() == 0) {
            VideoCommentListBean.ListBean listBean = videoCommentAdapter.getData().get(currentPos);
            // A prior state of 0 becomes 1 and any other value becomes 0. The count comes from the
            // server's total rather than being worked out here.
            listBean.setMylikes(type == 0 ? 1 : 0);
            listBean.setLikes(videoListBeanBaseResponse.getData().getTotal());
            videoCommentAdapter.notifyItemChanged(currentPos);
        }

    }

    @Override
    public void video_comments_list(BaseResponse<VideoCommentListBean> videoCommentListBeanBaseResponse) {
        if (videoCommentListBeanBaseResponse.getCode() == 0) {
            VideoCommentListBean data = videoCommentListBeanBaseResponse.getData();
            if (data == null) {
                return;
            }
            int total = data.getTotal();
            // The header count is rewritten from total on every page that comes back.
            tvCount.setText("评论" + total);
            List<VideoCommentListBean.ListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                // Page 1 replaces the rows, which also covers the reload after a new comment, and
                // later pages are appended.
                if (page == 1) {
                    videoCommentAdapter.setNewData(list);
                } else {
                    videoCommentAdapter.addData(list);
                }
                videoCommentAdapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows emptyView. An empty later page
                // calls loadMoreEnd, which stops further load-more requests.
                if (page == 1) {
                    videoCommentAdapter.setNewData(null);
                    videoCommentAdapter.setEmptyView(emptyView);
                } else {
                    videoCommentAdapter.loadMoreEnd();
                }
            }
        } else {
            // Only a load-more failure rolls page back. A failed page 1 keeps page at 1 and only
            // shows the message.
            if (page > 1) {
                page--;
                videoCommentAdapter.loadMoreFail();
            }
            ToastUtils.show(videoCommentListBeanBaseResponse.getMsg());
        }
    }

    @Override
    public void collectionShop(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void delGoodsCollection(BaseResponse<BaseBean> baseResponse) {

    }
}
