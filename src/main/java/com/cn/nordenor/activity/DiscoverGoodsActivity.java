/*
 * Shows product category tabs loaded by CategoryListPresenter over a ViewPager. getCategorylist
 * inserts an extra entry at index 0 with column id 0. That tab shows a DiscoverGoodsFragment built
 * with prId, and every later tab shows an OnSaleFragment built with its category's column id.
 * goodsType 3 goes to both fragment types. The tab and page listeners keep the selected tab and
 * the visible page in step, and the presenter's disposables are cleared on destroy.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.fragment.DiscoverGoodsFragment;
import com.cn.nordenor.fragment.OnSaleFragment;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class DiscoverGoodsActivity extends BaseActivity implements View.OnClickListener, CategoryView {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CategoryListPresenter presenter;
    /**
     * Holds the server categories with the inserted first entry; the pager adapter reads it by
     * position.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;
    /**
     * Passed unchanged as the first argument to every page fragment.
     */
    private int goodsType = 3;
    private String prId;
    private FeedbackPopup loadingHelper;
    @Override
    protected int getLoadingViewId() {
        return 0;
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
    protected int getContentLayoutId() {
        return R.layout.activity_discover_goods;
    }

    /**
     * Adds no "prid" extra, so an activity started from this intent has a null prId.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, DiscoverGoodsActivity.class);
        return intent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent; the value is passed on as is to
        // the first tab's fragment.
        prId = getIntent().getStringExtra("prid");
        presenter = new CategoryListPresenter(this);
        presenter.loadCategoryList();
        ((ImageView) findViewById(R.id.iv_title)).setImageResource(R.drawable.yg_title_youhaohuo);
        initTopBar();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        findViewById(R.id.lin_sousuo).setOnClickListener(this);
        // Created last; the img_more click checks it for null in case the button is tapped before
        // this line runs.
        loadingHelper = new FeedbackPopup(DiscoverGoodsActivity.this,findViewById(R.id.ly_parent),1);

    }

    private void initTopBar() {
        findViewById(R.id.lin_sousuo).setOnClickListener(this);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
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
    public void getCategorylist(ClassifyBean list) {
        // A null result leaves the pager untouched.
        if (list == null) {
            return;
        }
        classifyList = list.getList();
        // With a null or empty list no adapter is set, so not even the inserted first tab appears.
        if (classifyList != null && classifyList.size() > 0) {
            ClassifyBean.ListBeanXX recommendBean = new ClassifyBean.ListBeanXX();
            recommendBean.setColTitle("");
            recommendBean.setColId(0);
            // The insert changes the returned list itself and shifts server categories up by one;
            // for example, [A, B] becomes [inserted, A, B], and page 2 shows B.
            classifyList.add(0, recommendBean);
            viewPager.setAdapter(new DiscoverGoodsPagerAdapter(getSupportFragmentManager()));
            // The limit equals the tab count, including the inserted tab, so every page stays
            // alive while switching.
            viewPager.setOffscreenPageLimit(classifyList.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.img_more:
                if (loadingHelper!=null){
                    loadingHelper.show();
                }
                break;
            case R.id.lin_sousuo:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    private class DiscoverGoodsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public DiscoverGoodsPagerAdapter(FragmentManager fm) {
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
            // Position 0 is always the inserted entry, so it gets the prId-based fragment instead
            // of a category id.
            if (position == 0) {
                return DiscoverGoodsFragment.newInstance(goodsType, prId);
            } else {
                ClassifyBean.ListBeanXX bean = classifyList.get(position);
                // The column id of the category at this position selects what the OnSaleFragment
                // shows.
                return OnSaleFragment.newInstance(goodsType, bean.getColId());
            }
        }
    }
}
