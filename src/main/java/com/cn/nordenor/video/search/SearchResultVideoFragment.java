/*
 * Shows video search results in a two-column grid with pull-to-refresh and paged load-more.
 * newInstance stores the search type and keyword, and initViews reads them back and builds the
 * presenter, header, grid and adapter. lazyLoad, a pull-to-refresh and a load-more request each
 * call loadSearchList with the current page. The reply comes back through onSearchListLoaded,
 * which checks the same page field to decide whether to replace or append the list. Clicking an
 * item converts every loaded result into VideoListBean2 entries and opens the player at the
 * clicked position.
 */
package com.cn.nordenor.video.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SearchResultVideoAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.contract.SearchView;
import com.cn.nordenor.presenter.SearchPresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.video.VideoListActivity2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

//视频搜索
public class SearchResultVideoFragment extends BaseFragment implements SearchView {

    /**
     * Built in initViews with this fragment as its view, so it must exist before lazyLoad, refresh
     * or load-more can send a request.
     */
    private SearchPresenter2 presenter;
    @Override
    protected int getLayoutId2() { return R.layout.fragment_search_result_video; }

    private SmartRefreshLayout refreshLayout;
    private SearchResultVideoAdapter adapter;
    private int searchType;
    private String keyWord;
    /**
     * One-based page sent with every request. onSearchListLoaded reads it again, so it must still
     * match the request that the reply belongs to.
     */
    private int page = 1;
    /**
     * Kept as a string because loadSearchList takes every parameter as a string.
     */
    private String pageSize = "20";
    private View emptyView;

    /**
     * initViews reads both values back from these arguments, falling back to 0 and an empty
     * keyword if either is missing.
     */
    public static SearchResultVideoFragment newInstance(int searchType, String keyWord) {
        SearchResultVideoFragment fragment = new SearchResultVideoFragment();
        Bundle args = new Bundle();
        args.putInt("searchType", searchType);
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        searchType = getArguments().getInt("searchType", 0);
        keyWord = getArguments().getString("keyWord", "");

        presenter = new SearchPresenter2(this);

        //下拉刷新
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply replace the list instead of appending to it.
                page = 1;
                presenter.loadSearchList(searchType + "", keyWord, page +"", pageSize);
            }
        });

        // Inflated once with no parent and reused whenever the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        //列表
        RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 2));

        //列表适配器
        adapter = new SearchResultVideoAdapter(getContext());
        // Sets an 8dp gap converted to pixels. The header count is read here, while the adapter
        // has just been created and no header has been added.
        rv_list.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 8), adapter.getHeaderLayoutCount(), true, 1));
        rv_list.setAdapter(adapter);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. If the reply carries a non-zero code,
                // onSearchListLoaded lowers it again so the next load-more retries the same page.
                page++;
                presenter.loadSearchList(searchType + "", keyWord, page +"", pageSize);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every loaded result is converted, not just the clicked one, so the player
                // receives the whole list. One entry is added per item in order, so position
                // indexes both lists the same way; clicking the third item, position 2, opens
                // index 2.
                List<SearchListBean.VideoSearchBean> videoSearchBeanList = SearchResultVideoFragment.this.adapter.getData();
                ArrayList<VideoListBean2> videoListBean2List = new ArrayList<>();
                for (int i = 0; i < videoSearchBeanList.size(); i++) {
                    SearchListBean.VideoSearchBean searchBean = videoSearchBeanList.get(i);
                    VideoListBean2 videoListBean2 = new VideoListBean2();
                    videoListBean2.setLikes(searchBean.getLikes());
                    videoListBean2.setIslike(searchBean.isLikes());
                    videoListBean2.setComments(searchBean.getComments());
                    videoListBean2.setHeadPicurl(searchBean.getHeadpPicurl());
                    videoListBean2.setId(searchBean.getVideoId());
                    videoListBean2.setColtitle(searchBean.getProductName());
                    videoListBean2.setProductId(searchBean.getProductId());
                    videoListBean2.setIsCare(searchBean.isIsCare());
                    videoListBean2.setNickname(searchBean.getNickName());
                    videoListBean2.setPicUrl(searchBean.getPicurl());
                    videoListBean2.setUserId(searchBean.getUserId());
                    videoListBean2.setTitle(searchBean.getTitle());
                    videoListBean2.setVideoUrl(searchBean.getVideoUrl());
                    videoListBean2.setSharesCount(searchBean.getSharesCount());
                    videoListBean2.setAddtime(searchBean.getAddTime());

                    videoListBean2List.add(videoListBean2);
                }


                SearchListBean.VideoSearchBean click = (SearchListBean.VideoSearchBean) videoSearchBeanList.get(position);
                startActivity(VideoListActivity2.newIntent(getContext(), position, videoListBean2List, click.getUserId() + "", 0, 2, true));
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The dialog is shown before the first request, which uses page 1 unless a refresh or
        // load-more has already changed it.
        loadingDialog.show();
        presenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Called after any completed load, so the pull-to-refresh header also stops after the
        // first load or a load-more.
        refreshLayout.finishRefresh();
    }

    /**
     * Part of SearchView; this fragment ignores hot search keys.
     */
    @Override
    public void onHotSearchKeysLoaded(BaseResponse<List<HotSearchKeyBean>> response) {

    }

    @Override
    public void onSearchListLoaded(BaseResponse<SearchListBean> response) {
        // Code 0 is treated as success; any other code is handled by the else branch.
        if (response.getCode() == 0) {
            List<SearchListBean.VideoSearchBean> videoSearchBeanList = response.getData().getVideoSearch();
            // A non-empty page 1 replaces the list and later pages are appended. loadMoreComplete
            // then lets the footer ask for the next page; for example, 20 items on page 3 are
            // appended and the next scroll requests page 4.
            if (videoSearchBeanList != null && videoSearchBeanList.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(videoSearchBeanList);
                } else {
                    adapter.addData(videoSearchBeanList);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows the empty view. An empty later
                // page calls loadMoreEnd, so no further load-more requests are made.
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // On a non-zero code the list is left as it was and the server message is shown; a
            // failed load-more restores the page and marks load-more as failed.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            ToastUtils.show(response.getMsg());
        }
    }

    /**
     * Part of SearchView; search suggestions are not used here.
     */
    @Override
    public void onSearchLikeListLoaded(List<SearchLikeBean> data) {

    }

    /**
     * Part of SearchView; operation results are not handled by this fragment.
     */
    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }
}
