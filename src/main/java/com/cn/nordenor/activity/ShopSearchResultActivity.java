/*
 * Shows a shop's product search results as a paged list that can be sorted and switched between a
 * two-column grid and a single-column list. The category id, shop number, keyword and a keyboard
 * flag come from the launching intent. Every query goes through
 * ShopHomePresenter.loadShopHomeProducts using the shared fields categoryId, keyword, pageSize,
 * pageNumber, shopNo, sortType and sortOrder, and the answer comes back through
 * showShopHomeProducts. Search input, pull-to-refresh, load-more and the sort tabs each update
 * those fields before asking again, and pageNumber decides whether an answer replaces the list or
 * extends it.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ShopSearchResultAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.contract.ShopHomeView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.bean.ShopHomeProductBean;
import com.cn.nordenor.bean.ShopInfoBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.presenter.ShopHomePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.AppUtils;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the ShopHomeView of its own presenter, so presenter results arrive as callbacks on this
 * activity.
 */
public class ShopSearchResultActivity extends BaseActivity  implements View.OnClickListener,ShopHomeView {
    private CommonTabLayout tabLayout;
    //2为大图 1为列表
    private int layoutType = 2;
    /**
     * Search text sent with each query. initData overwrites it from the intent, where a missing
     * extra makes it null, and after that every edit of the search box replaces it.
     */
    private String keyword = "";

    /**
     * Category filter read from the intent extra cid; it is 0 when the extra is absent and is sent
     * to the presenter as a string.
     */
    private int categoryId;
    private String shopNo = "";

    private ShopHomePresenter searchPresenter;
    private SpaceItemDecoration itemDecoration;
    private ImageView statusIcon;

    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private RecyclerView recyclerView;
    private ShopSearchResultAdapter adapter;

    /**
     * Sort field set by the tabs: 1 for the first tab, 2 for the second and 3 for the price tab.
     */
    private int sortType = 1;
    /**
     * Sort direction, either asc or desc; only the price tab ever sets asc.
     */
    private String sortOrder = "desc";
    /**
     * Remembers the current price direction so that each reselect of the price tab can flip it.
     */
    private boolean priceSortAscending;
    private FeedbackPopup popupWindow;
    private boolean showKeyboardOnResume;
    private EditText searchEditText;
    /**
     * 1-based page to request. When the answer arrives, 1 means it replaces the list and anything
     * higher means it is appended.
     */
    private int pageNumber = 1;
    private String pageSize = "20";

    private String[] tabTitles = new String[]{"综合","销量","价格 "};

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        categoryId = getIntent().getIntExtra("cid",0);
        shopNo = getIntent().getStringExtra("shopNo");
        keyword = getIntent().getStringExtra("keyword");
        showKeyboardOnResume = getIntent().getBooleanExtra("isShowKeyBoard",false);
        searchPresenter = new ShopHomePresenter(this);
        searchEditText = (EditText) findViewById(R.id.edit_search);
       // The keyboard's search key commits the typed text and reloads from page 1. Returning true
       // consumes that action, while other editor actions fall through.
       searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
           @Override
           public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               if (actionId == EditorInfo.IME_ACTION_SEARCH){
                   keyword = searchEditText.getText().toString();
                   loadData();
                   return true;
               }
               return false;
           }
       });
       searchEditText.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               // keyword follows every keystroke, so a refresh or load-more uses the current text
               // even before search is pressed.
               keyword = s.toString();
               // Clearing the box reloads page 1 with an empty keyword straight away, without the
               // loading dialog that loadData would show.
               if (TextUtils.isEmpty(keyword)){
                   pageNumber = 1;
                   searchPresenter.loadShopHomeProducts(""+categoryId,keyword,pageSize,""+pageNumber,shopNo,sortType+"",sortOrder);
               }
           }
       });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        ClassicsHeader header = new ClassicsHeader(this);
        header.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        //禁用上拉加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh reloads page 1 with the current filters, and showLoadingComplete later
        // stops the header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageNumber = 1;
                searchPresenter.loadShopHomeProducts(""+categoryId,keyword,pageSize,""+pageNumber,shopNo,sortType+"",sortOrder);
            }
        });

        // Inflated once with no parent and reused whenever page 1 comes back empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_shop_null_data,null);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        // The starting two-column grid matches the default layoutType of 2.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);

        adapter = new ShopSearchResultAdapter(this);
        recyclerView.setAdapter(adapter);
        // 6dp spacing converted to pixels. The last argument, 2, matches the two-column grid, and
        // switchLayout rebuilds this decoration with 0 for the list.
        itemDecoration = new SpaceItemDecoration(
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this,6),adapter.getHeaderLayoutCount(),
                true,2);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter data directly, and the product's id and
                // adordersn are handed to the detail screen.
                ShopHomeProductBean.ListBean model = (ShopHomeProductBean.ListBean) ShopSearchResultActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(ShopSearchResultActivity.this,ProductdetailsActivity.class);
                intent.putExtra("id",model.getId());
                intent.putExtra("adordersn",model.getAdordersn());
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so showShopHomeProducts appends the
                // result, or steps the page back if the result is null.
                pageNumber ++;
                searchPresenter.loadShopHomeProducts(""+categoryId,keyword,pageSize,""+pageNumber,shopNo,sortType+"",sortOrder);
            }
        },recyclerView);
        statusIcon = (ImageView) findViewById(R.id.iv_status);
        statusIcon.setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        //Tab
        initTopBar();

        // The first query runs with the first tab's defaults: sortType 1, desc, page 1.
        loadData();
        // The popup is built once, anchored to the refresh layout, and shown from the iv_more
        // button.
        popupWindow = new FeedbackPopup(this, refreshLayout, 1);
        AppUtils.postponeEnterTransition(this);
    }

    @Override
    public void onBackPressed() {
        // Back leaves through AppUtils.finishAfterTransition rather than the default handling,
        // which pairs with the postponed enter transition in initData.
        AppUtils.finishAfterTransition(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The intent flag is checked on every resume, so the keyboard is requested each time the
        // screen returns to the front.
        if (showKeyboardOnResume) {
            //自动弹出
            showKeyboard(searchEditText);
        }
    }


    public void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Focus is requested first, and showSoftInput then runs 200 ms later on the Timer's own
        // thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) MyApplication.getInstance()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);

            }
        }, 200);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the refresh header after every load completion, including loads that were not
        // started by a pull.
        refreshLayout.finishRefresh();
    }
    private void initTopBar() {
        // Only the price tab carries icons, which are drawn to the right of its title.
        tabEntities.add(new TabEntity(tabTitles[0],0,0));
        tabEntities.add(new TabEntity(tabTitles[1],0,0));
        tabEntities.add(new TabEntity(tabTitles[2],R.drawable.img_paixu_top,R.drawable.img_paixu));
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        // 绑定数据
        tabLayout.setTabData(tabEntities);
        tabLayout.setIconGravity(Gravity.RIGHT);
        // 事件
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onTabSelect(int position) {
                // Maps the tab position to sortType; a position outside 0 to 2 keeps the previous
                // value.
                switch (position){
                    case 0:
                        sortType = 1;
                        break;
                    case 1:
                        sortType = 2;
                        break;
                    case 2:
                        sortType = 3;
                        break;
                }
                // The last tab, which is price with these three titles, always starts ascending
                // when it is selected, and any other tab sorts descending. Both reload from page 1
                // through loadData.
                if (position == tabLayout.getTabCount() - 1){
                    //价格点击
                    priceSortAscending = true;
                    sortOrder = "asc";
                    pageNumber = 1;
                    loadData();
                }else {
                    priceSortAscending = false;
                    sortOrder = "desc";
                    pageNumber = 1;
                    loadData();
                }

            }
            @Override
            public void onTabReselect(int position) {
                // A reselect only acts on the price tab, flipping the direction and the arrow. For
                // example, the first select gives asc, a reselect gives desc with the down arrow,
                // and another reselect gives asc again.
                if (position == tabLayout.getTabCount() - 1){
                    ImageView iconView = tabLayout.getIconView(position);
                    if (priceSortAscending){
                        //之前是升序，现在变成降序(向下箭头)
                        iconView.setImageResource(R.drawable.img_paixu_bottom);
                        sortOrder = "desc";
                    }else {
                        iconView.setImageResource(R.drawable.img_paixu_top);
                        sortOrder = "asc";
                    }
                    priceSortAscending = !priceSortAscending;
                    loadingDialog.show();
                    loadData();
                }
            }
            @Override
            public void onTabDouble(int position) {

            }
        });
        //激活
        tabLayout.setCurrentTab(0);
    }

    /**
     * Toggles layoutType between 2 (grid) and 1 (list). It swaps the status icon, the layout
     * manager and the spacing decoration to match.
     */
    private void switchLayout(ImageView mStatusIcon) {
        if (layoutType == 1){
            layoutType = 2;
            mStatusIcon.setImageResource(R.drawable.state_tow);
            // Each loaded item takes the new type, so the adapter builds the matching row view for
            // it.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setItemType(layoutType);
            }
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            // The old decoration is removed before the rebuilt one is added, because RecyclerView
            // keeps every added decoration and the spacing would otherwise stack.
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = new SpaceItemDecoration(
                    com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this,6),adapter.getHeaderLayoutCount(),
                    true,2);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setAdapter(adapter);
        }else{
            layoutType = 1;
            mStatusIcon.setImageResource(R.drawable.state_one);
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setItemType(layoutType);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = new SpaceItemDecoration(
                    com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this,6),adapter.getHeaderLayoutCount(),
                    true,0);
            recyclerView.addItemDecoration(itemDecoration);
        }
        // Setting the adapter again rebinds every row under the new layout manager and item types.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every reload through here shows the dialog and restarts at page 1, which drops any load-more
     * position.
     */
    private void loadData() {
        loadingDialog.show();
        pageNumber = 1;
        searchPresenter.loadShopHomeProducts(""+categoryId,keyword,pageSize,""+pageNumber,shopNo,sortType+"",sortOrder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                // Hides the soft keyboard through the refresh layout's window before leaving.
                ClipboardUtils.hideKeyboard(this,refreshLayout);
                onBackPressed();
                break;
            case R.id.iv_status:
                    switchLayout(statusIcon);
                break;
            case R.id.iv_more:
                if (this.popupWindow != null){
                    popupWindow.show();
                }
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_search_result;
    }


    /**
     * The other ShopHomeView callbacks do nothing on this screen; only product results are
     * handled.
     */
    @Override
    public void showShopHome(ShopHomeBean shopHomeBean) {

    }

    @Override
    public void showShopResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showShopInfo(ShopInfoBean shopInfoBean) {

    }

    @Override
    public void showShopUpdateResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showShopDeleteResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showShopHomeProducts(ShopHomeProductBean shopHomeProductBean) {
        // A null result leaves the list as it was; on a later page it fails load-more and steps
        // pageNumber back.
        if (shopHomeProductBean== null) {
            if (pageNumber > 1) {
                pageNumber--;
                adapter.loadMoreFail();
            }
            return;
        }
        // Each new item is stamped with the current layoutType, so appended rows match the layout
        // already on screen.
        List<ShopHomeProductBean.ListBean> list = shopHomeProductBean.getList();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setItemType(layoutType);
            }
            // Page 1 replaces the whole list, and later pages are appended after the existing
            // items.
            if (pageNumber == 1){
                adapter.setNewData(list);
            }else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        }else {
            // An empty page 1 clears the list and shows the shared empty view. An empty later page
            // calls loadMoreEnd, which tells the adapter that no more pages follow.
            if (pageNumber == 1){
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * These hooks hand null and 0 to BaseActivity, and BaseActivity decides their effect.
     */
    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }


    @Override
    protected int getTopBarBackground() {
        return 0;
    }
}
