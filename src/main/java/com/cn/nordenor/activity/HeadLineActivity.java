/*
 * Shows a paged, pull-to-refresh list of headline entries for the current user, loaded through
 * HeadLinePresenter with the activity acting as its HeadLineView callback. initData wires the
 * refresh header and the adapter's load-more listener, and both pass page and pageSize into
 * loadHeadLineList. onHeadLineListLoaded then either replaces or appends rows, depending on page.
 * The same response carries a link that the home button later opens in a web view. Only the list
 * callback of the view interface does any work here; the other callbacks are empty.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.HeadLineAdapter;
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
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 *  头条
 */
public class HeadLineActivity extends BaseActivity implements View.OnClickListener, HeadLineView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /** 更多按钮弹窗 */
    private FeedbackPopup helper;
    private HeadLineAdapter adapter;

    /**
     * Current page number, starting at 1. Refresh resets it to 1, load-more advances it before
     * requesting, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Sent as the page size with every request; the full-page check in onHeadLineListLoaded only
     * runs when this is non-empty.
     */
    private String pageSize = "";
    private HeadLinePresenter presenter;
    private View emptyView;
    /**
     * Link taken from the last successful list response; it stays null until one arrives, so the
     * home button does nothing before then.
     */
    private String url;

    public static Intent newIntent(Context context, String title) {
        Intent intent = new Intent(context, HeadLineActivity.class);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_head_line;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title2 = getIntent().getStringExtra("title");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new HeadLinePresenter(this);
        refreshLayout=(SmartRefreshLayout)findViewById(R.id.refreshLayout);
        //顶部刷新
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat(""));//指定为经典Header
        header.setAccentColor(getResources().getColor(R.color.black_666666));//设置箭头颜色
        refreshLayout.setRefreshHeader(header);
        // The pull layout's own load-more is turned off because paging is driven by the adapter's
        // load-more listener below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshJayout) {
                // Resetting to 1 makes the response replace the list instead of being appended to
                // it.
                page = 1;
                presenter.loadHeadLineList(UserPreferences.getUserId(), "" + page,pageSize);
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title2) ? "" : title2);//title2 为空设置为“”
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        adapter = new HeadLineAdapter(this);
        recyclerView.setAdapter(adapter);
        //设置加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the call so onHeadLineListLoaded sees the page it is
                // handling; from page 2 this requests page 3.
                page = page + 1;
                presenter.loadHeadLineList(UserPreferences.getUserId(), "" + page,pageSize);
            }
        }, recyclerView);
        // The first page is requested once here, not in onResume, so coming back to this screen
        // keeps the current list.
        loadingDialog.show();
        presenter.loadHeadLineList(UserPreferences.getUserId(), "" + page,pageSize);
        helper = new FeedbackPopup(HeadLineActivity.this, refreshLayout, 1);//点击三个点的时候弹窗

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_home).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);//3个按钮控制

    }


    @Override
    public void showLoadingComplete() {
        // Also stops the pull-to-refresh header, so a refresh ends when the presenter reports that
        // loading has finished.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
    /**
     *   返回头条列表刷新页面
     */
    @Override
    public void onHeadLineListLoaded(HeadLineListBean data) {
        // A null response counts as a failed load. On page 3, page drops back to 2 and the adapter
        // shows its retry state, so the next load-more asks for page 3 again. A failed first page
        // leaves the list as it was.
        if (data == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        url=data.getData();
        List<HeadLineListBean.ListBeanX> list = data.getList();
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
                // Integer.valueOf is reached only with a non-empty pageSize. If pageSize were "10"
                // and 7 rows came back, the adapter would be asked to stop offering load-more when
                // those rows don't fill the list.
                if (!TextUtils.isEmpty(pageSize) && list.size() < Integer.valueOf(pageSize)) {
                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                }
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the empty layout, while an empty later
            // page tells the adapter there is no more data.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onHeadLinePayLoaded(BaseResponse<HeadLinePayBean> data) {

    }

    @Override
    public void onHeadLineApplyLoaded(HeadLineApplyBean data) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> data) {

    }

    @Override
    public void onHeadLineOrderListLoaded(HeadLineOrderListBean data) {

    }

    /**
     * 销毁Presenter
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    /**
     * 控制打开新页面的三个按钮
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_home:
                // Taps are ignored until a list response has supplied a link, and a second tap
                // that comes too fast is dropped so the web view isn't opened twice.
                if(TextUtils.isEmpty(url)){
                    return;
                }
                if (DoubleUtils.isFastDoubleClick() ) {
                    return;
                }
                startActivity(new Intent(HeadLineActivity.this, AboutUsWebViewActivity.class).putExtra("url",url));
                break;
            case R.id.iv_more:
                if (helper != null) {
                    helper.show();
                }
                break;
        }

    }
}
