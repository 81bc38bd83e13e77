/*
 * Shows a tabbed gift area with one page per category. On start it asks CategoryListPresenter for
 * the categories, and getCategorylist builds the pager behind an extra first tab. The tab strip
 * and ViewPager follow each other through listeners and, once data arrives, through setViewPager.
 * The first page shows the promotion passed in the launching Intent, and each later page lists one
 * category by its column id. The more button opens a feedback popup, and onDestroy clears the
 * presenter's disposables.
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
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.fragment.GifZoneListFragment;
import com.cn.nordenor.fragment.GiftZoneFragment;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * 好礼佳选
 *
 */
public class GiftZoneActivity extends BaseActivity implements CategoryView {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private CategoryListPresenter classifyPresenter;
    private List<ClassifyBean.ListBeanXX> classList;
    private String promotionId;
    private FeedbackPopup popupHelper;

    public static Intent newIntent(Context context, String promotionId) {
        Intent intent = new Intent(context, GiftZoneActivity.class);
        // The extra key prid has to match the one read back in initData.
        intent.putExtra("prid", promotionId);
        return intent;
    }

    @Override
    protected void onMoreClick(View v) {
        if (popupHelper != null) {
            popupHelper.show();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        promotionId = getIntent().getStringExtra("prid");
        classifyPresenter = new CategoryListPresenter(this);
        // The result comes back in getCategorylist, which uses the tab and pager views that
        // initTopBar looks up.
        classifyPresenter.loadCategoryList();
        initTopBar();
        popupHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    private void initTopBar() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);

        // Selecting a tab moves the pager and swiping the pager moves the tab, which keeps the two
        // in step; reselect and double-tap do nothing.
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

    /**
     * Reads classList on every call, so it is only installed after classList holds at least one
     * entry.
     */
    private class GiftZonePageAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public GiftZonePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return classList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return classList.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the inserted featured entry; its colId of 0 is not used, and the
            // promotion page is shown in its place.
            if (position == 0) {
                return GiftZoneFragment.newInstance(promotionId);
            }
            return GifZoneListFragment.newInstance(classList.get(position).getColId() + "");
        }

    }

    @Override
    public void getCategorylist(ClassifyBean categorylist) {
        if (categorylist == null) {
            return;
        }
        classList = categorylist.getList();
        // A null or empty list leaves the pager without an adapter. Otherwise a featured entry
        // with colId 0 is inserted at index 0 of the response's own list, so three server
        // categories become four tabs.
        if (classList != null && classList.size() > 0) {
            ClassifyBean.ListBeanXX listBeanXX = new ClassifyBean.ListBeanXX();
            listBeanXX.setColTitle("精选");
            listBeanXX.setColId(0);
            classList.add(0, listBeanXX);

            viewPager.setAdapter(new GiftZonePageAdapter(getSupportFragmentManager()));
            // The offscreen limit equals the page count, so every category fragment is kept alive
            // once it has been created.
            viewPager.setOffscreenPageLimit(classList.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (classifyPresenter != null) {
            classifyPresenter.clearDisposables();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gift_zone;
    }

    @Override
    protected String getTitle2() {
        return "好礼佳选";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_apptheme_purple;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }
}
