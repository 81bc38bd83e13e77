/*
 * Lists the current user's refund and after-sale records in a pull-to-refresh list, filtered by
 * two tabs: in progress and all. Every fetch calls presenter.loadAfterSaleData with the shared
 * page and statusFilter fields, whether it is the first fetch, a pull-down refresh, a tab switch
 * or a load-more. showAfterSaleData then uses page to decide whether to replace the rows or append
 * to them. Tapping a row or its details child opens USerSaleDetailsActivity with the record ID.
 * The tv_delete child stores its position in clickedPosition and calls submitAfterSale, and
 * showAfterSaleResult removes that row when the response code is 0.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.UserSaleAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.UserAfterSaleDataBean;
import com.cn.nordenor.contract.UserAfterSaleView;
import com.cn.nordenor.presenter.AfterSalePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户端 退款/售后（全部/进行中）
 */

public class UserSaleActivity extends BaseActivity implements UserAfterSaleView {


    /**
     * Load-more is switched off on this layout, so paging past the first page goes through the
     * adapter's load-more listener instead.
     */
    private RefreshLayout refreshLayout;

    private AfterSalePresenter presenter;
    private View emptyView;
    /**
     * One-based page number, sent to the presenter as a string. It is reset to 1 on refresh and
     * tab switch, raised by load-more, and lowered again when a later page comes back null.
     */
    private int page = 1;
    private String pageSize = "10";

    //  "0" 表示进行中，空串表示全部
    private String statusFilter = "0";

    /**
     * The tab index maps to statusFilter in onTabSelect: index 0 gives "0", and index 1 gives an
     * empty string.
     */
    private String[] tabTitles = {"进行中", "全部"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    private RecyclerView recyclerView;

    private UserSaleAdapter adapter;

    private FeedbackPopup morePopup;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_sale;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (morePopup != null) {
            morePopup.show();
        }
    }

    @Override
    protected String getTitle2() {
        return "退款/售后";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);

        initTopBar();

        initTabs();

        presenter = new AfterSalePresenter(this);
        // The loading dialog is shown only for this first fetch and for the tv_delete request;
        // refreshes, tab switches and load-more fetch without it.
        loadingDialog.show();
        // At this point page is 1 and statusFilter is "0", so the first screen shows in-progress
        // records, matching tab 0.
        presenter.loadAfterSaleData(UserPreferences.getUserId(), statusFilter, page + "", pageSize);
    }


    private void initTopBar() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting page makes showAfterSaleData replace the list instead of appending to
                // it.
                page = 1;
                presenter.loadAfterSaleData(UserPreferences.getUserId(), statusFilter, page + "", pageSize);
            }
        });

        // Inflated once without a parent and reused each time page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);


        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserSaleAdapter(R.layout.layout_sale_recy_item_user, this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The row's ID goes to the detail screen as a string extra under "afid", the same
                // key the details child uses below.
                UserAfterSaleDataBean.ListBean listBean = (UserAfterSaleDataBean.ListBean) adapter.getData().get(i);
                int afid = listBean.getID();
                Intent intent = new Intent(UserSaleActivity.this, USerSaleDetailsActivity.class);
                intent.putExtra("afid", afid+"");
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Remembered for showAfterSaleResult, which removes the row at this index; a later
                // child click before the response arrives overwrites it.
                clickedPosition = i;

                UserAfterSaleDataBean.ListBean listBean = (UserAfterSaleDataBean.ListBean) adapter.getData().get(i);
                int afid = listBean.getID();

                switch (view.getId()) {
                    case R.id.tvChaKanXiangQing:
                        Intent intent = new Intent(UserSaleActivity.this, USerSaleDetailsActivity.class);
                        intent.putExtra("afid", afid+"");
                        startActivity(intent);
                        break;
                    case R.id.tv_delete:
                        loadingDialog.show();
                        presenter.submitAfterSale(UserPreferences.getUserId(), afid+"");
                        break;
                }
            }
        });

        // Bound to recyclerView. page is raised before the request so the reply is appended; for
        // example, after the first 10 rows a scroll to the end asks for page "2".
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page = page + 1;
                presenter.loadAfterSaleData(UserPreferences.getUserId(), statusFilter, page + "", pageSize);
            }
        }, recyclerView);

        morePopup = new FeedbackPopup(this, recyclerView, 1);
    }


    private void initTabs() {

        CommonTabLayout tabLayout = findViewById(R.id.tabs);

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab switch restarts at page 1, so the new filter's rows replace the old ones
                // rather than being appended.
                page = 1;
                if (position == 0) {
                    statusFilter = "0";
                } else {
                    statusFilter = "";
                }
                presenter.loadAfterSaleData(UserPreferences.getUserId(), statusFilter, page + "", pageSize);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
    }


    private int clickedPosition;


    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();

        // Ends the pull-down refresh animation each time the presenter reports that loading has
        // finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showAfterSaleData(UserAfterSaleDataBean model) {

        // A null model means the fetch returned nothing. For a later page, page is stepped back so
        // the next load-more asks for it again: if page 3 fails, page becomes 2 and the next
        // scroll requests 3 again. On page 1 the list is left as it was.
        if (model == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }

        List<UserAfterSaleDataBean.ListBean> listBeans = model.getList();

        if (listBeans != null && listBeans.size() > 0) {
            // Page 1 replaces the data, and disableLoadMoreIfNotFullPage turns load-more off when
            // these rows don't fill the screen.
            if (page == 1) {
                adapter.setNewData(listBeans);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            }else {
                adapter.addData(listBeans);
            }

            adapter.loadMoreComplete();
        }else {
            // No rows: on page 1 the list is cleared and emptyView is shown. On a later page,
            // loadMoreEnd tells the adapter there is nothing more, and page keeps its raised
            // value.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showAfterSaleResult(BaseResponse<BaseBean> model) {

        // Code 0 is taken as success: the row is removed from the adapter's data and
        // notifyItemRemoved animates it out. The server message is shown as a toast either way.
        if (model.getCode() == 0) {
            adapter.getData().remove(clickedPosition);
            adapter.notifyItemRemoved(clickedPosition);
        }

        ToastUtils.show(model.getMsg());

    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}
