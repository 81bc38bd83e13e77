/*
 * Hosts a tab bar and a pager of fragments for one thematic activity. initData reads activityId,
 * currentPos and prid from the intent, asks ThematicHomePresenter for the menu and hides
 * ly_parent. showThematicMenus then fills menuList and the tab entities, attaches
 * ThematicPagerAdapter and selects currentPos. Tab selection and page selection each update the
 * other, so both stay on the same index. The fragment at each index is fixed by its position, not
 * by the menu item there.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.contract.ThematicListView;
import com.cn.nordenor.fragment.StrictSelect3Fragment;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ThematicHomePresenter;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ThematicActivitiesMainActivity
 * @Description 专题活动主页
 **/
public class ThematicActivitiesMainActivity extends BaseActivity implements ThematicListView{

    private int activityId;
    /**
     * Index of the page shown first once the menu arrives.
     */
    private int currentPos;
    private CommonTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private ThematicHomePresenter presenter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<ThematicMenuBean> menuList = new ArrayList<>();
    private LinearLayout parentLayout;
    private String prid;

    /**
     * These extras are read back in initData, where missing int extras default to 0 and a missing
     * prid is null.
     */
    public static Intent newIntent(Context context, int activityId, int currentPos, String productId) {
        Intent intent = new Intent(context, ThematicActivitiesMainActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("currentPos", currentPos);
        intent.putExtra("prid", productId);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_thematic_activities_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityId = getIntent().getIntExtra("activityId", 0);
        currentPos = getIntent().getIntExtra("currentPos", 0);
        prid = getIntent().getStringExtra("prid");
        presenter = new ThematicHomePresenter(this);
        loadingDialog.show();
        presenter.loadThematicMenu(""+activityId);
        initTopBar();
        parentLayout = (LinearLayout) findViewById(R.id.ly_parent);
        // Stays hidden until a non-empty menu arrives; an empty or null menu leaves it hidden.
        parentLayout.setVisibility(View.GONE);
    }

    private void initTopBar() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpage);
        viewPager.setNeedScroll(false);
        // Selecting a tab moves the pager, and selecting a page moves the tab, so a change in one
        // always shows in the other.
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
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void showThematicMenus(List<ThematicMenuBean> data) {
        if (data != null && data.size() > 0){
            parentLayout.setVisibility(View.VISIBLE);
            menuList.clear();
            // menuList backs the pager adapter's count, titles and fragment choice, so it must be
            // filled before setAdapter below.
            menuList.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                ThematicMenuBean menuBean = data.get(i);
                String picurl = menuBean.getPicurl();
                String selectPicurl = menuBean.getSelectPicurl();
                // Each tab gets the menu title plus the selected and the normal picture, both
                // passed through ImageUrlUtils.getImageUrl.
                tabEntities.add(new TabEntity(menuBean.getTitle(),
                        ImageUrlUtils.getImageUrl(selectPicurl),
                        ImageUrlUtils.getImageUrl(picurl)));
            }
            tabLayout.setTabData(tabEntities);
            viewPager.setAdapter(new ThematicPagerAdapter(getSupportFragmentManager()));
            // Keeps every page alive once created instead of letting the pager drop the ones far
            // from the current page.
            viewPager.setOffscreenPageLimit(menuList.size());
            // Set after the adapter so the page exists; ViewPager clamps an out-of-range
            // currentPos to the last page.
            viewPager.setCurrentItem(currentPos);
        }
    }

    @Override
    public void showThematicHome(ThematicHomeBean data) {

    }

    @Override
    public void showThematicGoods(ThematicGoodsBean data) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean data) {

    }

    @Override
    public void showThematicAll(ThematicAllBean data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            // presenter is only assigned in initData, hence the null check.
            presenter.clearDisposables();
        }
    }

    /**
     * Builds pages from the enclosing activity's fields, so the count and titles follow the latest
     * menuList.
     */
    private class ThematicPagerAdapter extends FragmentStatePagerAdapter {

        public ThematicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return menuList.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            String tabName = menuList.get(position).getTitle();
            // Position alone picks the fragment: 0 ThematicHomeFragment2, 1 StrictSelect3Fragment,
            // 2 VideoFragment, 3 ThematicAllFragment, 4 ThematicMineFragment. activityId goes to
            // each, prid only to the first two, and tabName only to ThematicMineFragment.
            switch (position){
                case 0:
                    return ThematicHomeFragment2.newInstance(activityId, prid);
                case 1:
                    return StrictSelect3Fragment.newInstance(prid, activityId, true);
                case 2:
                    return VideoFragment.newInstance(activityId, 0, null, 0, true);
                case 3:
                    return ThematicAllFragment.newInstance(activityId);
                case 4:
                    return ThematicMineFragment.newInstance(activityId, tabName);
            }
            return null;
        }

    }
}
