/*
 * Shows the signed-in user's bargain orders in a paged list, loaded through BargainOrderPresenter,
 * which answers through showBarginOrders and showLoadingComplete. Pull-to-refresh, scroll-to-end
 * load-more and the first load all share the pageNo field. Refresh resets it to 1 and load-more
 * raises it, so showBarginOrders can tell from pageNo whether to replace or append the results,
 * and it rolls pageNo back when a later page fails. Tapping a row opens BargainShareActivity for
 * that order, tapping the shop area opens ShopHomeActivity, and the top bar's more button shows
 * popupHelper.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.BargainOrderListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BarginOrderListBean;
import com.cn.nordenor.contract.BarginOrderView;
import com.cn.nordenor.presenter.BargainOrderPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class BargainOrderListActivity extends BaseActivity implements BarginOrderView {

    /**
     * 1-based index of the most recently requested page, sent to the presenter as a string.
     */
    private int pageNo = 1;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private BargainOrderListAdapter adapter;
    private BargainOrderPresenter presenter;
    /**
     * Sent with every request; nothing in this class changes it from the empty string.
     */
    private String keyword = "";
    private FeedbackPopup popupHelper;

    public static Intent newIntent(Context mContext) {
        Intent intent = new Intent(mContext, BargainOrderListActivity.class);
        return intent;
    }
    @Override
    protected void onMoreClick(View more_view) {
        super.onMoreClick(more_view);
        // popupHelper is only created at the end of initData, so a click that arrives before then
        // does nothing.
        if (popupHelper  != null){
            popupHelper.show();
        }
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new BargainOrderPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        this.refreshLayout = findViewById(R.id.refreshLayout);
        // The refresh layout's own load-more is turned off because paging comes from the adapter's
        // load-more listener below, so only one mechanism can request the next page.
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setEnableOverScrollBounce(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(this)
                .setTimeFormat(new DynamicTimeFormat(""));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        this.refreshLayout.setRefreshHeader(classicsHeader);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Going back to page 1 makes showBarginOrders replace the list instead of
                // appending to it.
                pageNo = 1;
                presenter.loadBargainOrders(UserPreferences.getUserId(), "" + pageNo,keyword);
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new BargainOrderListAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request is sent. If the server reports an error,
                // showBarginOrders lowers it again, so the next scroll asks for the same page.
                pageNo++;
                presenter.loadBargainOrders(UserPreferences.getUserId(), "" + pageNo,keyword);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The callback parameter shadows the field, so the outer adapter is read
                // explicitly to get the tapped order.
                BarginOrderListBean barginOrderListBean = BargainOrderListActivity.this.adapter.getData().get(i);
                startActivity(BargainShareActivity.createIntent(
                        BargainOrderListActivity.this,barginOrderListBean.getProductid(),
                        barginOrderListBean.getGoods_id(),
                        1,
                       barginOrderListBean.getOrdersn()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                BarginOrderListBean barginOrderListBean = BargainOrderListActivity.this.adapter.getData().get(i);
                switch (view.getId()){
                    // Only the shop area is handled; clicks on any other child view are ignored.
                    case R.id.ly_shop:
                        Intent intent = new Intent(BargainOrderListActivity.this,ShopHomeActivity.class);
                        intent.putExtra("shopNo",barginOrderListBean.getShopno());
                        startActivity(intent);
                        break;
                }
            }
        });

        // First load with pageNo still 1; showLoadingComplete later stops the refresh header.
        loadingDialog.show();
        presenter.loadBargainOrders(UserPreferences.getUserId(), "" + pageNo,keyword);
        popupHelper = new FeedbackPopup(this, refreshLayout,1);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Runs after each response and ends any pull-to-refresh animation that started the
        // request.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showBarginOrders(BaseResponse<List<BarginOrderListBean>> bean) {
        // Code 0 means success. For example, page 1 with 5 orders calls setNewData, page 3 with 4
        // orders calls addData, and page 4 with none calls loadMoreEnd so the adapter stops asking
        // for more.
        if (bean.getCode() == 0) {
            List<BarginOrderListBean> list = bean.getData();
            if (list != null && list.size() > 0) {
                if (pageNo == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                if (pageNo == 1) {
                    // Clearing the data before setting the empty view lets the empty layout show
                    // instead of the old rows.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }

        } else {
            ToastUtils.show(bean.getMsg());
            // Only a failed later page is rolled back, for example from 3 to 2. A failed first
            // page leaves pageNo at 1 and the list unchanged.
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {

        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return (R.color.AppBg);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bargain_order_list;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }
}
