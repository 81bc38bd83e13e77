/*
 * Hosts two coupon pages, one to create a coupon and one to list coupons, in a ViewPager tied to a
 * TabLayout. It also returns a chosen coupon to the activity that opened it. initData calls
 * initTopBar to find the views and then setupTabs to build the pager. returnCoupon is the exit
 * path: it sets result code 2 with the coupon's fields as extras and finishes.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.TitledFragmentStatePagerAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.ChatCoupon.CouponListFragment;
import com.cn.nordenor.fragment.ChatCoupon.NewCouponFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatCouPonActivity extends BaseActivity implements  TabLayout.OnTabSelectedListener {
    /**
     * fragments and titles are parallel lists, so index 0 in both is the create page and index 1
     * is the list page. They must be added in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TitledFragmentStatePagerAdapter pagerAdapter;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "优惠券";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();
        setupTabs();
    }

    private void initTopBar() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    private void setupTabs() {

        tabLayout.addTab(tabLayout.newTab().setText("新建优惠券"));
        tabLayout.addTab(tabLayout.newTab().setText("优惠券列表"));


        fragments.add(NewCouponFragment.newInstance());
        fragments.add(CouponListFragment.newInstance());

        titles.add("新建优惠券");
        titles.add("优惠券列表");
        // The tab listener also moves the pager when a tab is tapped.
        tabLayout.addOnTabSelectedListener(this);
        pagerAdapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(), titles, fragments);

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the pager content
        // follows the fragments list.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chat_cou_pon;
    }


    /**
     * Puts the coupon id, end time, order amount and price into the result under these exact keys,
     * sets result code 2 and closes this screen. A caller that reads the result must check code 2
     * and use the same keys.
     */
    public void returnCoupon(int couponId, String endtime, String orderamount, String price) {
        Intent intent = new Intent();
        intent.putExtra("couponId", couponId);
        intent.putExtra("endtime", endtime);
        intent.putExtra("orderamount", orderamount);
        intent.putExtra("price", price);
        setResult(2, intent);
        ChatCouPonActivity.this.finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the visible page in step with the selected tab.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
