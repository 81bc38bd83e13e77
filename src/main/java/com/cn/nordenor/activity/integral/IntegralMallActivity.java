/*
 * Shows a points-mall screen with a tab strip, a pager holding one page per product category, and
 * a points label. Setup registers with EventBus, builds the presenter and asks it for the category
 * list. When the list arrives in getCategorylist, an "all" entry is put in front and the pager
 * adapter is built over the shared categories list. The tab strip and the pager keep each other in
 * step through two listeners. The points label changes when a "refresh_strict_regist_points" event
 * is posted, which the page fragments do after their first successful load.
 */
package com.cn.nordenor.activity.integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralMallActivity extends BaseActivity implements CategoryView {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView pointsText;
    /**
     * Set from the server response and read by index in the adapter, so it must be filled before
     * setAdapter runs; null until a non-null response arrives.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    private CategoryListPresenter presenter;
    private FeedbackPopup loadingHelper;

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registered for the life of the activity and unregistered in onDestroy, so the points
        // label only hears events while the screen exists.
        EventBus.getDefault().register(this);
        pointsText = findViewById(R.id.tv_poins);
        presenter = new CategoryListPresenter(this);
        loadingHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
        initTopBar();
        // initTopBar must run first, because getCategorylist uses viewPager and tabLayout as soon
        // as the response comes back.
        presenter.loadCategoryList();
    }

    private void initTopBar() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
        // Tab taps move the pager, and the page listener below moves the tab highlight on swipes,
        // so both always show the same position.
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
        // A null bean or an empty list leaves the pager without an adapter, so no pages or tabs
        // appear.
        if (classifyBean == null) return;
        categories = classifyBean.getList();
        if (categories != null && categories.size() > 0) {
            // Prepend an "all" category with id 0
            ClassifyBean.ListBeanXX category = new ClassifyBean.ListBeanXX();
            category.setColTitle("全部");
            category.setColId(0);
            // The response list is changed in place: three server categories become four, with
            // "all" at index 0, so page 0 loads products for category id 0.
            categories.add(0, category);
            viewPager.setAdapter(new IntegralMallPagerAdapter(getSupportFragmentManager()));
            // The limit equals the page count, so every page stays within the pager's range and
            // its fragment is not dropped when switching tabs.
            viewPager.setOffscreenPageLimit(categories.size());
            // setViewPager builds the tab titles from the adapter's getPageTitle, so it must come
            // after setAdapter.
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // The type string must match the one the fragments post.
        if (event.getType().equals("refresh_strict_regist_points")) {
            // For a count of 120 the label reads "积分 120".
            pointsText.setText("积分 " + event.getCount());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "积分商城";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // The more button opens the FeedbackPopup attached to ly_parent.
        loadingHelper.show();
    }

    /**
     * Reads categories on every call, so the page count and titles follow that list, including the
     * prepended "all" entry.
     */
    private class IntegralMallPagerAdapter extends FragmentStatePagerAdapter {
        public IntegralMallPagerAdapter(FragmentManager fm) {
            super(fm);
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
            // Each page gets its category's id, and the "all" entry passes 0.
            return IntegralMallFragment.newInstance(categories.get(position).getColId());
        }
    }
}
