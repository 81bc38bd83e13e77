/*
 * Lists the user's ad orders a page at a time, with pull-to-refresh, load-more and two row
 * actions. onResume and a pull reset pageNum to 1 and ask AdOrderPresenter for that page, while
 * load-more increments pageNum first; showAdOrders then replaces or appends rows depending on
 * pageNum. Tapping a row opens SetTheGoodsActivity for a paid order, or ClassifedADPayActivity for
 * an unpaid one. Delete calls auditAdOrder, and on success the row saved in selectedPosition is
 * removed.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ClassificationOfSetTopAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.contract.AdOrderView2;
import com.cn.nordenor.presenter.AdOrderPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 分类置顶
 */
public class ClassificationOfSetTopActivity extends BaseActivity implements View.OnClickListener, AdOrderView2 {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ClassificationOfSetTopAdapter adapter;
    private AdOrderPresenter presenter;
    /**
     * One-based page number; showAdOrders reads it to choose between replacing and appending, so
     * it must be set before each request is sent.
     */
    private int pageNum = 1;
    private String pageSize = "10";
    /**
     * Set on every child click and read by removeItem when the delete result arrives, so it names
     * the row of the latest click.
     */
    private int selectedPosition;
    private View emptyView;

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
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_classification_of_set_top;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();

        presenter = new AdOrderPresenter(this);
    }


    /**
     * Reloads page 1 on every resume. Here presenter already exists, because initData runs before
     * the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        presenter.getAdOrders(UserPreferences.getUserId() + "", pageSize, "1", pageNum + "");
    }


    private void initTopBar() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader refreshHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat(""));
        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);
        // A pull sends the same first-page request as onResume; the spinner stops in
        // showLoadingComplete.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.getAdOrders(UserPreferences.getUserId() + "", pageSize, "1", pageNum + "");
            }
        });

        findViewById(R.id.tvSave).setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        adapter = new ClassificationOfSetTopAdapter(this);
        // Load-more is turned off while the first page does not fill the list.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        // pageNum is increased before the request, so showAdOrders sees a page number above 1 and
        // appends.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                presenter.getAdOrders(UserPreferences.getUserId() + "", pageSize, "1", pageNum + "");
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter2, View view, int position) {
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // Reads the row from the adapter field; the callback's own adapter
                        // parameter is named adapter2.
                        int id = adapter.getData().get(position).getId();
                        presenter.auditAdOrder(UserPreferences.getUserId(), id + "");
                        break;
                    case R.id.lin_view:
                        List<AdOrderListBean.ListBean> datas = adapter.getData();
                        // A pay status above 0 counts as paid and opens the edit screen with cid,
                        // isedit true and id. A status of 0 or below opens the pay screen for that
                        // order.
                        if (datas.get(position).getPay_status() > 0) {
                            startActivity(new Intent(ClassificationOfSetTopActivity.this, SetTheGoodsActivity.class)
                                    .putExtra("cid", datas.get(position).getCid() + "")
                                    .putExtra("isedit", true)
                                    .putExtra("id", datas.get(position).getId() + ""));
                        } else {//去支付
                            AdOrderListBean.ListBean itemBean = datas.get(position);
                            String orderSn = itemBean.getOrdersn();

                            Intent intent = new Intent(ClassificationOfSetTopActivity.this, ClassifedADPayActivity.class);
                            // The pay screen reads "price" with getDoubleExtra, so it shows 0
                            // unless this value is stored as a double.
                            intent.putExtra("price", itemBean.getOrderAmount());
                            intent.putExtra("title", itemBean.getTitle());
                            intent.putExtra("ordersn", orderSn);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvSave) {
            startActivity(new Intent(this, SortSelectionActivity.class));
        }
    }


    /**
     * A null bean clears the list and shows the empty view. A non-empty page replaces the rows on
     * page 1 or is appended on later pages. An empty page shows the empty view on page 1 and ends
     * load-more after that. For example, 10 rows, then 3, then none gives 13 rows and then
     * loadMoreEnd.
     */
    @Override
    public void showAdOrders(AdOrderListBean bean) {
        if (bean == null) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
            return;
        }
        List<AdOrderListBean.ListBean> itemBeans = bean.getList();
        if (itemBeans != null && itemBeans.size() > 0) {
            if (pageNum == 1) {
                adapter.setNewData(itemBeans);
            } else {
                adapter.addData(itemBeans);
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

    /**
     * Removes the row only on code 0, but shows the server's message in every case.
     */
    @Override
    public void showAdOrderResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            removeItem();
        }
        ToastUtils.show(response.getMsg());
    }

    private void removeItem() {
        adapter.getData().remove(selectedPosition);
        // Adapter positions count header rows, so with one header a selected index of 2 is
        // announced as position 3.
        adapter.notifyItemRemoved(selectedPosition + adapter.getHeaderLayoutCount());
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Stops the pull-to-refresh spinner whenever any presenter request finishes.
     */
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in initData, so the null check covers the case where it never got
        // created.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
