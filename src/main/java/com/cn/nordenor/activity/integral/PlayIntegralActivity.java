/*
 * Screen for earning points: it shows the point balance, the sign-in streak and button, a short
 * task list, two horizontal promo cards and a tab pager of category fragments. initData wires the
 * views and creates two presenters: a SignInPresenter for points data and a local
 * CategoryListPresenter whose getCategorylist callback builds the pager. onResume asks for fresh
 * integral info each time the screen comes forward. onIntegralInfoLoaded copies points, streak,
 * today's sign-in flag and the points URL into fields that onClick, the first promo card and
 * onIntegerResult later read. A successful onIntegerResult bumps those fields locally and redraws
 * the header without a new request.
 */
package com.cn.nordenor.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.IntegralTaskAdapter;
import com.cn.nordenor.adapter.PlayIntegralModelAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ClassifyBean;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.IntegralModelBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.contract.CategoryView;
import com.cn.nordenor.contract.SignInView;
import com.cn.nordenor.fragment.StrictSelect2Fragment;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.CategoryListPresenter;
import com.cn.nordenor.presenter.SignInPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PlayIntegralActivity extends BaseActivity implements View.OnClickListener, SignInView, CategoryView {

    /**
     * Holds two fixed entries filled in initData; their order is the position that the card click
     * listener switches on.
     */
    private List<IntegralModelBean> modelList = new ArrayList<>();
    private IntegralTaskAdapter taskAdapter;
    private TextView integralText, signText;
    private Button integralButton;
    /**
     * Cached from the latest onIntegralInfoLoaded, and onIntegerResult adds to them in place;
     * todaySigned above zero means the user has already signed in today.
     */
    private int rankPoints, signDays, todaySigned;
    private SignInPresenter presenter;
    private FeedbackPopup integralAnimator;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Holds the server's category list with an extra first tab prepended; PlayIntegralPagerAdapter
     * reads this field directly, so it must be non-empty before that adapter is set.
     */
    private List<ClassifyBean.ListBeanXX> categories;
    /**
     * Assigned only by onIntegralInfoLoaded, so it stays unset until the first info response.
     */
    private String pointsUrl;

    public static Intent createIntent(Context context) {
        return new Intent(context, PlayIntegralActivity.class);
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        integralAnimator.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new SignInPresenter(this);
        CategoryListPresenter categoryListPresenter = new CategoryListPresenter(this);
        loadingDialog.show();
        modelList.add(new IntegralModelBean("积分赚大奖", "10亿积分等你拿", "我要抽", "#5030c4"));
        modelList.add(new IntegralModelBean("积分商城", "更多商品免费拿", "去兑换", "#226ae4"));
        RecyclerView modelRecycler = findViewById(R.id.rv_model);
        modelRecycler.setHasFixedSize(true);
        modelRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        PlayIntegralModelAdapter modelAdapter = new PlayIntegralModelAdapter(this);
        modelRecycler.setAdapter(modelAdapter);
        modelAdapter.setNewData(modelList);
        modelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The card body and its action text both lead to the same place; position 0 is the
                // first card added above and 1 is the second.
                if (id == R.id.ly_parent || id == R.id.tv_todo) {
                    switch (position) {
                        case 0:
                            // pointsUrl comes from onIntegralInfoLoaded, so a tap before that
                            // response has no URL to open.
                            if (ImageUrlUtils.isNotEmpty(pointsUrl))
                                startActivity(new Intent(PlayIntegralActivity.this, AboutUsWebViewActivity.class)
                                        .putExtra("url", pointsUrl));
                            break;
                        case 1:
                            Intent intent = new Intent(PlayIntegralActivity.this, IntegralMallActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });

        integralText = findViewById(R.id.tv_integral);
        signText = findViewById(R.id.tv_sign);
        integralButton = findViewById(R.id.btn_sign);
        integralButton.setOnClickListener(this);
        RecyclerView taskRecycler = findViewById(R.id.rv_task);
        taskRecycler.setHasFixedSize(true);
        taskRecycler.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new IntegralTaskAdapter(this);
        taskRecycler.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops taps that DoubleUtils reports as a fast double click, so one tap does not
                // open the route twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // position indexes the adapter's current data, which onIntegralInfoLoaded
                    // replaces with the latest task list.
                    String url = taskAdapter.getData().get(position).getUrl();
                    AppUtils.handleRouteUrl(PlayIntegralActivity.this, url);
                }
            }
        });
        QMUILinearLayout integralLayout = findViewById(R.id.ly_integral);
        // Uses a zero corner radius with a 14dp shadow elevation at full shadow alpha.
        integralLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 0), QMUIDisplayHelper.dp2px(this, 14), 1.0f);
        QMUILinearLayout taskLayout = findViewById(R.id.ly_task);
        taskLayout.setRadius(QMUIDisplayHelper.dp2px(this, 5));
        findViewById(R.id.tv_integral_detail).setOnClickListener(this);
        findViewById(R.id.tv_more_task).setOnClickListener(this);
        // Anchored on the points text and shown from onMoreClick.
        integralAnimator = new FeedbackPopup(this, integralText, 1);

        // The response lands in getCategorylist, which uses tabLayout and viewPager; both are
        // assigned by initTopBar on the next line.
        categoryListPresenter.loadCategoryList();
        initTopBar();
    }

    private void initTopBar() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Tab taps and page changes each update the other side, keeping the selected tab and the
        // visible page aligned.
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
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void getCategorylist(ClassifyBean result) {
        // A null result or an empty list leaves the pager without an adapter, so no category tabs
        // appear.
        if (result == null) return;
        categories = result.getList();
        if (categories != null && categories.size() > 0) {
            // The extra first tab has colId 0, so the first page asks StrictSelect2Fragment for id
            // "0" and every server category shifts one position right; for example, a two-item
            // list becomes three tabs.
            ClassifyBean.ListBeanXX bean = new ClassifyBean.ListBeanXX();
            bean.setColTitle("精选");
            bean.setColId(0);
            categories.add(0, bean);
            viewPager.setAdapter(new PlayIntegralPagerAdapter(getSupportFragmentManager()));
            // A limit equal to the tab count keeps every category fragment alive once built, so
            // switching tabs does not recreate them.
            viewPager.setOffscreenPageLimit(categories.size());
            tabLayout.setViewPager(viewPager);
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_play_integral;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so points, streak and tasks refresh after the user
        // comes back from the sign-in or task screens.
        presenter.loadIntegralInfo(UserPreferences.getUserId());
    }

    @Override
    protected String getTitle2() {
        return "玩赚积分";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_integral_detail:
                startActivity(new Intent(this, SignInActivity.class));
                break;
            case R.id.tv_more_task:
                startActivity(new Intent(this, TaskListActivity.class));
                break;
            case R.id.btn_sign:
                // If today is already signed, only a toast is shown and no request is sent.
                if (todaySigned > 0) ToastUtils.show("您已签到，明天再来");
                else presenter.loadSignInStatus(UserPreferences.getUserId() + "");
                break;
        }
    }

    /**
     * This screen ignores sign-in record responses; its header comes from onIntegralInfoLoaded and
     * onIntegerResult.
     */
    @Override
    public void onSignInResult(BaseResponse<SignInBean> response) {
    }

    @Override
    public void onIntegralInfoLoaded(IntegralInfoBean infoBean) {
        // A null bean keeps whatever the views already show and only shows a toast.
        if (infoBean == null) {
            ToastUtils.show("获取数据失败！");
            return;
        }
        signDays = infoBean.getQiandao_days();
        rankPoints = infoBean.getRank_points();
        todaySigned = infoBean.getToday();
        pointsUrl = infoBean.getPoints_url();
        integralText.setText(rankPoints + "");
        signText.setText(SpanTextBuilder.create(this, "你已累积签到 ")
                .append(signDays + "天").setForegroundColor(getResources().getColor(R.color.color_f96825))
                .append("\n继续加油").setForegroundColor(getResources().getColor(R.color.color_797979))
                .setTextSize(14).build());
        // The button label follows the server's today flag, where any value above zero counts as
        // signed.
        if (todaySigned > 0) {
            integralButton.setText("已签到");
        } else {
            integralButton.setText("签到");
        }
        List<IntegralInfoBean.RenwuBean> renwu = infoBean.getRenwu();
        taskAdapter.setNewData(renwu);
    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> result) {
        // Only code 0 changes state; the message is shown as a toast for every code.
        if (result.getCode() == 0) {
            try {
                // Unboxing a null Integer throws NullPointerException, which the catch turns into
                // the fallback; for example, 120 points plus data 5 gives 125, while null data
                // gives 130.
                int integral = result.getData();
                rankPoints = rankPoints + integral;
            } catch (Exception e) {
                e.printStackTrace();
                // fall back to 10 points when the reward amount is missing
                rankPoints = rankPoints + 10;
            }
            // The local update adds exactly one day and marks today signed, so a second tap hits
            // the toast branch in onClick until onResume reloads.
            signDays = signDays + 1;
            todaySigned = 1;
            integralButton.setText("已签到");
            integralText.setText(rankPoints + "");
            signText.setText(SpanTextBuilder.create(this, "你已累积签到 ")
                    .append(signDays + "天").setForegroundColor(getResources().getColor(R.color.color_f96825))
                    .append("\n继续加油").setForegroundColor(getResources().getColor(R.color.color_797979))
                    .setTextSize(14).build());
        }
        ToastUtils.show(result.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearDisposables();
    }

    /**
     * Set on the pager only once categories holds at least one entry; each page is a
     * StrictSelect2Fragment keyed by that tab's colId as a string.
     */
    private class PlayIntegralPagerAdapter extends FragmentStatePagerAdapter {
        public PlayIntegralPagerAdapter(FragmentManager fm) {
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
            return StrictSelect2Fragment.newInstance(categories.get(position).getColId() + "");
        }
    }
}
