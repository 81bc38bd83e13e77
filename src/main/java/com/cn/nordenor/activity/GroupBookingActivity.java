/*
 * Hosts a two-tab group-buying sign-up screen, with one GroupBookingFragment per tab created from
 * its position. An optional tip banner is filled from UserPreferences and hidden when no tip is
 * stored. The search field does not filter anything itself. Pressing search, or emptying the
 * field, posts a refresh_common_regist_list MessageEvent carrying the keyword on the default
 * EventBus, and subscribers react to it. The more button shows a feedback popup anchored to the
 * search field.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.fragment.GroupBookingFragment;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.FeedbackPopup;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼团报名
 *
 */
public class GroupBookingActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchEdit;
    private FeedbackPopup popupHelper;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, GroupBookingActivity.class);
        return intent;
    }



    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (popupHelper != null) {
            popupHelper.show();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        View view = findViewById(R.id.ly_tips);
        TextView tvTips = findViewById(R.id.tv_tips);
        String tips = UserPreferences.getPintuanTips();
        if (TextUtils.isEmpty(tips)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            tvTips.setText(tips);
        }

        tabLayout = findViewById(R.id.tabLayout);
        // titles is an instance field, so it is set during construction, before initData runs.
        // setupWithViewPager below rebuilds the tabs from the adapter's page titles.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }

        viewPager = findViewById(R.id.viewPager);
        // The offscreen limit equals the tab count of 2, so both fragments stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new GroupBookingPageAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        searchEdit = findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEdit.getText().toString();
                    MessageEvent event2 = new MessageEvent("refresh_common_regist_list");
                    // A missing keyword is sent as an empty string, so subscribers always receive
                    // a non-null keyword.
                    event2.setKeyWord(TextUtils.isEmpty(keyword) ? "" : keyword);
                    EventBus.getDefault().post(event2);
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only an emptied field posts, and then with an empty keyword; typing characters
                // posts nothing until search is pressed.
                if (TextUtils.isEmpty(s)) {
                    String keyword = s.toString().trim();

                    MessageEvent event2 = new MessageEvent("refresh_common_regist_list");
                    event2.setKeyWord(TextUtils.isEmpty(keyword) ? "" : keyword);
                    EventBus.getDefault().post(event2);
                }
            }
        });

        // The popup is anchored to the search field, and onMoreClick shows it after the base class
        // has handled the click.
        popupHelper = new FeedbackPopup(this, searchEdit, 1);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_booking;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return "拼团报名";
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    /**
     * The length of titles sets both the number of tabs and the number of pager pages, and each
     * index is passed on to GroupBookingFragment.newInstance.
     */
    private String[] titles = {"可报名", "已报名"};

    private class GroupBookingPageAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public GroupBookingPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {

            // Each fragment receives only its tab position, 0 or 1, and a fresh instance is
            // created for it.
            return GroupBookingFragment.newInstance(position);
        }

    }
}
