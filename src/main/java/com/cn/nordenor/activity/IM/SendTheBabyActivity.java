/*
 * Lets the user pick shop products from a searchable, paged list and returns the picks to the
 * caller. initData reads the shop id, title, single-select flag and any preselected products or
 * ids from the intent, builds the views, and requests page 1. Search, pull-to-refresh and
 * load-more all make the same loadShopProduct call through the shared keyword and page fields.
 * Results arrive in onShopProductLoaded, which marks preselected items, then replaces or appends
 * list data depending on page. Selection is stored in each item's type flag, and the top bar's
 * right text gathers the flagged items and returns them with result code 3.
 */
package com.cn.nordenor.activity.IM;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ShopProductAdapter;
import com.cn.nordenor.contract.ShopProductView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.presenter.ShopProductPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 赠送宝贝
 */
public class SendTheBabyActivity extends BaseActivity implements View.OnClickListener, ShopProductView {

    private ImageView searchImage;
    private EditText searchEdit;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ShopProductAdapter adapter;

    private ShopProductPresenter presenter;
    private String title;
    private int shopId;
    private int type = 1;
    private String keyword = "";
    /**
     * The 1-based page last requested. Load-more increments it, search and refresh reset it to 1,
     * and a null result on a later page steps it back.
     */
    private int page = 1;
    private String pageSize = "10";
    private View emptyView;
    /**
     * Product ids as strings from the "prid" extra. They preselect items only when no "data" list
     * was passed.
     */
    private List<String> selectedIds;

    /**
     * Starts as the "data" extra for preselection; onRightTextClick then reuses it to hold the
     * final picks.
     */
    private List<ShopProductBean.ListBean> selectedList;

    private boolean singleSelect = false;


    @Override
    protected String getTitle2() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_send_the_baby;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "确定";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected void onRightTextClick(View v) {
        // Only items currently loaded in the adapter are counted, and selectedList is cleared
        // first. The picks returned are therefore whatever is flagged now, not the list that was
        // passed in.
        List<ShopProductBean.ListBean> data = adapter.getData();
        if (selectedList == null) selectedList = new ArrayList<>();
        selectedList.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isType()) {
                selectedList.add(data.get(i));
            }
        }

        // With nothing flagged, a toast is shown and the screen stays open.
        if (selectedList.size() == 0) {
            ToastUtils.show(SendTheBabyActivity.this, "请选择宝贝");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("mList", (Serializable) selectedList);
        // Result code 3 carries the list under "mList"; the screen then leaves through
        // onBackPressed.
        setResult(3, intent);
        onBackPressed();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        singleSelect = getIntent().getBooleanExtra("isSingleSelect",false);
        title = getIntent().getStringExtra("title");
        // A missing "shopid" becomes 0 and is still sent in every request.
        shopId = getIntent().getIntExtra("shopid", 0);
        selectedList = (List<ShopProductBean.ListBean>) getIntent().getSerializableExtra("data");
        selectedIds = (List<String>) getIntent().getSerializableExtra("prid");


        // Must run before the first request, because the load callbacks use adapter, refreshLayout
        // and recyclerView.
        initTopBar();

        presenter = new ShopProductPresenter(this);
        presenter.loadShopProduct(shopId + "", type + "", keyword, pageSize, page + "");
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    private void initTopBar() {
        searchImage = (ImageView) findViewById(R.id.img_sousuo);
        searchImage.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.ed_sousuo);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action starts a query. Resetting page to 1 makes the
                // result replace the list instead of being appended.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword =searchEdit.getText().toString();
                    page =1;
                    presenter.loadShopProduct(shopId + "", type + "", keyword, pageSize, page + "");
                    return true;
                }
                return false;
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // The refresh layout's own load-more is turned off; paging comes from the adapter's
        // load-more listener below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);

        ClassicsHeader header = new ClassicsHeader(this)
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadShopProduct(shopId + "", type + "", keyword, pageSize, page + "");
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Inflated once with no parent and attached as the adapter's empty view when page 1 comes
        // back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopProductAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopProductBean.ListBean> data = SendTheBabyActivity.this.adapter.getData();

                // In single-select mode every other item is cleared, so tapping position 2 leaves
                // only item 2 flagged. In multi-select mode only the tapped item is toggled.
                if(singleSelect) {
                    for (int i = 0; i < data.size(); i++) {
                        if (position == i) data.get(i).setType(true);
                        else data.get(i).setType(false);
                    }
                } else {
                    (data.get(position)).setType(!data.get(position).isType());
                }

                // The whole list is redrawn because single-select can change the flags of many
                // rows at once.
                SendTheBabyActivity.this.adapter.notifyDataSetChanged();

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page advances before the request; onShopProductLoaded steps it back if that page
                // comes back null.
                page++;
                presenter.loadShopProduct(shopId + "", type + "", keyword, pageSize, page + "");
            }
        },recyclerView);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // The search icon runs the same new search from page 1 as the keyboard search action.
        switch (v.getId()) {
            case R.id.img_sousuo:
                keyword =searchEdit.getText().toString();
                page =1;
                presenter.loadShopProduct(shopId + "", type + "", keyword, pageSize, page + "");
                break;
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header after each load completes, whichever way the load was
        // started.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onShopProductLoaded(ShopProductBean data) {
        // A null result counts as a failure. On a later page the counter is stepped back so a
        // retry asks for the same page: a failed page 3 sets page to 2, and the next load-more
        // requests 3 again. A failed first page changes nothing.
        if (data == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<ShopProductBean.ListBean> mList = data.getList();
        if (mList != null && mList.size() > 0) {
            // Preselection: a passed product list takes precedence over the id list, and matches
            // are made by getId. Flags are only ever set to true here, never cleared.
            if (selectedList != null && selectedList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    ShopProductBean.ListBean itembean = mList.get(i);
                    int itemId = itembean.getId();
                    for (int j = 0; j < selectedList.size(); j++) {
                        if (itemId == selectedList.get(j).getId())
                            itembean.setType(true);
                    }
                }
            } else {
                if (selectedIds != null && selectedIds.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        ShopProductBean.ListBean itembean = mList.get(i);
                        int itemId = itembean.getId();
                        for (int j = 0; j < selectedIds.size(); j++) {
                            String selectedId = selectedIds.get(j);

                            // An empty id is treated as "0" so parseInt does not throw on it.
                            if (TextUtils.isEmpty(selectedId)) selectedId = "0";
                            if (itemId == Integer.parseInt(selectedId))
                                itembean.setType(true);
                        }
                    }
                }
            }
            // Page 1 replaces the data, and disableLoadMoreIfNotFullPage stops load-more when the
            // first page does not fill the list. Later pages are appended.
            if (page == 1) {
                adapter.setNewData(mList);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(mList);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty result ends paging. On page 1 the list is cleared and the empty view is
            // shown; on later pages loadMoreEnd reports that there is no more data.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }

    }
}
