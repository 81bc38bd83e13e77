/*
 * Shows the user's claimed coupons in a sideways-scrolling two-row grid, with category tabs and a
 * pager of coupon fragments below. `initData` requests the user's coupons first.
 * `showUserCouponList` handles that response and only then asks for the categories, so the two
 * requests always run in that order. `getCategorylist` puts a fixed "热门推荐" entry with id 0 in
 * front of the server categories and builds a pager whose adapter reads `classifyList` directly.
 * Tab and page listeners keep the two views on the same position, and `onDestroy` clears both
 * presenters.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AllUserCouponAdapter;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.contract.MainCouponView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.MainCouponModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.fragment.CouponsRecommendFragment;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.presenter.UserCouponPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：我的优惠券
 */
public class AllCouponsListActivity extends BaseActivity implements View.OnClickListener, CategoryView, MainCouponView {
    private LinearLayout couponsLayout;
    private RecyclerView couponsRecycler;
    private AllUserCouponAdapter couponAdapter;
    private TextView couponsTitle;
    private View emptyView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CategoryListPresenter couponPresenter;
    private UserCouponPresenter userCouponPresenter;
    private FeedbackPopup loadingHelper;
    /**
     * Holds the server categories plus the entry added at index 0. `CouponPagerAdapter` reads it
     * live for its count, titles and fragments.
     */
    private List<ClassifyBean.ListBeanXX> classifyList;
    /**
     * One flat list built from every coupon group. It is reused across responses, cleared before
     * refilling, and passed to the adapter.
     */
    private List<UserCouponListBean.ListBean> couponList = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, AllCouponsListActivity.class);
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        // The more button shows the feedback popup. The null check covers a tap that arrives
        // before `initData` has created it.
        if (loadingHelper != null)
            loadingHelper.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        couponPresenter = new CategoryListPresenter(this);
        userCouponPresenter = new UserCouponPresenter(this);
        couponsLayout = (LinearLayout) findViewById(R.id.ly_coupons);
        emptyView = findViewById(R.id.ly_empty);
        ((TextView) emptyView.findViewById(R.id.btn_goshopping)).setOnClickListener(this);

        couponsRecycler = (RecyclerView) findViewById(R.id.rv_coupons);
        // Two spans in horizontal orientation give two rows that scroll sideways. For example,
        // five coupons fill columns of 2, 2 and 1.
        couponsRecycler.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        couponsRecycler.setHasFixedSize(true);
        couponAdapter = new AllUserCouponAdapter();
        couponsRecycler.setAdapter(couponAdapter);

        couponsTitle = (TextView) findViewById(R.id.tv_coupons);
        couponsTitle.setOnClickListener(this);

        loadingHelper = new FeedbackPopup(this, findViewById(R.id.coordinator), 1);
        //加载顶部TabBar
        initTopBar();
        //获取用户已领取的优惠券
        userCouponPresenter.loadUserCoupons(UserPreferences.getUserId());
    }


    /**
     * 顶部TabBar
     */
    private void initTopBar() {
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
    public void showCouponUse(BaseResponse<BaseBean> response) {
    }

    /**
     * 用户已获取优惠券列表
     */
    @Override
    public void showUserCouponList(BaseResponse<List<UserCouponListBean>> response) {
        // A code of 0 shows the coupon section. Any other code hides the whole section, but the
        // category request below still runs.
        if (response.getCode() == 0) {
            List<UserCouponListBean> userCouponBeanList = response.getData();
            couponsLayout.setVisibility(View.VISIBLE);

            // With no groups, the title and grid are hidden and the go-shopping view is shown.
            // Passing null to `setNewData` empties the adapter.
            if (userCouponBeanList == null || userCouponBeanList.size() <= 0) {
                //无数据
                couponsTitle.setVisibility(View.GONE);
                couponsRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                couponAdapter.setNewData(null);
            } else {
                couponList.clear();
                // Flattens the groups in order. For example, groups holding 2 and 3 coupons become
                // 5 grid items.
                for (int i = 0; i < userCouponBeanList.size(); i++) {
                    List<UserCouponListBean.ListBean> couList = userCouponBeanList.get(i).getList();
                    couponList.addAll(couList);
                }
                couponAdapter.setNewData(couponList);
            }
        }else {
            couponsLayout.setVisibility(View.GONE);
        }
        //获取优惠券分类列表
        couponPresenter.loadCategoryList();
    }


    /**
     * 优惠券分类列表
     */
    @Override
    public void getCategorylist(ClassifyBean bean) {
        // A null bean leaves the tabs and pager in their current state.
        if (bean == null) {
            return;
        }
        classifyList = bean.getList();
        //添加分类:热门推荐
        if (classifyList != null && classifyList.size() > 0) {
            ClassifyBean.ListBeanXX classifyBean = new ClassifyBean.ListBeanXX();
            classifyBean.setColTitle("热门推荐");
            classifyBean.setColId(0);

            classifyList.add(0, classifyBean);
            //TabBar适配器
            CouponPagerAdapter pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // The offscreen limit equals the tab count, so every page fragment stays alive and
            // switching tabs does not recreate them.
            viewPager.setOffscreenPageLimit(classifyList.size());
            // The tab strip is attached only after the pager has its adapter, because the tab
            // titles come from that adapter.
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 优惠券列表Adapter
     */
    private class CouponPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public CouponPagerAdapter(FragmentManager fm) {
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
            // Each page gets a new fragment for the category id at its position, with id 0 for the
            // first tab.
            return CouponsRecommendFragment.newInstance(classifyList.get(position).getColId());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coupons:
                //点击跳转至优惠券列表
                startActivity(UserCouponActivity2.createIntent(this));
                break;

            // Opens the main screen and posts "skip_2_home" on the default EventBus, so any
            // subscriber can react to the jump.
            case R.id.btn_goshopping:
                //去逛逛
                startActivity(MainActivity.newIntent((Context) this));
                EventBus.getDefault().post(new MessageEvent("skip_2_home"));
                break;
        }
    }

    @Override
    public void showMainCoupon(BaseResponse<MainCouponModel> response) {

    }

    @Override
    public void showCouponResult(BaseResponse<BaseBean> response) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears each presenter's pending work. The null checks cover a destroy that happens
        // before `initData` has assigned the presenters.
        if (couponPresenter != null)
            couponPresenter.clearDisposables();
        if (userCouponPresenter != null)
            userCouponPresenter.clearDisposables();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected boolean hasMoreButton() {
        // Turns on the top-bar more button, whose taps reach `onMoreClick`.
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected String getTitle2() {
        return "我的优惠券";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_all_coupons_list;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }
}
