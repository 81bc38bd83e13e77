/*
 * Shows a group-buy product list inside a pull-to-refresh layout, in one of two modes chosen by
 * colId. When colId is 0 it first loads a recommendation strip for a header, then the list, in a
 * single column. Any other colId loads the list straight into a two-column staggered grid. The
 * presenter reports back through the GroupBookingView callbacks, and pageNo is shared by refresh,
 * load-more and onGroupBookListLoaded to decide whether a page replaces or extends the data and to
 * roll back after a failed load.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.GroupBookListAdapter;
import com.cn.nordenor.adapter.StrictSelectTopAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.contract.GroupBookingView;
import com.cn.nordenor.presenter.GroupBuyPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GroupBookRecomendFragment extends BaseFragment implements GroupBookingView {

    private GroupBuyPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GroupBookListAdapter adapter;
    private View headView;
    private QMUIFrameLayout topLayout;
    private RecyclerView topRecyclerView;
    private StrictSelectTopAdapter topAdapter;
    /**
     * Current list page, 1-based: refresh resets it to 1, load-more increments it before
     * requesting, and a failed later page decrements it again.
     */
    private int pageNo = 1;
    /**
     * Sent to the presenter as a string, unchanged, on every list request.
     */
    private String pageSize = "20";
    /**
     * 0 selects the recommend mode (linear layout, header strip); any other value selects the
     * two-column grid and is sent as the list's column id.
     */
    private int colId;
    /**
     * Only the first load in lazyLoad sends this value; pull-to-refresh sends an empty string
     * instead.
     */
    private String prid = "";
    private View emptyView;
    private int type;

    /**
     * The bundle keys written here must match the ones initViews reads back from getArguments().
     */
    public static GroupBookRecomendFragment newInstance(int colId, String prid,int type) {
        GroupBookRecomendFragment recomendFragment = new GroupBookRecomendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("colId", colId);
        bundle.putString("prid", prid);
        bundle.putInt("type", type);
        recomendFragment.setArguments(bundle);
        return recomendFragment;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_group_book_recomend;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initViews(View getView) {
        // The fragment passes itself as the view, so the presenter's results arrive in the
        // callbacks below.
        presenter = new GroupBuyPresenter(this);
        colId = getArguments().getInt("colId");
        prid = getArguments().getString("prid");
        type = getArguments().getInt("type");
        refreshLayout = getView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onGroupBookListLoaded replace the data instead of
                // appending. In recommend mode the strip is reloaded first and its callback then
                // requests page 1 of the list.
                pageNo = 1;
                if (colId == 0) {
                    presenter.loadStrictRecommend(type,"");
                } else {
                    presenter.loadGroupBookList(type,colId + "", "", pageNo + "", pageSize);
                }
            }
        });

        // Inflated once and kept; it only becomes the adapter header in onStrictRecommendLoaded,
        // and only if the strip has data.
        headView = getLayoutInflater().inflate(R.layout.item_group_book_head, null);
        initTopBar(headView);
        recyclerView = getView.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title);
        tvEmptyTitle.setTextColor(getResources().getColor(R.color.white));
        adapter = new GroupBookListAdapter(getContext(),type);
        // Lets the header stay visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        if (colId == 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            // At this point no header is attached yet, so the decoration receives a header count
            // of 0. Grid mode adds its decoration later, in onGroupBookListLoaded.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), adapter.getHeaderLayoutCount(), true, 0));
            }
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                    .VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more always requests the list, even in recommend mode, with the page number
                // already advanced.
                pageNo++;
                presenter.loadGroupBookList(type,colId + "", "", pageNo + "", pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Ignores a second tap that comes too quickly, so one tap cannot open the details
                // screen twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int id = adapter.getData().get(i).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        // Tapping a child view of a row opens the same details screen as tapping the row itself.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int id = adapter.getData().get(i).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The staggered grid reports one first-visible position per span, and only the
                // first span's position is used.
                int position = 0;
                if (colId == 0) {
                    position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                } else {
                    int[] positions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
                    if (positions == null) {
                        position = 0;
                    } else {
                        position = positions[0];
                    }
                }
                // Opaque background once the list has scrolled past its first item
                if (position > 0) {
                    refreshLayout.setBackgroundResource(R.color.AppBg);
                } else {
                    refreshLayout.setBackgroundResource(R.color.transparent);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the loading dialog inherited from the base class before the first request.
        loadingDialog.show();
        if (colId == 0) {
            // The first load is the only one that passes prid. The list request follows from
            // onStrictRecommendLoaded rather than being made here.
            presenter.loadStrictRecommend(type,prid);
        } else {
            presenter.loadGroupBookList(type,colId + "", "", pageNo + "", pageSize);
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh spinner whenever the base class reports that loading is
        // complete.
        refreshLayout.finishRefresh();
    }

    /**
     * Sets up the header strip: corners rounded to 10dp, two fixed texts, and a horizontal product
     * list that opens details on tap.
     */
    private void initTopBar(View head) {
        topLayout = head.findViewById(R.id.ly_top);
        topLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        TextView tvTips = head.findViewById(R.id.tv_tips);
        tvTips.setText("大家都在拼的好货");
        TextView tvBtn = head.findViewById(R.id.tv_btn);
        tvBtn.setText("好货万人热拼中");
        topRecyclerView = head.findViewById(R.id.rv_goods);
        ((SimpleItemAnimator) topRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
        topRecyclerView.setLayoutManager(layoutManager);
        topRecyclerView.setHasFixedSize(true);
        topAdapter = new StrictSelectTopAdapter(getContext());
        topRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Strip items are opened by their productId, whereas list rows are opened by
                // getId.
                int productId = topAdapter.getData().get(i).getProductId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGroupBookListLoaded(BaseResponse<List<GroupBookListBean>> response) {
        // A code of 0 is treated as success; any other code shows the response message.
        if (response.getCode() == 0) {
            List<GroupBookListBean> data = response.getData();
            if (data != null && data.size() > 0) {
                // Each bean is tagged with item type 1 in recommend mode or 2 in grid mode before
                // the adapter receives it.
                for (int i = 0; i < data.size(); i++) {
                    GroupBookListBean bean = data.get(i);
                    if (colId == 0) {
                        bean.setItemType(1);
                    } else {
                        bean.setItemType(2);
                    }
                }
                // Page 1 replaces the data and later pages append, e.g. after refresh pageNo 1
                // calls setNewData, and the next load-more with pageNo 2 calls addData.
                if (pageNo == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                // In grid mode the first non-empty page adds the spacing decoration, using the
                // header count at that moment. In recommend mode initViews has already added one,
                // so this is skipped.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), adapter.getHeaderLayoutCount(), true, 2));
                }
                // Marks this page as finished so scrolling to the end can request the next one.
                adapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows the white-titled empty view. An
                // empty later page ends load-more, and pageNo keeps the value it was advanced to.
                if (pageNo == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            // Rolls the page back so a retry asks for the same page, e.g. page 3 fails, pageNo
            // returns to 2, and the next load-more requests 3 again. A failed first page leaves
            // the shown data unchanged.
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onStrictRecommendLoaded(BaseResponse<List<StrictRecommendBean>> response) {
        if (response.getCode() == 0) {
            List<StrictRecommendBean> data = response.getData();
            if (data != null && data.size() > 0) {
                // The header is attached at most once, and only in recommend mode, so repeated
                // refreshes do not stack headers.
                if (colId == 0 && adapter.getHeaderLayoutCount() == 0) {
                    adapter.setHeaderView(headView);
                }
                topLayout.setVisibility(View.VISIBLE);
                topAdapter.setNewData(data);
            } else {
                topLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.show(response.getMsg());
        }
        // The list is requested whether or not the strip loaded, using the current pageNo, which
        // is 1 after the first load or a refresh.
        presenter.loadGroupBookList(type,colId + "", "", pageNo + "", pageSize);
    }

    /**
     * This and the following callbacks belong to GroupBookingView but have no effect here, because
     * the fragment only uses the list and strip results.
     */
    @Override
    public void onGroupBookingLoaded(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void onGroupBookingUpdated(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onCancelResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onOrderPreviewLoaded(BaseResponse<OrderSubmitPreviewBean> response) {

    }

    @Override
    public void onGroupOrderSubmitted(BaseResponse<GroupOrderSubmitBean> response) {

    }

    @Override
    public void onPintuanDetailLoaded(BaseResponse<PintuanDetailBean> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initViews created the presenter;
        // otherwise the presenter is told to clear its disposables.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
