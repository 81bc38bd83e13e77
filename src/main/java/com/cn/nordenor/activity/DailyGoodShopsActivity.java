/*
 * Shows a tab strip over a ViewPager, one DailyStoreFragment page per tab returned by
 * DailyShopPresenter. initData reads the "prid" extra, wires the tabs and pager, then asks the
 * presenter for tabs. showShopTabs fills tabList and installs a new pager adapter. The tab and
 * page listeners keep the selected tab and the visible page in step, and every page receives its
 * tab id and the same prId.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.contract.DailyShopView;
import com.cn.nordenor.fragment.DailyStoreFragment;
import com.cn.nordenor.presenter.DailyShopPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class DailyGoodShopsActivity extends BaseActivity implements View.OnClickListener, DailyShopView {


    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private DailyShopPresenter presenter;
    /**
     * Shared with the pager adapter, which reads it by position, so it is only refilled right
     * before a fresh adapter is installed.
     */
    private List<DailyGoodShopTabBean.DsBean> tabList = new ArrayList<>();
    /**
     * Forwarded unchanged to every page; it is null when the starting intent has no "prid" extra.
     */
    private String prId;
    private FeedbackPopup loadingHelper;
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
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_daily_good_shops;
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
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // The null check covers a tap on the more button before initData has created the popup.
        if (loadingHelper!=null){
            loadingHelper.show();
        }
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        prId = getIntent().getStringExtra("prid");
        presenter = new DailyShopPresenter(this);
        // Runs before loadDailyShopTabs so viewPager and tabLayout are set by the time
        // showShopTabs uses them.
        initTopBar();
        presenter.loadDailyShopTabs();
        loadingHelper = new FeedbackPopup(DailyGoodShopsActivity.this, findViewById(R.id.ly_parent), 1);
    }

    private void initTopBar() {
        findViewById(R.id.lin_sousuo).setOnClickListener(this);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; onPageSelected below does the reverse for swipes.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_sousuo:
                startActivity(new Intent(this, SearchDailyActivity.class));
                break;
            default:
        }
    }

    @Override
    public void showShopTabs(DailyGoodShopTabBean tabBean) {
        List<DailyGoodShopTabBean.DsBean> list = tabBean.getDs();
        if (list != null && list.size() > 0) {
            tabList.clear();
            tabList.addAll(list);
            // Setting the limit to the tab count keeps every page alive; with 5 tabs the limit is
            // 5, so switching tabs never rebuilds a page.
            viewPager.setOffscreenPageLimit(tabList.size());
            // A new adapter is created each time because the old one would still report the
            // previous tab count.
            viewPager.setAdapter(new DailyGoodShopsPagerAdapter(getSupportFragmentManager()));
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        } else {
            // An empty or missing tab list only shows a toast and leaves the pager as it was.
            ToastUtils.show("");
        }
    }

    @Override
    public void showStoreAds(StoreAdBean adBean) {

    }

    @Override
    public void showShopList(DailyGoodShopListBean listBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    /**
     * getCount, getPageTitle and getItem all read tabList at call time, so the pager follows its
     * current contents.
     */
    private class DailyGoodShopsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public DailyGoodShopsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            int id = tabList.get(position).getId();
            DailyStoreFragment fragment = DailyStoreFragment.newInstance();
            // The values go into the fragment's arguments Bundle rather than fields, so they
            // survive the FragmentManager recreating the fragment.
            Bundle data = new Bundle();
            data.putInt("tabId", id);
            data.putString("prid", prId);
            fragment.setArguments(data);
            return fragment;
        }

    }
}
