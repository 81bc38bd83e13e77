/*
 * Hosts a tabbed list of follow relations for one user, opened through createIntent with a start
 * tab, a nickname for the title and a user id. initData reads those extras and then builds the
 * tabs and the pager in initTopBar, which uses the current user's id to decide whether a third tab
 * appears. The same titles array sets both the tab entries and the pager's page count. Two
 * listeners keep the tab strip and the ViewPager on the same index in both directions. Each page
 * is a fragment that the inner adapter creates for the user id.
 */
package com.cn.nordenor.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class FansActivity extends BaseActivity {

    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * initTopBar replaces this array before the adapter reads its length.
     */
    private String[] titles = {"关注","粉丝"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Tab to open first, taken from the intent. It defaults to 0.
     */
    private int position;
    private String nickname;
    private String userId;

    public static Intent createIntent(Context context, int position, String nickname, String userId) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("nickname", nickname);
        intent.putExtra("userid", userId);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        nickname = getIntent().getStringExtra("nickname");
        userId = getIntent().getStringExtra("userid");
        initTopBar();
    }

    @Override
    protected String getTitle2() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    private void initTopBar(){
        // Viewing one's own list gives two tabs. Any other user's list gets a third tab, which
        // RecommendFansFragment serves at index 2.
        if (UserPreferences.getUserId().equals(userId)){
            titles = new String[]{"关注","粉丝"};
        } else {
            titles = new String[]{"关注","粉丝","推荐关注"};
        }

        tabLayout = findViewById(R.id.tabs);
        tabEntities.clear();
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FansPagerAdapter(getSupportFragmentManager()));
        // With the limit equal to the page count, every page stays created while the activity is
        // shown, so switching tabs does not rebuild a list.
        viewPager.setOffscreenPageLimit(titles.length);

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
                // Swiping the pager moves the tab indicator to match, which is the reverse of the
                // tab listener above.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        // Both views move to the start tab from the intent only after the adapter and both
        // listeners are in place.
        tabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fans;
    }


    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    private class FansPagerAdapter extends FragmentStatePagerAdapter {
        public FansPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Fragment shown on the page at the given position
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // "" + userId turns a null extra into the text "null", while the third page
                    // gets the id unchanged. Any index past 2 falls back to the follower list.
                    return AttentionListFragment.newInstance(""+userId);
                case 1:
                    return FansFragment.newInstance(""+userId);
                case 2:
                    return RecommendFansFragment.newInstance(userId);
                default:
                    return FansFragment.newInstance(""+userId);
            }
        }

        @Override
        public int getCount() {
            // Follows titles, so the page count is 2 or 3 as initTopBar decided.
            return titles.length;
        }
    }
}
