/*
 * Shows a two-tab screen whose tabs and ViewPager pages each host a ShopCommentManagerFragment,
 * told by a "type" argument whether to list all comments or only unreplied ones. initData builds
 * the tabs and the pager, and the tab layout and the pager each push their selection to the other
 * so they stay in step. The pager adapter works out each page's type from its position.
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
import com.cn.nordenor.fragment.shopfragment.ShopCommentManagerFragment;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommentManagerActivity extends BaseActivity {
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles; their count also sets the number of pager pages, and index 0 maps to type 0
     * while index 1 maps to type 1.
     */
    private String[] titles = {"全部", "未回复"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * getItem overwrites this each time it creates a page fragment, so it holds the type of the
     * most recently created page rather than the visible one.
     */
    private int currentType = 0;//0全部 1未回复

    public static Intent createIntent(Context context) {
        return new Intent(context, CommentManagerActivity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();
    }

    private void initTopBar() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        // A tab tap moves the pager; reselecting or double-tapping a tab does nothing.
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
        // A swipe moves the tab indicator, the reverse of the tab listener above, so either
        // control can drive the other.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The adapter is attached after both listeners exist, and page 0 is then selected
        // explicitly.
        viewPager.setAdapter(new CommentPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
    }

    private class CommentPagerAdapter extends FragmentStatePagerAdapter {

        public CommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count and page titles both come from the titles array, so adding a title adds a
            // page.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets type 1; for example, position 1 puts "type"=1 into
            // the fragment's arguments.
            if(position==0){
                currentType=0;
            }else{
                currentType=1;
            }
            ShopCommentManagerFragment fragment=ShopCommentManagerFragment.newInstance();
            Bundle bundle=new Bundle();
            bundle.putInt("type",currentType);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return "评价管理";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_manager;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}
