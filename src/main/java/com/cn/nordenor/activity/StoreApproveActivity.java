/*
 * Hosts two StoreApproveFragment pages in a ViewPager kept in step with a CommonTabLayout, and
 * passes each page its position and the "status" extra. Tab taps move the pager and swipes move
 * the tab, and an "even_change_tab" EventBus event can also switch pages. The EventBus
 * registration made in initData is undone in onDestroy.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.fragment.StoreApproveFragment;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreApproveActivity extends BaseActivity {
    /**
     * The length of this array fixes the tab count, the page count and the offscreen limit
     * together.
     */
    private String[] tabTitles = new String[]{"", ""};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private FeedbackPopup morePopup;

    /**
     * status defaults to -1 in initData when this extra is missing.
     */
    public static Intent getStartIntent(Context context, int status) {
        Intent intent = new Intent(context, StoreApproveActivity.class);
        intent.putExtra("status", status);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_approve;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected void onMoreClick(View v) {
        // The popup is created at the end of initData, so this check covers a tap that comes
        // before it exists.
        if (morePopup != null) {
            morePopup.show();
        }
    }

    private int status;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This must be read before initTopBar creates the pager adapter, because getItem passes
        // status to every page.
        status = getIntent().getIntExtra("status", -1);
        EventBus.getDefault().register(this);
        initTopBar();
        morePopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1
        );
    }

    //tabs linked with the pager
    private void initTopBar() {
        tabLayout = findViewById(R.id.tabs);
        //add tabs data
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ApprovePagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so every page stays attached and tab switches do not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        //viewPager and tabLayout link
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
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        // Back shows a confirmation dialog through AppUtils instead of finishing, and also hides
        // the soft keyboard.
        AppUtils.showNotifyDialog(this, "确定退出编辑吗?");
        ClipboardUtils.hideKeyboard(this, tabLayout);
    }

    private class ApprovePagerAdapter extends FragmentStatePagerAdapter {
        public ApprovePagerAdapter(FragmentManager fm) {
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
            // Builds a fresh fragment for each position. FragmentStatePagerAdapter calls this
            // again only for a page it has destroyed.
            return StoreApproveFragment.newInstance(position, status);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Runs on the main thread; ViewPager clamps an out-of-range position to the first or last
        // page.
        if (messageEvent.getType().equals("even_change_tab")) {
            int position = messageEvent.getPosition();
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
