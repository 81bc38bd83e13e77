/*
 * Shows a two-tab feedback screen ("全部" and "已回复"). Each pager page is a MyFeedBackFragment
 * created with its own position. Tabs and pager are kept in step both ways: tapping a tab sets the
 * pager item, and swiping the pager sets the current tab. The top bar is white with a dark back
 * icon, and the status bar is switched to light mode to match.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.MyFeedBackFragment;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

public class MyFeedBackActivity extends BaseActivity {

    public static Intent newIntent(Context context){
        Intent intent=new Intent(context,MyFeedBackActivity.class);
        return intent;
    }

    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    /**
     * The index of each title is the index passed to MyFeedBackFragment.newInstance, so reordering
     * the titles changes which fragment each tab shows.
     */
    private String[] tabTitles = new String[]{"全部","已回复"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "我的反馈";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_feed_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Light status bar mode gives dark status bar icons so they stay visible over the white
        // top bar.
        QMUIStatusBarHelper.setStatusBarLightMode(MyFeedBackActivity.this);
        initTopBar();
    }


    private void initTopBar() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FeedBackPagerAdapter(getSupportFragmentManager()));
        // With two pages and a limit of 2, neither fragment is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int tabPosition) {

            }
        });
        // This covers swipes, which the tab listener alone would miss. After a tab tap,
        // onPageSelected only re-selects the tab that was already tapped.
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
        // Starts on "全部". The tab layout begins at position 0 as well.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    private class FeedBackPagerAdapter extends FragmentStatePagerAdapter {

        public FeedBackPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int index) {
            // Passes the pager position straight through, so the fragment receives 0 or 1 in
            // tabTitles order.
            return MyFeedBackFragment.newInstance(index);
        }

    }
}
