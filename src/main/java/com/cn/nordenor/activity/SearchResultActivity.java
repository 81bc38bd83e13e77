/*
 * Shows paged product search results for the keyword from the "str" extra, either as a one-column
 * list or as a two-column grid, chosen by MyApplication.platformType. Every server request goes
 * through loadProducts. The refresh header, the scroll listener, the sort tabs, the search box and
 * the layout toggles each reset or advance pageIndex and then call it. Its callback appends the
 * page to products and updates whichever adapter matches platformType. Before a new query, callers
 * clear products and set pageIndex to 0, so loadEnd is cleared and an older response is dropped.
 * Each item's cart icon adds the product to the cart, and tapping the row opens its detail page.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.FenLeiAdapter;
import com.cn.nordenor.adapter.FenLeiAdapter_tow;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.AddCartModel;
import com.cn.nordenor.bean.GetProductsModel;
import com.cn.nordenor.utils.ListDividerDecoration;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView tabDefault, tabSales, tabPrice;
    private LinearLayout priceSortLayout;
    private ImageView sortArrow, gridToggle, listToggle;
    private RecyclerView productList;
    private FenLeiAdapter gridAdapter;
    /**
     * Only one sort mode is meant to be active at a time: defaultSort, salesSort, or priceOrder at
     * 1 (descending) or 2 (ascending). getSortType checks them in that order.
     */
    private boolean defaultSort = true;
    private boolean salesSort = false;
    private int priceOrder = 0;
    private String searchTag = "";
    private ImageView headerLeft;
    private EditText searchEdit;
    private RefreshLayout refreshLayout;
    /**
     * Holds every page loaded so far and is passed to whichever adapter is built; item-click
     * positions index into this list.
     */
    private List<GetProductsModel.DataBean.ListBean> products = new ArrayList<>();
    private FenLeiAdapter_tow listAdapter;
    /**
     * Index of the last page requested. 0 means start over, and loadProducts increments it before
     * sending, so the first request after a reset asks for page 1.
     */
    private int pageIndex = 1;
    /**
     * Allows only one paging request in flight; a restart from page 1 supersedes it. It is cleared
     * again by both the response and the error callback.
     */
    private boolean canLoad = true;
    /**
     * Incremented for every product request; a callback for an older request is dropped.
     */
    private int requestSeq = 0;
    /**
     * Set once the last page or the 50-product limit is reached; cleared when loading restarts.
     */
    private boolean loadEnd = false;
    /**
     * Sent to the server as ordersid and orders, and recomputed from the tab flags on every load.
     */
    private String sortOrderId = "1";
    private String sortDirection = "";
    private String keyword = "";
    /**
     * Lets only one add-to-cart request run at a time; both the response and the error callback
     * set it back to true.
     */
    private boolean canAddToCart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        Intent intent = getIntent();
        String str = intent.getStringExtra("str");
        Log.e("str", "str:" + str);
        this.keyword = str;
        // Page 0 makes the first loadProducts call clear loadEnd and request page 1.
        this.pageIndex = 0;

        // Views and adapters must exist before the first load, because the response callback
        // updates the adapter and the refresh layout.
        initViews();
        loadProducts();
    }

    /**
     * Wires the search box, header buttons and sort tabs, builds the adapter for the current
     * platformType, and sets up two reload paths: the scroll listener for the next page and
     * pull-to-refresh for page 1.
     */
    private void initViews() {
        findViewById(R.id.sousuo).setOnClickListener(this);
        searchEdit = findViewById(R.id.etSearch);
        searchEdit.setText(keyword);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so the
                // system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = searchEdit.getText().toString();
                    // A non-empty query goes through switchLayoutMode with the current layout,
                    // which rebuilds the adapter, clears the list and loads page 1. Empty text
                    // only shows a prompt toast.
                    if (str != null && !str.equals("")) {
                        keyword = str;
                        pageIndex = 0;
                        switchLayoutMode(MyApplication.platformType);
                        hideKeyboard(searchEdit);
                        return true;
                    }
                    ToastUtils.show(SearchResultActivity.this, "请输入搜索内容");
                    return true;
                }
                return false;
            }
        });
        headerLeft = findViewById(R.id.iv_header_left);
        headerLeft.setOnClickListener(this);

        tabDefault = findViewById(R.id.tv_1);
        tabSales = findViewById(R.id.tv_2);
        tabPrice = findViewById(R.id.tv_3);
        priceSortLayout = findViewById(R.id.lin_3);
        sortArrow = findViewById(R.id.img_3);
        gridToggle = findViewById(R.id.iv_header_img);
        listToggle = findViewById(R.id.iv_header_img_2);

        gridToggle.setOnClickListener(this);
        listToggle.setOnClickListener(this);
        tabDefault.setOnClickListener(this);
        tabSales.setOnClickListener(this);
        priceSortLayout.setOnClickListener(this);

        // The starting state matches the default tab: it is drawn red, the other two grey, and the
        // price arrow neutral.
        defaultSort = true;
        salesSort = false;
        priceOrder = 0;
        tabDefault.setTextColor(Color.parseColor("#f02b2b"));
        tabSales.setTextColor(Color.parseColor("#666666"));
        tabPrice.setTextColor(Color.parseColor("#666666"));
        sortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));

        productList = findViewById(R.id.id_recyclerview);
        productList.setHasFixedSize(true);
        refreshLayout = findViewById(R.id.refreshLayout);
        ((SimpleItemAnimator) productList.getItemAnimator()).setSupportsChangeAnimations(false);
        productList.setNestedScrollingEnabled(false);

        // Type 1 gives a vertical list backed by FenLeiAdapter_tow, and any other value gives a
        // two-column grid backed by FenLeiAdapter. Only a footer is added here, while
        // switchLayoutMode adds a header and a footer.
        if (MyApplication.platformType == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            productList.setLayoutManager(linearLayoutManager);
            listAdapter = new FenLeiAdapter_tow(R.layout.list_fenlei_type_list, products, this, 1);
            View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_home_recy_item_bot, null);
            View topView = LayoutInflater.from(this).inflate(R.layout.layout_recy_top_view, null);
            listAdapter.addFooterView(bottomView);
            listAdapter.setHasStableIds(true);
            bindItemClicks(listAdapter);
            productList.setAdapter(listAdapter);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            productList.setLayoutManager(gridLayoutManager);
            gridAdapter = new FenLeiAdapter(R.layout.fenlei_recy_item_tow, products, this, 1);
            View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_home_recy_item_bot, null);
            View topView = LayoutInflater.from(this).inflate(R.layout.layout_recy_top_view, null);
            gridAdapter.addFooterView(bottomView);
            gridAdapter.setHasStableIds(true);
            bindItemClicks(gridAdapter);
            productList.setAdapter(gridAdapter);
        }

        productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast works for both layouts because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The count includes the footer row, and also the header after switchLayoutMode
                // has run. So the check passes once the footer is the last visible row.
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                int visibleCount = recyclerView.getChildCount();
                // Loads the next page only when scrolling has stopped with the last row showing
                // and loadEnd unset; loadProducts itself ignores the call while a request is
                // pending. Example: 20 products plus the footer give a count of 21, so loading
                // fires once position 20 is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible == totalItemCount - 1 && visibleCount > 0 && !loadEnd) {
                    loadProducts();
                }
            }
        });

        productList.addItemDecoration(new ListDividerDecoration(this));

        // 刷新控件配置
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableNestedScroll(false);
        // Load-more on the refresh layout is off, so later pages come only from the scroll
        // listener above; this layout handles pull-to-refresh alone.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);

        ClassicsHeader header = new ClassicsHeader(this)
                .setAccentColor(getResources().getColor(R.color.black_666666))
                .setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Schedules the header to close after 2000 ms. The response callback also closes
                // it with a success or failure state.
                refreshLayout.finishRefresh(2000);
                // Resetting to page 0 lets loadProducts run even while a request is pending. It
                // also takes a new requestSeq, so the older response is discarded.
                pageIndex = 0;
                products.clear();
                loadProducts();
            }
        });
    }

    /**
     * Gets the input method service from the application context and hides the soft keyboard for
     * the field's window.
     */
    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager)
                MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Sets the child-click handler on either adapter. The cart icon adds that product to the cart,
     * and the row container opens ProductdetailsActivity with the product id. Both use the
     * position passed by the adapter to look up the product in products.
     */
    public void bindItemClicks(BaseQuickAdapter<GetProductsModel.DataBean.ListBean, BaseViewHolder> adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adp, View view, int pos) {
                switch (view.getId()) {
                    case R.id.img_gouwuche:
                        addToCart(products.get(pos).getId());
                        break;
                    case R.id.ll:
                        Intent intent = new Intent(SearchResultActivity.this, ProductdetailsActivity.class);
                        intent.putExtra("id", products.get(pos).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Posts a request to add one unit of the product to the cart. With no stored user id it opens
     * the login screen instead; while a request is pending, further taps are ignored.
     */
    private void addToCart(int productId) {
        String userId = UserPreferences.getUserId();
        if (userId.equals("")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (!this.canAddToCart) return;
        this.canAddToCart = false;
        OkHttpUtils.post()
                .url(ApiUrls.addCartUrl)
                .addParams("product_id", productId + "")
                .addParams("good_id", "")
                .addParams("goods_num", "1")
                .addParams("userid", UserPreferences.getUserId())
                .addParams("user_rank", "1")
                .addParams("subtype", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleAddCartResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only re-enables tapping and shows no message.
                        canAddToCart = true;
                    }

                    // Code 0 with empty or missing data shows the server's errmsg, and code 0 with
                    // non-empty data shows nothing. A null model or any other code shows a generic
                    // server-error toast. The flag is reset before parsing, so tapping works again
                    // whatever the reply contains.
                    public void handleAddCartResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        canAddToCart = true;
                        AddCartModel addCartModel = JSON.parseObject(response, AddCartModel.class);
                        if (addCartModel != null && addCartModel.getCode() == 0) {
                            List<String> errMsg = addCartModel.getData();
                            if (errMsg == null || errMsg.size() == 0) {
                                ToastUtils.show(SearchResultActivity.this, addCartModel.getErrmsg());
                            }
                        } else {
                            ToastUtils.show(SearchResultActivity.this, "服务器异常");
                        }
                    }
                });
    }

    /**
     * Maps the flags to the server's ordersid: default gives 1, sales gives 2, and price gives 3
     * when priceOrder is 1 or 2. With no flag set it falls back to 1.
     */
    public int getSortType() {
        if (defaultSort) return 1;
        if (salesSort) return 2;
        if (priceOrder != 0) return 3;
        return 1;
    }

    public int getPriceOrder() {
        return priceOrder;
    }

    /**
     * Requests the next page for keyword with the current sort. While a request is pending, a call
     * is ignored unless pageIndex is 0. A restart clears loadEnd and takes a new requestSeq, which
     * makes the pending response stale. Callers that restart must clear products themselves.
     */
    private void loadProducts() {
        if (!this.canLoad && this.pageIndex != 0) return;
        if (this.pageIndex == 0) this.loadEnd = false;
        int sortType = getSortType();
        int priceDirection = getPriceOrder();
        // Default and sales sorting are always descending. Price sorting is descending for
        // priceOrder 1 and ascending for 2, so the first tap on the price tab sends ordersid 3
        // with orders desc.
        if (sortType == 1) {
            this.sortOrderId = "1";
            this.sortDirection = "desc";
        } else if (sortType == 2) {
            this.sortOrderId = "2";
            this.sortDirection = "desc";
        } else if (sortType == 3) {
            this.sortOrderId = "3";
            if (priceDirection == 1) this.sortDirection = "desc";
            else if (priceDirection == 2) this.sortDirection = "asc";
        }
        // Each request keeps its own sequence number. Both callbacks compare it with the field, so
        // only the newest request changes any state.
        final int seq = ++this.requestSeq;
        this.canLoad = false;
        // Incremented before sending, so page 0 becomes page 1 and each scroll load asks for the
        // following page.
        this.pageIndex++;
        Log.e("分类", "分类:" + this.sortOrderId);
        Log.e("分类", "分类orders:" + this.sortDirection);

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("cid", "0");
        params.put("pageindex", this.pageIndex + "");
        params.put("keyword", this.keyword + "");
        params.put("ordersid", this.sortOrderId + "");
        params.put("orders", this.sortDirection + "");
        String userId = UserPreferences.getUserId();
        // userid is added only when a user id is stored.
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
        }
        ((GetBuilder) OkHttpUtils.get()
                .url(ApiUrls.getProductsUrl))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleProductsResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A stale failure is ignored. Otherwise loading is re-enabled, the refresh
                        // header closes as failed, and the active adapter marks load-more as
                        // failed.
                        if (seq != requestSeq) return;
                        canLoad = true;
                        refreshLayout.finishRefresh(false);
                        if (MyApplication.platformType == 2) {
                            gridAdapter.loadMoreFail();
                        } else {
                            listAdapter.loadMoreFail();
                        }
                    }

                    public void handleProductsResponse(String response, int id) {
                        // A response to a superseded request returns without touching canLoad; the
                        // newer request resets it when it completes.
                        if (seq != requestSeq) return;
                        Log.e("response", "response:" + response);
                        GetProductsModel productsModel = null;
                        // A body that fails to parse, or has no data or no list, is handled like a
                        // network error through onError, including the sequence check and
                        // re-enabling loads.
                        try {
                            productsModel = JSON.parseObject(response, GetProductsModel.class);
                        } catch (RuntimeException e) {
                            Log.e("response", "parse failed", e);
                        }
                        if (productsModel == null || productsModel.getData() == null
                                || productsModel.getData().getList() == null) {
                            onError(null, null, id);
                            return;
                        }
                        List<GetProductsModel.DataBean.ListBean> list = productsModel.getData().getList();
                        products.addAll(list);
                        // Paging stops when a page comes back empty or the list reaches 50
                        // products. Example: pages of 20 give totals of 20, 40, then 60, so the
                        // third page sets loadEnd and the scroll listener stops loading.
                        loadEnd = list.isEmpty() || products.size() >= 50;

                        // The adapter is picked from the current platformType, so it has to match
                        // the adapter actually set on the list.
                        if (MyApplication.platformType == 2) {
                            gridAdapter.notifyDataSetChanged();
                            // Only the 50-product limit puts the adapter into its no-more state.
                            // An empty page still reports complete, although loadEnd is set.
                            if (products.size() >= 50) {
                                gridAdapter.loadMoreEnd();
                            } else {
                                gridAdapter.loadMoreComplete();
                            }
                        } else {
                            listAdapter.notifyDataSetChanged();
                            if (products.size() >= 50) {
                                listAdapter.loadMoreEnd();
                            } else {
                                listAdapter.loadMoreComplete();
                            }
                        }
                        refreshLayout.finishRefresh(true);
                        // Re-enabled only after the list and the adapter have been updated.
                        canLoad = true;
                    }
                });
    }

    /**
     * Reloads from page 1 after a tab change; neither argument is used. Nothing happens if the
     * adapter for the current platformType has not been built yet.
     */
    public void onSortChanged(int tabIndex, int oldOrder) {
        if (MyApplication.platformType == 1 && listAdapter != null) {
            products.clear();
            pageIndex = 0;
            loadProducts();
        } else if (MyApplication.platformType == 2 && gridAdapter != null) {
            products.clear();
            pageIndex = 0;
            loadProducts();
        }
    }

    /**
     * Replaces the layout manager and adapter for the given type (1 for the list, anything else
     * for the grid), this time with a header and a footer, then reloads from page 1. A new search
     * also uses it to rebuild the current layout. It returns early until initViews has built an
     * adapter.
     */
    public void switchLayoutMode(int platformType) {
        if (gridAdapter == null && listAdapter == null) return;
        if (platformType == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            productList.setLayoutManager(linearLayoutManager);
            listAdapter = new FenLeiAdapter_tow(R.layout.list_fenlei_type_list, products, this, 1);
            listAdapter.setHasStableIds(true);
            View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_home_recy_item_bot, null);
            View topView = LayoutInflater.from(this).inflate(R.layout.layout_recy_top_view, null);
            listAdapter.addHeaderView(topView);
            listAdapter.addFooterView(bottomView);
            bindItemClicks(listAdapter);
            productList.setAdapter(listAdapter);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            productList.setLayoutManager(gridLayoutManager);
            gridAdapter = new FenLeiAdapter(R.layout.fenlei_recy_item_tow, products, this, 1);
            gridAdapter.setHasStableIds(true);
            View bottomView = LayoutInflater.from(this).inflate(R.layout.layout_home_recy_item_bot, null);
            View topView = LayoutInflater.from(this).inflate(R.layout.layout_recy_top_view, null);
            gridAdapter.addHeaderView(topView);
            gridAdapter.addFooterView(bottomView);
            bindItemClicks(gridAdapter);
            productList.setAdapter(gridAdapter);
        }
        // Clearing and going back to page 0 start a fresh query even if a request is still
        // pending.
        products.clear();
        pageIndex = 0;
        loadProducts();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.iv_header_img:
                gridToggle.setVisibility(View.GONE);
                listToggle.setVisibility(View.VISIBLE);
                // The layout is rebuilt before platformType is stored globally. The response
                // callbacks read platformType to choose which adapter to update.
                switchLayoutMode(2);
                MyApplication.platformType = 2;
                break;
            case R.id.iv_header_img_2:
                gridToggle.setVisibility(View.VISIBLE);
                listToggle.setVisibility(View.GONE);
                switchLayoutMode(1);
                MyApplication.platformType = 1;
                break;
            case R.id.tv_1:
                // Tapping the default or sales tab again does nothing. The price tab reloads on
                // every tap because each tap changes its direction.
                if (defaultSort) return;
                defaultSort = true;
                salesSort = false;
                priceOrder = 0;
                tabDefault.setTextColor(Color.parseColor("#f02b2b"));
                tabSales.setTextColor(Color.parseColor("#666666"));
                tabPrice.setTextColor(Color.parseColor("#666666"));
                sortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
                onSortChanged(1, 0);
                break;
            case R.id.tv_2:
                if (salesSort) return;
                defaultSort = false;
                salesSort = true;
                priceOrder = 0;
                tabDefault.setTextColor(Color.parseColor("#666666"));
                tabSales.setTextColor(Color.parseColor("#f02b2b"));
                tabPrice.setTextColor(Color.parseColor("#666666"));
                sortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
                onSortChanged(2, 0);
                break;
            case R.id.lin_3:
                // The price tab goes from off to descending (1), then alternates between ascending
                // (2) and descending (1), with the arrow image changing to match.
                if (priceOrder == 0) {
                    priceOrder = 1;
                    sortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_bottom));
                } else if (priceOrder == 1) {
                    priceOrder = 2;
                    sortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_top));
                } else if (priceOrder == 2) {
                    priceOrder = 1;
                    sortArrow.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_bottom));
                }
                salesSort = false;
                defaultSort = false;
                tabDefault.setTextColor(Color.parseColor("#666666"));
                tabSales.setTextColor(Color.parseColor("#666666"));
                tabPrice.setTextColor(Color.parseColor("#f02b2b"));
                onSortChanged(3, priceOrder);
                break;
            // Follows the same rules as the keyboard search action: a non-empty query rebuilds the
            // current layout and reloads, and empty text only shows a prompt.
            case R.id.sousuo:
                String str = searchEdit.getText().toString();
                if (str != null && !str.equals("")) {
                    keyword = str;
                    pageIndex = 0;
                    switchLayoutMode(MyApplication.platformType);
                    hideKeyboard(searchEdit);
                } else {
                    ToastUtils.show(this, "请输入搜索内容");
                }
                break;
        }
    }
}
