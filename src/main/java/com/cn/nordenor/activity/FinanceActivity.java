/*
 * Shows the shop's finance totals from the order statistics, a four-tab pager of FinanceFragment
 * pages, and links to the detail and withdrawal screens. initData registers for EventBus, creates
 * the presenter, binds the views, builds the tabs and then requests the statistics. Views and the
 * pager must exist before that request, because onOrderStjLoaded writes into them. Each statistics
 * result fills the text views and stores the amounts and commissionRate that the click handlers
 * and pages read. It then installs a fresh pager adapter. A "refresh_withdraw_info" event repeats
 * the request, and onDestroy unregisters from EventBus.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.contract.FinanceOrderView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.UuserOrderStjBean;
import com.cn.nordenor.fragment.FinanceFragment;
import com.cn.nordenor.presenter.FinancePresenter;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FinanceActivity extends BaseActivity implements View.OnClickListener, FinanceOrderView {
    private FinancePresenter presenter;
    private TextView tvAllAmount;
    private TextView tvTodayAmount;
    private TextView tvUseAmount;
    private TextView tvWaitSettle;
    /**
     * Commission rate from the last statistics result; it stays 0.0 until the first result arrives
     * and is passed to every page and detail screen.
     */
    private double commissionRate;
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private String type = "1";
    private int page =1;
    /**
     * Tab labels (all, one day, one week, one month); their count also sets the number of pages
     * and the offscreen limit.
     */
    private String[] tabTitles = {"全部","一天","一周","一月"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * The three amounts are kept from the last statistics result so the click handlers can pass
     * them on without a new request.
     */
    private double waitSettleAmount;
    private double todayAmount;
    private double useAmount;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finance;
    }

    @Override
    protected String getTitle2() {
        return "财务结算";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.AppRed);
    }

    @Override
    protected String getRightText() {
        return "提现";
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        Intent intent = new Intent(this, MoneyTiXianActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Paired with the unregister in onDestroy; renfreshData is the subscriber method it
        // enables.
        EventBus.getDefault().register(this);
        presenter = new FinancePresenter(this);
        initViews();
        initTopBar();

        // The shop id is turned into a String by appending "", and the user id is passed as
        // returned.
        presenter.getOrderStatistics(UserPreferences.getUserId(), UserPreferences.getShopId()+"");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Only "refresh_withdraw_info" triggers a reload; any other event type is ignored.
        switch (event.getType()) {
            case "refresh_withdraw_info":
                presenter.getOrderStatistics(UserPreferences.getUserId(), UserPreferences.getShopId()+"");
                break;
        }
    }
    private void initTopBar(){
        tabLayout = findViewById(R.id.tabs);
        // One TabEntity per title, with both numeric arguments 0, in the same order as the pager
        // pages.
        for (int i =0;i<tabTitles.length;i++){
            tabEntities.add(new TabEntity(tabTitles[i],0,0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = findViewById(R.id.viewPager);
        // This listener moves the pager when a tab is picked; the page listener below moves the
        // tab on a swipe, which keeps the two in step.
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
    public void onFinanceLoaded(FinanceBean data) {

    }

    @Override
    public void onOrderStjLoaded(UuserOrderStjBean data) {
        // A null result leaves the earlier amounts on screen and installs no adapter.
        if(data == null){
            return;
        }
        waitSettleAmount = data.getWait_jiesuan();
        // 今日收益
        todayAmount = data.getToday_amount() ;
        // 总收益
        tvAllAmount.setText(data.getAll_amount()  + "");
        // 今日收益
        tvTodayAmount.setText(todayAmount + "");
        // 可提现金额
        useAmount = data.getUseamount() ;
        tvUseAmount.setText(useAmount + "");
        // 待结算金额
        tvWaitSettle.setText(waitSettleAmount + "");
        commissionRate = data.getCommissionRate();
        // 全部、一天、一周、一月
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // A new adapter on every result rebuilds the pages, because getItem reads commissionRate
        // only when a page is created.
        viewPager.setAdapter(new FinancePagerAdapter(getSupportFragmentManager()));
        // Each reload returns the tabs to the first one.
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_today:// 今日营业额
                // The amount is sent as text, built from the double by string concatenation,
                // together with the code 2 and the current commission rate.
                startActivity(ReturnsDetailsActivity.newIntent(this, "今日营业额", todayAmount + "", 2, commissionRate));
                break;
            case R.id.ly_wait:// 待结算
                // Same screen as the today entry, but with the pending-settlement amount and the
                // code 5.
                startActivity(ReturnsDetailsActivity.newIntent(this, "待结算金额", waitSettleAmount + "", 5, commissionRate));
                break;
            case R.id.rel_tixian://提现
                startActivity(new Intent(this, MoneyTiXianActivity.class));
            default:
                break;
        }
    }

    private class FinancePagerAdapter  extends FragmentStatePagerAdapter{

        public FinancePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int i) {
            // Page positions 0 to 3 become 1 to 4 for the fragment; for example the one-week tab
            // at index 2 creates newInstance(3, commissionRate).
            return FinanceFragment.newInstance(i+1,commissionRate);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    // 初始化UI
    private void initViews() {
        // Must run before the statistics request, because onOrderStjLoaded writes to these four
        // views.
        tvAllAmount = findViewById(R.id.all_amount);
        tvTodayAmount = findViewById(R.id.today_amount);
        tvUseAmount = findViewById(R.id.useamount);
        tvWaitSettle = findViewById(R.id.tv_wait_jiesuan);
        // The three rows route to this activity's onClick, which switches on their ids.
        findViewById(R.id.ly_today).setOnClickListener(this);
        findViewById(R.id.ly_wait).setOnClickListener(this);
        findViewById(R.id.rel_tixian).setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering refresh events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
