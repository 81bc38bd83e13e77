/*
 * Shows the user's published headline orders in a paged list. From it the user can open a live
 * entry, delete one, or go to apply for a new one. onResume and pull-to-refresh both go through
 * initTopBar, which resets to page 1 and calls loadHeadLineOrders. The adapter's load-more
 * listener requests further pages, and onHeadLineOrderListLoaded replaces or appends rows. A
 * delete tap records the row position in selectedPosition before calling updateHeadLine, and
 * onOperationResult removes that row when the server answers with code 0.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.HeadLineListAdapter;
import com.cn.nordenor.contract.HeadLineView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.presenter.HeadLinePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 *  已发布的头条信息
 */
public class HeadLineListActivity extends BaseActivity implements View.OnClickListener, HeadLineView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FeedbackPopup helper;
    private HeadLineListAdapter adapter;

    private int page = 1;
    /**
     * Fixed page size, parsed back to an int to spot a short first page.
     */
    private String pageSize = "20";
    private HeadLinePresenter presenter;
    private View emptyView;
    /**
     * Row chosen in the last child click. removeItem reads it when the delete result comes back,
     * so it must not change between the request and the result.
     */
    private int selectedPosition;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, HeadLineListActivity.class);
        return intent;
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
        return R.layout.activity_head_line_list;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new HeadLinePresenter(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        //顶部刷新
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat(""));//指定为经典Header
        header.setAccentColor(getResources().getColor(R.color.black_666666));//设置箭头颜色
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshJayout) {
                // Refresh reuses initTopBar, so it reloads from page 1 exactly as onResume does.
                initTopBar();
            }
        });
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(HeadLineListActivity.this));
        recyclerView.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new HeadLineListAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                int viewId = view.getId();
                String url;
                int status;
                // Tapping the row body or its status button opens the row's link in a web view
                // only when status is 2; any other status does nothing.
                if (viewId == R.id.ly_item || viewId == R.id.btn_status) {
                    status = HeadLineListActivity.this.adapter.getData().get(position).getStatus();
                    url = HeadLineListActivity.this.adapter.getData().get(position).getUrl();
                    if (status == 2) {
                        startActivity(new Intent(HeadLineListActivity.this, AboutUsWebViewActivity.class).putExtra("url", url));
                    }
                } else if (viewId == R.id.tv_delete) {
                    // The row's id is sent as a string, and the row stays in the list until
                    // onOperationResult confirms the delete.
                    int headLineId = HeadLineListActivity.this.adapter.getData().get(position).getId();
                    presenter.updateHeadLine(UserPreferences.getUserId(), "" + headLineId);
                }
            }
        });
        //设置加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the call so the response handler knows it is
                // appending; from page 1 this requests page 2.
                page = page + 1;
                presenter.loadHeadLineOrders(UserPreferences.getUserId(), "" + page, pageSize);
            }
        }, recyclerView);
        findViewById(R.id.btn_tobuy).setOnClickListener(this);
        // Only the dialog is shown here; the first request is sent from onResume, which follows
        // creation.
        loadingDialog.show();
        helper = new FeedbackPopup(HeadLineListActivity.this, refreshLayout, 1);
    }
    /**
     *   获取发布的头条列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the apply or pay flow shows the
        // updated order list.
        initTopBar();
    }

    private void initTopBar() {
        // Starting over at page 1 makes the next response replace the whole list.
        page = 1;
        presenter.loadHeadLineOrders(UserPreferences.getUserId(), "" + page, pageSize);
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (helper != null) {
            helper.show();
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
    /**
     *   申请立即上首头条
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tobuy:
                startActivity(HeadLineApplyActivity.newIntent(HeadLineListActivity.this));
                break;
        }
    }

    @Override
    public void onHeadLineOrderListLoaded(HeadLineOrderListBean data) {
        // A null response counts as a failed load. A failed page 2 resets page to 1 and shows the
        // adapter's retry state, so the next load-more asks for page 2 again.
        if (data == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<HeadLineOrderListBean.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
                // With pageSize "20", a first page of 12 rows is short, so the adapter is asked to
                // disable load-more if those rows don't fill the list.
                if (list.size() < Integer.valueOf(pageSize)) {
                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                }
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the empty layout, while an empty later
            // page marks the end of the data.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> data) {
        // Code 0 removes the row picked in the last delete tap; any other code shows the server's
        // message and keeps the row.
        if (data.getCode() == 0) {
            removeItem();
        } else {
            ToastUtils.show(data.getMsg());
        }
    }
    //移除所选的这一项
    private void removeItem() {
        adapter.getData().remove(selectedPosition);
        // Adapter positions count header views before the data rows, so the header count is added
        // to the data index; with one header, data row 2 is adapter item 3.
        adapter.notifyItemRemoved(selectedPosition + adapter.getHeaderLayoutCount());
        // Deleting the last row shows the empty layout.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onHeadLineListLoaded(HeadLineListBean data) {
    }

    @Override
    public void onHeadLinePayLoaded(BaseResponse<HeadLinePayBean> data) {
    }

    @Override
    public void onHeadLineApplyLoaded(HeadLineApplyBean data) {
    }
}
