/*
 * Shows the user's point balance and sign-in streak above a four-tab pager of point records, where
 * each tab is a SignRecordFragment whose kind is its tab index. initData issues a page-1 signIn
 * request, and onSignInResult fills the header from it only while firstLoad is true. Tapping the
 * sign button asks the presenter for sign-in status. A successful onIntegerResult resets pageNo
 * and firstLoad and repeats the request, so the header shows the new totals.
 */
package com.cn.nordenor.activity.integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.IntegralInfoBean;
import com.cn.nordenor.bean.SignInBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.contract.SignInView;
import com.cn.nordenor.presenter.SignInPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;

public class SignInActivity extends BaseActivity implements View.OnClickListener, SignInView {

    private CommonTabLayout tabLayout;
    /**
     * recordKind is written by SignInPagerAdapter.getItem and sent with each signIn request made
     * here.
     */
    private int pageNo = 1, recordKind;
    private String pageSize = "20";
    private NoScrollViewPager viewPager;
    /**
     * Tab order fixes the kind value each record page gets: 0 all, 1 income, 2 expense, 3 frozen.
     */
    private String[] tabTitles = {"全部", "收入", "支出", "冻结"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Acts as a gate so the header is written once per reload; onIntegerResult sets it back to
     * true before refreshing.
     */
    private boolean firstLoad = true;
    private TextView pointsText, dateText;
    private Button signButton;
    private SignInPresenter presenter;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected String getTitle2() {
        return "我的积分";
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
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new SignInPresenter(this);
        initTopBar();
        loadingDialog.show();
        // Only page 1 is requested here, and the header reads its summary block; the record lists
        // are loaded by each tab's fragment.
        presenter.signIn(UserPreferences.getUserId() + "", pageNo + "", pageSize, recordKind + "");
    }

    private void initTopBar() {
        QMUILinearLayout layout = findViewById(R.id.ly_top);
        layout.setRadius(QMUIDisplayHelper.dp2px(this, 10), 3);
        signButton = findViewById(R.id.tvQiandao);
        dateText = findViewById(R.id.tvDate);
        pointsText = findViewById(R.id.tvJifen);
        signButton.setOnClickListener(this);
        initTabs();
    }

    private void initTabs() {
        tabLayout = findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        viewPager.setNeedScroll(false);
        viewPager.setAdapter(new SignInPagerAdapter(getSupportFragmentManager()));
        // A limit of four keeps all four record fragments alive once built.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // Only tab taps change the page; unlike the points screen, no page-change listener feeds
        // back to the tab bar here.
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

        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvQiandao:
                // Unlike PlayIntegralActivity, no today check runs before this request.
                presenter.loadSignInStatus(UserPreferences.getUserId() + "");
                break;
        }
    }

    @Override
    public void onSignInResult(BaseResponse<SignInBean> response) {
        // Non-zero codes only show a toast and leave the header unchanged.
        if (response.getCode() == 0) {
            SignInBean.DataBean data = response.getData().getData();
            // Later responses arriving with firstLoad false are ignored, so the header keeps the
            // values from the first response after each reset.
            if (firstLoad) {
                int days = data.getQiandao_days();
                int ponts = data.getRank_points();
                int today = data.getToday();
                if (today > 0) signButton.setText("已签到");
                else signButton.setText("立即签到");
                pointsText.setText(ponts + "");
                dateText.setText("已连续签到 " + days + " 天，继续加油哦");
                firstLoad = false;
            }
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void onIntegralInfoLoaded(IntegralInfoBean infoBean) {

    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> result) {
        // On code 0 the first page is fetched again with firstLoad reset, so onSignInResult
        // rewrites the header from server data; the message is shown as a toast for any code.
        if (result.getCode() == 0) {
            pageNo = 1;
            firstLoad = true;
            presenter.signIn(UserPreferences.getUserId() + "", pageNo + "", pageSize, recordKind + "");
        }
        ToastUtils.show(result.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.clearDisposables();
    }

    private class SignInPagerAdapter extends FragmentStatePagerAdapter {
        public SignInPagerAdapter(FragmentManager fm) {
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
            // Each branch stores the position itself, so the fragment's kind equals its tab index;
            // recordKind is also the field that the signIn calls in initData and onIntegerResult
            // send, and it holds whichever page the pager built last.
            switch (position) {
                case 0:
                    recordKind = 0;
                    break;
                case 1:
                    recordKind = 1;
                    break;
                case 2:
                    recordKind = 2;
                    break;
                case 3:
                    recordKind = 3;
                    break;
            }
            return SignRecordFragment.newInstance(recordKind);
        }
    }
}
