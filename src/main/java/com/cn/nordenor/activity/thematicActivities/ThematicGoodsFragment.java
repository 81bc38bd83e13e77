/*
 * Shows a page-by-page list of goods for one category within an activity, as a single column or a
 * two-column staggered grid depending on the type argument. lazyLoad and the adapter's load-more
 * callback both ask ThematicHomePresenter for a page, and showThematicGoods handles the answer,
 * using the shared pageNum to decide whether rows replace or extend the list. Each row is stamped
 * with the list type so rows match the chosen layout, and tapping one opens
 * ProductdetailsActivity. The presenter's disposables are cleared when the fragment is destroyed.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ThematicGoodsAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.contract.ThematicListView;
import com.cn.nordenor.presenter.ThematicHomePresenter;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class ThematicGoodsFragment extends BaseFragment implements ThematicListView {
    private int categoryId;
    private int activityId;
    private int pageNum = 1;
    private String pageSize = "20";
    private ThematicHomePresenter presenter;
    private ThematicGoodsAdapter adapter;
    private View emptyView;
    private int listType;

    /**
     * All four values travel in the arguments bundle under the keys read back in initViews;
     * setCustomerLoadview decides whether the white load-more footer is used.
     */
    public static ThematicGoodsFragment newInstance(int categoryId,
                                                    int activityId,
                                                    int type,
                                                    boolean setCustomerLoadview
    ) {
        ThematicGoodsFragment f = new ThematicGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("cid", categoryId);
        args.putInt("type", type);
        args.putInt("activityId", activityId);
        args.putBoolean("setCustomerLoadview", setCustomerLoadview);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_thematic_goods;
    }

    private boolean customLoadView;

    @Override
    protected void initViews(View mRootView) {
        categoryId = getArguments().getInt("cid");
        activityId = getArguments().getInt("activityId");
        listType = getArguments().getInt("type");
        customLoadView = getArguments().getBoolean("setCustomerLoadview");
        presenter = new ThematicHomePresenter(this);
        RecyclerView rvList = mRootView.findViewById(R.id.rv_list);
        rvList.setHasFixedSize(true);
        rvList.setItemViewCacheSize(10); // 设置view缓存数（默认为2）
        // A type of 1 gives a vertical single-column list; any other value gives the two-column
        // grid with spacing decoration.
        if (listType == 1) {
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvList.setLayoutManager(staggeredGridLayoutManager);
            rvList.setLayoutManager(staggeredGridLayoutManager);
            rvList.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6), 0, true, 2));
        }
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title);
        // The empty view's title is drawn in opaque white.
        tvEmptyTitle.setTextColor(0xFFFFFFFF);
        adapter = new ThematicGoodsAdapter(getContext());
        if (customLoadView) {
            adapter.setLoadMoreView(new WhiteLoadMoreView());
        }
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is raised before the call so the next page is requested; this presenter
                // takes page size before page number, e.g. ("20", "2") for the second page.
                pageNum++;
                presenter.loadThematicGoods(categoryId + "", activityId + "", pageSize, pageNum + "");
            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods id, not the list position, is passed to ProductdetailsActivity under
                // "id".
                ThematicGoodsBean.ListBean dataBean = ThematicGoodsFragment.this.adapter.getData().get(position);
                int id = dataBean.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests the page held in pageNum, 1 on the first call, without showing the loading
        // dialog.
        presenter.loadThematicGoods(categoryId + "", activityId + "", pageSize, pageNum + "");
    }

    @Override
    public void showThematicGoods(ThematicGoodsBean bean) {
        // A null bean counts as a failed request: a later page's number is rolled back, e.g. 3 to
        // 2, so the next load-more retries it, and load-more is marked failed even on the first
        // page.
        if (bean == null) {
            if (pageNum > 1) {
                pageNum--;
            }
            adapter.loadMoreFail();
            return;
        }
        List<ThematicGoodsBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            // Every row gets the fragment's list type so the adapter builds rows that match the
            // layout manager chosen in initViews.
            for (int i = 0; i < list.size(); i++) {
                ThematicGoodsBean.ListBean thematicHomeBean = list.get(i);
                thematicHomeBean.setItemType(listType);
            }
            if (pageNum == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the empty view; an empty later page
            // ends load-more so no further pages are requested.
            if (pageNum == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showThematicAll(ThematicAllBean bean) {

    }

    @Override
    public void showThematicHome(ThematicHomeBean bean) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initViews created the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> list) {

    }
}
