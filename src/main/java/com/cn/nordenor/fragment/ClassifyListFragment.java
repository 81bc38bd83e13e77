/*
 * Shows one page-type's product list inside ClassifyListActivity, with pull-to-refresh, load-more
 * paging and a switch between a single-column list and a two-column staggered grid. Every request
 * goes through requestProducts, which reads the sort choice from the host activity, turns it into
 * sort strings and asks HomePresenter for page pageNum, filtered by the stored attributes sent as
 * JSON. Results arrive in onHomeProductsLoaded, which replaces the list on page 1 and appends on
 * later pages. Sort, layout and filter changes arrive as EventBus events. pageNum is the shared
 * paging cursor: refresh, sort and filter reset it to 1, load-more increments it, and a null later
 * page rolls it back.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultAdapter;
import com.cn.nordenor.contract.HomeView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassLyListDataModel;
import com.cn.nordenor.bean.GetProductsModel;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassifyListFragment extends BaseFragment implements HomeView {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private List<GetProductsModel.DataBean.ListBean> products = new ArrayList<>();
    private SearchResultAdapter resultAdapter;
    private HomePresenter presenter;
    private String sortType = "1", sortOrder = "";// 排序类型；排序方向 desc | asc

    private View emptyView;
    /**
     * Filled from "args_page"; newInstance stores its argument there, so that value is a page type
     * rather than a page number. It is sent as a string with every product request.
     */
    private int pageType;
    /**
     * One-based page cursor for the next request.
     */
    private int pageNum = 1;
    private String pageSize = "20";

    public static ClassifyListFragment newInstance(int pageNum) {
        Bundle bundle = new Bundle();
        bundle.putInt("args_page", pageNum);
        ClassifyListFragment fragment = new ClassifyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.class_list_fragment_;
    }

    @Override
    protected void initViews(View view) {
        // Registered while the views are built; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        pageType = getArguments().getInt("args_page");
        // 实例化P层
        presenter = new HomePresenter(this);
        initTopBar(view);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        requestProducts();
    }

    private void requestProducts() {
        // The host must be a ClassifyListActivity or the cast throws ClassCastException. A
        // detached fragment returns without requesting.
        ClassifyListActivity activity = (ClassifyListActivity) getActivity();
        if (activity == null) {
            return;
        }
        int sort = activity.getSortType();
        int priceSortState = activity.getPriceSortState();

        // Mapping: sort 1 gives "1"/"desc", sort 2 gives "2"/"desc", sort 3 gives "3" with "desc"
        // for price state 1 and "asc" for price state 2. For example, sort 3 with price state 2
        // sends "3"/"asc". Any other value keeps the previous strings.
        if (sort == 1) {
            sortType = "1";
            sortOrder = "desc";
        } else if (sort == 2) {
            sortType = "2";
            sortOrder = "desc";
        } else if (sort == 3) {
            sortType = "3";
            if (priceSortState == 1) {
                sortOrder = "desc";
            } else if (priceSortState == 2) {
                sortOrder = "asc";
            }
        }
        // 获取产品列表
        presenter.loadHomeProducts(
                "",
                "",
                "",
                pageType + "",
                "",
                "",
                "0",
                pageNum + "",
                sortType + "",
                sortOrder,
                pageSize,
                JSON.toJSONString(filterAttrs));
    }

    /**
     * Restarts at page 1; the sort choice is read again from the host activity inside
     * requestProducts.
     */
    public void reloadPage(int sort, int priceSortState) {
        pageNum = 1;
        requestProducts();
    }

    private void initTopBar(View inflate) {
        refreshLayout = inflate.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull restarts at page 1; the header is closed in showLoadingComplete.
                pageNum = 1;
                requestProducts();
            }
        });

        // Inflated once and reused whenever page 1 comes back empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_null_data, null);
        recyclerView = inflate.findViewById(R.id.id_recyclerview);
        recyclerView.setHasFixedSize(true);
        resultAdapter = new SearchResultAdapter(getContext());
        // The first layout follows itemType's initial value of 2, so the list starts as a
        // two-column staggered grid with 6 dp spacing.
        if (itemType == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), resultAdapter.getHeaderLayoutCount(), true, 0);
        } else {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), resultAdapter.getHeaderLayoutCount(), true, 2);
        }
        resultAdapter.setShowCartButton(false);
        recyclerView.setAdapter(resultAdapter);
        recyclerView.addItemDecoration(spaceDecoration);
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request; onHomeProductsLoaded steps it
                // back if that page comes back null.
                pageNum++;
                requestProducts();
            }
        }, recyclerView);

        resultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the R.id.ll child open product details, passing that item's id and
                // adordersn.
                switch (view.getId()) {
                    case R.id.ll:
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        List<HomeProductsModel.ListBean> data = resultAdapter.getData();
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("adordersn", data.get(position).getAdordersn());
                        ClassifyListFragment.this.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Starts empty, is replaced by each "set_filter_attr" event and is sent as JSON on every
     * request.
     */
    private List<ClassLyListDataModel.DataBean.ListBean> filterAttrs = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        switch (event.getType()) {
            case "set_sort"://修改排序
                reloadPage(0, 0);
                break;
            case "set_item_type"://修改布局
                itemType = event.getItemType();
                switchItemType();
                break;

            case "set_filter_attr"://修改属性筛选
                filterAttrs = event.getFilter_attr();
                loadingDialog.show();
                pageNum = 1;
                requestProducts();
                break;
            default:
                break;
        }
    }

    private int itemType = 2;  // 展示item 样式 1列表, 2网格
    private SpaceItemDecoration spaceDecoration;
    /**
     * Used only by applyItemType to keep the scroll position across a layout switch; spanIndexes
     * has two slots to match the grid's two spans.
     */
    private int firstVisiblePosition;
    private int[] spanIndexes = new int[2];

    public void switchItemType() {
        applyItemType();
    }

    /**
     * Records the first visible position from whichever layout manager is current, gives every
     * loaded item the new item type, and swaps the background, layout manager and spacing
     * decoration. It then reattaches the adapter and scrolls back. Example: leaving the grid when
     * items 10 and 11 head the screen reads span 0, position 10, and the list scrolls to item 10.
     */
    private void applyItemType() {
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            firstVisiblePosition = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(spanIndexes)[0];
        }
        if (itemType == 1) {
            recyclerView.setBackgroundResource(R.color.white);
            for (int i = 0; i < resultAdapter.getData().size(); i++) {
                resultAdapter.getData().get(i).setItemType(itemType);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The old decoration is removed before a new one is added so spacing does not stack.
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), resultAdapter.getHeaderLayoutCount(), true, 0);
            recyclerView.addItemDecoration(spaceDecoration);
            resultAdapter.setShowCartButton(false);
        } else {
            recyclerView.setBackgroundResource(R.drawable.shape_gradient_appbg);
            for (int i = 0; i < resultAdapter.getData().size(); i++) {
                resultAdapter.getData().get(i).setItemType(itemType);
            }
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), resultAdapter.getHeaderLayoutCount(), true, 2);
            recyclerView.addItemDecoration(spaceDecoration);
            resultAdapter.setShowCartButton(false);
        }
        // Setting the adapter again recreates the rows so they take the new item type.
        recyclerView.setAdapter(resultAdapter);
        recyclerView.scrollToPosition(firstVisiblePosition);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Closes the pull-to-refresh header whenever the base class reports loading complete.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onHomeProductsLoaded(HomeProductsModel homeProductsModel) {
        // A null model leaves the list untouched; on a later page it fails load-more.
        if (homeProductsModel == null) {
            if (pageNum > 1) {
                pageNum--;
                resultAdapter.loadMoreFail();
            }
            return;
        }
        // Each item gets the current itemType so its row matches the layout. Page 1 replaces the
        // data and later pages append, e.g. 20 items on page 2 are added after page 1's. An empty
        // page 1 clears the list and shows the empty view; an empty later page ends load-more so
        // no further pages are requested.
        List<HomeProductsModel.ListBean> list = homeProductsModel.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setItemType(itemType);
            }
            if (pageNum == 1) {
                resultAdapter.setNewData(list);
            } else {
                resultAdapter.addData(list);
            }
            resultAdapter.loadMoreComplete();
        } else {
            if (pageNum == 1) {
                resultAdapter.setNewData(null);
                resultAdapter.setEmptyView(emptyView);
            } else {
                resultAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * The remaining HomeView callbacks do nothing; this screen uses only product results.
     */
    @Override
    public void onClassifyLoaded(HomeClassifyBean homeClassifyBean) {

    }

    @Override
    public void onHomeLoaded(HomeModel homeModel) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onBaseResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter check matters because it is created only in initViews.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        EventBus.getDefault().unregister(this);
    }

}
