/*
 * Shows a two-tab collection screen: tab 0 hosts CollectionGoodsFragment and tab 1 hosts
 * CollectionArticleFragment, both inside a NoScrollViewPager. Tapping a tab moves the pager
 * through the tab listener. No page-change listener reports pager moves back to the tab layout.
 * The top bar's right text switches an edit flag and posts it on the default EventBus as a
 * MessageEvent keyed "even_collect_edit", so subscribers to that key receive the current mode.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.CollectionArticleFragment;
import com.cn.nordenor.fragment.CollectionGoodsFragment;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionActivity extends BaseActivity {
    private NoScrollViewPager viewPager;
    /**
     * Sets both the number of tabs and the number of pager pages, and its order fixes which
     * fragment each tab shows (index 0 is goods).
     */
    private String[] tabTitles = new String[]{"商品", "内容"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Starts false, which matches the initial "管理" right text. Each right-text click flips it
     * once.
     */
    private boolean editMode;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyCollectionActivity.class);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "我的收藏";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "管理";
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Flips the flag first so that both the label and the posted event carry the new mode. The
        // label names the next action: "完成" while editing, "管理" otherwise.
        editMode = !editMode;
        if (editMode) {
            getRightTextButton().setText("完成");
        } else {
            getRightTextButton().setText("管理");
        }
        // The event key is a plain string, so it must match exactly what subscribers compare
        // against.
        MessageEvent messageEvent = new MessageEvent("even_collect_edit");
        messageEvent.setaBoolean(editMode);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();
    }

    private void initTopBar() {
        CommonTabLayout tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        viewPager.setNeedScroll(false);
        viewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()));
        // With two pages and a limit of 2, a page that has been created is not destroyed when the
        // user switches tabs, so each fragment keeps its state.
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
        // Opens on the goods page; the tab layout is not told separately, so both start at
        // position 0.
        viewPager.setCurrentItem(0);
    }

    private class CollectionPagerAdapter extends FragmentStatePagerAdapter {

        public CollectionPagerAdapter(FragmentManager fm) {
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
            // Any index other than 0 returns the article fragment. With getCount() at 2, that
            // means index 1.
            if (index == 0) {
                return CollectionGoodsFragment.newInstance();
            }
            return CollectionArticleFragment.newInstance();
        }

    }
}
