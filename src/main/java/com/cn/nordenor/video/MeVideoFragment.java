/*
 * Shows a three-column grid of videos for one user and one type, paged from VideoPublishPresenter.
 * Type 4 loads collected videos, and any other type loads the account's videos of that type.
 * lazyLoad fetches the current page and load-more fetches the next one, and both report to
 * showVideoList, which replaces or appends according to the shared page counter. The fragment is
 * registered on the EventBus from initViews to onDestroy and reacts to two event names: one
 * scrolls back to the top and one reloads after a delete. Tapping a tile opens VideoListActivity2
 * with the loaded videos and the tapped index.
 */
package com.cn.nordenor.video;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.MeVideoAdapter;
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
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeVideoFragment extends BaseFragment implements VideoManageView {

    private MeVideoAdapter adapter;
    private View emptyView;
    private RecyclerView recyclerView;
    /**
     * Selects the request: 4 loads collected videos, and any other value is sent to the server as
     * the video type.
     */
    private int type;
    private String userId;

    private VideoPublishPresenter presenter;

    /**
     * 1-based page counter shared by the request paths and showVideoList. A delete event resets it
     * to 1.
     */
    private int page = 1;
    private String pageSize = "20";

    public static MeVideoFragment newInstance(String userId, int type) {
        MeVideoFragment fragment = new MeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Registered here and unregistered in onDestroy, so events are handled only between the
        // two calls.
        EventBus.getDefault().register(this);
        presenter = new VideoPublishPresenter(this);
        userId = getArguments().getString("userId");
        type = getArguments().getInt("type");
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MeVideoAdapter(getContext(), type);
        // Spacing is 2dp converted to pixels for this screen, and the header count is read at this
        // point.
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 2), adapter.getHeaderLayoutCount(), true, 1));
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole loaded list together with the tapped index, so the next screen
                // starts at the same video.
                startActivity(VideoListActivity2.newIntent(getContext(),
                        position, (ArrayList<VideoListBean2>) MeVideoFragment.this.adapter.getData(), userId, type, 1, false));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                // The collected-videos call takes no user id. Other types send an empty id when
                // none was passed.
                if (type == 4) {
                    presenter.getCollectedVideos("" + page, pageSize);
                } else {
                    presenter.getAccountVideos(TextUtils.isEmpty(userId) ? "" : userId, "" + type, "" + page, pageSize);
                }
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_me_video;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Uses the same branch on type as load-more, for whichever page is current.
        if (type == 4) {
            presenter.getCollectedVideos("" + page, pageSize);
        } else {
            presenter.getAccountVideos(TextUtils.isEmpty(userId) ? "" : userId, "" + type, "" + page, pageSize);
        }

    }

    @Override
    public void showVideoList(BaseResponse<List<VideoListBean2>> response) {
        if (response.getCode() == 0) {
            List<VideoListBean2> list = response.getData();
            // A non-empty page replaces the grid on page 1 and is appended otherwise.
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page shows the empty view. An empty later page ends load-more.
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            // Example: a failed page 2 sets page back to 1, so the retry asks for page 2 again.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showVideoComments(BaseResponse<VideoCommentListBean2> response) {

    }

    @Override
    public void showVideoResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showVideoAdd(BaseResponse<AddVideoBean> response) {

    }

    @Override
    public void showVideoCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showCommentAdd(BaseResponse<VideoAddCommentBean> response) {

    }

    @Override
    public void showLikeCount(BaseResponse<Integer> response) {

    }

    @Override
    public void showVideoColumns(BaseResponse<List<VideoClumnBean>> response) {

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
    public void showReportResult(BaseResponse<BaseBean> response) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent){
        // This local type is the event name and hides the int field, which is why the branches
        // below use this.type. Event names other than the two cases are ignored.
        String type = messageEvent.getType();
        switch (type){
            case "scroll_to_top":
                // The check covers an event that arrives before the grid view has been found.
                if (recyclerView != null){
                    recyclerView.scrollToPosition(0);
                }
                break;
            case "even_delete_video":
                // Reset so the reload replaces the grid instead of appending. The call is chosen
                // by this fragment's type.
                page = 1;
                if (this.type == 4) {
                    presenter.getCollectedVideos("" + page, pageSize);
                } else {
                    presenter.getAccountVideos(TextUtils.isEmpty(userId) ? "" : userId, "" + this.type, "" + page, pageSize);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews. Without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
