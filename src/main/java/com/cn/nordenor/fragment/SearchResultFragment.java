/*
 * Shows product search results for a keyword in a pull-to-refresh list or two-column grid, with
 * three sort tabs and cart or details actions on each item. initViews reads the fragment
 * arguments, builds the views through initTopBar, then starts the first query with switchSort.
 * Sorting, view switching and pull-to-refresh all clear the shared product list, reset pageindex
 * to 0 and call loadProducts. loadProducts derives the sort parameters from the paixu fields,
 * sends a GET and appends the returned page. Scrolling to the last item fetches the next page
 * until 50 items are held, and the loading flag and requestGen keep late or overlapping responses
 * from mixing into the list.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.FenLeiAdapter;
import com.cn.nordenor.adapter.FenLeiAdapter_tow;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.AddCartModel;
import com.cn.nordenor.bean.GetProductsModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ListDividerDecoration;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

public class SearchResultFragment extends BaseFragment implements View.OnClickListener {
    private SmartRefreshLayout mSmartRefreshLayout;
    private int currentPage = 1;
    private RecyclerView recyclerView;
    private FenLeiAdapter gridAdapter;
    private FenLeiAdapter_tow listAdapter;

    private TextView tv_1, tv_2, tv_3;
    private LinearLayout lin_3;
    private ImageView img_3;
    private ImageView iv_header_img, iv_header_img_2;
    /**
     * Set from the "args_page" argument; when it is 1, each product query also sends isspecial=1.
     */
    private int argsPage;

    /**
     * Sort state read by getSortMode: paixu1 for default order, paixu2 for order-count order,
     * paixu3 for price, where 0 means off, 1 descending and 2 ascending. onClick keeps exactly one
     * of the three active.
     */
    private boolean paixu1 = true;
    private boolean paixu2 = false;
    private int paixu3 = 0;
    private String searchContent = "";

    /**
     * Product rows for the current query, passed to whichever adapter is built; item-click
     * positions index into it, and every reload clears it before fetching page 1.
     */
    private List<GetProductsModel.DataBean.ListBean> getProductsModelList = new ArrayList<>();
    /**
     * Page number of the last request sent; reloads set it to 0 so loadProducts raises it to 1
     * before sending, and each later scroll load asks for the next page.
     */
    private int pageindex = 1;
    private boolean loading = true;
    /**
     * Incremented for each request sent; a callback whose captured value differs from it belongs
     * to a superseded request.
     */
    private int requestGen = 0;

    /**
     * Query values filled in by loadProducts: ordersid is the sort key 1, 2 or 3, orders is desc
     * or asc, and keyword comes from the "str" argument.
     */
    private String ordersid = "1";
    private String orders = "";
    private String keyword = "";
    /**
     * 1 selects the vertical list with listAdapter, 2 the two-column grid with gridAdapter; the
     * load callbacks read it to decide which adapter to notify.
     */
    private int viewType = 1;


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_search_result_fragment;
    }

    /**
     * Inflated once in initTopBar and attached to the adapter only when a load leaves the list
     * empty.
     */
    private View emptyView;

    @Override
    protected void initViews(View view) {
        // getArguments is used without a null check, so the fragment must be created with an
        // arguments Bundle.
        Bundle arguments = getArguments();
        argsPage = arguments.getInt("args_page");
        keyword = arguments.getString("str");
        // Must run before switchSort: it finds the sort views used below and creates listAdapter,
        // and switchSort sends no request while the adapter for viewType is null.
        initTopBar(view);

        paixu1 = true;//将默认排序设置为可用
        paixu2 = false;
        paixu3 = 0;
        tv_1.setTextColor(Color.parseColor("#f02b2b"));
        tv_2.setTextColor(Color.parseColor("#666666"));
        tv_3.setTextColor(Color.parseColor("#666666"));
        img_3.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
        //初始化排序 默认排序 下单量排序 价格排序
        switchSort(1, 0);


    }


    /**
     * Binds the header views and click handlers, builds the RecyclerView with the adapter matching
     * viewType, and installs scroll paging and the pull-to-refresh header.
     */
    private void initTopBar(View view) {
        tv_1 = view.findViewById(R.id.tv_1);
        tv_2 = view.findViewById(R.id.tv_2);
        tv_3 = view.findViewById(R.id.tv_3);
        lin_3 = view.findViewById(R.id.lin_3);
        img_3 = view.findViewById(R.id.img_3);
        iv_header_img = view.findViewById(R.id.iv_header_img);
        iv_header_img_2 = view.findViewById(R.id.iv_header_img_2);
        iv_header_img.setOnClickListener(this);
        iv_header_img_2.setOnClickListener(this);
        //默认排序按钮
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        lin_3.setOnClickListener(this);

        paixu1 = true;//将默认排序设置为可用
        paixu2 = false;
        paixu3 = 0;
        tv_1.setTextColor(Color.parseColor("#f02b2b"));
        tv_2.setTextColor(Color.parseColor("#666666"));
        tv_3.setTextColor(Color.parseColor("#666666"));
        img_3.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
        //搜索商品的信息
        recyclerView = view.findViewById(R.id.id_recyclerview);
        recyclerView.setHasFixedSize(true);//内容大小固定，避免多余的 requestLayout() 调用
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false); //取消item局部刷新闪动
        recyclerView.setNestedScrollingEnabled(false);//避免recyclerview和scrollview滑动冲突
        // On first setup viewType is 1, so the list branch runs and gridAdapter stays null until
        // switchViewMode builds it.
        if (viewType == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            listAdapter = new FenLeiAdapter_tow(R.layout.list_fenlei_type_list, getProductsModelList, getActivity(), 1);
            bindItemClick(listAdapter);
            listAdapter.setHasStableIds(true);
            recyclerView.setAdapter(listAdapter);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);

            gridAdapter = new FenLeiAdapter(R.layout.fenlei_recy_item_tow, getProductsModelList, getActivity(), 1);
            gridAdapter.setHasStableIds(true);
            bindItemClick(gridAdapter);
            recyclerView.setAdapter(gridAdapter);
        }

        /* 设置滑动监听，加载更多数据 */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int mScrollThresholt) {
                super.onScrollStateChanged(recyclerView, mScrollThresholt);
                // The cast holds in both modes because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();   //LayoutManager
                int visibleltemCount = recyclerView.getAdapter().getItemCount();             //总数量
                int totalitemCount = mLinearLayoutManager.findLastVisibleItemPosition();     //最后一个可见项的位置
                int childcount = recyclerView.getChildCount();                               //判断显示数量recycleview
                // Loads only when scrolling stops with the last adapter position visible and fewer
                // than 50 items held; for example, with 20 items, an idle state and last visible
                // position 19 trigger the next page.
                if (mScrollThresholt == RecyclerView.SCROLL_STATE_IDLE && totalitemCount == visibleltemCount - 1 && childcount > 0 && getProductsModelList.size() < 50) {
                    loadProducts();
                }
            }
        });

        //设置分割线
        recyclerView.addItemDecoration(new ListDividerDecoration(Objects.requireNonNull(getActivity()))); //给recycleview添加分割线
        // The refresh header shows the last update time through DynamicTimeFormat.
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        mSmartRefreshLayout.setRefreshHeader(mClassicsHeader);

        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header after 2000 ms; the load callbacks also call finishRefresh with
                // the real outcome.
                refreshLayout.finishRefresh(2000);
                //刷新数据的操作
                pageindex = 0;
                getProductsModelList.clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                loadProducts();

            }
        });

    }


    //item的点击事件 加入购物车或跳转到商品详情
    public void bindItemClick(final BaseQuickAdapter<GetProductsModel.DataBean.ListBean, BaseViewHolder> adapter) {
        // Child-click positions index getProductsModelList directly, so it must hold the items the
        // adapter shows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_gouwuche:
                        // The cart icon adds one unit of that product.
                        addToCart(getProductsModelList.get(position).getId());
                        break;
                    case R.id.ll:
                        // The item body opens the details screen with the product id and
                        // adordersn.
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("id", getProductsModelList.get(position).getId() );
                        intent.putExtra("adordersn", getProductsModelList.get(position).getAdordersn() );
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Blocks repeated add-to-cart taps: cleared before the POST and set back in both callbacks, so
     * taps during a pending request return early.
     */
    private boolean flag_add = true;

    private void addToCart(int id) {
        // An empty stored user id means no login, so the login screen opens instead of sending the
        // request.
        if (UserPreferences.getUserId().equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            int productNum = 1;
            if (!flag_add) {
                return;
            }
            flag_add = false;
            OkHttpUtils.post()
                    .url(ApiUrls.addCartUrl)
                    .addParams("product_id", id + "")
                    .addParams("good_id", "")
                    .addParams("goods_num", productNum + "")
                    .addParams("userid", UserPreferences.getUserId())
                    .addParams("user_rank", 1 + "")
                    .addParams("subtype", "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            flag_add = true;
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("response", "response:" + response);
                            flag_add = true;
                            AddCartModel fenLeiListModel = JSON.parseObject(response, AddCartModel.class);
                            // Code 0 with a non-empty data list counts as success and shows
                            // nothing; code 0 with empty data shows the server's errmsg; a null
                            // parse result or any other code shows a generic server-error toast.
                            if (fenLeiListModel != null && fenLeiListModel.getCode() == 0) {
                                List<String> status = fenLeiListModel.getData();
                                if (status != null && status.size() != 0) {

                                } else {
                                    ToastUtils.show(getActivity(), fenLeiListModel.getErrmsg());
                                }

                            } else {
                                ToastUtils.show(getActivity(), "服务器异常");
                            }
                        }
                    });
        }
    }

    //当前的排序
    public int getSortMode() {
        // Checks the flags in priority order and falls back to default order when none is set.
        if (paixu1) {
            return 1;

        }

        if (paixu2) {
            return 2;

        }
        if (paixu3 != 0) {
            return 3;
        }
        return 1;
    }

    /**
     * Returns 0 when price sort is off, 1 for descending, 2 for ascending.
     */
    public int getPriceSortState() {
        return paixu3;
    }


    private void loadProducts() {
        // The loading flag lets only one request run at a time. It is cleared just before sending
        // and set back when the response or error arrives, so scroll triggers that arrive during
        // a request are dropped, while a reload from page 1 replaces the pending request.
        if (!loading && pageindex != 0) {
            return;
        }
        // Maps the sort state to query values: default and order-count send ordersid 1 or 2 with
        // desc; price sends ordersid 3 with desc for state 1 and asc for state 2.
        int sortMode = getSortMode();
        int priceSort = getPriceSortState();
        if (sortMode == 1) {
            ordersid = "1";
            orders = "desc";
        } else if (sortMode == 2) {
            ordersid = "2";
            orders = "desc";

        } else if (sortMode == 3) {
            ordersid = "3";
            if (priceSort == 1) {
                orders = "desc";
            } else if (priceSort == 2) {
                orders = "asc";
            }
        }
        loading = false;
        // Each send captures a new generation; for example, a page load sent with gen 5 that
        // answers after a sort switch sent gen 6 finds 5 != 6 and is ignored.
        final int gen = ++requestGen;
        // Raised before the params are built, so a reload from 0 requests page 1.
        pageindex++;
        Log.e("分类", "分类:" + ordersid);
        Log.e("分类", "分类orders:" + orders);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("cid", "0");
        params.put("pageindex", "" + pageindex);
        params.put("keyword", "" + keyword);
        params.put("ordersid", "" + ordersid);
        params.put("orders", "" + orders);

        // Only the page opened with args_page 1 restricts results with isspecial.
        if (argsPage == 1) {
            params.put("isspecial", 1 + "");
        }
        String userid = UserPreferences.getUserId();
        // userid is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }

        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ApiUrls.getProductsUrl);
        getBuilder
                .params(params)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A superseded request neither resets loading nor touches the refresh
                        // header or adapter.
                        if (gen != requestGen) {
                            return;
                        }
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        loading = true;
                        // false marks the refresh as failed; the adapter for the current viewType
                        // shows its load-more failure state.
                        mSmartRefreshLayout.finishRefresh(false);                     //传入false表示刷新失败
                        if (viewType == 2) {
                            gridAdapter.loadMoreFail();
                        } else {
                            listAdapter.loadMoreFail();
                        }
                        // loadingDialog is shown only by switchSort, but both current-generation
                        // callbacks dismiss it.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (gen != requestGen) {
                            return;
                        }
                        mSmartRefreshLayout.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                        Log.e("response", "response:" + response);
                        // The list handling below assumes the parsed model and its data are
                        // present whenever code is 0.
                        GetProductsModel getProductsModel = JSON.parseObject(response, GetProductsModel.class);
                        if (getProductsModel.getCode() == 0) {
                            List<GetProductsModel.DataBean.ListBean> list = getProductsModel.getData().getList();


                            // Pages are appended, so page 2 follows page 1; every reload path
                            // clears the list before its first request.
                            getProductsModelList.addAll(list);
                            // viewType picks the adapter that is currently attached. It must match
                            // the branch that created it, or gridAdapter or listAdapter may still be
                            // null.
                            if (viewType == 2) {
                                gridAdapter.notifyDataSetChanged();

                                // At 50 items or more no further pages are offered; for example,
                                // two pages of 25 reach 50 and end load-more. With no items the
                                // empty view is shown; otherwise load-more is reset for the next
                                // page.
                                if (getProductsModelList.size() >= 50) {
                                    gridAdapter.loadMoreEnd();
                                } else if (getProductsModelList.size() == 0) {
                                    gridAdapter.setNewData(getProductsModelList);
                                    gridAdapter.setEmptyView(emptyView);
                                } else {
                                    gridAdapter.loadMoreComplete();
                                }
                            } else {
                                listAdapter.notifyDataSetChanged();
                                if (getProductsModelList.size() >= 50) {
                                    listAdapter.loadMoreEnd();
                                } else if (getProductsModelList.size() == 0) {
                                    listAdapter.setNewData(getProductsModelList);
                                    listAdapter.setEmptyView(emptyView);
                                } else {
                                    listAdapter.loadMoreComplete();
                                }

                            }
                            mSmartRefreshLayout.finishRefresh(true);      //完成刷新
                            // Cleared busy state lets the next scroll trigger send the following
                            // page.
                            loading = true;

                        } else {
                            // A non-zero code still clears the busy state and ends the refresh as
                            // failed, then shows the server's errmsg.
                            loading = true;
                            mSmartRefreshLayout.finishRefresh(false);
                            ToastUtils.show(getActivity(), getProductsModel.getErrmsg());
                        }
                    }
                });

    }


    //按照排序方式重新查询商品数据
    public void switchSort(int sortMode, int priceSortState) {
        // Clears the list and resets pageindex so loadProducts fetches page 1; the sort comes from
        // the paixu fields, so onClick updates them before calling here. Nothing is sent until the
        // adapter for the current viewType exists.
        loadingDialog.show();
        if (viewType == 1) {
            if (listAdapter != null) {
                getProductsModelList.clear();
                pageindex = 0;
                loadProducts();
            }
        } else if (viewType == 2) {
            if (gridAdapter != null) {
                getProductsModelList.clear();
                pageindex = 0;
                loadProducts();
            }
        }
    }

    //视图模式切换时调用
    public void switchViewMode(int viewMode) {

        // Returns before initTopBar has built any adapter.
        if (gridAdapter == null && listAdapter == null) {
            return;
        }
        // Each switch builds a fresh layout manager and adapter over the same product list, then
        // the list is cleared and page 1 reloaded.
        if (viewMode == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            listAdapter = new FenLeiAdapter_tow(R.layout.list_fenlei_type_list, getProductsModelList, getActivity(), 1);
            bindItemClick(listAdapter);
            listAdapter.setHasStableIds(true);
            recyclerView.setAdapter(listAdapter);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            gridAdapter = new FenLeiAdapter(R.layout.fenlei_recy_item_tow, getProductsModelList, getActivity(), 1);
            bindItemClick(gridAdapter);
            gridAdapter.setHasStableIds(true);
            recyclerView.setAdapter(gridAdapter);
        }
        getProductsModelList.clear();
        pageindex = 0;
        loadProducts();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_img://view模式 网格模式
                iv_header_img.setVisibility(View.GONE);
                iv_header_img_2.setVisibility(View.VISIBLE);
                // viewType is set after switchViewMode returns; the load callbacks read viewType
                // when they run to pick the adapter to notify.
                switchViewMode(2);
                viewType = 2;
                break;
            case R.id.iv_header_img_2://view模式 列表模式
                iv_header_img.setVisibility(View.VISIBLE);
                iv_header_img_2.setVisibility(View.GONE);
                switchViewMode(1);
                viewType = 1;
                break;
            case R.id.tv_1://默认排序
                // Tapping the tab that is already active sends no new query.
                if (paixu1) {//上个状态就是该状态
                    return;
                }
                paixu1 = true;
                paixu2 = false;
                paixu3 = 0;
                tv_1.setTextColor(Color.parseColor("#f02b2b"));
                tv_2.setTextColor(Color.parseColor("#666666"));
                tv_3.setTextColor(Color.parseColor("#666666"));
                img_3.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
                switchSort(1, 0);
                break;
            case R.id.tv_2://销量排序
                // Same as the default tab: a repeat tap on order-count sort is ignored.
                if (paixu2) {
                    return;
                }
                paixu1 = false;
                paixu2 = true;
                paixu3 = 0;
                tv_1.setTextColor(Color.parseColor("#666666"));
                tv_2.setTextColor(Color.parseColor("#f02b2b"));
                tv_3.setTextColor(Color.parseColor("#666666"));
                img_3.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));
                switchSort(2, 0);
                break;
            case R.id.lin_3://价格排序
                // Price taps cycle the state from 0 to 1, 1 to 2 and 2 back to 1, so the first tap
                // sorts descending and later taps alternate; unlike the other tabs, every tap
                // reloads.
                if (paixu3 == 0) {
                    paixu3 = 1;
                    img_3.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_bottom));
                } else if (paixu3 == 1) {
                    paixu3 = 2;
                    img_3.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_top));
                } else if (paixu3 == 2) {
                    paixu3 = 1;
                    img_3.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_bottom));
                }
                // Switching to price sort turns off the other two flags so getSortMode returns 3.
                paixu2 = false;
                paixu1 = false;
                tv_1.setTextColor(Color.parseColor("#666666"));
                tv_2.setTextColor(Color.parseColor("#666666"));
                tv_3.setTextColor(Color.parseColor("#f02b2b"));
                switchSort(3, paixu3);
                break;
        }
    }
}
