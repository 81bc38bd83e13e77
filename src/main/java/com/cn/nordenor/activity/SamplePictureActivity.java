/*
 * Shows a tabbed pager of picture categories. initData builds the presenter, asks it for the
 * category list, and then links the tab strip and the ViewPager so that each one follows the
 * other. When the presenter returns data through getCategorylist, the list is stored in categories
 * and a fragment adapter is attached. That adapter makes one page per category, labels the tab
 * with the category's title and passes its id to the page fragment. The adapter reads the
 * categories field directly, so the field must be filled before the adapter is created.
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
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.fragment.SamplePictureFragment;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class SamplePictureActivity extends BaseActivity implements CategoryView {
    /**
     * Created in initData; it reports back through the CategoryView callback getCategorylist.
     */
    private CategoryListPresenter presenter;
    /**
     * Holds the last non-empty category list. The pager adapter reads both its size and its
     * entries from this list.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    public static Intent newIntent(Context context) {
        return new Intent(context, SamplePictureActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sample_picture;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "\u5e7f\u544a\u56fe\u5206\u7c7b";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new CategoryListPresenter(this);
        presenter.loadCategoryList();
        initTopBar();

    }

    /**
     * Finds the tab strip and the pager, and syncs them both ways. Picking a tab moves the pager,
     * and swiping to a page moves the tab indicator. getCategorylist uses both views, so this must
     * have run before data arrives.
     */
    private void initTopBar() {
        tabLayout =(SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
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
    public void getCategorylist(ClassifyBean classifyBean) {
        // If the response is null or the list is empty, the pager gets no adapter and no tabs are
        // built.
        if (classifyBean == null) {
            return;
        }
        categories = classifyBean.getList();
        if (categories == null || categories.size() <= 0) {
            return;
        }
        viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
        // setViewPager reads the page titles from the adapter, so it has to come after setAdapter.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
    }

    /**
     * FragmentStatePagerAdapter destroys fragments that scroll far off screen and keeps only their
     * saved state, so getItem may be called again for the same position.
     */
    private class CategoryPagerAdapter extends FragmentStatePagerAdapter{

        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a fresh fragment keyed by the category's colId.
            return SamplePictureFragment.newInstance(categories.get(position).getColId());
        }
    }
}
