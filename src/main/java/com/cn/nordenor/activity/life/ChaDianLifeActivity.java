/*
 * Shows a user's achievement screen. On setup it asks IntegralPresenter2 for integral info, and
 * showIntegralInfo fills the header counters and rebuilds a two-row task list (sign-in, then
 * order). Tapping the sign-in row calls loadIntegralBalance, whose reply in showIntegralCount
 * updates that row in place, while tapping the order row opens MainActivity and leaves this
 * screen. Below the header, a tab strip drives a non-swipeable pager of LifeAchieveMentFragment
 * pages, one per tab title. An EventBus subscription, registered in initData and unregistered in
 * onDestroy, receives the collected-achievement summary posted by the fragment.
 */
package com.cn.nordenor.activity.life;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.MainActivity;
import com.cn.nordenor.adapter.LifeTaskAdapter;
import com.cn.nordenor.contract.IntegralView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ChaDianLifeBean;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.presenter.IntegralPresenter2;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChaDianLifeActivity extends BaseActivity implements IntegralView {

    private IntegralPresenter2 presenter;

    private TextView amountView;//成就值
    private TextView registDaysView;//已注册
    private TextView costView;//消费
    private TextView orderCountView;//下单笔数
    private TextView achieveNumView;//成就 收集个成就

    private int achieveCount;//成就值
    private int regDays;//会员天数
    private int todaySign;//当前是否完成了签到

    private LinearLayout taskLayout;
    private LifeTaskAdapter taskAdapter;
    /**
     * Position of the last tapped task row; showIntegralCount reads it to find the row to mark as
     * signed, so it relies on the sign-in row being the one tapped just before.
     */
    private int clickedPosition;

    private CommonTabLayout tabLayout;         //标签Tab
    private NoScrollViewPager viewPager;

    List<ChaDianLifeBean.TaskBean> taskList = new ArrayList<>();
    /**
     * A fourth tab exists only when APPLICATION_ID equals this string; the array length sets the
     * pager page count and offscreen limit, and each index is handed to a fragment as its type.
     */
    private String[] tabTitles = "com.example.storefront".equals(AppConstants.APPLICATION_ID) ?
            new String[]{"全部", "禾木历程", "人生旅途", "趣味成就"} :
            new String[]{"全部", "禾木历程", "人生旅途"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, ChaDianLifeActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cha_dian_life;
    }

    @Override
    protected String getTitle2() {
        return "禾木人生成就";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.transparent;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; renfreshData receives events only while
        // registered.
        EventBus.getDefault().register(this);
        presenter = new IntegralPresenter2(this);
        taskLayout = findViewById(R.id.ly_task);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        taskAdapter = new LifeTaskAdapter(this);
        recyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored even when the tap is then dropped as a fast double click.
                clickedPosition = position;
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                ChaDianLifeBean.TaskBean data = (ChaDianLifeBean.TaskBean) taskAdapter.getData().get(position);
                int status = data.getStatus();
                // Branches on row position, not on task kind: row 0 is sign-in and row 1 is order,
                // matching the order showIntegralInfo adds them; any other row does nothing.
                switch (position) {
                    case 0: //会员签到
                        // Status holds the server's today value for this row, so any positive
                        // value means already signed today.
                        if (status > 0) {
                            ToastUtils.show("您已签到，明天再来");
                        } else {
                            // The reply arrives in showIntegralCount, which marks row
                            // clickedPosition as signed.
                            presenter.loadIntegralBalance("" + UserPreferences.getUserId());
                        }
                        break;
                    case 1: //跳转下单
                        Intent intent = new Intent(ChaDianLifeActivity.this, MainActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        // Closes this screen after launching MainActivity with type 1.
                        onBackPressed();
                        break;
                }
            }
        });

        initTopBar();

        // 标题栏背景随滚动渐变
        final Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the collapsed fraction of the scroll range, e.g. offset -150 with a
                // total range of 300 gives 0.5 (half opaque), and full collapse gives 1.
                toolbar.setBackgroundColor(UiUtils.withAlpha(getResources().getColor(R.color.color_373732),
                        Math.abs((float) verticalOffset) / (float) appBarLayout.getTotalScrollRange()));
            }
        });


        // 上方数据
        amountView = findViewById(R.id.tv_amount);
        registDaysView = findViewById(R.id.tv_regist_day);
        costView = findViewById(R.id.tv_cost);
        orderCountView = findViewById(R.id.tv_order_count);
        achieveNumView = findViewById(R.id.tv_achieve_num);

        // The reply lands in showIntegralInfo, which writes to the views looked up just above, so
        // this call comes last.
        presenter.loadIntegralInfo(UserPreferences.getUserId());
    }

    private void initTopBar() {
        // 标题
        tabLayout = findViewById(R.id.snap_tab);
        // Entities are built in title order so tab index i matches pager page i and fragment type
        // i.
        for (int i = 0; i < tabTitles.length; i++) {
            TabEntity tabEntity = new TabEntity(tabTitles[i], 0, 0);
            tabEntities.add(tabEntity);
        }
        tabLayout.setTabData(tabEntities);
        viewPager = findViewById(R.id.viewPager);
        // With swiping off, pages change only through onTabSelect below.
        viewPager.setNeedScroll(false);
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
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // does not rebuild fragments or repeat their loads.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setCurrentTab(0);
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showIntegralInfo(IntegralInfoBean bean) {
        // A null bean leaves the header and task list as they were.
        if (bean == null) {
            return;
        }
        regDays = bean.getReg_days();
        achieveCount = bean.getChengjiu();
        double order_amount = bean.getOrder_amount();
        int order_count = bean.getOrder_count();
        todaySign = bean.getToday();//当前是否完成了签到
        int today_order_count = bean.getToday_order_count();//当前是否完成下单

        amountView.setText(achieveCount + "");//成就值
        registDaysView.setText(regDays + "");//已注册
        costView.setText(AppUtils.formatCount(AppUtils.formatPrice(order_amount), false));//消费
        orderCountView.setText(order_count + "");//下单笔数

        // Cleared and rebuilt on each call so repeated loads do not duplicate rows; sign-in is
        // always added first and order second, which the click switch relies on.
        taskList.clear();
        ChaDianLifeBean.TaskBean taskBean;
        taskBean = new ChaDianLifeBean.TaskBean();
        taskBean.setImgRes(R.drawable.ic_task_sign);
        taskBean.setTitle("会员签到");
        // E.g. todaySign 1 gives "进度1/1", todaySign 0 gives "进度0/1".
        taskBean.setProgress("进度" + todaySign + "/1");
        // The subtitle takes its day count from AppInfoUtils, while the value beside it uses the
        // server's reg_days.
        taskBean.setSubTitle("注册" + AppInfoUtils.getRegisterDays(this) + "天数已达");
        taskBean.setSsubTitle(regDays + "天");
        taskBean.setStatus(todaySign);
        taskList.add(taskBean);
        taskBean = new ChaDianLifeBean.TaskBean();
        taskBean.setImgRes(R.drawable.ic_task_order);
        taskBean.setTitle("下单购买宝贝1次");
        taskBean.setProgress("进度" + today_order_count + "/1");
        taskBean.setSubTitle("已累计下单");
        taskBean.setSsubTitle(order_count + "笔");
        // Any positive count of today's orders maps to status 1, e.g. 3 orders gives 1, 0 gives 0.
        taskBean.setStatus(Integer.valueOf(today_order_count) > 0 ? 1 : 0);
        taskList.add(taskBean);
        if (taskList != null && taskList.size() > 0) {
            taskLayout.setVisibility(View.VISIBLE);
            taskAdapter.setNewData(taskList);
        } else {
            taskLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIntegralCount(BaseResponse<Integer> baseResponse) {
        // On code 0 the tapped row is marked signed locally instead of reloading, and 5 is added
        // to the shown achievement value, e.g. 120 becomes 125; the server message is toasted
        // whether or not it succeeded.
        if (baseResponse.getCode() == 0) {
            todaySign = 1;
            ChaDianLifeBean.TaskBean data = (ChaDianLifeBean.TaskBean) taskAdapter.getData().get(clickedPosition);
            data.setStatus(todaySign);
            data.setProgress("进度" + todaySign + "/1");
            achieveCount += 5;
            amountView.setText(achieveCount + "");
            taskAdapter.notifyDataSetChanged();
        }
        ToastUtils.show(baseResponse.getMsg());
    }

    /**
     * Left empty; the achievement lists are loaded and shown by the pager fragments.
     */
    @Override
    public void showChaDianLife(BaseResponse<List<ChaDianLifeBean>> baseResponse) {
    }

    /**
     * Creates pages on demand through getItem, passing the page index as the fragment's type, so
     * the titles array and fragment types stay aligned.
     */
    private class TabPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return LifeAchieveMentFragment.newInstance(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Only the summary event from the all-achievements page updates achieveNumView; other
        // event types are ignored.
        if (event.getType().equals("even_chadian_achievement")) {
            String message = event.getMessage();
            achieveNumView.setText(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because the presenter is created only in initData.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        EventBus.getDefault().unregister(this);
    }
}
