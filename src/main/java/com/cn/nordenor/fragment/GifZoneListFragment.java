/*
 * Shows a paged, pull-to-refresh list of items fetched by GiftZonePresenter for the pid passed in
 * the arguments, and opens ProductdetailsActivity with an item's id when a row is tapped. lazyLoad
 * asks for the first page, pull-to-refresh resets pageIndex to 1, and load-more increments it.
 * Every request goes through presenter.loadActivityList, and the reply arrives in
 * onActivitiesLoaded. That method reads the same pageIndex to decide whether to replace the rows,
 * append them, end paging or roll the page back. The recommendation callback does nothing here.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.GiftZoneListAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.GiftZoneRecommendBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.contract.GiftZoneView;
import com.cn.nordenor.presenter.GiftZonePresenter;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GifZoneListFragment extends BaseFragment implements GiftZoneView {

    private GiftZonePresenter presenter;
    private RecyclerView listView;
    private GiftZoneListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private String pid;
    private int pageSize = 11;
    /**
     * One-based page number shared by the refresh, load-more and lazyLoad requests and by
     * onActivitiesLoaded, so it must already hold the requested page when the reply arrives;
     * pageSize and pageRows are sent unchanged as strings in every request.
     */
    private int pageIndex = 1;
    private String pageRows = "20";

    /**
     * The pid is stored under "pid" in the arguments and read back in initViews, so fragments
     * built any other way have no arguments to read.
     */
    public static GifZoneListFragment newInstance(String pid) {
        GifZoneListFragment fragment = new GifZoneListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_gif_zone_list;
    }

    @Override
    protected void initViews(View view) {
        pid = getArguments().getString("pid");
        presenter = new GiftZonePresenter(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onActivitiesLoaded replace the rows with setNewData
                // instead of appending to the old ones.
                pageIndex = 1;
                presenter.loadActivityList("", pid, "", pageSize + "", "", pageIndex + "", pageRows);
            }
        });

        listView = view.findViewById(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        // Inflated once with no parent and reused whenever the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new GiftZoneListAdapter(getContext());
        listView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10),
                adapter.getHeaderLayoutCount(), true, 0));
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a rapid second tap so only one detail screen opens.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Reads from the fragment's adapter field, because the callback parameter of the
                // same name shadows it.
                int id = GifZoneListFragment.this.adapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if the reply is null,
                // onActivitiesLoaded steps it back, so a failed page 3 returns pageIndex to 2 and
                // the next load-more asks for 3 again.
                pageIndex++;
                presenter.loadActivityList("", pid, "", pageSize + "", "", pageIndex + "", pageRows);
            }
        }, listView);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh spinner once the base class has handled load completion.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        presenter.loadActivityList("", pid, "", pageSize + "", "", pageIndex + "", pageRows);
    }

    @Override
    public void onActivitiesLoaded(HomeActivitisListBean bean) {
        // A null bean means the load failed: on later pages the page number is rolled back and the
        // adapter shows a load-more failure; on page 1 the current rows are left unchanged.
        if (bean == null) {
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<HomeActivitisListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the empty view, while an empty later
            // page tells the adapter there are no more pages.
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onGiftZoneListLoaded(BaseResponse<List<GiftZoneRecommendBean>> response) {

    }
}
