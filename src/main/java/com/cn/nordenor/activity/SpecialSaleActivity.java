/*
 * Hosts a promotion screen with four tabs, each a SpecialSaleFragment built from its tab index and
 * the promotion id in the launching intent's "prid" extra. The tab strip and the ViewPager are
 * kept in step by listeners in both directions, a marquee text view is advanced every five seconds
 * by a runnable that reposts itself, and the top bar's back, search and more buttons are wired
 * here.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.fragment.SpecialSaleFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.AutoTextView;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

public class SpecialSaleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Their count sets both the page count and the offscreen page limit, and each index is passed
     * to its fragment.
     */
    private String[] tabTitles = {"精选", "9.9疯抢", "19.9热销", "39.9封顶"};
    /**
     * Read in initTopBar before the pager adapter exists; null when the intent carries no "prid".
     */
    private String promotionId;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private AutoTextView marqueeText;
    private FeedbackPopup popupMenu;      // 上面3个点
    /**
     * Runs the repeating marquee runnable on the main thread; onDestroy empties its queue.
     */
    private final Handler marqueeHandler = new Handler();

    /**
     * Adds no "prid" extra, so a screen started from this intent has a null promotionId.
     */
    public static Intent newIntent(Context cn) {
        return new Intent(cn, SpecialSaleActivity.class);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();  // 顶部栏
        marqueeText = (AutoTextView) findViewById(R.id.autoTextView);
        // The first run is posted to the view so it happens once the view is attached; each run
        // calls next(), sets the same slogan, then reposts itself on marqueeHandler after 5000 ms.
        marqueeText.post(new Runnable() {
            @Override
            public void run() {
                marqueeText.next();
                marqueeText.setText("精选特卖好货 每日爆款上新 总有一款适合您");
                marqueeHandler.postDelayed(this, 5000);//转换间隔时间 单位ms
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, stopping the loop before the views are
        // destroyed.
        marqueeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected String getTitle2() {
        return "9.9疯抢";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_special_sale;
    }

    private void initTopBar() {
        //活动ID
        promotionId = getIntent().getStringExtra("prid");

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // A limit equal to the tab count (4) keeps every page retained, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(tabTitles.length); //设置预加载页数
        // 默认选择第一
        tabLayout.setCurrentTab(0);
        // Tab taps move the pager; the page listener below moves the tab strip back when the user
        // swipes.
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


        // The popup is attached to the ly_parent view and opened from the more button.
        popupMenu = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_img_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_img_search:
                startActivity(new Intent(SpecialSaleActivity.this, SearchActivity.class));
                break;
            case R.id.iv_more:
                if (popupMenu != null) {
                    popupMenu.show();
                }
                break;
        }
    }

    /**
     * Creates one fragment per tab on demand; FragmentStatePagerAdapter saves and restores their
     * state when pages are dropped.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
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
            return SpecialSaleFragment.newInstance(position, promotionId);
        }
    }
}
