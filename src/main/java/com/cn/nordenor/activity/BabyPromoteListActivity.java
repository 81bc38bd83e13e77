/*
 * Shows the user's product promotions as a paged list with pull-to-refresh, load-more, pay and
 * delete actions. The page field holds the page last requested: refresh and onResume reset it to
 * 1, and load-more increments it. onBabyPromoteLoaded reads it to decide whether to replace the
 * list, append to it or roll the page back. Deleting sends a request through AdPresenter, and the
 * row is removed only when onOperationResult reports success, using the position saved in
 * clickedPosition. The buy button opens BabyPromoteActivity to create a new promotion.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.BabyPromoteListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.contract.AdOrderView;
import com.cn.nordenor.presenter.AdPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class BabyPromoteListActivity extends BaseActivity implements View.OnClickListener, AdOrderView {
    private AdPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, BabyPromoteListActivity.class);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_baby_promote_list;
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BabyPromoteListAdapter adapter;
    private View emptyView;
    /**
     * Page most recently requested; it starts at 1 and is the only paging state, shared by
     * refresh, load-more and result handling.
     */
    private int page = 1;
    private String keyword = "";

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new AdPresenter(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat(""));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh always restarts from the first page, so the result replaces the
                // list instead of appending to it.
                page = 1;
                presenter.loadBabyPromote(UserPreferences.getUserId() + "", keyword, page + "");
            }
        });

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Inflated once without a parent and reused as the adapter's empty view whenever the list
        // becomes empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new BabyPromoteListAdapter(this, 1);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onBabyPromoteLoaded steps it back if
                // the request returns no data object.
                page++;
                presenter.loadBabyPromote(UserPreferences.getUserId() + "", keyword, page + "");
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved for every child click. After a successful delete this row is removed, so
                // clickedPosition must still point at the deleted row when the reply arrives; any
                // later child click overwrites it.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.lin_view:
                        BabyPromoteListBean.ListBean listBean = BabyPromoteListActivity.this.adapter.getData().get(position);
                        // Only unpaid entries (pay_status 0) open the pay screen, passing the
                        // stored amount, title and order number; tapping a paid entry does
                        // nothing.
                        if (listBean.getPay_status() == 0) {
                            String ordersn = listBean.getOrdersn();
                            Intent intent = new Intent(BabyPromoteListActivity.this, ClassifedADPayActivity.class);
                            intent.putExtra("price", listBean.getOrderAmount());
                            String payTitle = listBean.getTitle();
                            intent.putExtra("title", payTitle);
                            intent.putExtra("ordersn", ordersn);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_delete:
                        BabyPromoteListBean.ListBean listBean2 = BabyPromoteListActivity.this.adapter.getData().get(position);
                        int id = listBean2.getId();
                        // Requests deletion of this promotion by id; the row stays on screen until
                        // onOperationResult reports code 0.
                        presenter.submitPromote(UserPreferences.getUserId() + "", id + "");
                        break;
                }
            }
        });

        findViewById(R.id.btn_tobuy).setOnClickListener(this);

        presenter.loadBabyPromote(UserPreferences.getUserId() + "", keyword, page + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload the first page whenever the screen returns to the foreground, so changes made on
        // the pay or create screens show up.
        page = 1;
        presenter.loadBabyPromote(UserPreferences.getUserId() + "", keyword, page + "");
    }

    @Override
    public void onBabyPromoteLoaded(BabyPromoteListBean adBean) {
        if (adBean == null) {
            // A null reply on a later page undoes the increment and marks load-more as failed, so
            // the next scroll retries the same page. For example, page 3 fails, page goes back to
            // 2, and the next load-more asks for 3 again. A null reply on page 1 changes nothing.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<BabyPromoteListBean.ListBean> mList = adBean.getList();
        if (mList != null && mList.size() > 0) {
            // The first page replaces the data and turns off load-more when its rows do not fill
            // the screen; later pages are appended.
            if (page == 1) {
                adapter.setNewData(mList);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else adapter.addData(mList);
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the empty view; an empty later page
            // tells the adapter there is nothing more to load.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else adapter.loadMoreEnd();
        }
    }

    private int clickedPosition;

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            BabyPromoteListActivity.this.initTopBar();
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    /**
     * Removes the row at clickedPosition after a successful delete and shows the empty view once
     * no rows remain.
     */
    private void initTopBar() {
        adapter.getData().remove(clickedPosition);
        // Adapter positions count header views, so the header count is added to turn the data
        // index into an adapter index; with one header, data row 2 is adapter item 3.
        adapter.notifyItemRemoved(clickedPosition + adapter.getHeaderLayoutCount());
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.clearDisposables();
    }

    @Override
    public void showLoadingComplete() {
        // Also ends the pull-to-refresh animation, so the refresh header stops once loading
        // completes.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tobuy:
                BabyPromoteListActivity.this.startActivity(BabyPromoteActivity.createIntent(BabyPromoteListActivity.this));
                break;
        }
    }

    @Override
    public void onAdListLoaded(List<AdListBean> mList) {

    }

    @Override
    public void onAdOrderSubmitted(BaseResponse<SubmitAdOrderBean> response) {

    }
}
