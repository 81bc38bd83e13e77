/*
 * Hosts three fragment pages behind a tab strip, and all three pages are built with the "status"
 * value passed in by the caller. Tab selection and page swipes update each other, so both always
 * show the same index. The screen registers with EventBus in initData and unregisters in
 * onDestroy. While registered, an "even_change_tab" event moves the pager to the position it
 * carries. The back key shows a confirmation dialog instead of closing the screen directly.
 */
package com.cn.nordenor.activity;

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
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.UchooseApproveFragment;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UChooseApproveActivity extends BaseActivity {
    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    /**
     * The number of entries fixes the tab count, the page count and the offscreen limit.
     */
    private String[] titles = {"", "", ""};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * The flag is stored as "status", and initData reads it back with -1 as the default.
     */
    public static Intent newIntent(Context context, int flag) {
        Intent intent = new Intent(context, UChooseApproveActivity.class);
        intent.putExtra("status", flag);
        return intent;
    }

    private FeedbackPopup morePopup;

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected void onMoreClick(View v) {
        // The null check covers a tap on the more button before initData has built the popup.
        if (morePopup != null) morePopup.show();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_uchoose_approve;
    }

    private int status;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Each page receives this status along with its own position in getItem.
        status = getIntent().getIntExtra("status", -1);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        initTopBar();
        morePopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    private void initTopBar() {
        tabLayout = findViewById(R.id.tabs);
        // tabEntities is only appended to, so this setup relies on initTopBar running once per
        // activity.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        // With a limit equal to the page count, all three fragments stay alive after the first
        // swipe, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(titles.length);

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
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // Together with onTabSelect this keeps tab and pager in step. Setting the same index
            // again on either side causes no change.
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });

        viewPager.setCurrentItem(0);
    }

    /**
     * super.onBackPressed is not called, so whether the screen closes is left to the dialog shown
     * by AppUtils.
     */
    @Override
    public void onBackPressed() {
        AppUtils.showNotifyDialog(this, "确定退出编辑吗?");
        ClipboardUtils.hideKeyboard(this, tabLayout);
    }


    /**
     * Delivered on the main thread, so the pager can be moved directly. Events of other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        if (event.getType().equals("even_change_tab")) {
            int position = event.getPosition();
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * FragmentStatePagerAdapter may call this again after a page's state is dropped, and each
         * call builds a fresh fragment from the position and status.
         */
        @Override
        public Fragment getItem(int position) {
            return UchooseApproveFragment.newInstance(position, status);
        }
    }

}
