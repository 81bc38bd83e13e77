/*
 * Shows the users found for one keyword as a paged list with pull-to-refresh and a follow button
 * on each row. initViews reads the arguments and wires the presenter, adapter and listeners.
 * lazyLoad sends the first request, and refresh and load-more reuse the shared page counter.
 * SearchPresenter2 answers through onSearchListLoaded and onOperationResult. clickedPosition ties
 * a follow tap to the later answer, which flips that row's follow flag.
 */
package com.cn.nordenor.video.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SearchResultUserAdapter;
import com.cn.nordenor.contract.SearchView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.presenter.SearchPresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class SearchResultUserFragment extends BaseFragment implements SearchView {
    private int searchType;
    private String keyWord;
    private SmartRefreshLayout refreshLayout;
    private SearchPresenter2 searchPresenter;

    /**
     * Set to 1 on refresh, raised before each load-more and lowered again when it fails;
     * onSearchListLoaded uses it to choose between replacing and appending rows.
     */
    private int page = 1;
    private String pageSize = "20";
    private SearchResultUserAdapter userAdapter;
    private View emptyView;
    /**
     * Row whose follow button was tapped last, read back in onOperationResult because the answer
     * does not name the row.
     */
    private int clickedPosition;

    public static SearchResultUserFragment newInstance(int searchType, String keyWord) {
        SearchResultUserFragment fragment = new SearchResultUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_search_result_user;
    }

    @Override
    protected void initViews(View mContentView) {
        searchType = getArguments().getInt("searchType", 0);
        keyWord = getArguments().getString("keyWord", "");
        searchPresenter = new SearchPresenter2(this);

        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the answer replace the whole list.
                page = 1;
                searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
            }
        });
        // Inflated once and attached only when page 1 brings no users.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        RecyclerView userRecyclerView = mContentView.findViewById(R.id.rv_list);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userAdapter = new SearchResultUserAdapter(getContext());
        userAdapter.disableLoadMoreIfNotFullPage(userRecyclerView);
        userRecyclerView.setAdapter(userAdapter);
        userAdapter.setLoadMoreView(new WhiteLoadMoreView());
        userAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request and lowered in onSearchListLoaded if the server
                // returns an error code.
                page++;
                searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchListBean.UserSearchBean> userSearchBeans = userAdapter.getData();
                SearchListBean.UserSearchBean bean = userSearchBeans.get(position);
                startActivity(MeActivity.createIntent(getContext(), true, bean.getUserId() + ""));
            }
        });
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchListBean.UserSearchBean> userSearchBeans = userAdapter.getData();
                SearchListBean.UserSearchBean bean = userSearchBeans.get(position);
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.btn_attention:
                        boolean isCare = bean.isCare();
                        // Sends the current follow state, 1 if followed and 0 if not; the row
                        // changes only after a successful answer.
                        searchPresenter.submitSearchFeedback(bean.getUserId() + "", isCare ? "1" : "0");
                        break;
                }
            }
        });
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The dialog covers only the first request; later ones use the refresh and load-more
        // indicators.
        loadingDialog.show();
        searchPresenter.loadSearchList(searchType + "", keyWord, page + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSearchListLoaded(BaseResponse<SearchListBean> response) {
        if (response.getCode() == 0) {
            SearchListBean data = response.getData();
            List<SearchListBean.UserSearchBean> userBeans = data.getUserSearch();
            // An empty page 1 clears the list and shows the empty view; an empty later page ends
            // paging.
            if (userBeans == null || userBeans.size() <= 0) {
                if (page == 1) {
                    userAdapter.setNewData(null);
                    userAdapter.setEmptyView(emptyView);
                } else
                    userAdapter.loadMoreEnd();
            } else {
                if (page == 1)
                    userAdapter.setNewData(userBeans);
                else
                    userAdapter.addData(userBeans);
                // Called after every non-empty page, even one shorter than 20, so paging ends only
                // when a page comes back empty.
                userAdapter.loadMoreComplete();
            }
        } else {
            // Unlike the combined fragment, errors show the server message. A failed load-more is
            // also rolled back, so the next attempt asks for the same page.
            ToastUtils.show(response.getMsg());
            if (page > 1) {
                page--;
                userAdapter.loadMoreFail();
            }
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
        // Flips the follow flag locally and redraws only that row rather than reloading the list.
        if (response.getCode() == 0) {
            SearchListBean.UserSearchBean userSearchBean = userAdapter.getData().get(clickedPosition);
            userSearchBean.setCare(!userSearchBean.isCare());
            userAdapter.notifyItemChanged(clickedPosition);
        }
        // The server message is shown on success as well as on failure.
        ToastUtils.show(response.getMsg());
    }
}
