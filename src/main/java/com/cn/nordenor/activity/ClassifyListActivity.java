/*
 * Shows a row of category tabs, each backed by a ClassifyListFragment built from that category's
 * colId, plus a sort bar and a slide-in filter panel. The categories arrive as a JSON extra and
 * are parsed in initData. initTopBar finds the views before initTabs uses tabLayout and viewPager,
 * and before FeedbackPopup receives rootLayout. Sorting, view-type and filter choices are not
 * passed to fragments directly. Each one posts a MessageEvent on the default EventBus ("set_sort",
 * "set_item_type", "set_filter_attr"). The current sort state stays in this activity's fields and
 * is exposed through getSortType and getPriceSortState.
 */
package com.cn.nordenor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ClassLyListPopAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassLyListDataModel;
import com.cn.nordenor.bean.GetcategorylistModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.fragment.ClassifyListFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.popup.BottomPopup;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ClassifyListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView headerImage;
    private ImageView headerImage2;

    /**
     * Parsed from the "data" extra; its size, order and entries set the tab count, the tab titles
     * and each page's fragment id.
     */
    private List<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean> categories;
    private int initialPosition;
    private int cid;
    private String colTitle;

    private TextView sortDefaultText;
    private TextView sortSalesText;
    private TextView sortPriceText;
    private LinearLayout priceSortLayout;
    private ImageView priceSortIcon;
    private View popupView;
    private LinearLayout rootLayout;

    /**
     * Sort state: at most one of default, sales or price is active, and priceSortState is 0 when
     * price sorting is off and alternates between 1 and 2 while it is on.
     */
    private boolean isDefaultSort = true;
    private boolean isSalesSort = false;
    private int priceSortState = 0; // 0: 默认

    /**
     * A single list instance that applyFilter clears and refills each time; that same instance is
     * what the filter event carries.
     */
    private List<ClassLyListDataModel.DataBean.ListBean> selectedFilters = new ArrayList<>();

    private BottomPopup filterPopup;
    private RecyclerView popupRecyclerView;
    private ClassLyListPopAdapter popupAdapter;

    /**
     * Holds whichever fragment getItem created most recently, which need not be the page on
     * screen.
     */
    private ClassifyListFragment currentFragment;
    /**
     * This is the list handed to popupAdapter's constructor; loadFilterData replaces its contents
     * in place so the adapter is not rebuilt.
     */
    private List<ClassLyListDataModel.DataBean> popupCategories = new ArrayList<>();

    private FeedbackPopup feedbackPopup;

    @Override
    public void onTabReselected(TabLayout.Tab eVar) {}

    //加载布局文件的id
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_classify_list;
    }
    //顶部最右侧的图片id
    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
    @Override
    protected String getTitle2() {
        // Falls back to an empty title when the "colTitle" extra is missing.
        return TextUtils.isEmpty(colTitle) ? "" : colTitle;
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // feedbackPopup is only created at the end of initData, so the check covers a click that
        // arrives before then.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }
    //顶部颜色
    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }
    //返回按钮
    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Dark status-bar icons are used because the top bar background returned below is white.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // 获取传递过来的分类数据
        Type type = new TypeToken<ArrayList<GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean>>() {}.getType();
        String json = getIntent().getStringExtra("data");
        // The Gson type token preserves the generic element type, so each entry is parsed as a
        // ListBean rather than a raw map.
        categories = GsonUtils.fromJsonType(json, type);

        // 获取其他传递过来的参数
        initialPosition = getIntent().getIntExtra("position", 0);
        cid = getIntent().getIntExtra("cid", 0);
        colTitle = getIntent().getStringExtra("colTitle");

        initTopBar();
        initTabs();
        loadFilterData();
        // rootLayout is only assigned in initTopBar, so the popup cannot be built before that
        // call.
        feedbackPopup = new FeedbackPopup(this, rootLayout, 1);
    }

    /**
     * Maps the flags to a sort code: 1 for default, 2 for sales, 3 for price. For example, after
     * one tap on the price header both flags are false and priceSortState is 1, so the result is
     * 3. If nothing is set, the method also falls back to 1.
     */
    public int getSortType() {
        if (isDefaultSort) return 1;
        if (isSalesSort) return 2;
        if (priceSortState != 0) return 3;
        return 1; // 默认
    }

    public int getPriceSortState() {
        return priceSortState;
    }

    private void initTopBar() {
        // 初始化弹窗
        popupView = (View) View.inflate(this, R.layout.layout_classfy_list_popu, null);
        popupView.findViewById(R.id.view_top).setOnClickListener(this);
        popupView.findViewById(R.id.pop_tv_1).setOnClickListener(this);
        popupView.findViewById(R.id.pop_tv_2).setOnClickListener(this);

        popupRecyclerView = popupView.findViewById(R.id.mRecyclerView);
        popupRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ((SimpleItemAnimator) popupRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        popupAdapter = new ClassLyListPopAdapter(R.layout.layout_classlylsit_recy_item, popupCategories, this);
        popupRecyclerView.setAdapter(popupAdapter);

        rootLayout = findViewById(R.id.linearLayout);
        sortDefaultText = findViewById(R.id.tv_1);
        sortSalesText = findViewById(R.id.tv_2);
        sortPriceText = findViewById(R.id.tv_3);
        priceSortLayout = findViewById(R.id.lin_3);
        priceSortIcon = findViewById(R.id.img_3);

        // 设置按钮点击监听器
        findViewById(R.id.lin_saixuan).setOnClickListener(this);
        // 初始化标题
        setTitle(colTitle);

        // 初始化视图
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        headerImage = findViewById(R.id.iv_header_img);
        headerImage2 = findViewById(R.id.iv_header_img_2);

        headerImage.setOnClickListener(this);
        headerImage2.setOnClickListener(this);
        sortDefaultText.setOnClickListener(this);
        sortSalesText.setOnClickListener(this);
        priceSortLayout.setOnClickListener(this);

        // 初始化默认状态
        isDefaultSort = true;
        isSalesSort = false;
        priceSortState = 0;

        // 设置默认状态视图
        sortDefaultText.setTextColor(Color.parseColor("#f02b2b"));    // 高亮
        sortSalesText.setTextColor(Color.parseColor("#666666"));      // 默认颜色
        sortPriceText.setTextColor(Color.parseColor("#666666"));      // 默认颜色
        priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu)); // 默认图标
    }

    private void initTabs() {
        tabLayout.addOnTabSelectedListener(this);
        ClassifyPagerAdapter classifyPagerAdapter = new ClassifyPagerAdapter(getSupportFragmentManager());
        // The limit equals the number of categories, so with 5 categories all 5 pages stay alive
        // and their fragments keep their loaded state while the user switches tabs.
        viewPager.setOffscreenPageLimit(categories.size());
        viewPager.setAdapter(classifyPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Selecting the tab after moving the pager fires onTabSelected, which sets the top-bar
        // title to the starting category.
        viewPager.setCurrentItem(initialPosition);
        tabLayout.getTabAt(initialPosition).select();
    }

    /**
     * Each call dismisses and drops the previous window, then wraps the same popupView in a new
     * one anchored at the right edge of rootLayout.
     */
    private void showFilterPopup() {
        if (filterPopup != null) {
            if (filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
            filterPopup = null;
        }
        filterPopup = new BottomPopup.FilterPopupWindowBuilder(this)
                .setView(popupView)
                .setSize( -1,  -1)
                .setAnimationStyle(R.style.anim_menu_rightbar)
                .setFocusable(true)
                .create();
        filterPopup.showAtLocation(rootLayout, Gravity.RIGHT, 0, 0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Tab positions match pager positions, which index categories in the same order the pager
        // adapter uses.
        GetcategorylistModel.DataBean.ListBeanXX.ListBeanX.ListBean category = categories.get(position);
        if (topBar != null) {
            topBar.setTitle(category.getColTitle());
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("list_type", "list_type:" + MyApplication.platformType);
        // After logging the shared static platformType, the method resets it to 2 as this screen
        // is destroyed.
        MyApplication.platformType = 2;
    }

    private void applyFilter() {
        // Walks every group and collects each option whose isType flag is set, in group order,
        // into selectedFilters.
        selectedFilters.clear();
        List<ClassLyListDataModel.DataBean> filterData = popupAdapter.getData();

        for (int i = 0; i < filterData.size(); i++) {
            for (int j = 0; j < filterData.get(i).getList().size(); j++) {
                if (filterData.get(i).getList().get(j).isType()) {
                    ClassLyListDataModel.DataBean.ListBean listBean = filterData.get(i).getList().get(j);
                    selectedFilters.add(listBean);
                }
            }
        }
        // This is only reached from the confirm control inside the panel, so filterPopup has
        // already been created by showFilterPopup.
        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        MessageEvent messageEvent = new MessageEvent("set_filter_attr");
        messageEvent.setFilter_attr(selectedFilters);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void onClick(View v) {
        MessageEvent messageEvent;
        switch (v.getId()) {
            case R.id.lin_saixuan:
                // The filter types are requested again if an earlier request left the panel empty.
                if (popupCategories.isEmpty()) {
                    loadFilterData();
                }
                showFilterPopup();
                break;
            case R.id.iv_header_img:
                // The two header images swap visibility. Showing the second one posts item type 2,
                // and showing the first posts item type 1.
                headerImage.setVisibility(View.GONE);
                headerImage2.setVisibility(View.VISIBLE);
                messageEvent = new MessageEvent("set_item_type");
                messageEvent.setItemType(2);
                EventBus.getDefault().post(messageEvent);
                break;
            case R.id.iv_header_img_2:
                headerImage.setVisibility(View.VISIBLE);
                headerImage2.setVisibility(View.GONE);
                messageEvent = new MessageEvent("set_item_type");
                messageEvent.setItemType(1);
                EventBus.getDefault().post(messageEvent);
                break;
            case R.id.view_top:
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                break;
            case R.id.pop_tv_1:
                // Reset sets every group's img_type to 0 and unchecks every option, but posts no
                // event; fragments only learn of filters when confirm runs applyFilter.
                for (int i = 0; i < popupAdapter.getData().size(); i++) {
                    popupAdapter.getData().get(i).setImg_type(0);
                    for (int j = 0; j < popupAdapter.getData().get(i).getList().size(); j++) {
                        popupAdapter.getData().get(i).getList().get(j).setType(false);
                    }
                }
                popupAdapter.notifyDataSetChanged();
                break;
            case R.id.pop_tv_2:
                applyFilter();
                break;
            case R.id.tv_1:
                // Tapping the sort that is already active returns early, so no duplicate event is
                // posted.
                if (isDefaultSort) return;
                isDefaultSort = true;
                isSalesSort = false;
                priceSortState = 0;

                sortDefaultText.setTextColor(Color.parseColor("#f02b2b"));
                sortSalesText.setTextColor(Color.parseColor("#666666"));
                sortPriceText.setTextColor(Color.parseColor("#666666"));
                priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));

                // The event has no payload; the new state lives in this activity's fields.
                messageEvent = new MessageEvent("set_sort");
                EventBus.getDefault().post(messageEvent);
                break;

            case R.id.tv_2:
                if (isSalesSort) return;
                isDefaultSort = false;
                isSalesSort = true;
                priceSortState = 0;

                sortDefaultText.setTextColor(Color.parseColor("#666666"));
                sortSalesText.setTextColor(Color.parseColor("#f02b2b"));
                sortPriceText.setTextColor(Color.parseColor("#666666"));
                priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu));

                messageEvent = new MessageEvent("set_sort");
                EventBus.getDefault().post(messageEvent);
                break;

            case R.id.lin_3:
                // Price taps cycle 0→1, then alternate 1→2→1. Three taps from the start therefore
                // give 1, 2, 1, and the state only returns to 0 when default or sales is tapped.
                if (priceSortState == 0) {
                    priceSortState = 1;
                    priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_bottom));
                } else if (priceSortState == 1) {
                    priceSortState = 2;
                    priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_top));
                } else if (priceSortState == 2) {
                    priceSortState = 1;
                    priceSortIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_paixu_bottom));
                }

                isSalesSort = false;
                isDefaultSort = false;

                sortDefaultText.setTextColor(Color.parseColor("#666666"));
                sortSalesText.setTextColor(Color.parseColor("#666666"));
                sortPriceText.setTextColor(Color.parseColor("#f02b2b"));

                messageEvent = new MessageEvent("set_sort");
                EventBus.getDefault().post(messageEvent);
                break;
        }
    }

    /**
     * Posts the category id and fills the filter panel from the response. A failed request leaves
     * popupCategories empty, which makes the filter button request again.
     */
    public void loadFilterData() {
        OkHttpUtils.post().url(ApiUrls.getProductsTypeUrl)
                .addParams("cid", cid + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {}

            @Override
            public void onResponse(String response, int id) {
                Log.e("response筛选", "response筛选:" + response);
                ClassLyListDataModel model = JSON.parseObject(response, ClassLyListDataModel.class);
                if (model.getCode() == 0) {
                    // This local list hides the categories field, so the tab data is not affected.
                    List<ClassLyListDataModel.DataBean> categories = model.getData();
                    for (int i = 0; i < categories.size(); i++) {
                        // A group with more than 6 options is flagged, e.g. 8 options sets the
                        // flag while exactly 6 leaves it unset.
                        if (categories.get(i).getList().size() > 6) {
                            categories.get(i).setType(true);
                        }
                    }
                    // Clearing and refilling the shared list, rather than assigning a new one,
                    // keeps popupAdapter bound to the data it displays.
                    popupCategories.clear();
                    popupCategories.addAll(categories);
                    popupAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Creates one fragment per category from its colId and titles each page with colTitle. As a
     * state pager adapter, it can destroy and recreate pages.
     */
    private class ClassifyPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Overwritten every time the pager creates a page, including recreations after a page
            // was destroyed.
            currentFragment = ClassifyListFragment.newInstance(categories.get(position).getColId());
            return currentFragment;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }
    }
}
