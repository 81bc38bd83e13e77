/*
 * Lists the shop's products so the user can pick exactly one to attach to a classified ad. It
 * either updates an existing ad's product or creates a new ad order and opens payment. Intent
 * extras supply the category id, ad product id, price, name and an edit flag. loadProducts fetches
 * pages of ten, and pageIndex is shared state that refresh, search and load-more each set before
 * calling it. Taps on a row toggle that item's isType flag. The top-bar right text gathers the
 * flagged items and calls either submitAdProduct or createAdOrder, which need productId, picUrl
 * and productName to be set first.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SendFansAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassADPayModel;
import com.cn.nordenor.bean.ClassAdPaygetOrdersnModel;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.bean.ShopManageDataModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SetTheGoodsActivity extends BaseActivity implements View.OnClickListener {
    private String keyword = "";
    private ImageView searchIcon;
    private EditText searchEdit;
    private RefreshLayout refreshLayout;
    private View emptyView;
    private RecyclerView recyclerView;
    /**
     * Sent as the status filter and also given to the adapter, so the list and the request agree
     * on which products are shown.
     */
    private int status = 1;
    /**
     * One-based page number. It is reset to 1 by refresh and search, incremented by load-more, and
     * rolled back when a later page fails.
     */
    private int pageIndex = 1;
    private SendFansAdapter adapter;
    private String cid = "";
    private double price;
    private String title;
    /**
     * True when the caller passes "isedit", which makes the right-text action update an existing
     * ad instead of creating an order.
     */
    private boolean isEdit;// 编辑状态
    private String adProductId = "";
    private String productId = "";
    private String picUrl = "";
    private String productName = "";

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_the_goods;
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
    protected String getRightText() {
        return "";
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // The selection lives in each bean's isType flag, so it is collected from the adapter's
        // data rather than from the views.
        List<ShopManageDataModel.DataBean.ListBean> datas = adapter.getData();
        List<ShopManageDataModel.DataBean.ListBean> dataBeanList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isType()) {
                dataBeanList.add(datas.get(i));
            }
        }
        // The count must be exactly one: none and more than one each stop with a toast before any
        // request is made.
        if (dataBeanList.size() == 0) {
            ToastUtils.show(SetTheGoodsActivity.this, "");
        } else if (dataBeanList.size() != 1) {
            ToastUtils.show(SetTheGoodsActivity.this, "只能选择一个商品");
        } else {
            // These fields are filled before either request runs, because submitAdProduct and
            // createAdOrder read them rather than taking them as arguments.
            productId = dataBeanList.get(0).getId() + "";
            picUrl = dataBeanList.get(0).getPicurl();
            productName = dataBeanList.get(0).getProductname();
            if (isEdit) {
                submitAdProduct();
            } else {
                createAdOrder(price, cid + "", title, adProductId + "");
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // String extras that are absent come back null. The double price defaults to 0 and isEdit
        // defaults to false.
        cid = getIntent().getStringExtra("cid");
        adProductId = getIntent().getStringExtra("id");
        price = getIntent().getDoubleExtra("price", 0);
        title = getIntent().getStringExtra("name");
        isEdit = getIntent().getBooleanExtra("isedit", false);
        initViews();
        loadProducts();
    }

    private void loadProducts() {
        // The keyword is read from the search box on every call, so a pull-to-refresh or load-more
        // also keeps whatever text is currently typed.
        keyword = searchEdit.getText().toString();
        OkHttpUtils.get()
                .url(ApiUrls.storeProductsUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("status", status + "")
                .addParams("keyword", keyword)
                .addParams("pagesize", "10")
                .addParams("", cid)
                .addParams("pageindex", pageIndex + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishRefresh();
                // Rolling the page back on failure makes the next load-more ask for the same page
                // again; for example, if page 3 fails, pageIndex returns to 2 and the next scroll
                // requests 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                Log.e("", status + "" + pageIndex + response);
                // An unparseable body yields null here and is treated like a network error, with
                // the same page rollback.
                ShopManageDataModel dataModel = JSON.parseObject(response, ShopManageDataModel.class);
                if (dataModel == null) {
                    if (pageIndex > 1) {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                    return;
                }

                if (dataModel.getCode() == 0) {
                    List<ShopManageDataModel.DataBean.ListBean> listBeanList = dataModel.getData().getList();
                    if (listBeanList != null && listBeanList.size() > 0) {
                        // Page 1 replaces the list, which also drops any selection flags from
                        // earlier pages, while later pages append to it.
                        if (pageIndex == 1) {
                            adapter.setNewData(listBeanList);
                        } else {
                            adapter.addData(listBeanList);
                        }
                        adapter.loadMoreComplete();
                    } else {
                        // An empty first page clears the list and shows the empty layout; an empty
                        // later page only tells the adapter there is nothing more to load.
                        if (pageIndex == 1) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                } else if (pageIndex > 1) {
                    // A non-zero code on page 1 changes nothing, so the list keeps its previous
                    // contents; only later pages are rolled back.
                    pageIndex--;
                    adapter.loadMoreFail();
                }

            }
        });
    }


    private void initViews() {
        searchIcon = (ImageView) findViewById(R.id.img_sousuo);
        searchIcon.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads, from page 1; other editor actions
                // return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    loadProducts();
                    return true;
                }
                return false;
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more is turned off on the refresh layout because paging is driven by the adapter's
        // load-more listener instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(SetTheGoodsActivity.this).setTimeFormat(new DynamicTimeFormat(""));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadProducts();
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SendFansAdapter(R.layout.layout_send_fans_recy_item, this, status);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This uses the activity's adapter field, not the callback parameter of the same
                // name, and flips the flag so a second tap deselects the item.
                SetTheGoodsActivity.this.adapter.getData().get(position).setType(!SetTheGoodsActivity.this.adapter.getData().get(position).isType());
                SetTheGoodsActivity.this.adapter.notifyItemChanged(position);

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, and loadProducts rolls it back
                // if that page fails.
                pageIndex = pageIndex + 1;
                loadProducts();
            }
        }, recyclerView);
    }

    /**
     * 编辑状态  更新商品
     */
    private void submitAdProduct() {
        // The dialog is dismissed in both the error and response callbacks, so it never stays open
        // after the request ends.
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.setAdOrderProductUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("id", adProductId)
                .addParams("productId", productId)
                .addParams("picurl", picUrl)
                .addParams("productname", productName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        Log.e("", "response:" + response);
                        DataModel dataModel = JSON.parseObject(response, DataModel.class);
                        // Code 0 closes this screen with no result set; otherwise the server's
                        // error message is shown and the selection stays as it is.
                        if (dataModel.getCode() == 0) {
                            finish();
                        } else {
                            ToastUtils.show(dataModel.getErrmsg());
                        }
                    }
                });
    }

    private void createAdOrder(double price, String cid, String names, String adproductId) {
        loadingDialog.show();
        // The ad's category name comes from the "name" extra. The productId it carries is the
        // field set by onRightTextClick, not a parameter.
        ClassADPayModel adPayModel = new ClassADPayModel();
        adPayModel.setCid(cid);
        adPayModel.setUserid(UserPreferences.getUserId());
        adPayModel.setCategoryname(names);
        adPayModel.setProductId(productId);
        adPayModel.setAdproductsId(adproductId);
        LogUtils.errorLong("", "data:" + new Gson().toJson(adPayModel));
        // The whole order model is sent as one JSON string in the "req" form field rather than as
        // separate parameters.
        OkHttpUtils.post()
                .url(ApiUrls.addAdOrderUrl)
                .addParams("req", JSON.toJSONString(adPayModel))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("", "" + response);
                        ClassAdPaygetOrdersnModel classAdPaygetOrdersnModel = JSON.parseObject(response, ClassAdPaygetOrdersnModel.class);
                        // The dialog is closed before the code is checked, so every response path
                        // ends with it gone; a code-0 reply with no data returns silently.
                        loadingDialog.cancel();
                        if (classAdPaygetOrdersnModel.getCode() == 0) {

                            ClassAdPaygetOrdersnModel.DataBean dataBean = classAdPaygetOrdersnModel.getData();
                            if (dataBean == null) {
                                return;
                            }
                            String ordersn = dataBean.getOrdersn();
                            Intent intent = new Intent(SetTheGoodsActivity.this, ClassifedADPayActivity.class);
                            // The price forwarded is the one from this screen's intent, while the
                            // title comes from the server's reply together with the order number.
                            intent.putExtra("price", price);
                            intent.putExtra("title", dataBean.getTitle());
                            intent.putExtra("ordersn", ordersn);
                            startActivity(intent);
                            // Finishing after starting payment removes this screen from the back
                            // stack, so going back from payment skips it.
                            finish();
                        } else {
                            ToastUtils.show(classAdPaygetOrdersnModel.getErrmsg());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The search icon behaves like the keyboard search action, reloading from page 1 with the
        // current text.
        if (v.getId() == R.id.img_sousuo) {
            pageIndex = 1;
            loadProducts();
        }
    }
}
