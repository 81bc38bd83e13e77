/*
 * Shows a tabbed video list. initData starts the category request, and getCategorylist, the
 * CategoryView callback, puts a "精选" entry with id 0 in front of the received categories and
 * builds one pager page per category. Each page is a LiveList2Fragment made from its category id
 * and the "prid" extra. initTopBar links the tab strip and the ViewPager before any data arrives,
 * so selecting either one moves the other. The header offers back, search and a more popup.
 */
package com.cn.nordenor.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.SearchActivity;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.live.fragment.LiveList2Fragment;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * 视频直播 界面
 */
public class LiveListActivity extends BaseActivity implements View.OnClickListener, CategoryView {

    /**
     * Both views are bound in initTopBar; getCategorylist later attaches the pager adapter to
     * them.
     */
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private FeedbackPopup morePopup;

    private CategoryListPresenter presenter;
    /**
     * Backing list for the pager adapter. It stays null until getCategorylist gets a non-null
     * list, and the adapter reads it on every call, so its size and order define the tabs.
     */
    private List<ClassifyBean.ListBeanXX> categories;

    public static Intent newIntent(Context context) {
        return new Intent(context, LiveListActivity.class);
    }

    /**
     * Read from the "prid" intent extra. It is null when the caller sets none and is forwarded
     * unchanged to every page fragment.
     */
    private String parentId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        parentId = getIntent().getStringExtra("prid");
        presenter = new CategoryListPresenter(this);
        // The result comes back through getCategorylist, which uses the tabLayout and viewPager
        // that initTopBar binds below.
        presenter.loadCategoryList();

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("哇哦视频");
        initTopBar();

        // The popup is anchored to the more icon; onClick shows it only if it was created here.
        morePopup = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_img_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);

    }

    private void initTopBar() {
        this.tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        this.viewPager = (ViewPager) findViewById(R.id.viewpage);

        // Tab taps drive the pager; reselecting or double-tapping a tab does nothing.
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

        // Mirrors pager swipes back onto the tab strip, so the highlighted tab follows the visible
        // page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_img_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.iv_more:
                if (morePopup != null) morePopup.show();
                break;
        }
    }

    @Override
    public void getCategorylist(ClassifyBean classifyBean) {
        // A null response leaves the screen without tabs, and a bean whose list is null is ignored
        // the same way.
        if (classifyBean == null) return;
        categories = classifyBean.getList();
        if (categories != null) {
            // The local "精选" category is inserted at index 0 of the response list itself, so four
            // server categories give five tabs with the featured one first.
            ClassifyBean.ListBeanXX featuredCategory = new ClassifyBean.ListBeanXX();
            featuredCategory.setColTitle("精选");
            featuredCategory.setColId(0);
            categories.add(0, featuredCategory);
            ClassifyPagerAdapter pagerAdapter = new ClassifyPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // A limit equal to the page count keeps every page fragment alive once created; five
            // tabs give a limit of five, so swiping never recreates a list.
            viewPager.setOffscreenPageLimit(categories.size());
            // The tab strip takes its titles from the adapter's getPageTitle, so it is bound only
            // after setAdapter.
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    /**
     * Builds pages straight from the categories field, so it is created only after that field is
     * filled.
     */
    private class ClassifyPagerAdapter extends FragmentStatePagerAdapter {
        public ClassifyPagerAdapter(FragmentManager fm) {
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
            return LiveList2Fragment.newInstance(categories.get(position).getColId(), parentId);
        }

        /**
         * Returning null means the adapter saves no fragment states, so nothing is restored into
         * the pages through it.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String FRAGMENTS_TAG = "android:support:fragments";
        // Overwrites the entry under which the support FragmentActivity stores its fragments, so a
        // recreated activity starts without restored page fragments.
        outState.putParcelable(FRAGMENTS_TAG, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.clearDisposables();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected String getTitle2() {
        return "直播";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}
