/*
 * Shows product search results in a RecyclerView, loaded page by page through
 * HomePresenter.loadHomeProducts using filter values taken from the fragment arguments. The tab
 * bar sets sortType and sortOrder, while the pull-to-refresh header and the adapter's load-more
 * listener move page; every path sends the same request. onHomeProductsLoaded replaces the list on
 * page 1 or appends on later pages, and showLoadingComplete ends the refresh and rolls back a
 * load-more that got nothing. A status icon toggles between a one-column linear list and a
 * two-column staggered grid. Item buttons either add a product to the cart through
 * ShopCartPresenter or open its detail screen.
 */
package com.cn.nordenor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.DetailShoppingCartActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultAdapter;
import com.cn.nordenor.contract.HomeView;
import com.cn.nordenor.contract.ShopCartView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.presenter.HomePresenter;
import com.cn.nordenor.presenter.ShopCartPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters, which call back into the HomeView and ShopCartView methods
 * below; only the product-list, loading-complete and error callbacks do any work.
 */
public class SearchResultFragment2 extends BaseFragment implements View.OnClickListener, HomeView, ShopCartView {
    private RecyclerView recyclerView;
    private CommonTabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout shopCarLayout;

    private SearchResultAdapter adapter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private View emptyView;

    private ImageView statusIcon;
    private ImageView topIcon;

    private SpaceItemDecoration spaceDecoration;
    private HomePresenter productPresenter;
    private ShopCartPresenter cartPresenter;

    /**
     * A brandId of -1 is sent as an empty string in every product request.
     */
    private int brandId, cid;
    private int isSpecial;
    /**
     * Tracks the price tab's current direction; onTabSelect sets it and onTabReselect flips it.
     */
    private boolean sortAscending;
    /**
     * The defaults 1 and "desc" match what onTabSelect sets for tab 0, the tab selected in
     * initTabs.
     */
    private int sortType = 1;
    private String sortOrder = "desc";
    /**
     * 1 means a one-column linear list and 2 a two-column staggered grid; the same value is
     * written into each item's item type.
     */
    private int layoutType = 1;
    /**
     * One-based page number. Refresh, tab changes and setKeyword reset it to 1, load-more adds 1,
     * and showLoadingComplete takes 1 back when a load-more fails.
     */
    private int page = 1;
    private String pageSize = "20";
    private String keyword = "";

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_search_result_fragment2;
    }

    /**
     * prid and type are concatenated with "", so a null argument is stored as the text "null" and
     * sent that way.
     */
    public static SearchResultFragment2 newInstance(int isSpecial, String keyword, int brandId, int cid, String prid, String type) {
        SearchResultFragment2 fragment = new SearchResultFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("isspecial", isSpecial);
        bundle.putString("keyword", keyword);
        bundle.putInt("brandid", brandId);
        bundle.putInt("cid", cid);
        bundle.putString("prid", "" + prid);
        bundle.putString("type", "" + type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With an empty bundle, initViews reads null for every string key and 0 for every int key.
     */
    public static SearchResultFragment2 newDefaultInstance() {
        SearchResultFragment2 fragment = new SearchResultFragment2();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The index order must match the position switch in onTabSelect and the icons in initTabs; the
     * last entry is the price tab that onTabReselect toggles.
     */
    private String[] tabTitles = {"综合", "销量", "视频 ", "价格 "};
    private String prid;
    private String type;
    private boolean loaded = false;

    @Override
    protected void initViews(View view) {
        keyword = getArguments().getString("keyword");
        isSpecial = getArguments().getInt("isspecial");
        brandId = getArguments().getInt("brandid");
        cid = getArguments().getInt("cid");
        // getInt returns 0 when the bundle has no "margain" entry, which leaves the cart layout's
        // margin at 0.
        bottomMargin = getArguments().getInt("margain");
        prid = getArguments().getString("prid");
        type = getArguments().getString("type");
        productPresenter = new HomePresenter(this);
        cartPresenter = new ShopCartPresenter(this);
        initTabs(view);
        initTopBar(view);
    }

    @SuppressLint("WrongConstant")
    private void initTopBar(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor((getResources().getColor(R.color.black_666666)));
        refreshLayout.setEnableOverScrollBounce(false);
        // Paging is driven by the adapter's load-more listener, so the refresh layout's own
        // load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh restarts at page 1 and, unlike requestProducts, shows no loading
                // dialog.
                page = 1;
                productPresenter.loadHomeProducts(brandId == -1 ? "" : "" + brandId, "" + isSpecial, keyword, "" + cid, prid, type, "0", "" + page, "" + sortType, sortOrder, pageSize, "");
            }
        });
        // Inflated with no parent; onHomeProductsLoaded attaches it when the first page comes back
        // empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_null_data, null);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new SearchResultAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // 6dp spacing after the header rows; switchLayoutMode rebuilds this decoration with 0 as
        // the last argument for the list and 2 for the grid.
        spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), adapter.getHeaderLayoutCount(), true, 0);
        recyclerView.addItemDecoration(spaceDecoration);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if the answer brings no rows,
                // showLoadingComplete steps it back so the same page is asked for next time.
                page += 1;
                productPresenter.loadHomeProducts(brandId == -1 ? "" : "" + brandId, "" + isSpecial, keyword, "" + cid, prid, type, "0", "" + page, "" + sortType, sortOrder, pageSize, "");
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list directly.
                HomeProductsModel.ListBean listBean = SearchResultFragment2.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.img_gouwuche:
                        // An empty stored user id counts as not logged in, so the login screen
                        // opens and nothing is added.
                        if (UserPreferences.getUserId().equals("")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }
                        // This local cid shadows the cid field and holds the product's id; the
                        // quantity is sent as "1".
                        int cid = listBean.getId();
                        cartPresenter.addToShopCart("" + cid, "", "1", UserPreferences.getUserId(), "1", "");
                        break;
                    case R.id.ll:
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("id", listBean.getId());
                        intent.putExtra("adordersn", listBean.getAdordersn());
                        startActivity(intent);
                        break;
                }
            }
        });
        statusIcon = view.findViewById(R.id.iv_status);
        statusIcon.setOnClickListener(SearchResultFragment2.this);
        shopCarLayout = view.findViewById(R.id.ly_shopcar);
        // The cast requires the cart layout's parent to be a FrameLayout; the negated argument
        // margin moves the layout down by that many pixels.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shopCarLayout.getLayoutParams();
        layoutParams.bottomMargin = -bottomMargin;
        topIcon = view.findViewById(R.id.iv_top);
        topIcon.setOnClickListener(this);
        view.findViewById(R.id.iv_shopcar).setOnClickListener(this);
        // scrollOffset is the running sum of vertical scroll deltas since the last reset;
        // scrolling down 300 then up 100 leaves 200, and iv_top scrolls back by that amount.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
            }
        });
    }

    private void initTabs(View view) {
        tabEntities.add(new TabEntity(tabTitles[0], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[1], 0, 0));
        // Only the third and fourth tabs get selected and unselected icons; the first two have
        // none.
        tabEntities.add(new TabEntity(tabTitles[2], R.drawable.ic_video_small_sel, R.drawable.ic_video_small_nol));
        tabEntities.add(new TabEntity(tabTitles[3], R.drawable.img_paixu_top, R.drawable.img_paixu));
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        tabLayout.setIconGravity(5);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onTabSelect(int position) {
                // The mapping is not simply position + 1: the third tab sends 4 and the fourth
                // sends 3, and the video tag is shown only for 4.
                switch (position) {
                    case 0:
                        sortType = 1;
                        break;
                    case 1:
                        sortType = 2;
                        break;
                    case 2:
                        sortType = 4;
                        break;
                    case 3:
                        sortType = 3;
                        break;
                }
                adapter.setVideoTagVisible(sortType == 4);
                //价格排序按钮监听点击所需响应方法
                if (position == tabLayout.getTabCount() - 1) {
                    sortAscending = true;
                    sortOrder = "asc";
                    page = 1;
                    requestProducts();
                } else {
                    sortAscending = false;
                    sortOrder = "desc";
                    page = 1;
                    requestProducts();
                }
            }

            @Override
            public void onTabReselect(int position) {
                //价格排序按钮监听点击所需响应方法
                if (position == tabLayout.getTabCount() - 1) {
                    ImageView icon = tabLayout.getIconView(position);
                    if (sortAscending) {
                        icon.setImageResource(R.drawable.img_paixu_bottom);
                        sortOrder = "desc";
                    } else {
                        icon.setImageResource(R.drawable.img_paixu_top);
                        sortOrder = "asc";
                    }
                    sortAscending = !sortAscending;
                    // The dialog is shown here without the visibility check that requestProducts
                    // applies.
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    requestProducts();
                }
            }

            @Override
            public void onTabDouble(int position) {
            }
        });
        tabLayout.setCurrentTab(0);
    }

    /**
     * Sized 2 to match the grid's span count; findFirstVisibleItemPositions fills one entry per
     * span, and only the first is used.
     */
    private int[] lastPositions = new int[2];
    private int firstVisiblePosition;
    private int scrollState;
    private int scrollOffset;
    private int bottomMargin;

    /**
     * Swaps the list between the two layouts while keeping roughly the same first row on screen,
     * and changes the given icon to match.
     */
    private void switchLayoutMode(ImageView tab) {
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // The first visible row is read from the current manager before it is replaced, so it
            // can be restored after the swap.
            firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            firstVisiblePosition = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(lastPositions)[0];
        }
        if (layoutType == 1) {
            //切换为2列模式
            layoutType = 2;
            recyclerView.setBackgroundResource(R.drawable.shape_gradient_appbg);
            tab.setImageResource(R.drawable.state_tow);
            // Every loaded item is retagged with the new mode, and onHomeProductsLoaded tags new
            // pages the same way, so all rows carry the current layoutType.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setItemType(layoutType);
            }
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // The old decoration is removed before the new one is added, so spacing is not applied
            // twice.
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), adapter.getHeaderLayoutCount(), true, 2);
            recyclerView.addItemDecoration(spaceDecoration);
        } else {
            //切换为1列模式
            layoutType = 1;
            recyclerView.setBackgroundResource(R.color.white);
            tab.setImageResource(R.drawable.state_one);
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setItemType(layoutType);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), adapter.getHeaderLayoutCount(), true, 0);
            recyclerView.addItemDecoration(spaceDecoration);
        }
        // Setting the adapter again rebinds every row under the new manager and item types before
        // scrolling back to the saved row.
        recyclerView.setAdapter(adapter);
        //切换布局后复位到下标
        recyclerView.scrollToPosition(firstVisiblePosition);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        requestProducts();
    }

    /**
     * Always restarts from page 1. The dialog appears only while the fragment is visible to the
     * user and the base class supplied one.
     */
    private void requestProducts() {
        page = 1;
        if (getUserVisibleHint()
                && loadingDialog != null) {
            loadingDialog.show();
        }
        productPresenter.loadHomeProducts(brandId == -1 ? "" : "" + brandId, "" + isSpecial, keyword, "" + cid, prid, type, "0", "" + page, "" + sortType, sortOrder, pageSize, "");
    }


    /**
     * Replaces the search text and reloads from page 1 with the current sort and filters.
     */
    public void setKeyword(String key) {
        this.keyword = key;
        requestProducts();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
        // Every answer ends here, after its result callback. A load-more still pending at this
        // point got no page (an error, a failed code or no data), so the same page is asked again.
        if (adapter != null && adapter.isLoading()) {
            page -= 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onHomeProductsLoaded(HomeProductsModel result) {
        // A null result leaves the list as it is; showLoadingComplete then fails a pending load-more.
        if (result == null) return;
        List<HomeProductsModel.ListBean> models = result.getList();
        // An empty answer on page 1 clears the list and shows the empty view; on a later page it
        // marks that no more pages exist.
        if (models == null || models.size() <= 0) {
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // New rows take the current layoutType so they match rows already shown.
            for (int i = 0; i < models.size(); i++) {
                models.get(i).setItemType(layoutType);
            }
            if (page == 1) {
                adapter.setNewData(models);
            } else {
                adapter.addData(models);
            }
            // Completing the load-more lets the adapter request the next page when the end is
            // reached again.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onBaseResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onDestroy() {
        // Both presenters drop their pending subscriptions so no callback reaches the fragment
        // after it is destroyed.
        super.onDestroy();
        if (productPresenter != null) {
            productPresenter.clearDisposables();
        }
        if (cartPresenter != null) {
            cartPresenter.clearDisposables();
        }
    }

    @Override
    public void onHomeLoaded(HomeModel result) {
    }

    @Override
    public void onClassifyLoaded(HomeClassifyBean result) {
    }

    @Override
    public void onErrorMessage(String message) {
        // Every error message from either presenter is shown as a toast.
        ToastUtils.show(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shopcar:
                startActivity(new Intent(getContext(), DetailShoppingCartActivity.class));
                break;
            case R.id.iv_status:
                switchLayoutMode(statusIcon);
                recyclerView.scrollTo(0, 0);
                // The running offset is zeroed after a layout switch, because the sum built up
                // under the old row heights no longer applies.
                scrollOffset = 0;
                break;
            case R.id.iv_top:
                // Jumps to the first row, then scrolls by minus the offset that the scroll
                // listener has been keeping.
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, -scrollOffset);
                break;
        }
    }

    @Override
    public void onShopCartLoaded(BaseResponse<ShopCarListBean> result) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
    }

    @Override
    protected int getLoadingViewId() {
        // Returns 0 to the base class instead of a view id.
        return 0;
    }
}
