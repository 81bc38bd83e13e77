/*
 * Shows sale items grouped by category on a ViewPager with a SlidingTabLayout. On start it asks
 * CategoryListPresenter for the categories. When the presenter calls getCategorylist, the list
 * gets a fixed first entry and then supplies both the page fragments and the tab titles. Page 0
 * shows a selection fragment built from the "prid" intent extra, and every other page shows an
 * OnSaleFragment for one category column. Tab taps move the pager and page swipes move the tab
 * highlight, so the two stay in step. The top-bar buttons go back, show a popup or open search.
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
import com.cn.nordenor.fragment.OnSaleFragment;
import com.cn.nordenor.fragment.OnSaleSelectionFragment;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class OnSaleActivity extends BaseActivity implements View.OnClickListener, CategoryView {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CategoryListPresenter presenter;
    /**
     * Filled only in getCategorylist. The pager adapter reads this list on every call, so it must
     * be set before the adapter is attached.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;
    private FeedbackPopup morePopup;
    /**
     * Passed unchanged to every OnSaleFragment as its first argument.
     */
    private int type = 4;
    /**
     * Read from the "prid" extra and handed only to the page at index 0. newIntent adds no extras,
     * so it is null when the activity is started through that factory.
     */
    private String prId;

    public static Intent newIntent(Context context) {
        return new Intent(context, OnSaleActivity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        prId = getIntent().getStringExtra("prid");
        presenter = new CategoryListPresenter(this);
        // The result arrives later through getCategorylist. Until then the pager has no adapter.
        presenter.loadCategoryList();
        initTopBar();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        findViewById(R.id.lin_sousuo).setOnClickListener(this);
        // The popup is anchored to the root layout view and is shown only from the more button.
        morePopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    private void initTopBar() {
        findViewById(R.id.lin_sousuo).setOnClickListener(this);
        tabLayout =  findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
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
                if(tabLayout == null) {
                    return;
                }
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
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_on_sale;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected String getTitle2() {
        return "天天特卖";
    }

    @Override
    public void getCategorylist(ClassifyBean classifyBean) {
        // A null bean, or a missing or empty list, returns early and leaves the pager without an
        // adapter.
        if(classifyBean == null) {
            return;
        }
        classifyList = classifyBean.getList();
        if(classifyList == null || classifyList.size() <= 0) {
            return;
        }
        // Prepends an entry titled "精选" with column id 0, so a server list of 5 columns becomes 6
        // pages. getItem maps index 0 to the selection fragment instead of a column.
        ClassifyBean.ListBeanXX jinxuan = new ClassifyBean.ListBeanXX();
        jinxuan.setColTitle("精选");
        jinxuan.setColId(0);
        classifyList.add(0,jinxuan);


        // The adapter is attached only now, once classifyList holds the entries it counts and
        // reads.
        viewPager.setAdapter(new OnSalePagerAdapter(getSupportFragmentManager()));
        // The offscreen limit equals the page count, so every page's fragment stays alive once
        // created instead of being rebuilt while swiping.
        viewPager.setOffscreenPageLimit(classifyList.size());
        // The tab strip is bound only after the pager has an adapter, and the first page is then
        // selected.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);

    }
    /**
     * Position i takes both its title and its fragment from classifyList entry i.
     */
    private class OnSalePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {


        public OnSalePagerAdapter(FragmentManager fm) {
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
            if(position == 0){
                return OnSaleSelectionFragment.newInstance(prId);
            }else {
                ClassifyBean.ListBeanXX listBeanXX = classifyList.get(position);
                // Example: position 2 reads classifyList.get(2), which is the server's second
                // column because index 0 is the prepended entry, and builds OnSaleFragment with
                // type 4 and that column id.
                return OnSaleFragment.newInstance(type,listBeanXX.getColId());
            }

        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.img_more:
                if(morePopup != null){
                    morePopup.show();
                }
                break;
            case R.id.lin_sousuo:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's disposables are cleared after the base teardown. The null check covers a
        // destroy before initData assigned the presenter.
        if(presenter != null){
            presenter.clearDisposables();
        }
    }
}
