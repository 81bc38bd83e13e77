/*
 * Shows a coupon center: a horizontal list of coupons above a two-tab pager of
 * ThematicShopCouponFragment pages for the activity id in the intent. initData wires the views and
 * asks CouponPresenter for coupons, and the presenter answers through showThematicCoupons, which
 * fills the list and rebuilds the pager. Pull-to-refresh repeats the same request. Tapping a
 * coupon either claims it or closes the screen, and showCouponResult updates the row whose
 * position was stored at tap time.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ThematicCouponListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.bean.DirectDescentBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.contract.ThematicCouponView;
import com.cn.nordenor.presenter.CouponPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ThematicCouponListActivity extends BaseActivity implements ThematicCouponView {
    private int activityId;
    private String[] tabTitles = {"精选", "折扣券"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private FeedbackPopup loadingHelper;
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private SmartRefreshLayout refreshLayout;
    private ThematicCouponListAdapter adapter;
    private CouponPresenter presenter;


    /**
     * The extra key must match the one read in initData, and an intent without it yields activity
     * id 0.
     */
    public static Intent createIntent(Context context, int id) {
        Intent intent = new Intent(context, ThematicCouponListActivity.class);
        intent.putExtra("activityId", id);
        return intent;
    }

    @Override
    protected void initData(Bundle bundle) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        activityId = getIntent().getIntExtra("activityId", 0);
        presenter = new CouponPresenter(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        // A refresh repeats the coupon request, which also rebuilds the pager in
        // showThematicCoupons; showLoadingComplete stops the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                presenter.loadCouponThematics();
            }
        });
        RecyclerView rvCoupon = findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((DefaultItemAnimator) rvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ThematicCouponListAdapter(this);
        rvCoupon.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is kept in a field because the claim result arrives later in
                // showCouponResult, which has no other way to find the row; a second tap before
                // that result overwrites it.
                ThematicCouponListActivity.this.position = position;
                ThematicCouponBean couponBean = (ThematicCouponBean) ThematicCouponListActivity.this.adapter
                        .getData().get(position);
                // showCouponResult sets isuse to 1 after a successful claim, so only rows still at
                // 0 send a request. For example, a row with isuse 0 and id 12 calls
                // claimCoupon("12"), and after success its next tap finishes the activity.
                if (couponBean.getIsuse() == 0) {
                    loadingDialog.show();
                    presenter.claimCoupon("" + couponBean.getId());
                } else {
                    finish();
                }
            }
        });
        initTabs();
        presenter.loadCouponThematics();
        loadingHelper = new FeedbackPopup(this, rvCoupon, 1);

    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (loadingHelper != null) {
            loadingHelper.show();
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showLoadingComplete() {
        // Also ends any pull-to-refresh in progress so the spinner does not stay visible after a
        // reload.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_thematic_coupon_list;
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
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected String getTitle2() {
        return "领券中心";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    /**
     * Links tab strip and pager both ways: picking a tab moves the pager, and swiping the pager
     * highlights the tab. Entries are cleared before being rebuilt from tabTitles so repeated
     * calls do not duplicate them; the pager adapter is attached later, in showThematicCoupons.
     */
    private void initTabs() {
        tabLayout = findViewById(R.id.snap_tab);
        viewPager = findViewById(R.id.viewPager);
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
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
    }

    @Override
    public void showThematicCoupons(BaseResponse<List<ThematicCouponBean>> response) {
        // Runs for every coupon response. Code 0 replaces the list data, any other code only shows
        // the message, and in both cases a fresh pager adapter is attached, so each refresh
        // recreates the tab pages.
        if (response.getCode() == 0) {
            List<ThematicCouponBean> list = response.getData();
            adapter.setNewData(list);
        } else {
            ToastUtils.show(response.getMsg());
        }
        viewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager()));
        // The limit equals the tab count, 2, so both pages stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // After 200 ms tab and pager are both reset to the first page, so each reload returns the
        // user to the first tab.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setCurrentTab(0);
                viewPager.setCurrentItem(0);
            }
        }, 200);
    }

    @Override
    public void showCouponShops(BaseResponse<List<CouponShopBean>> response) {

    }

    @Override
    public void showDirectDescent(BaseResponse<List<DirectDescentBean>> response) {

    }

    @Override
    public void showCouponAction(BaseResponse<BaseBean> response) {

    }

    /**
     * Creates one fragment per tab title, passing the activity id and the tab index, 0 or 1, as
     * its second argument.
     */
    private class CouponPagerAdapter extends FragmentStatePagerAdapter {
        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ThematicShopCouponFragment.newInstance(activityId, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    private int position;

    @Override
    public void showCouponResult(BaseResponse<BaseBean> response) {
        // On success the stored row gets isuse 1 and is redrawn, so its next tap finishes the
        // screen; on failure the row is left unchanged.
        if (response.getCode() == 0) {
            ThematicCouponBean couponBean = (ThematicCouponBean) adapter.getData().get(position);
            couponBean.setIsuse(1);
            adapter.notifyItemChanged(position);
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

}
