/*
 * Shows the user's coupons across three tabs whose titles come from tabTitles, each page a
 * UserCouponFragment created for its index. A CommonTabLayout and a ViewPager drive each other:
 * choosing a tab moves the pager, and swiping the pager selects the matching tab. initData links
 * the footer to MoreCouponActivity and builds the tabs and pager. It then creates the
 * FeedbackPopup that the top-bar more button shows, and the popup needs tabLayout to be set first.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.UserCouponFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * @function 我的优惠券
 */

public class UserCouponActivity2 extends BaseActivity {

    /**
     * initTopBar fills this with one TabEntity per title, in title order; calling it again would
     * append duplicates.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    // 各标签的标题
    private String tabTitles[] = {"未使用", "已使用", "已过期"};
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Created at the end of initData and shown by onMoreClick.
     */
    private FeedbackPopup morePopup;
    /**
     * Builds an explicit Intent for callers that want to open this screen.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, UserCouponActivity2.class);
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // morePopup is null until initData has built it, so a tap before then does nothing.
        if (morePopup != null)
             morePopup.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.ly_foot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer opens a separate screen using the Intent that MoreCouponActivity
                // builds.
                startActivity(MoreCouponActivity.getStartIntent(UserCouponActivity2.this));
            }
        });

        initTopBar();
        // Runs after initTopBar because it is given tabLayout, which is null until initTopBar
        // finds it.
        morePopup = new FeedbackPopup(this,tabLayout,1);

    }

    private void initTopBar() {


        tabLayout = findViewById(R.id.tabs);

        for(int i=0;i<tabTitles.length;i++){
            // The loop order fixes the tab indexes: 0 is 未使用, 1 is 已使用 and 2 is 已过期.
            tabEntities.add(new TabEntity(tabTitles[i], 0,  0));
        }
        tabLayout.setTabData(tabEntities);

        viewPager = (ViewPager)findViewById(R.id.viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab index maps straight to a page index, because both follow tabTitles.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
            @Override
            public void onTabDouble(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes instead of tapping a tab.
                tabLayout.setCurrentTab(position);////设置当前显示标签
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a limit of 3 and only 3 pages, every page stays alive, so switching tabs does not
        // rebuild a fragment.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // Marks tab 0 as selected to match the pager's initial page.
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "我的优惠券";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_coupon2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    /**
     * FragmentStatePagerAdapter may destroy and recreate page fragments, and each new instance is
     * built from its position alone.
     */
    private class CouponPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // 每页对应的优惠券列表
        @Override
        public Fragment getItem(int position) {
            // The position, 0 to 2, is passed to the fragment and matches the tab title at the
            // same index.
            return UserCouponFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles, so a new title adds both a tab and a page.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }


}
