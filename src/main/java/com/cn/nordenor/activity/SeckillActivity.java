/*
 * Shows flash-sale sessions as a scrolling tab strip over a ViewPager, with one SeckillFragment
 * per session. initData binds the views and asks SeckillPresenter for the sessions.
 * onSeckillTabsLoaded then builds the pager adapter, links it to MyTabLayout and gives each tab a
 * custom view from createTabView. The sessions whose begin time has already passed are collected
 * in upcomingTabs, and the last index of that list becomes both the first page shown and
 * currentTabIndex. As the strip scrolls, a left or right side panel appears, and tapping either
 * panel scrolls back to currentTabIndex. The title search icon toggles a blurred popup, and the
 * more icon opens a FeedbackPopup.
 */
package com.cn.nordenor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.presenter.SeckillPresenter;
import com.cn.nordenor.contract.SeckillView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.SeckillDataListModel;
import com.cn.nordenor.bean.SeckillDataModel;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;
import com.cn.nordenor.fragment.SeckillFragment;
import com.cn.nordenor.utils.DateUtils2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.BlurPopWin;
import com.cn.nordenor.view.MyTabLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class SeckillActivity extends BaseActivity implements View.OnClickListener , SeckillView {

    private ViewPager viewPager;
    private SeckillPresenter presenter;

    //标题放大镜弹框
    private BlurPopWin blurPopWin;
    //标题框父布局
    private LinearLayout titleLayout;
    //右侧app下拉
    private FeedbackPopup morePopup;
    // 弹框状态
    private boolean popShowing;
    //左侧栏位布局
    private FrameLayout leftTimeLayout;
    //右侧栏位布局
    private FrameLayout rightTimeLayout;

    private TextView leftTimeView;
    private TextView rightTimeView;


    private MyTabLayout tabLayout;
    //限时购
    private List<SeckillDataModel.DataBean> dataBeans = new ArrayList<>();
    private List<SeckillDataModel.DataBean.ListBean> listBeans = new ArrayList<>();
    private List<SeckillDataListModel.DataBean> seckillDataList = new ArrayList<>();

    private String sortId = "0";

    private String keyword ="";

    private int currentPage = 1;

    private int totalCount = 0;
    //tab活动类集合
    private List<SeckillTabBean> tabs;
    /**
     * Read from the "id" extra, -1 when absent; the pager gives each fragment the ID from its own
     * tab model instead.
     */
    private int activityId;

    /**
     * The "prid" extra, passed unchanged into every page's fragment arguments.
     */
    private String productId;

    /**
     * Set only in createTabView, to the last started session; selecting a tab does not change it,
     * so the scroll thresholds and side-panel taps always refer to that tab.
     */
    private int currentTabIndex;

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityId = getIntent().getIntExtra("id", -1);
        productId = getIntent().getStringExtra("prid");
        titleLayout = (LinearLayout) findViewById(R.id.ly_title);
        initTopBar();
        // 获取限时购的tab
        presenter = new SeckillPresenter(this);
        presenter.loadSeckillTabs();

        // createTabView writes into the side-panel text views found below, so they must be bound
        // before onSeckillTabsLoaded builds the tabs.
        leftTimeLayout = (FrameLayout) findViewById(R.id.ly_left);
        rightTimeLayout = (FrameLayout) findViewById(R.id.ly_right);
        leftTimeView = (TextView) findViewById(R.id.tv_left_time);
        rightTimeView = (TextView) findViewById(R.id.tv_right_time);
        leftTimeLayout.setOnClickListener(this);
        rightTimeLayout.setOnClickListener(this);
        findViewById(R.id.iv_img_search).setOnClickListener(this);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    private void initTopBar() {
        tabLayout = (MyTabLayout) findViewById(R.id.snap_tab);
        viewPager = (ViewPager) findViewById(R.id.seckill_view_pager);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        morePopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
        tabLayout.setOnObservableScrollListener(new MyTabLayout.OnObservableScrollListener() {
            private int leftThreshold; // 滑动距离大于等于该值时，显示左侧栏位
            private int rightThreshold; // 滑动距离小于等于该值时，显示右侧栏位

            @Override
            public void onObservableScrollListener(int x, int y, int oldx, int oldy) {
                // tabWidth starts at -1, so the thresholds are measured once, on the first scroll,
                // from the tab chosen at load. Example: tabWidth 200, currentTabIndex 2, tab left
                // edge at 500 and screen width 1080 give leftThreshold 600 and rightThreshold 600
                // - (1080 - 300) = -180.
                if (tabWidth == -1) {
                    // 首次滚动时根据选中tab的宽度和位置计算阈值
                    View selectedTab = tabLayout.getTabAt(currentTabIndex).getCustomView();
                    tabWidth = selectedTab.getWidth();
                    int[] location = new int[2];
                    selectedTab.getLocationInWindow(location);
                    int tabX = location[0];
                    int screenWidth = QMUIDisplayHelper.getScreenWidth(SeckillActivity.this);
                    leftThreshold = tabWidth * (currentTabIndex + 1);
                    rightThreshold = screenWidth - (tabX - tabWidth);
                    rightThreshold = tabWidth * (currentTabIndex + 1) - rightThreshold;
                }
                // The branches are tested in order. An x at or above leftThreshold shows the left
                // panel and leaves the right one as it is. An x at or below rightThreshold shows
                // the right panel. Any x between the two hides both.
                if (x >= leftThreshold) {
                    if (leftTimeLayout.getVisibility() == View.GONE) {
                        leftTimeLayout.setVisibility(View.VISIBLE);
                    }
                } else if (x <= rightThreshold) {
                    rightTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    if (leftTimeLayout.getVisibility() == View.VISIBLE) {
                        leftTimeLayout.setVisibility(View.GONE);
                    }
                    if (rightTimeLayout.getVisibility() == View.VISIBLE) {
                        rightTimeLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * -1 means not yet measured; the scroll listener sets it once and nothing resets it.
     */
    private int tabWidth = -1;

    /**
     * Despite its name, this holds the tabs whose begin time is before the reported current time,
     * in tab order; its size minus one is used as the index of the running session.
     */
    private List<SeckillTabBean> upcomingTabs = new ArrayList<>();
    /**
     * Inflates the custom view for one tab, styles it as selected or not, and labels it with the
     * begin date and a status text.
     */
    public View createTabView(List<SeckillTabBean> tabs, int position) {
        View view = getLayoutInflater().inflate(R.layout.layout_recy_top_seckil_item, null);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvTetx = (TextView) view.findViewById(R.id.tvTetx);
        SeckillTabBean tab = tabs.get(position);
        // 最后一个已开场的tab默认选中
        if (upcomingTabs.size() - 1 == position) {
            currentTabIndex = position;
            tvTime.setTextColor(getResources().getColor(R.color.white));
            tvTetx.setTextColor(getResources().getColor(R.color.white));
            tvTime.setTextSize(20);
            tvTetx.setTextSize(12);
        } else {
            tvTime.setTextColor(getResources().getColor(R.color.color_be));
            tvTetx.setTextColor(getResources().getColor(R.color.color_be));
            tvTime.setTextSize(18);
            tvTetx.setTextSize(12);
        }
        // Empty strings become 0; text that is not a number makes Long.valueOf throw.
        String beginTimeText = TextUtils.isEmpty(tab.getBegintime()) ? "0" :  tab.getBegintime();
        long beginTime = Long.valueOf(beginTimeText);
        String nowTimeText = TextUtils.isEmpty(tab.getDatenow()) ? "0" : tab.getDatenow();
        long nowTime = Long.valueOf(nowTimeText);
        String endTimeText = TextUtils.isEmpty(tab.getEndtime()) ? "0" : tab.getEndtime();
        long endTime = Long.valueOf(endTimeText);
        // The label is the begin date as month-day, followed by a trailing space.
        String forTime = DateUtils2.formatMillisWithPattern(beginTime, "MM-dd ");
        // This is the same test as the filter in onSeckillTabsLoaded, so this branch covers
        // exactly the tabs in upcomingTabs; only the one at its last index also writes its date
        // into both side panels.
        if (beginTime < nowTime) {
            if (position == upcomingTabs.size() - 1) {
                tvTetx.setText("抢购进行中");
                leftTimeView.setText(forTime);
                rightTimeView.setText(forTime);
            } else {
                tvTetx.setText("已开抢");
            }

        } else {
            tvTetx.setText("即将开场");
        }
        tvTime.setText(forTime);
        return view;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_seckill;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_more:
                if (morePopup != null) {
                    morePopup.show();
                }
                break;
            case R.id.iv_img_search:
                toggleTitlePopup();
                break;
            case R.id.ly_title:
                if (blurPopWin != null && blurPopWin.isShowing()) {
                    blurPopWin.dismiss();
                }
                break;
            case R.id.ly_left:
            case R.id.ly_right:
                // Because currentTabIndex is not updated on selection, both panels return the
                // strip to the tab chosen at load and select it.
                tabLayout.setScrollPosition(currentTabIndex,0,true);
                tabLayout.getTabAt(currentTabIndex).select();
                break;
        }
    }

    /**
     * 切换标题栏的模糊弹框
     */
    private void toggleTitlePopup() {
        // The popup is created on the first tap and anchored to titleLayout with a translucent
        // tint; its y offset is the screen height minus 44dp, e.g. 1920 - 132 = 1788 at 3x
        // density.
        if (blurPopWin == null) {
            int height = QMUIDisplayHelper.getScreenHeight(this);
            int offsetY = height - QMUIDisplayHelper.dp2px(this, 44);
            blurPopWin = new BlurPopWin(this, titleLayout, Color.parseColor("#90EFEDF0"), offsetY);
        }
        // The toggle follows popShowing rather than asking the popup, so any other dismissal must
        // reset the flag, as onStop does.
        if (popShowing) {
            blurPopWin.dismiss();
            popShowing = false;
        } else {
            blurPopWin.show();
            popShowing = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the popup and clears the flag, so the next search tap shows it again.
        if (blurPopWin != null && blurPopWin.isShowing()) blurPopWin.dismiss();
        popShowing = false;
    }

    @Override
    public void onSeckillTabsLoaded(List<SeckillTabBean> tabs) {
        // A null list leaves the pager without an adapter.
        if (tabs == null) return;
        // Kept in the field because SeckillPagerAdapter reads tabs on every getCount and getItem
        // call.
        this.tabs = tabs;
        // Rebuilt on each load; only sessions whose current time is past their begin time are
        // added, with empty fields counting as 0.
        upcomingTabs.clear();
        for (SeckillTabBean tab: this.tabs) {
            String strTime = TextUtils.isEmpty(tab.getBegintime()) ? "0" : tab.getBegintime();
            long beginTime = Long.valueOf(strTime);
            String nowTimeText = TextUtils.isEmpty(tab.getDatenow()) ? "0" : tab.getDatenow();
            long nowTime = Long.valueOf(nowTimeText);
            if (nowTime > beginTime) {
                upcomingTabs.add(tab);
            }
        }

        SeckillPagerAdapter pagerAdapter = new SeckillPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the session count keeps every page's fragment alive once it is created.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // 设置当前页为最后一个已开场的活动
        viewPager.setCurrentItem(upcomingTabs.size() - 1);
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be
        // attached after it, in the loop below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both casts rely on every tab having a custom view, which the loop below sets
                // before any later selection change.
                View view = tab.getCustomView();
                TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
                TextView tvTetx = (TextView) view.findViewById(R.id.tvTetx);
                tvTime.setTextColor(getResources().getColor(R.color.white));
                tvTetx.setTextColor(getResources().getColor(R.color.white));
                tvTime.setTextSize(20);
                tvTetx.setTextSize(12);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
                TextView tvTetx = (TextView) view.findViewById(R.id.tvTetx);
                tvTime.setTextColor(getResources().getColor(R.color.color_be));
                tvTetx.setTextColor(getResources().getColor(R.color.color_be));
                tvTime.setTextSize(18);
                tvTetx.setTextSize(12);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Each tab gets its own createTabView view; this pass also sets currentTabIndex and the
        // side-panel dates.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) tab.setCustomView(createTabView(tabs, i));
        }
    }

    /**
     * Pages map one to one onto the tabs list; fragments are built on demand through getItem.
     */
    public class SeckillPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public SeckillPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its session's model ID, begin time and current time, plus the product
            // id from the launching intent, as SeckillFragment arguments.
            SeckillTabBean tab = tabs.get(position);
            int activityId = tab.getModel().getID();
            String startTime = tab.getBegintime();
            String datenow = tab.getDatenow();
            SeckillFragment fragment = SeckillFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("activityId", activityId);
            bundle.putString("begintime", startTime);
            bundle.putString("datenow", datenow);
            bundle.putString("prid",productId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onSeckillProductsLoaded(List<SeckillProductListBean> products) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is only created in initData.
        if (presenter != null) presenter.clearDisposables();
    }

    @Override
    public void onSeckillProductsUpdated(List<SeckillProductListBean> products) {
    }
}
