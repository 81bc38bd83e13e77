/*
 * Shows product search results for the search type and keyword passed in through the fragment
 * arguments, as a two-column grid with pull-to-refresh and load-more. initViews reads the
 * arguments, creates the SearchPresenter2 and sets up the listeners, and lazyLoad shows the
 * loading dialog before the first request. Refresh, load-more and the result handler all share
 * pageIndex: refresh resets it to 1, load-more increments it, and onSearchListLoaded uses it to
 * choose between replacing and appending, or steps it back on failure. Tapping a product opens its
 * detail screen and needs no login.
 */
package com.cn.nordenor.video.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultProductAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HotSearchKeyBean;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.contract.SearchView;
import com.cn.nordenor.presenter.SearchPresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 搜索结果-商品
 */
public class SearchResultProductsFragment extends BaseFragment implements SearchView {

    /**
     * One-based page number; its value when a response arrives decides whether the results replace
     * the grid or are added to it.
     */
    private int pageIndex = 1;
    private String pageSize = "20";

    private SmartRefreshLayout refreshLayout;
    private SearchPresenter2 searchPresenter;
    private SearchResultProductAdapter adapter;
    private View emptyView;            //空视图
    private int searchType; //搜索类型
    private String keyWord;

    /**
     * The bundle carries the search type and keyword; initViews reads them back with defaults of 0
     * and an empty string.
     */
    public static SearchResultProductsFragment newInstance(int searchType,String keyWord){
        SearchResultProductsFragment fragment = new SearchResultProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType",searchType);
        bundle.putString("keyWord",keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_search_result_products;
    }

    @Override
    protected void initViews(View view) {
        // The arguments must have been set, as newInstance does; otherwise getArguments() is null
        // and this read throws.
        searchType = getArguments().getInt("searchType",0);
        keyWord = getArguments().getString("keyWord","");
        searchPresenter = new SearchPresenter2(this);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext());
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.white));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 before the request makes onSearchListLoaded replace the grid
                // rather than append to it.
                pageIndex = 1;
                searchPresenter.loadSearchList(searchType+"",keyWord,pageIndex+"",pageSize);
            }
        });

        // Inflated once and kept; it is attached only when page 1 returns no products.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        // A span count of 2 places two products in each row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new SearchResultProductAdapter(getContext());
        // The spacing is 6dp converted to pixels for the current screen, and the decoration is
        // added before the adapter is attached.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6),adapter.getHeaderLayoutCount(),true,1));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new WhiteLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; an error response steps it back, so a failed
                // page 4 leaves pageIndex at 3 and the next load-more asks for page 4 again.
                pageIndex++;
                searchPresenter.loadSearchList(searchType+"",keyWord,pageIndex+"",pageSize);
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product is looked up from the adapter data by position, and its productId
                // alone is passed to the detail screen.
                SearchListBean.ProductSearchBean searchBean = SearchResultProductsFragment.this.adapter.getData().get(position);
                int id = searchBean.getProductId();
                startActivity(ProductdetailsActivity.newIntent(getContext(), id));
            }
        });

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first request uses the current pageIndex, which starts at 1.
        loadingDialog.show();
        searchPresenter.loadSearchList(searchType+"",keyWord,pageIndex+"",pageSize);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }


    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also stops the refresh header, so the pull-down spinner ends along with the base loading
        // state.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSearchListLoaded(BaseResponse<SearchListBean> searchListBeanBaseResponse) {
        // A non-zero code shows the server message and leaves the list as it is. A failed
        // load-more steps the page number back and marks the load-more as failed.
        if (searchListBeanBaseResponse.getCode() == 0){
            SearchListBean data = searchListBeanBaseResponse.getData();
            // When the code is 0 the data is read directly; the product list inside it may be null
            // or empty.
            List<SearchListBean.ProductSearchBean> list = data.getProductSearch();
            // Non-empty results replace the grid on page 1 and are appended on later pages;
            // loadMoreComplete lets scrolling trigger the next page.
            if (list != null && list.size() > 0){
                if (pageIndex == 1){
                    adapter.setNewData(list);
                }else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            }else {
                // An empty page 1 clears the grid and shows the empty view; an empty later page
                // calls loadMoreEnd, which stops further load-more requests.
                if (pageIndex == 1){
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                }else {
                    adapter.loadMoreEnd();
                }
            }
        }else {
            ToastUtils.show(searchListBeanBaseResponse.getMsg());
            if (pageIndex > 1){
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Only search-list requests are made here, so the remaining SearchView callbacks do nothing.
     */
    @Override
    public void onHotSearchKeysLoaded(BaseResponse<List<HotSearchKeyBean>> listBaseResponse) {

    }

    @Override
    public void onSearchLikeListLoaded(List<SearchLikeBean> list) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

}
