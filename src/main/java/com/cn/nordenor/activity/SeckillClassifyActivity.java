/*
 * Shows product categories as a sliding tab strip over a ViewPager, with one
 * SeckillClassifyFragment per category. initData reads the requested colId, asks
 * CategoryListPresenter for the list, and wires the tabs and the pager so that moving either one
 * moves the other. When getCategorylist receives the list, it installs the adapter and selects the
 * tab whose colId matches.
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
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.fragment.SeckillClassifyFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * 限时购分类列表
 */

public class SeckillClassifyActivity extends BaseActivity implements CategoryView {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private FeedbackPopup morePopup;

    /**
     * Set by getCategorylist and read by ClassifyPagerAdapter; the adapter is only created once
     * this list is non-empty.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;

    /**
     * Index of the category whose colId matches the intent extra; it stays 0 when none matches.
     */
    private int currentIndex;

    /**
     * The intent carries no colId extra, so colId reads as 0.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SeckillClassifyActivity.class);
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (null != morePopup) {
            morePopup.show();
        }
    }

    private int colId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        colId = getIntent().getIntExtra("colId", 0);
        // The presenter is not kept in a field; getCategorylist uses the views that initTopBar
        // binds.
        new CategoryListPresenter(this).loadCategoryList();
        morePopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
        initTopBar();

    }

    private void initTopBar() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Tab taps move the pager and page swipes move the tab indicator, which keeps the two in
        // step in both directions.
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
    protected String getTitle2() {
        return "分类";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_seckill_classify;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    public void getCategorylist(ClassifyBean classifyBean) {
        if (classifyBean == null) return;
        classifyList = classifyBean.getList();
        // Null or empty results leave the pager without an adapter.
        if (classifyList == null || classifyList.size() <= 0) return;
        for (ClassifyBean.ListBeanXX classifyPager : classifyList) {
            if (classifyPager.getColId() == colId) {
                // The first match wins; later categories with the same colId are ignored.
                currentIndex = classifyList.indexOf(classifyPager);
                break;
            }
        }
        viewPager.setAdapter(new ClassifyPagerAdapter(getSupportFragmentManager()));
        // Every category page is kept alive once it is created.
        viewPager.setOffscreenPageLimit(classifyList.size());
        tabLayout.setViewPager(viewPager);
        // Selected after setViewPager, so the strip and the pager open on the requested category.
        tabLayout.setCurrentTab(currentIndex);

    }

    private class ClassifyPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ClassifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classifyList.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int position) {
            ClassifyBean.ListBeanXX classifyBean = classifyList.get(position);
            // Each page is built from its category's colId alone.
            return SeckillClassifyFragment.newInstance(classifyBean.getColId());
        }
    }

}
