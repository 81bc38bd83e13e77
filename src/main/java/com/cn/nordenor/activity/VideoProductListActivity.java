/*
 * Shows product categories as swipeable tabs, with one VideoProductFragment per page. initData
 * reads the "prid" extra, asks CategoryListPresenter for categories, and wires the tab strip, the
 * pager and the click handlers. When getCategorylist receives a non-empty list, a "精选" entry is
 * put first and a pager adapter is built over the categories field. Tab selection and page changes
 * keep each other in step, and onDestroy clears the presenter's disposables.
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
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.fragment.VideoProductFragment;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class VideoProductListActivity extends BaseActivity implements View.OnClickListener, CategoryView {


    private CategoryListPresenter presenter;


    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Filled only by getCategorylist and read by ProductPagerAdapter, which is attached only once
     * this list is non-empty.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    private FeedbackPopup morePopup;

    private String productId;

    /**
     * The intent carries no "prid" extra, so productId stays null on screens opened through it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, VideoProductListActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_product_list;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }



    @Override
    protected void initData(Bundle savedInstanceState) {

        productId = getIntent().getStringExtra("prid");

        presenter = new CategoryListPresenter(this);

        presenter.loadCategoryList();

        initTopBar();

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        findViewById(R.id.lin_sousuo).setOnClickListener(this);

        morePopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }


    private void initTopBar() {

        findViewById(R.id.lin_sousuo).setOnClickListener(this);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);

        // Tab taps move the pager, and page swipes highlight the matching tab.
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
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void getCategorylist(ClassifyBean model) {


        // On a null model or an empty list no adapter is set, so the pager and the tab strip stay
        // empty.
        if (model == null) {
            return;
        }

        categories = model.getList();

        if (categories != null && categories.size() > 0) {

            // A "精选" category with colId 0 is inserted at index 0 of the list taken from the
            // model, so the server's categories shift one place: 3 returned categories give 4
            // tabs.
            ClassifyBean.ListBeanXX listBeanXX = new ClassifyBean.ListBeanXX();
            listBeanXX.setColTitle("精选");
            listBeanXX.setColId(0);

            categories.add(0, listBeanXX);

            // FragmentStatePagerAdapter creates each page's fragment on demand through getItem.
            viewPager.setAdapter(new ProductPagerAdapter(getSupportFragmentManager()));
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_more:
                if (morePopup != null) {
                    morePopup.show();
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.lin_sousuo:
                startActivity(new Intent(this,SearchActivity.class));
               break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.clearDisposables();
        }
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * The page count and titles come straight from categories, so inserting the featured entry
     * also added its tab.
     */
    private class ProductPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public ProductPagerAdapter(FragmentManager fm) {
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
            // Only the first page gets "1" as its first argument, and all others get "". For
            // example, position 0 gives ("1", 0, productId), and position 2 gives ("", colId of
            // the second server category, productId).
            return VideoProductFragment.newInstance( position == 0 ? "1" : "",categories.get(position).getColId(), productId);
        }
    }
}
