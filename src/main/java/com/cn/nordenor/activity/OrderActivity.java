/*
 * Shows the user's orders in eight status tabs over a ViewPager, with each page an OrderFragment
 * for one status code. initTopBar builds the tab list once. initView then attaches the pager
 * adapter, binds the tab strip and selects the tab index passed in the "position" extra. Tab taps
 * and page swipes each update the other, so the strip and the pager stay in step. The top-bar
 * buttons show a popup, close the activity or open order search.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderTabBean;
import com.cn.nordenor.fragment.OrderFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * An entry's index is its tab and page position, and its number is the status code passed to
     * OrderFragment. The two differ: index 2 carries code 7 and index 6 carries code 4.
     */
    private List<OrderTabBean> tabs = new ArrayList<>();
    private FeedbackPopup morePopup;
    private LinearLayout tabContainer;
    /**
     * Tab index to open first, taken from the "position" extra and defaulting to 0.
     */
    private int position = 0;

    /**
     * index is a position in tabs, not a status code: index 3 opens the tab with code 2.
     */
    public static Intent newIntent(Context context, int index) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("position", index);
        return intent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        position = getIntent().getIntExtra("position", 0);
        initTopBar();
    }

    private void initTopBar() {
        findViewById(R.id.sousuo).setOnClickListener(this);
        tabContainer = findViewById(R.id.linearLayout);
        // The popup is anchored to the tab container layout.
        morePopup = new FeedbackPopup(this, tabContainer, 1);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_dian).setOnClickListener(this);
        // The list is filled before initView runs, because the adapter and the offscreen limit
        // both read its size.
        tabs.add(new OrderTabBean("全部", 0));
        tabs.add(new OrderTabBean("待付款", 1));
        tabs.add(new OrderTabBean("待分享", 7));
        tabs.add(new OrderTabBean("待发货", 2));
        tabs.add(new OrderTabBean("待收货", 3));
        tabs.add(new OrderTabBean("待评价", 5));
        tabs.add(new OrderTabBean("已成功", 4));
        tabs.add(new OrderTabBean("已关闭", 6));
        initView();
    }

    private void initView() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // With the limit equal to the eight tabs, every page's fragment stays alive after it is
        // first created.
        viewPager.setOffscreenPageLimit(tabs.size());
        // The starting tab is chosen only after the strip has been bound to the pager.
        tabLayout.setCurrentTab(position);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected String getTitle2() {
        return "我的订单";
    }

    private class OrderPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {


        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives only its status code. Position 0 passes 0 and position 7 passes
            // 6.
            return OrderFragment.newInstance(tabs.get(position).getCid());
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_dian:
                // morePopup is created in initTopBar during initData, before any click can arrive.
                morePopup.show();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.sousuo:
                startActivity(new Intent(OrderActivity.this, OrederSearchActivity.class));
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
