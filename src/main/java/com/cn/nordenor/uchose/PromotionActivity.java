/*
 * Shows a brand-promotion screen: a horizontal strip of brands above a ViewPager of category tabs,
 * where each page is a PromotionFragment. initData builds the views and asks ShopHomePresenter2
 * for categories (argument "2") and for brands. showClassify prepends a combined tab and installs
 * the pager, and showBrands fills the brand strip. Tapping a brand jumps to the first page and
 * posts an EventBus MessageEvent carrying the brand id, which the visible PromotionFragment uses
 * to reload its list. The categories field is shared with PromotionPagerAdapter, so it must be
 * filled before that adapter is set.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.Ubrand2Adapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.contract.UChooseView;
import com.cn.nordenor.presenter.ShopHomePresenter2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 品牌大促
 */

public class PromotionActivity extends BaseActivity implements View.OnClickListener, UChooseView {

    /**
     * Popup opened from the more button and anchored to the app bar.
     */
    private FeedbackPopup shareHelper;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Server categories with a synthetic combined entry inserted at index 0; PromotionPagerAdapter
     * reads its count, titles and ids straight from this list.
     */
    private List<UclassifyBean> categories;

    private Ubrand2Adapter brandAdapter;

    private ShopHomePresenter2 presenter;

    public static Intent newIntent(Context context) {
        return new Intent(context, PromotionActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    protected String getTitle2() {
        return "品牌大促";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.transparent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ShopHomePresenter2(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Fades the toolbar in as the app bar collapses. The offset i is 0 when the bar is
                // fully expanded and minus the total scroll range when fully collapsed, so with a
                // 200 px range an offset of -100 gives alpha 0.5 and -200 gives 1.
                float alpha =  Math.abs(i* 1.0f)/appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(UiUtils.withAlpha(Color.parseColor("#E99937"), alpha));
            }
        });

        // Assigns tabLayout and viewPager before the category request on the next line, because
        // showClassify uses both fields.
        initTopBar();
        presenter.loadClassifies("2");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        shareHelper = new FeedbackPopup(this, appBarLayout, 1);

        RecyclerView brandList = findViewById(R.id.rv_brand);
        brandList.setHasFixedSize(true);
        brandList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        brandAdapter = new Ubrand2Adapter(this);
        brandList.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switches to the first (combined) tab before broadcasting; PromotionFragment
                // ignores the event unless its visible flag is set.
                viewPager.setCurrentItem(0);
                UbrandBean data = brandAdapter.getData().get(position);
                int brandId = data.getBrandId();
                // The type string must equal the one PromotionFragment.renfreshData compares
                // against, and the brand id travels in the position field.
                MessageEvent event = new MessageEvent("even_refresh_promotion");
                event.setPosition(brandId);
                EventBus.getDefault().post(event);
            }
        });
        presenter.loadBrands();
    }

    private void initTopBar() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpage);
        // Keeps tabs and pages in step both ways: a tab tap moves the pager, and a swipe moves the
        // tab indicator through onPageSelected. Reselect and double-tap do nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int index) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // The share popup opens only if it was created in initData.
                if (shareHelper != null) {
                    shareHelper.show();
                }
                break;
        }
    }

    @Override
    public void showClassify(BaseResponse<List<UclassifyBean>> response) {
        // A non-zero code is a failure: the server message is shown and the pager is left without
        // an adapter.
        if (response.getCode() != 0) {
            ToastUtils.show(response.getMsg());
            return;
        }
        categories = response.getData();
        // A missing or empty list leaves the screen without tabs, and no combined tab is added in
        // that case.
        if (categories == null || categories.size() <= 0) {
            return;
        }
        // Inserts a first tab titled "综合" with column id 0. With three server categories the list
        // grows to four, and the server's first category moves to index 1.
        UclassifyBean total = new UclassifyBean();
        total.setColTitle("综合");
        total.setColId(0);
        categories.add(0, total);
        viewPager.setAdapter(new PromotionPagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so every page fragment stays alive once created and
        // keeps its list and scroll position across tab switches.
        viewPager.setOffscreenPageLimit(categories.size());
        // The tab strip is bound after setAdapter so it can read the page titles from the pager.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void showHomeProducts(HomeProductsModel response) {

    }

    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> response) {

    }

    @Override
    public void showChooseProducts(BaseResponse<UchooseProductBean> response) {

    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> response) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> response) {

    }

    @Override
    public void showSeckillResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showBargainRecord(BaseResponse<BargainRecordBean> response) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> response) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> response) {
        // On success the brand list is replaced whole. On failure a toast shows and the current
        // brands stay.
        if (response.getCode() == 0) {
            List<UbrandBean> ubrandBeans = response.getData();
            brandAdapter.setNewData(ubrandBeans);
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void showBrandResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showPromotion(BaseResponse<PromotionBean> response) {

    }

    @Override
    public void showAddresses(BaseResponse<List<UAddressBean>> response) {

    }

    /**
     * Creates one PromotionFragment per entry in categories and passes the column id as text; for
     * example, colId 7 becomes "7" and the combined tab passes "0".
     */
    private class PromotionPagerAdapter extends FragmentPagerAdapter {

        public PromotionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Safe to read directly because this adapter is only set after showClassify has
            // checked that categories is non-empty.
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getColTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return PromotionFragment.newInstance("" + categories.get(position).getColId());
        }
    }
}
