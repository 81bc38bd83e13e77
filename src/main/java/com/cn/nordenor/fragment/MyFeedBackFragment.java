/*
 * Shows the current user's feedback entries for one status value given to newInstance, twenty per
 * page. lazyLoad requests the first page behind the loading dialog, pull-to-refresh restarts at
 * page 1, and load-more asks for the next page. Each request goes through
 * FeedBackPresenter.loadFeedBackList with the user id, page, pageSize and status passed as
 * strings. onFeedBackLoaded unpacks the response and, depending on the page number, replaces or
 * appends rows, shows the empty view or ends paging.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.FeedBackListAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MyFeedBackBean;
import com.cn.nordenor.contract.FeedBackView;
import com.cn.nordenor.presenter.FeedBackPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class MyFeedBackFragment extends BaseFragment implements FeedBackView {
    private SmartRefreshLayout refreshLayout;
    /**
     * Status filter read from the arguments in initViews, kept for the fragment's life and sent
     * with every request.
     */
    private int status;
    private FeedBackPresenter presenter;
    /**
     * Page last requested, starting at 1. The load-more callback raises it before requesting, and
     * a null later-page response lowers it again.
     */
    private int page = 1;
    private String pageSize = "20";
    private FeedBackListAdapter adapter;
    private View emptyView;

    public static MyFeedBackFragment newInstance(int status) {
        MyFeedBackFragment fragment = new MyFeedBackFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_my_feed_back;
    }

    @Override
    protected void initViews(View view) {
        this.status = getArguments().getInt("status");
        this.presenter = new FeedBackPresenter(this);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader headerView = new ClassicsHeader(getContext());
        headerView.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        headerView.setAccentColor(getResources().getColor(R.color.black_666666));
        this.refreshLayout.setRefreshHeader(headerView);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the rows rather than append them.
                page = 1;
                presenter.loadFeedBackList(UserPreferences.getUserId(), "" + page, pageSize, "" + status);
            }
        });

        this.emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        this.adapter = new FeedBackListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page 1 loaded, reaching the end sets page to 2 and requests that
                // page with the same status.
                page++;
                presenter.loadFeedBackList(UserPreferences.getUserId(), "" + page, pageSize, "" + status);
            }
        }, recyclerView);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header once the base loading state completes.
        this.refreshLayout.finishRefresh();
    }

    /**
     * Empty body: this FeedBackView callback does nothing in this fragment.
     */
    @Override
    public void onBaseResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        presenter.loadFeedBackList(UserPreferences.getUserId(), "" + page, pageSize, "" + status);
    }

    @Override
    public void onFeedBackLoaded(MyFeedBackBean bean) {
        // Rows sit two levels down, in getList().getDs(). A null at either level returns without
        // changing the list; a null result on a later page fails load-more and steps the page back.
        if (bean == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        MyFeedBackBean.ListBean listBean = bean.getList();
        if (listBean == null) return;
        List<MyFeedBackBean.ListBean.DsBean> list = listBean.getDs();
        if (list != null && list.size() > 0) {
            // Page 1 replaces the rows and later pages append them; loadMoreComplete lets the
            // adapter ask for the next page.
            if (page == 1) {
                this.adapter.setNewData(list);
            } else {
                this.adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the empty view. An empty later page
            // ends paging, so load-more stops asking.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }
}
