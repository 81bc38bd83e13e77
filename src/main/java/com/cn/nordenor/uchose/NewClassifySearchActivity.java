/*
 * Shows a paged product search list filtered by the keyword, brand, category, special flag, prid
 * and type from the launching intent, with sort tabs, pull-to-refresh, load-more, a switch between
 * one-column and two-column layouts, and a cart bar that slides away while scrolling. Every
 * product query goes through ShopHomePresenter2.loadHomeProducts with the same argument set. The
 * fields page, sortType and sortOrder are shared state: tab, search, refresh and load-more
 * handlers set them before calling it, and showHomeProducts reads page to decide whether to
 * replace or append rows. Adding to the cart goes through ShopCartPresenter, and most other view
 * callbacks are empty here.
 */
package com.cn.nordenor.uchose;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.DetailShoppingCartActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultAdapter;
import com.cn.nordenor.contract.ShopCartView;
import com.cn.nordenor.contract.UChooseView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.presenter.ShopCartPresenter;
import com.cn.nordenor.presenter.ShopHomePresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters, which receive it as this in initData and report results
 * back through these interface methods.
 */
public class NewClassifySearchActivity extends BaseActivity implements View.OnClickListener, ShopCartView, UChooseView {
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private CommonTabLayout tabLayout;
    private EditText searchEdit;
    private FeedbackPopup moreMenu;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SearchResultAdapter adapter;
    private View emptyView;
    //列表布局类型：1为单列列表，2为双列瀑布流
    private int layoutType = 1;
    /**
     * Adapter position captured just before a layout switch and scrolled back to right after it.
     */
    private int firstVisiblePosition;
    private ShopHomePresenter2 searchPresenter;
    /**
     * Read from the "isspecial" extra with a default of 0, and always sent to the query as a
     * string.
     */
    private int special;
    /**
     * A value of 0 means no brand filter; the query then gets an empty string instead of "0".
     */
    private int brandId;
    /**
     * Unlike brandId, sent as its decimal text even when it is 0.
     */
    private int categoryId;
    //排序方式：1综合，2销量，3价格，4视频
    private int sortType = 1;
    /**
     * Filled from the intent, where createIntent has already turned a null argument into the
     * four-character text "null".
     */
    private String type;
    private String prid;
    private String sortOrder = "desc";//desc-降序，asc-升序
    /**
     * One-based page index; load-more raises it before requesting, and failed later pages lower it
     * again so the same page is asked for on retry.
     */
    private int page = 1;
    /**
     * Replaced in initData by the intent extra and again by each IME search action.
     */
    private String keyword = "";
    /**
     * Buffer with one slot per span of the two-column grid, filled by
     * findFirstVisibleItemPositions in switchLayout.
     */
    private int[] firstPositions = new int[2];
    private ShopCartPresenter shopCartPresenter;
    private ImageView statusView;
    /**
     * Index order matters: onTabSelect maps positions 0 to 3 to sortType 1, 2, 4 and 3, and the
     * last tab is the price tab with its direction toggle.
     */
    private String[] tabTitles = {"综合", "销量", "视频 ", "价格 "};

    /**
     * Lets the scroll listener start the hide or show animation once per change instead of on
     * every scroll event.
     */
    private boolean isBarHidden;

    /**
     * Running sum of vertical scroll deltas, used as an estimate of how far the list is from its
     * top; the back-to-top button and the bar visibility both read it.
     */
    private int scrollOffset;

    private ImageView topButton;
    private SpaceItemDecoration itemDecoration;
    private LinearLayout shopCartLayout;
    /**
     * Current direction of the price sort; only the price tab reads or flips it.
     */
    private boolean isAscending;
    private String pageSize = "20";
    private int scrollState;

    /**
     * The extra keys here must match those read in initData. prid and type go through string
     * concatenation, so a null prid is stored as "null", not as a missing extra.
     */
    public static Intent createIntent(Context context, int isspecial, String keyWord, int brandId, int categoryId, String prid, String type) {
        Intent intent = new Intent(context, NewClassifySearchActivity.class);
        intent.putExtra("isspecial", isspecial);
        intent.putExtra("keyword", keyWord);
        intent.putExtra("brandid", brandId);
        intent.putExtra("cid", categoryId);
        intent.putExtra("prid", prid + "");
        intent.putExtra("type", type + "");
        return intent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        keyword = getIntent().getStringExtra("keyword");
        special = getIntent().getIntExtra("isspecial", 0);
        brandId = getIntent().getIntExtra("brandid", 0);
        categoryId = getIntent().getIntExtra("cid", 0);
        prid = getIntent().getStringExtra("prid");
        type = getIntent().getStringExtra("type");
        searchPresenter = new ShopHomePresenter2(this);
        shopCartPresenter = new ShopCartPresenter(this);
        initTabs();
        initViews();
        initTopBar();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showNetworkException() {
        super.showNetworkException();
        if (page > 1 && adapter.isLoading()) {
            page--;
            adapter.loadMoreFail();
        }
    }


    /**
     * Starts the list over from page 1 with the current filters and sort; used for the first load,
     * for IME searches and for tab changes.
     */
    private void initTopBar() {
        page = 1;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Example: brandId 12, special 0, categoryId 5, sortType 3 and sortOrder "asc" send "12",
        // "0", keyword, "5", prid, type, "0", "1", "3", "asc", "20", "". The "0" after type and
        // the last empty string are fixed literals in all three call sites.
        searchPresenter.loadHomeProducts(brandId == 0 ? "" : brandId + "", special + "", keyword, categoryId + "", prid, type,"0", page + "", sortType + "", sortOrder, pageSize,"");

    }

    private void initViews() {
        findViewById(R.id.iv_shopcar).setOnClickListener(this);
        findViewById(R.id.iv_top).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.edit_search);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled: the field's text becomes the new keyword and
                // the list restarts at page 1. Returning true consumes the action, and any other
                // action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString();
                    initTopBar();
                    return true;
                }
                return false;
            }
        });
        //设置显示搜索关键词
        searchEdit.setText(keyword);
        // Puts the cursor after the prefilled keyword so typing continues from its end.
        searchEdit.setSelection(keyword.length());
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setEnableOverScrollBounce(false);
        // Paging is driven by the adapter's load-more listener, so the refresh layout handles only
        // pulls from the top.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // Sends the same query as initTopBar, but without showing the loading dialog,
                // since the refresh header already shows progress.
                page = 1;
                searchPresenter.loadHomeProducts(brandId == 0 ? "" : brandId + "", special + "", keyword, categoryId + "", prid, type, "0",page + "", sortType + "", sortOrder,
                        pageSize,"");
            }
        });
        // Inflated without a parent; it is attached to the adapter only when page 1 comes back
        // empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_shop_null_data, null);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new SearchResultAdapter(NewClassifySearchActivity.this);

        recyclerView.setAdapter(adapter);
        // The decoration is kept in a field so switchLayout can remove it before adding the one
        // for the other layout; the last argument is 0 here and in list mode and 2 in grid mode.
        itemDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 0);
        recyclerView.addItemDecoration(itemDecoration);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. If that page fails, showNetworkException
                // or a null result in showHomeProducts lowers it again.
                page++;
                searchPresenter.loadHomeProducts(brandId == 0 ? "" : brandId + "", special + "", keyword,categoryId+"", prid, type, "0",page + "", sortType + "", sortOrder,
                        pageSize,"");
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the row's bean by adapter position; both handled child views need it.
                HomeProductsModel.ListBean item = (HomeProductsModel.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // Opens product details, passing the product id and the adordersn value from
                    // the row.
                    case R.id.ll:
                        Intent intent = new Intent(NewClassifySearchActivity.this, ProductdetailsActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("adordersn", item.getAdordersn());
                        startActivity(intent);
                        break;
                    case R.id.img_gouwuche:
                        // An empty stored user id counts as logged out and sends the user to login
                        // instead of adding to the cart. Otherwise the product id and user id are
                        // passed, and the other arguments are fixed literals.
                        if (UserPreferences.getUserId().equals("")) {
                            startActivity(new Intent(NewClassifySearchActivity.this, LoginActivity.class));

                        } else {
                            int productId = item.getId();
                            shopCartPresenter.addToShopCart(productId + "", "", "1", UserPreferences.getUserId(), "1", "");
                        }
                        break;
                }
            }
        });
        statusView = (ImageView) findViewById(R.id.iv_status);
        statusView.setOnClickListener(this);
        shopCartLayout = (LinearLayout) findViewById(R.id.ly_shopcar);
        topButton = (ImageView) findViewById(R.id.iv_top);
        topButton.setOnClickListener(this);
        findViewById(R.id.iv_shopcar).setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Keeps the latest scroll state reported by the RecyclerView.
                scrollState = newState;

            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动的时候隐藏购物车
                scrollOffset += dy;
                if (scrollOffset <= 0) {
                    if (isBarHidden) {
                        showBar();
                    }
                } else {
                    if (!isBarHidden) {
                        hideBar();
                    }
                }
            }
        });


        // Anchored on the refresh layout; iv_more opens it.
        moreMenu = new FeedbackPopup(this, refreshLayout, 1);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> bean) {

    }

    private void hideBar() {
        // Slides the cart layout up by 50 dp over 500 ms by animating translationY from 0 to the
        // negative value. The flag is set as soon as the animation starts, so scrolling back can
        // start showBar before this one ends.
        ValueAnimator animator = ValueAnimator.ofFloat(0, -com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(NewClassifySearchActivity.this, 50));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                shopCartLayout.setTranslationY(v);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        isBarHidden = true;
    }

    private void showBar() {
        // Reverses hideBar, animating translationY from -50 dp back to 0 with the same duration
        // and easing.
        ValueAnimator animator = ValueAnimator.ofFloat(-com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(NewClassifySearchActivity.this, 50), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(NewClassifySearchActivity.this, 0));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                shopCartLayout.setTranslationY(v);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        isBarHidden = false;
    }

    private void initTabs() {
        // The first two tabs have no icons. The video tab and the price tab each get a selected
        // and an unselected drawable, and the price tab's icon also shows the sort direction.
        tabEntities.add(new TabEntity(tabTitles[0], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[1], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[2], R.drawable.ic_video_small_sel, R.drawable.ic_video_small_nol));
        tabEntities.add(new TabEntity(tabTitles[3], R.drawable.img_paixu_top, R.drawable.img_paixu));

        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);//设置tab数据
        tabLayout.setIconGravity(5);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onTabSelect(int position) {
                // Maps tab positions to the server's sort codes from the field comment: position
                // 2, the video tab, sends 4, and position 3, the price tab, sends 3.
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
                // Rows show the video tag only while the video sort is active.
                adapter.setVideoTagVisible(sortType == 4);
                // Selecting the price tab always starts in ascending order. Every other tab sorts
                // descending and clears isAscending, so a later trip to the price tab starts
                // ascending again.
                if (position == tabLayout.getTabCount() - 1) {
                    isAscending = true;
                    sortOrder = "asc";

                    page = 1;
                    initTopBar();
                } else {
                    isAscending = false;
                    sortOrder = "desc";
                    page = 1;
                    initTopBar();
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Only reselecting the price tab does anything: it flips the direction, swaps the
                // arrow icon and reloads. Example: with isAscending true, the icon turns to the
                // bottom arrow, "desc" is sent, and isAscending becomes false.
                if (position == tabLayout.getTabCount() - 1) {
                    ImageView iconView = tabLayout.getIconView(position);
                    if (isAscending) {
                        iconView.setImageResource(R.drawable.img_paixu_bottom);
                        sortOrder = "desc";
                    } else {
                        iconView.setImageResource(R.drawable.img_paixu_top);
                        sortOrder = "asc";
                    }

                    isAscending = !isAscending;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    initTopBar();
                }

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        // Marks the first tab, which matches the initial sortType of 1.
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    public void showChooseProducts(BaseResponse<UchooseProductBean> bean) {

    }


    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_classify_search;
    }

    @Override
    public void showClassify(BaseResponse<List<UclassifyBean>> bean) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> bean) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> bean) {

    }


    @Override
    public void showBrandResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void onShopCartLoaded(BaseResponse<ShopCarListBean> bean) {

    }


    @Override
    public void onErrorMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showPromotion(BaseResponse<PromotionBean> bean) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> bean) {

    }

    @Override
    public void showSeckillResult(BaseResponse<BaseBean> bean) {

    }

    @Override
    public void showBargainRecord(BaseResponse<BargainRecordBean> bean) {

    }

    @Override
    public void showAddresses(BaseResponse<List<UAddressBean>> bean) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> bean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:

                if (moreMenu != null) {
                    moreMenu.show();
                }
                break;
            case R.id.iv_shopcar:
                startActivity(new Intent(NewClassifySearchActivity.this, DetailShoppingCartActivity.class));
                break;
            case R.id.iv_status:
                // Switching layouts rebuilds the layout manager, so the running scroll offset is
                // reset to match a list that starts from the restored position.
                switchLayout(statusView);
                recyclerView.scrollTo(0, 0);
                scrollOffset = 0;
                break;
            case R.id.iv_top:
                // Jumps to the first item, then scrolls by the negative of the accumulated offset.
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, -scrollOffset);
                break;
        }
    }

    /**
     * 切换布局
     *
     * @param image
     */
    private void switchLayout(ImageView image) {
        // Captures the first visible position from whichever layout manager is active, flips
        // layoutType, retags every loaded item, swaps the manager and decoration, then reattaches
        // the adapter and restores the position. Example: with item 7 first visible in the list,
        // the grid opens scrolled to position 7.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // In the grid, the first span's first visible position is used as the restore point.
            firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPositions(firstPositions)[0];
        }
        if (layoutType == 1) {
            layoutType = 2;
            recyclerView.setBackgroundResource(R.drawable.shape_gradient_appbg);
            image.setImageResource(R.drawable.state_tow);
            // Each loaded bean's itemType is set to the new layoutType so the adapter can bind it
            // with the matching row view; rows loaded later get the same tag in showHomeProducts.
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((HomeProductsModel.ListBean)adapter.getData().get(i)).setItemType(layoutType);
            }
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            // The old decoration is removed first so the spacing of the two layouts does not add
            // up.
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 2);
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            layoutType = 1;
            recyclerView.setBackgroundResource(R.color.white);

            image.setImageResource(R.drawable.state_one);
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((HomeProductsModel.ListBean)adapter.getData().get(i)).setItemType(layoutType);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 0);
            recyclerView.addItemDecoration(itemDecoration);

        }
        // Setting the adapter again makes the RecyclerView rebind every row with the new item
        // types.
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(firstVisiblePosition);
    }


    @Override
    public void showHomeProducts(HomeProductsModel model) {
        // A null model keeps the list's rows; on a later page the load-more is marked failed so
        // it can be retried.
        if (model == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        // A non-empty page is tagged with the current layoutType so its rows match list or grid
        // mode. Page 1 replaces the data and later pages append to it. An empty page 1 clears the
        // list and shows emptyView, while an empty later page ends load-more. Example: page 3 with
        // no items calls loadMoreEnd and keeps page at 3.
        List<HomeProductsModel.ListBean> list = model.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setItemType(layoutType);
            }
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }
}
