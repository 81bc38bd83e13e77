/*
 * Searches marketing activity items for one platform and pages through the results. createIntent
 * puts the platform id in the intent, and initData reads it back to build every request. Requests
 * go through MarketingPresenter.loadHomeActivities with the current keyword, pageNum and a page
 * size of 20, and each result returns to showHomeActivities. pageNum is shared by loadFirstPage,
 * the load-more listener and showHomeActivities: it is reset to 1 for a new search, raised before
 * each load-more and lowered again when one fails. Tapping an item opens ProductdetailsActivity
 * with the item's id; the other HomeView2 callbacks are empty.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.StricSelectAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.contract.HomeView2;
import com.cn.nordenor.presenter.MarketingPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class StrictSearchActivity extends BaseActivity implements View.OnClickListener, HomeView2 {
    /**
     * Read from the "platid" extra written by createIntent; 0 when the extra is absent.
     */
    private int platformId;
    private MarketingPresenter presenter;
    private RecyclerView recyclerView;
    /**
     * 1-based; showHomeActivities uses it to decide between replacing and appending.
     */
    private int pageNum = 1;
    /**
     * Kept as a string because it is passed straight through as a request parameter.
     */
    private String pageSize = "20";
    private StricSelectAdapter adapter;
    /**
     * Empty until the user submits a search, so the first load runs with an empty keyword.
     */
    private String keyword = "";
    private View emptyView;
    private FeedbackPopup popupHelper;

    public static Intent createIntent(Context context, int platId) {
        Intent intent = new Intent(context, StrictSearchActivity.class);
        intent.putExtra("platid", platId);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_strict_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        platformId = getIntent().getIntExtra("platid", 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new MarketingPresenter(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Inflated without a parent and only attached to the adapter when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        adapter = new StricSelectAdapter(this);
        // Items are spaced 10 dp apart, and the decoration is given the adapter's header count at
        // this point.
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                QMUIDisplayHelper.dp2px(this, 10),
                adapter.getHeaderLayoutCount(),
                true, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request so showHomeActivities sees it as a later
                // page; a failure lowers it again.
                pageNum += 1;
                presenter.loadHomeActivities(platformId + "", "", "",keyword, pageNum + "", pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap that comes too quickly, so one item does not open its
                // details twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Items come from the adapter's own list at the tapped position, so the list must
                // hold HomeActivitisListBean.ListBean items.
                HomeActivitisListBean.ListBean data = (HomeActivitisListBean.ListBean)
                        StrictSearchActivity.this.adapter.getData().get(position);
                int productId = data.getId();
                Intent intent = new Intent(StrictSearchActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });

        searchEdit = (EditText) findViewById(R.id.ed_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 按下搜索键时按输入的关键字重新搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search clears the list and restarts from page 1, so results for an old
                    // keyword are not mixed with the new ones.
                    keyword = searchEdit.getText().toString();
                    adapter.setNewData(null);
                    loadFirstPage();
                    // Returning true consumes the search action so the keyboard does not handle it
                    // again.
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text empties the list and turns off the empty view, but keyword
                // keeps its last value until the next search action.
                if (TextUtils.isEmpty(s)) {
                    adapter.setNewData(null);
                    adapter.isUseEmpty(false);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // The popup is anchored to the more icon that opens it.
        popupHelper = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);

        loadFirstPage();
    }

    private void loadFirstPage() {
        // Resetting to 1 makes showHomeActivities replace the list instead of appending to it.
        pageNum = 1;
        loadingDialog.show();
        presenter.loadHomeActivities(platformId + "", "", "",keyword, pageNum + "", pageSize);
    }

    /**
     * Assigned in initData; the listeners above read it only when they run, after that assignment.
     */
    private EditText searchEdit;

    /**
     * pageNum decides how a response is used. Items on page 1 replace the list and items on later
     * pages are appended. An empty page 1 shows the empty view, and an empty later page ends
     * load-more. A null response leaves the list as it was and, on a later page, fails load-more.
     */
    @Override
    public void showHomeActivities(HomeActivitisListBean data) {
        if (data == null) {
            if (pageNum > 1) {
                // E.g. a null response to page 3 sets pageNum back to 2, so the next load-more
                // asks for page 3 again.
                pageNum--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<HomeActivitisListBean.ListBean> datas = data.getList();
        if (datas != null && datas.size() > 0) {
            if (pageNum == 1) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }
            adapter.loadMoreComplete();
        } else if (pageNum == 1) {
            // The list is cleared before the empty view is set, so an empty result never leaves
            // old items on screen.
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                if (popupHelper != null) {
                    popupHelper.show();
                }
                break;
        }
    }

    @Override
    public void showStrictRecommends(List<StrictRecommendBean> data) {

    }

    @Override
    public void showActivityResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showPointRegist(PointRegistBean result) {

    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    public void showRecommendResult(BaseResponse<BaseBean> result) {

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    public void showHomeResult(BaseResponse<BaseBean> result) {

    }
}
