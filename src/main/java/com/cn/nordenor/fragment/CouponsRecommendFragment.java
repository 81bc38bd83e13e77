/*
 * Shows a paged two-column staggered grid of activity items for one column id and opens product
 * details when an item is tapped. Lazy load, pull-to-refresh and load-more call loadHomeActivities
 * with the column id and the shared pageNum, and showHomeActivities replaces the rows on page 1
 * and appends them on later pages. The column id lives only in a field while the arguments are
 * empty, and it is written back when state is saved. The other HomeView2 callbacks are left empty.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.CouponStrictAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.contract.HomeView2;
import com.cn.nordenor.presenter.MarketingPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class CouponsRecommendFragment extends BaseFragment implements HomeView2 {
    private SmartRefreshLayout refreshLayout;
    private CouponStrictAdapter adapter;
    private MarketingPresenter presenter;
    private int pageNum = 1;
    private String pageSize = "20";
    private int columnId;
    private View emptyView;

    /**
     * Stores the id under "colId", the key that initViews reads and onSaveInstanceState writes
     * back.
     */
    public static CouponsRecommendFragment newInstance(int columnId) {
        CouponsRecommendFragment fragment = new CouponsRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("colId", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        columnId = getArguments().getInt("colId");
        presenter = new MarketingPresenter(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Refresh resets to page 1 and sends the same fixed "0" and empty arguments as the
                // other loads.
                presenter.loadHomeActivities("0",""+columnId, "", "",""+pageNum,pageSize);
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        // Two vertical columns whose items are laid out independently, so rows with different
        // heights do not line up.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new CouponStrictAdapter(getActivity());
        // Passes 6dp converted to pixels, the adapter's header count at this moment and the column
        // count of 2; the count is an int read once here, so headers added later do not change it.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), adapter.getHeaderLayoutCount(), true, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so that the response is appended; a failed response
                // lowers it again.
                pageNum++;
                presenter.loadHomeActivities("0",""+columnId, "", "",""+pageNum,pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap inside the double-click window is dropped, so details open only
                // once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                HomeActivitisListBean.ListBean item = (HomeActivitisListBean.ListBean) CouponsRecommendFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        // The arguments are cleared after columnId is read and the id is put back when state is
        // saved; until then the columnId field is the only source.
        getArguments().clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Example: after initViews clears the arguments, containsKey is false, so colId is put
        // back and a recreated fragment reads the same column id. Arguments that still hold the
        // key are left alone.
        if (getArguments() != null && !getArguments().containsKey("colId")) {
            getArguments().putInt("colId", columnId);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The inherited loadingDialog is shown only for this first load.
        loadingDialog.show();
        presenter.loadHomeActivities("0", columnId + "", "", "", pageNum + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also ends the pull-to-refresh animation, after the base class handling.
        refreshLayout.finishRefresh();
    }

    /**
     * Home results, strict recommendations and point registration are not used by this grid.
     */
    @Override
    public void showHomeResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showStrictRecommends(List<StrictRecommendBean> bean) {

    }

    @Override
    public void showPointRegist(PointRegistBean bean) {

    }

    @Override
    public void showHomeActivities(HomeActivitisListBean bean) {
        // A null response leaves the list as it is and, on a later page, fails load-more. An
        // empty first page shows the empty view; an empty later page ends load-more.
        if(bean==null) {
            // Example: a failed page 2 sets pageNum back to 1, so the next load-more asks for page
            // 2 again.
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<HomeActivitisListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            if (pageNum == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageNum == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showRecommendResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showActivityResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_coupons_recommend;
    }

}
