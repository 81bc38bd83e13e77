/*
 * Hosts a two-page friends screen: a tab strip built from titles and a ViewPager whose page 0 is
 * FriendListFragment and page 1 is AddFriendFragment. createIntent stores the starting page under
 * "position", and initData reads it back with a default of 0. initTopBar then links tabs and pager
 * so that selecting either one moves the other, and finally jumps both to that page. The back
 * image finishes the activity.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyFriendActivity extends BaseActivity {

    /**
     * Tab labels. Their count sets both the number of tabs and the pager's page count, so adding a
     * title adds a page, which getItem fills with FriendListFragment unless its index is 1.
     */
    private String[] titles = new String[]{"朋友列表", "发现朋友"};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private CommonTabLayout tabLayout;

    private ViewPager viewPager;

    /**
     * Starting page index from the intent. It is written only in initData and read once, at the
     * end of initTopBar.
     */
    private int position;

    public static Intent createIntent(Context context, int position) {
        Intent intent = new Intent(context, MyFriendActivity.class);
        // initData reads this back under the same key, so the key string must match in both
        // places.
        intent.putExtra("position", position);
        return intent;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        initTopBar();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initTopBar() {

        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        // Clearing first keeps exactly one tab entry per title if initTopBar runs again.
        tabEntities.clear();
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // With a limit equal to the page count (2), both fragments stay created while swiping, so
        // switching tabs does not rebuild either list.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab-to-page direction of the sync. Reselecting or double-tapping a tab does
                // nothing.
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
                // Page-to-tab direction of the sync, so a swipe also moves the highlighted tab.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // These calls run after both listeners are attached. For createIntent(ctx, 1), the strip
        // highlights the second tab and the pager opens AddFriendFragment.
        tabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected String getTitle2() {
        return null;
    }


    @Override
    protected int getTopBarBackground() {
        return R.color.app_bg;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Index 1 is the second tab. Index 0, and any other index, gets the friend list, and
            // each call returns a new instance.
            if (position == 1) {
                return AddFriendFragment.newInstance();
            }
            return FriendListFragment.newInstance();
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

}
