/*
 * Shows the combined search result for one keyword: a header with a horizontal product strip and a
 * user list, above a paged video list whose fully visible player starts by itself. initViews reads
 * the arguments and wires the presenter, adapters and listeners. lazyLoad sends the first request,
 * and pull-to-refresh and load-more send later ones using the shared page counter.
 * SearchPresenter2 answers through the SearchView callbacks: onSearchListLoaded fills the three
 * sections, and onOperationResult flips the follow state of the user row stored in
 * clickedPosition. The scroll listener keeps visibleCount current, pauses playback that leaves the
 * screen and, once scrolling stops, picks the player to start.
 */
package com.cn.nordenor.video.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultSynthesizeAdapter;
import com.cn.nordenor.adapter.SearchResultSynthesizeHeadAdapter;
import com.cn.nordenor.adapter.SearchResultUserAdapter;
import com.cn.nordenor.contract.SearchView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.presenter.SearchPresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.video.VideoListActivity2;
import com.cn.nordenor.video.VideoSnapHelper;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultSynthesizeFragment extends BaseFragment implements View.OnClickListener, SearchView {
    private int searchType;
    private String keyWord;
    private SmartRefreshLayout refreshLayout;
    private SearchPresenter2 searchPresenter;

    /**
     * Page sent with each search request. It is set to 1 on refresh, raised before each load-more
     * and lowered again when that load fails, so onSearchListLoaded can tell a first page
     * (replace) from a later one (append).
     */
    private int page = 1;
    /**
     * Sent as a string like the other request parameters; a page shorter than 20 does not stop
     * paging, only an empty one does.
     */
    private String pageSize = "20";
    private SearchResultSynthesizeAdapter videoAdapter;
    private View emptyView;
    private LinearLayoutManager layoutManager;
    /**
     * Count of rows from the first to the last visible position, written in onScrolled and read by
     * checkVideoAutoPlay as the number of attached children to scan; it stays 0 until the first
     * scroll.
     */
    private int visibleCount;

    private View productLayout, userLayout;
    private SearchResultSynthesizeHeadAdapter productAdapter;
    private SearchResultUserAdapter userAdapter;
    /**
     * Row of the user whose follow button was tapped last; onOperationResult reads it because the
     * server answer does not name the row.
     */
    private int clickedPosition;

    /**
     * The arguments go into the bundle so initViews can read them back, with 0 and an empty
     * keyword as defaults when absent.
     */
    public static SearchResultSynthesizeFragment newInstance(int searchType, String keyWord) {
        SearchResultSynthesizeFragment fragment = new SearchResultSynthesizeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_search_result_synthesize;
    }

    @Override
    protected void initViews(View mContentView) {
        searchType = getArguments().getInt("searchType", 0);
        keyWord = getArguments().getString("keyWord", "");
        searchPresenter = new SearchPresenter2(this);

        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        // White pull-down header that shows the last refresh time through DynamicTimeFormat.
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the answer replaces the video list and re-reads the product
                // and user sections.
                page = 1;
                searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
            }
        });
        // Inflated once and attached only when page 1 brings no videos.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        // Header row holding the product and user sections; it is added to the video adapter so
        // the whole page scrolls as one list.
        View topView = getLayoutInflater().inflate(R.layout.item_list, null);
        initTopBar(topView);

        RecyclerView videoRecyclerView = mContentView.findViewById(R.id.rv_list);
        layoutManager = new LinearLayoutManager(getContext());
        videoRecyclerView.setLayoutManager(layoutManager);

        videoAdapter = new SearchResultSynthesizeAdapter(getContext());
        // Keeps the header shown alongside the empty view, so products and users stay visible when
        // no video matches.
        videoAdapter.setHeaderAndEmpty(true);
        videoRecyclerView.setAdapter(videoAdapter);
        videoAdapter.addHeaderView(topView);

        videoAdapter.setLoadMoreView(new WhiteLoadMoreView());
        // Keeps load-more from firing while the first page does not fill the screen.
        videoAdapter.disableLoadMoreIfNotFullPage(videoRecyclerView);
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; onSearchListLoaded lowers it again if the server
                // answers with an error code.
                page++;
                searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
            }
        }, videoRecyclerView);

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies every loaded search row, field by field, into the VideoListBean2 form the
                // player screen takes. It then opens that screen at the tapped position so the
                // other results can be reached from there.
                List<SearchListBean.VideoSearchBean> list = videoAdapter.getData();
                ArrayList<VideoListBean2> dp = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    SearchListBean.VideoSearchBean dpbean = list.get(i);
                    VideoListBean2 videoListBean2 = new VideoListBean2();
                    videoListBean2.setLikes(dpbean.getLikes());
                    videoListBean2.setIslike(dpbean.isLikes());
                    videoListBean2.setComments(dpbean.getComments());
                    videoListBean2.setHeadPicurl(dpbean.getHeadpPicurl());
                    videoListBean2.setId(dpbean.getVideoId());
                    videoListBean2.setColtitle(dpbean.getProductName());
                    videoListBean2.setProductId(dpbean.getProductId());
                    videoListBean2.setIsCare(dpbean.isIsCare());
                    videoListBean2.setNickname(dpbean.getNickName());
                    videoListBean2.setPicUrl(dpbean.getPicurl());
                    videoListBean2.setUserId(dpbean.getUserId());
                    videoListBean2.setTitle(dpbean.getTitle());
                    videoListBean2.setVideoUrl(dpbean.getVideoUrl());
                    videoListBean2.setSharesCount(dpbean.getSharesCount());
                    videoListBean2.setAddtime(dpbean.getAddTime());
                    dp.add(videoListBean2);
                }
                SearchListBean.VideoSearchBean videoSearchBean = list.get(position);
                startActivity(VideoListActivity2.newIntent(getContext(), position, dp, videoSearchBean.getUserId() + "", 0, 2, true));
            }
        });
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same conversion and launch as an item tap, so a tap on any clickable child of a
                // video row also opens the player screen.
                List<SearchListBean.VideoSearchBean> list = videoAdapter.getData();
                ArrayList<VideoListBean2> dp = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    SearchListBean.VideoSearchBean dpbean = list.get(i);
                    VideoListBean2 videoListBean2 = new VideoListBean2();
                    videoListBean2.setLikes(dpbean.getLikes());
                    videoListBean2.setIslike(dpbean.isLikes());
                    videoListBean2.setComments(dpbean.getComments());
                    videoListBean2.setHeadPicurl(dpbean.getHeadpPicurl());
                    videoListBean2.setId(dpbean.getVideoId());
                    videoListBean2.setColtitle(dpbean.getProductName());
                    videoListBean2.setProductId(dpbean.getProductId());
                    videoListBean2.setIsCare(dpbean.isIsCare());
                    videoListBean2.setNickname(dpbean.getNickName());
                    videoListBean2.setPicUrl(dpbean.getPicurl());
                    videoListBean2.setUserId(dpbean.getUserId());
                    videoListBean2.setTitle(dpbean.getTitle());
                    videoListBean2.setVideoUrl(dpbean.getVideoUrl());
                    videoListBean2.setSharesCount(dpbean.getSharesCount());
                    videoListBean2.setAddtime(dpbean.getAddTime());
                    dp.add(videoListBean2);
                }
                SearchListBean.VideoSearchBean videoSearchBean = list.get(position);
                startActivity(VideoListActivity2.newIntent(getContext(), position, dp, videoSearchBean.getUserId() + "", 0, 2, true));
            }
        });
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // A player is chosen only when scrolling stops, so no video starts while the
                    // list is still moving.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        checkVideoAutoPlay(recyclerView);
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: rows 2 to 5 visible gives visibleCount 4, so checkVideoAutoPlay walks
                // child indices 0 to 3.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
                // A negative play position means nothing is playing. Otherwise playback is paused
                // once its row leaves the visible range, e.g. playing row 1 while rows 3 to 6 are
                // on screen.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    if (GSYVideoManager.instance().getPlayPosition() < firstVisibleItem || GSYVideoManager.instance().getPlayPosition() > lastVisibleItem) {//如果划出屏幕
                        GSYVideoManager.onPause();
                    }
                }
            }
        });
    }

    private void initTopBar(View v) {
        productLayout = v.findViewById(R.id.ll_product);
        // Product and user sections stay hidden until page 1 returns rows for them.
        productLayout.setVisibility(View.GONE);
        View productMore = v.findViewById(R.id.tv_product_more);
        productMore.setOnClickListener(this);
        RecyclerView productRecyclerView = v.findViewById(R.id.rv_product);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        productAdapter = new SearchResultSynthesizeHeadAdapter(getContext());
        productRecyclerView.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchListBean.ProductSearchBean> searchProductBeans = productAdapter.getData();
                SearchListBean.ProductSearchBean bean = searchProductBeans.get(position);
                // Opens the detail page of the tapped product card.
                startActivity(ProductdetailsActivity.newIntent(getContext(), bean.getProductId()));
            }
        });
        new VideoSnapHelper().attachToRecyclerView(productRecyclerView);

        userLayout = v.findViewById(R.id.ll_user);
        userLayout.setVisibility(View.GONE);
        RecyclerView userRecyclerView = v.findViewById(R.id.rv_user);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userAdapter = new SearchResultUserAdapter(getContext());
        userRecyclerView.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchListBean.UserSearchBean> userSearchBeans = userAdapter.getData();
                SearchListBean.UserSearchBean bean = userSearchBeans.get(position);
                // Opens the profile of the tapped user.
                startActivity(MeActivity.createIntent(getContext(), true, bean.getUserId() + ""));
            }
        });
        View userMore = v.findViewById(R.id.tv_user_more);
        userMore.setOnClickListener(this);
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchListBean.UserSearchBean> userSearchBeans = userAdapter.getData();
                SearchListBean.UserSearchBean bean = userSearchBeans.get(position);
                // Saved before the request, because onOperationResult receives only the server
                // answer and needs to know which row to update.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.btn_attention:
                        boolean isCare = bean.isCare();
                        // Sends the current state, 1 when already followed and 0 when not; the
                        // local flag flips only after a successful answer.
                        searchPresenter.submitSearchFeedback(bean.getUserId() + "", isCare ? "1" : "0");
                        break;
                }
            }
        });
    }

    /**
     * Scans the attached children in order and starts the first player whose whole height is on
     * screen, meaning its local visible rect spans 0 to the player height. For example, a 300 px
     * player with rect 0–300 qualifies, while one at 40–300 is cut off and skipped. A qualifying
     * player that is neither idle nor in error is left as it is. If no child qualifies, every
     * video is released.
     */
    private void checkVideoAutoPlay(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i < visibleCount; i++) {
            // Children without a player view are passed over.
            if (layoutManager == null || layoutManager.getChildAt(i) == null)
                continue;
            if (layoutManager.getChildAt(i).findViewById(R.id.video_player) == null)
                continue;
            GSYBaseVideoPlayer videoPlayer = layoutManager.getChildAt(i).findViewById(R.id.video_player);
            Rect rect = new Rect();
            videoPlayer.getLocalVisibleRect(rect);
            int videoHeight = videoPlayer.getHeight();
            if (rect.top == 0 && rect.bottom == videoHeight) {
                if (videoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL ||
                        videoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_ERROR)
                    videoPlayer.getStartButton().performClick();
                // Returns on the first fully visible player, so at most one is started per scroll
                // stop.
                return;
            }
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The loading dialog covers only the first request; refresh and load-more use their own
        // indicators.
        loadingDialog.show();
        searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-down animation when the presenter reports that loading is done.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSearchListLoaded(BaseResponse<SearchListBean> response) {
        // Responses with a non-zero code show no toast; a failed load-more is marked failed and
        // its page is rolled back.
        if (response.getCode() == 0) {
            SearchListBean data = response.getData();
            List<SearchListBean.VideoSearchBean> videoBeans = data.getVideoSearch();
            // Product and user sections are read only from page 1, whether or not videos came
            // back. This code only switches their visibility on, never off.
            if (page == 1) {
                List<SearchListBean.ProductSearchBean> productBeans = data.getProductSearch();
                if (productBeans != null && productBeans.size() > 0) {
                    productLayout.setVisibility(View.VISIBLE);
                    productAdapter.setNewData(productBeans);
                }
                List<SearchListBean.UserSearchBean> userBeans = data.getUserSearch();
                if (userBeans != null && userBeans.size() > 0) {
                    userLayout.setVisibility(View.VISIBLE);
                    userAdapter.setNewData(userBeans);
                }
            }
            if (videoBeans == null || videoBeans.size() <= 0) {
                if (page == 1) {
                    // Clears the old videos before showing the empty view, so a refresh with no
                    // hits leaves no stale rows.
                    videoAdapter.setNewData(null);
                    videoAdapter.setEmptyView(emptyView);
                } else
                    videoAdapter.loadMoreEnd();
            } else {
                if (page == 1) {
                    videoAdapter.setNewData(videoBeans);
                } else
                    videoAdapter.addData(videoBeans);
                // Re-enables load-more after each non-empty page, even a short one: a page of 7
                // rows still lets the next request run, and the empty page after it ends paging.
                videoAdapter.loadMoreComplete();
            }
        } else if (page > 1) {
            page--;
            videoAdapter.loadMoreFail();
        }
    }

    @Override
    public void onSearchLikeListLoaded(List<SearchLikeBean> beans) {

    }

    @Override
    public void onHotSearchKeysLoaded(BaseResponse<List<HotSearchKeyBean>> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        // Flips the tapped user's follow flag locally and redraws only that row instead of
        // reloading the search; a failed answer leaves the flag as it was and shows the server
        // message.
        if (response.getCode() == 0) {
            SearchListBean.UserSearchBean userSearchBean = userAdapter.getData().get(clickedPosition);
            userSearchBean.setCare(!userSearchBean.isCare());
            userAdapter.notifyItemChanged(clickedPosition);
        } else
            ToastUtils.show(response.getMsg());
    }

    @Override
    public void onClick(View v) {
        // Both "more" links post the same tagged event, carrying position 3 for the product link
        // and 2 for the user link; any other id posts nothing.
        MessageEvent event = new MessageEvent("even_search_sel_tab");
        switch (v.getId()) {
            case R.id.tv_product_more:
                event.setPosition(3);
                EventBus.getDefault().post(event);
                break;
            case R.id.tv_user_more:
                event.setPosition(2);
                EventBus.getDefault().post(event);
                break;
        }
    }
}
