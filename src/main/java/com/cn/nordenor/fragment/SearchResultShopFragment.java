/*
 * Shows shop search results as a paged list filtered by a category tab, fetching both the tabs and
 * the list pages through DailyShopPresenter and receiving them in the DailyShopView callbacks.
 * initViews reads the keyword, wires the tab bar, refresh header, list and listeners, then asks
 * for the tabs; showShopTabs fills the tab bar and picks the starting categoryId. lazyLoad,
 * search, pull-to-refresh, tab selection and load-more all request a page using the shared
 * searchKeyword, categoryId, pageSize and pageNo. showShopList uses pageNo to decide whether to
 * replace the rows, append them, show the empty view or end paging.
 */
package com.cn.nordenor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.SearchResultShopAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.contract.DailyShopView;
import com.cn.nordenor.presenter.DailyShopPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class SearchResultShopFragment extends BaseFragment implements DailyShopView  {
    private DailyShopPresenter presenter;
    /**
     * Category sent with every list request as a decimal string; it stays 0 until showShopTabs or
     * a tab selection sets it.
     */
    private int categoryId;
    /**
     * 1-based page being requested: reset to 1 by search, refresh and tab change, raised by
     * load-more, and read by showShopList to choose between replacing and appending rows.
     */
    private int pageNo = 1;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private SearchResultShopAdapter adapter;
    /**
     * Tab entries in the same order as the tab bar, so a selected tab position indexes straight
     * into this list to get its category id.
     */
    private List<DailyGoodShopTabBean.DsBean> newsList = new ArrayList<>();
    private LinearLayout toTopLayout;
    /**
     * Whether the back-to-top button is shown, so the show or hide animation only runs when the
     * state flips.
     */
    private boolean topButtonVisible;
    private View emptyView;
    private String searchKeyword;//搜索关键词
    /**
     * Stays 0 unless showShopTabs finds a tab titled "全部" while a keyword is set.
     */
    private int selectedTabIndex;
    private CommonTabLayout tabLayout;
    private String pageSize = "20";
    /**
     * Running sum of vertical scroll deltas from onScrolled, used as the distance from the top for
     * the back-to-top button.
     */
    private int scrollOffset;

    /**
     * The keyword is stored under "str", which initViews reads back.
     */
    public static SearchResultShopFragment newInstance(int page,String key) {
        Bundle args = new Bundle();
        args.putInt("args_page",page);
        args.putString("str",key);
        SearchResultShopFragment fragment = new SearchResultShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so state must travel
     * in the arguments Bundle instead.
     */
    public SearchResultShopFragment() {
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.layout_search_result_shop_fragment;
    }

    @Override
    protected void initViews(View view) {
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance or be given equivalent arguments.
        searchKeyword = getArguments().getString("str");
        initTopBar(view);
        presenter = new DailyShopPresenter(this);
        // Only the tabs are requested here; the first list page is requested from lazyLoad.
        presenter.loadDailyShopTabs();
    }

    /**
     * Replaces the keyword and reloads page 1 in the current category. presenter is created in
     * initViews, so this must not be called before that.
     */
    public void search(String key) {
        searchKeyword = key;
        pageNo = 1;
        presenter.loadDailyShopList(searchKeyword, categoryId + "", pageSize, pageNo + "");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadingDialog.show();
        presenter.loadDailyShopList(searchKeyword, categoryId + "", pageSize, pageNo + "");
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    private void initTopBar(View view) {
        initTabLayout(view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The refresh header shows the last update time through the given format string.
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes showShopList replace the rows instead of appending;
                // showLoadingComplete ends the spinner.
                pageNo = 1;
                presenter.loadDailyShopList(searchKeyword, categoryId + "", pageSize, pageNo + "");
            }
        });

        recyclerView = view.findViewById(R.id.mRecyclerView);
        // Inflated once with no parent and reused whenever a first page comes back empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_null_data,null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        adapter = new SearchResultShopAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is raised before the request so showShopList treats the reply as a later
                // page; a null reply steps it back.
                pageNo++;
                presenter.loadDailyShopList(searchKeyword, categoryId + "", pageSize, pageNo + "");
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's adapter field, because the callback parameter shadows it.
                // Only the first shop entry is used, and nothing opens when the list is missing or
                // empty or when its shopNo is empty.
                List<DailyGoodShopListBean.ListBean.ShopinfoBean> shopinfoBeans = ((DailyGoodShopListBean.ListBean) SearchResultShopFragment.this.adapter.getData().get(position)).getShopinfo();
                if (shopinfoBeans == null || shopinfoBeans.isEmpty()) {
                    return;
                }
                String shopNo = shopinfoBeans.get(0).getShopNo();
                LogUtils.errorLong("shopNo", "shopNo:" + shopNo);
                if (!TextUtils.isEmpty(shopNo)) {
                    Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                    intent.putExtra("shopNo", shopNo);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each image maps to a product index: img_left to 0, img_top to 1, img_bt to 2. If
                // prolist is too short, id stays 0 and nothing opens; for example, with two
                // products a tap on img_bt fails the size >= 3 check and returns.
                Intent intent = new Intent(getContext(),ProductdetailsActivity.class);
                List<DailyGoodShopListBean.ListBean.ProlistBean> prolist = ((DailyGoodShopListBean.ListBean) SearchResultShopFragment.this.adapter.getData().get(position)).getProlist();
                int id = 0;
                String ordersn = "";
                switch (view.getId()){
                    case R.id.img_left:
                        if (prolist!=null&&prolist.size()>0){
                            DailyGoodShopListBean.ListBean.ProlistBean prolistBean = prolist.get(0);
                            if (prolistBean==null){
                                return;
                            }
                            id = prolistBean.getId();
                            ordersn = prolistBean.getAdordersn();
                        }

                        break;
                    case R.id.img_top:
                        if (prolist!=null&&prolist.size()>=2){
                            DailyGoodShopListBean.ListBean.ProlistBean prolistBean = ((DailyGoodShopListBean.ListBean) SearchResultShopFragment.this.adapter.getData().get(position)).getProlist().get(1);
                            if (prolistBean==null){
                                return;
                            }
                            id = prolistBean.getId();
                            ordersn = prolistBean.getAdordersn();
                        }

                        break;
                    case R.id.img_bt:
                        if (prolist!=null&&prolist.size()>=3){
                            DailyGoodShopListBean.ListBean.ProlistBean prolistBean = ((DailyGoodShopListBean.ListBean) SearchResultShopFragment.this.adapter.getData().get(position)).getProlist().get(2);
                            if (prolistBean==null){
                                return;
                            }
                            id = prolistBean.getId();
                            ordersn = prolistBean.getAdordersn();
                        }
                        break;
                }
                // A product whose id is 0 is treated the same as a missing one.
                if (id==0){
                    return;
                }
                intent.putExtra("id",id);
                intent.putExtra("adordersn",ordersn);
                startActivity(intent);
            }
        });
        toTopLayout = view.findViewById(R.id.ly_to_top);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, -scrollOffset);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 300 and then up 300 brings the sum back to 0, which
                // hides the button.
                scrollOffset += dy;
                if (scrollOffset <= 0) {//返回顶部按钮隐藏
                    if (topButtonVisible) {
                        // The visibility flag takes the value returned by the animation helper
                        // instead of being set directly.
                        topButtonVisible = UiUtils.animateTranslateDown(getContext(), -50, 0, toTopLayout);
                    }

                } else {//返回顶部按钮显示
                    if (!topButtonVisible) {
                        topButtonVisible = UiUtils.animateTranslateUp(getContext(), 0, 50, toTopLayout);
                    }
                }
            }
        });
    }

    private void initTabLayout(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onTabSelect(int position) {
                // position indexes newsList, which is filled in the same order as the tab entities
                // in showShopTabs.
                DailyGoodShopTabBean.DsBean dsBean = newsList.get(position);
                categoryId = dsBean.getId();
                loadingDialog.show();
                // A new category always starts again at page 1, so its first reply replaces the
                // old rows.
                pageNo=1;
                presenter.loadDailyShopList(searchKeyword, categoryId + "", pageSize,  pageNo + "");
            }
            @Override
            public void onTabReselect(int position) {}
            @Override
            public void onTabDouble(int position) {}
        });
    }

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    @Override
    public void showShopTabs(DailyGoodShopTabBean bean) {
        // Tabs are rebuilt only when the reply has at least one entry; otherwise the existing tabs
        // and categoryId remain.
        List<DailyGoodShopTabBean.DsBean> ds = bean.getDs();
        if (ds!=null&&ds.size()>0){
            newsList.clear();
            newsList.addAll(ds);
            tabEntities.clear();
            for (int i = 0; i < ds.size(); i++) {
                DailyGoodShopTabBean.DsBean dsBean = ds.get(i);
                tabEntities.add(new TabEntity(dsBean.getTitle(),0, 0));
                // With a keyword, the tab titled "全部" wins. Example: tabs [A id 5, 全部 id 9] with
                // keyword "x" sets categoryId to 5 at i=0, then to 9 with selectedTabIndex 1 at
                // i=1. Without a keyword, A's id 5 and index 0 are kept.
                if (dsBean.getTitle().equals("全部")&&!TextUtils.isEmpty(searchKeyword)){//搜索页面默认选择"全部"
                    selectedTabIndex = i;
                    categoryId = dsBean.getId();
                }else if (i==0){//非搜索页面,默认第一个tab的categoryId
                    categoryId = dsBean.getId();
                }
            }
            tabLayout.setTabData(tabEntities);
            tabLayout.setCurrentTab(selectedTabIndex);
        }
    }

    @Override
    public void showShopList(DailyGoodShopListBean bean) {
        // A null response leaves the list as it is; on a later page it fails load-more and steps
        // the page back.
        if (bean == null){
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
            return;
        }
        // The existing comment above covers a null reply; from here the outcome depends on whether
        // the list has rows and whether pageNo is 1.
        List<DailyGoodShopListBean.ListBean> dsBeans = bean.getList();
        if (dsBeans!=null&&dsBeans.size()>0){
            if (pageNo==1){//首页数据
                adapter.setNewData(dsBeans);
                // If the first page does not fill the screen, load-more is turned off so it cannot
                // keep firing.
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            }else {//第一页之后的数据
               adapter.addData(dsBeans);
            }
            // Ends the current load-more so the next one can trigger.
            adapter.loadMoreComplete();
        }else {//服务端没有数据返回
            if (pageNo==1){//首页数据
                // Clearing the data lets the empty view appear in place of the rows.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else {
                //展示加载到底的提示
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also ends the pull-to-refresh animation each time loading completes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showStoreAds(StoreAdBean bean) {//don't need implement

    }
}
