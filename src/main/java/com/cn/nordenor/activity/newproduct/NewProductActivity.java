/*
 * Hosts four product fragments behind a tab bar and a ViewPager that has swiping turned off. The
 * tab listener moves the pager and the page listener moves the tab, which keeps both on the same
 * index. tabEntities drives the tab titles, the page count and the offscreen limit, so its order
 * must match the cases in getItem.
 */
package com.cn.nordenor.activity.newproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.view.NoScrollViewPager;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class NewProductActivity extends BaseActivity{
    private CommonTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Its order defines the page order; index i here must match case i in getItem.
     */
    private ArrayList<CustomTabEntity> tabEntities= new ArrayList<>();

    public static Intent newIntent(Context context){
        return new Intent(context, NewProductActivity.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();
    }


    private void initTopBar() {
        // Four entries, indexes 0 to 3, matching the four cases of NewProductPagerAdapter.getItem.
        tabEntities.add(new TabEntity("V店新品", R.drawable.img_v_sel, R.drawable.img_v_nol));
        tabEntities.add(new TabEntity("新品直降", R.drawable.img_down_sel, R.drawable.img_down_nol));
        tabEntities.add(new TabEntity("新品种草", R.drawable.img_video_sel, R.drawable.img_video_nol));
        tabEntities.add(new TabEntity("新品试用", R.drawable.img_try_sel, R.drawable.img_try_nol));
        tabLayout=(CommonTabLayout)findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpage);
        // Swiping is turned off with setNeedScroll(false); page changes are driven from
        // onTabSelect below.
        viewPager.setNeedScroll(false);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, and onPageSelected then sets the same tab back, so
                // the two never drift apart.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(new NewProductPagerAdapter(getSupportFragmentManager()));
        // With four pages and a limit of four, every page stays within range of the current one,
        // so fragments are kept alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(tabEntities.size());
        viewPager.setCurrentItem(0);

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
    protected String getTitle2() {
        return "V店新品";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_product;
    }

    private class NewProductPagerAdapter extends FragmentStatePagerAdapter {

        public NewProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows tabEntities; a tab added without a matching getItem case makes
            // getItem return null for that position.
            return tabEntities.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabEntities.get(position).getTabTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment whenever the pager asks for a position; with every page kept
            // offscreen, that is normally once per page.
            switch (position){
                case 0:
                return NewProductFragment.newInstance();
                case 1:
                    return NewStraightDownFragment.newInstance("上新货 · 新品直降",0);
                case 2:
                    return NewPlantTeaFragment.newInstance("新品种草");
                case 3:
                    return NewProductTryFragment.newInstance();
                default:
                    return null;

            }
        }

    }
}
