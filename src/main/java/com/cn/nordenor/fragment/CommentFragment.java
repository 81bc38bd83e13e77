/*
 * Shows a paged list of comments for one commodity and comment type, both taken from the fragment
 * arguments, and plays inline videos as the list scrolls. Lazy load, pull-to-refresh and load-more
 * all call the presenter's loadCommodity with the shared pageNum, and showCommodity replaces or
 * appends rows depending on that page. A tap on the praise button sends a JSON request, and the
 * two like callbacks then update the row stored in clickedPosition. Scroll callbacks record the
 * visible range in fields that playVisibleVideo reads once scrolling stops. The lifecycle methods
 * pause, resume and release the shared video manager.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.CommentDetailsActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.adapter.CommentImgItemAdapter;
import com.cn.nordenor.adapter.CommodityAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommentDetailsBean;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.bean.CommodityModel;
import com.cn.nordenor.bean.PraiseBean;
import com.cn.nordenor.bean.WaitCommnetBean;
import com.cn.nordenor.contract.CommentView;
import com.cn.nordenor.presenter.GoodsCommentPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class CommentFragment extends BaseFragment implements CommentView {
    private GoodsCommentPresenter presenter;
    private CommodityAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page of the current or last request; 1 means the response replaces the rows, and any higher
     * value means it is appended.
     */
    private int pageNum = 1;
    private String pageSize = "20";
    private String typeId = "1";
    private int commodityId;
    /**
     * Row index of the last child-view tap by a logged-in user; the like callbacks read the row at
     * this index when their response arrives.
     */
    private int clickedPosition;
    /**
     * Written by onScrolled and read by playVisibleVideo; visibleItemCount stays 0 until the first
     * scroll, so a stop before any scroll starts nothing and releases all videos.
     */
    public int firstVisiblePosition, lastVisiblePosition, visibleItemCount;
    private View emptyView;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initViews(View view) {
        // typeid is read as a string and passed to the presenter unchanged with every request, and
        // cid is sent as a string too.
        typeId = getArguments().getString("typeid");
        commodityId = getArguments().getInt("cid");
        presenter = new GoodsCommentPresenter(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over from the first page, so the response replaces the rows
                // instead of appending to them.
                pageNum = 1;
                presenter.loadCommodity(UserPreferences.getUserId(), pageNum + "", pageSize, commodityId + "", typeId);
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Inflated once without a parent and reused whenever the first page comes back empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_null_data,null);
        adapter = new CommodityAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // CommentFragment.this.adapter names the fragment's field, because the listener
                // parameter called adapter hides it inside this method.
                int commentId = ((CommodityModel.ListBean)CommentFragment.this.adapter.getData().get(position)).getId();
                Intent intent = CommentDetailsActivity.newIntent(getContext());
                intent.putExtra("commentId", commentId);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a user id every child action, including opening the reply screen, goes
                // to the login screen instead and clickedPosition is left unchanged.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Stored before the request is sent so that the later like response can find this
                // row.
                clickedPosition = position;
                CommodityModel.ListBean bean = (CommodityModel.ListBean)CommentFragment.this.adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tv_praise:
                        // Only the praise button is guarded against repeated fast taps; a second
                        // tap inside the window sends nothing.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        PraiseBean praiseBean = new PraiseBean(UserPreferences.getUserId(), bean.getId()+"");
                        String json = new Gson().toJson(praiseBean);
                        // A row whose likecount is 0 sends the request through deleteComment, and
                        // any other value sends it through hideComment; both carry the same JSON
                        // of user id and comment id.
                        if (bean.getLikecount() == 0) {
                            presenter.deleteComment(json);
                        } else {
                            presenter.hideComment(json);
                        }
                        break;
                    case R.id.tv_comment:
                        int commentId = bean.getId();
                        Intent intent = CommentDetailsActivity.newIntent(getContext());
                        intent.putExtra("commentId", commentId);
                        // The same details screen as a row tap, with an extra isComment flag set
                        // to true.
                        intent.putExtra("isComment", true);
                        startActivity(intent);
                        break;
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is raised before the request so that showCommodity appends the rows; a
                // failed response lowers it again.
                pageNum++;
                // The page size here is the literal "20", which equals pageSize only while that
                // field keeps its initial value.
                presenter.loadCommodity(UserPreferences.getUserId(), pageNum + "", "20", commodityId + "", typeId);
            }
        }, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the player check runs only after the
                // list comes to rest, not during flings.
                if (newState == 0) {
                    //滑动停止时调用
                    playVisibleVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter positions of the visible rows; for example, first 3 and last 6 give
                // visibleItemCount 4.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisiblePosition - firstVisiblePosition + 1;

                //大于等于0说明正在播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(CommentImgItemAdapter.TAG)
                            && (position < firstVisiblePosition || position > lastVisiblePosition)) {
                        // Example: a video playing at position 10 while rows 3 to 6 are visible is
                        // paused. A video playing under a different tag is left alone even when it
                        // is off screen.
                        GSYVideoManager.onPause();
                    }
                }
            }
        });
    }

    /**
     * Goes through attached children 0..visibleItemCount-1 and stops at the first player whose
     * visible rect covers its full height. It returns there even if that player is already
     * running. If no player qualifies, the method falls through to GSYVideoManager.releaseAllVideos().
     */
    private void playVisibleVideo(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // i counts attached child views from the top, not adapter positions, and the count comes
        // from the last onScrolled.
        for (int i=0; i<visibleItemCount; ++i) {
            if (layoutManager != null
                    && layoutManager.getChildAt(i) != null
                    && layoutManager.getChildAt(i).findViewById(R.id.video_player) != null) {
                StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) layoutManager.getChildAt(i).findViewById(R.id.video_player);

                Rect listRect = new Rect();
                // Fills listRect with the part of the player that is on screen, in the player's
                // own coordinates; a fully visible player gives top 0 and bottom equal to its
                // height.
                videoPlayer.getLocalVisibleRect(listRect);
                int videoHeight = videoPlayer.getHeight();
                // Example: a 300px player with its top 120px scrolled off gives top 120 and bottom
                // 300, so it is skipped and the next child is tried.
                if(listRect.top != 0 || listRect.bottom != videoHeight){
                } else {
                    //0为普通状态，7为错误状态
                    if(videoPlayer.getCurrentState() == 0 ||
                            videoPlayer.getCurrentState() == 7){
                        // Playback starts through a simulated tap on the start button, so the
                        // player's own click handling runs; a player in any other state is not
                        // touched.
                        videoPlayer.getStartButton().performClick();
                    }
                    return;
                }
            }
        }
        // Reached only when none of the checked children holds a fully visible player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The inherited loadingDialog is shown only for this first load; refresh and load-more do
        // not show it.
        loadingDialog.show();
        presenter.loadCommodity(UserPreferences.getUserId(), pageNum + "", pageSize, commodityId + "", typeId);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also ends the pull-to-refresh animation, after the base class handling.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showCommodity(CommodityModel bean) {
        if (bean == null) {
            // Example: a failed request for page 3 lowers pageNum to 2, so the next load-more asks
            // for page 3 again. A failed first page leaves the current rows as they are.
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<CommodityModel.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if (pageNum == 1) {
                adapter.setNewData(list);
                // Runs only after the first page: it turns load-more off when those rows do not
                // fill the RecyclerView, so page 2 is not requested on its own.
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageNum == 1) {
                // An empty first page clears the old rows before the empty view is set.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                // An empty later page ends load-more, so no further page is requested until the
                // next refresh.
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * The reply, status, action and delete callbacks do nothing on this screen.
     */
    @Override
    public void showCommentReply(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showCommentStatus(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showCommentAction(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showCommentDelete(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showCommentResult(BaseResponse<BaseBean> bean) {
        // On success the row at clickedPosition is marked as liked and its total is raised by one,
        // for example from 5 to 6; any other code only shows the server message.
        if (bean.getCode() == 0) {
            CommodityModel.ListBean ListBean = (CommodityModel.ListBean) adapter.getData().get(clickedPosition);
            int amount = ListBean.getAlllikecount() + 1;
            ListBean.setLikecount(1);
            ListBean.setAlllikecount(amount);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(bean.getMsg());
        }
    }

    @Override
    public void showCommentSubmit(BaseResponse<BaseBean> bean) {
        if (bean.getCode() == 0) {
            // On success the row is marked as not liked and its total is lowered by one, for
            // example from 6 to 5.
            CommodityModel.ListBean questionBean = (CommodityModel.ListBean) adapter.getData().get(clickedPosition);
            int amount = questionBean.getAlllikecount() - 1;
            questionBean.setLikecount(0);
            questionBean.setAlllikecount(amount);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(bean.getMsg());
        }
    }

    /**
     * Waiting comments, commit items and comment details are not shown in this list.
     */
    @Override
    public void showWaitComments(WaitCommnetBean bean) {

    }

    @Override
    public void showCommitItem(CommitItemBean bean) {

    }

    @Override
    public void showCommentDetails(List<CommentDetailsBean> bean) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared manager's playback whenever the fragment leaves the foreground, and
        // onResume resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared manager's players after the base class teardown.
        GSYVideoManager.releaseAllVideos();
    }

}
