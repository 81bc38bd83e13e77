/*
 * Builds a two-tab sign-up screen, each tab a BargainningFragment picked by its page index. A tips
 * banner is shown only when UserPreferences holds tip text. The search box posts a
 * "refresh_common_regist_list" MessageEvent carrying the keyword on EventBus, for whatever
 * subscribes to it. The more button opens a feedback popup anchored to the search box.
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
import com.cn.nordenor.fragment.BargainningFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * 砍价报名
 */

public class BargainningActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The length of this array sets the tab count, page count and offscreen limit, and each index
     * is the position passed to the fragment.
     */
    private String[] tabTitles = new String[]{"可报名", "已报名"};
    private EditText searchEdit;
    private FeedbackPopup loadingHelper;

    public static Intent createIntent(Context context) {
        return new Intent(context, BargainningActivity.class);
    }

    /**
     * loadingHelper is created at the end of initData, so the null check covers clicks that arrive
     * before then.
     */
    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if(loadingHelper!=null){
            loadingHelper.show();
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bargainning;
    }

    @Override
    protected String getTitle2() {
        return "砍价报名";
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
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
    protected void initData(Bundle savedInstanceState) {
        View tipsLayout = findViewById(R.id.ly_tips);
        TextView tipsText = (TextView) findViewById(R.id.tv_tips);
        String tips = UserPreferences.getBaokuanTips();
        // A null or empty tip hides the whole banner.
        if(TextUtils.isEmpty(tips)){
            tipsLayout.setVisibility(View.GONE);
        }else{
            tipsLayout.setVisibility(View.VISIBLE);
            tipsText.setText(tips);
        }
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit equal to the page count keeps both pages alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager fills the tabs from getPageTitle, which also reads tabTitles, so the
        // labels match the manually added ones.
        tabLayout.setupWithViewPager(viewPager);
        searchEdit = (EditText)findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action posts the keyword and is consumed. Other
                // actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEdit.getText().toString();
                    MessageEvent messageEvent = new MessageEvent("refresh_common_regist_list");
                    messageEvent.setKeyWord(TextUtils.isEmpty(keyword) ? "" : keyword);
                    EventBus.getDefault().post(messageEvent);
                    return  true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts only when the box becomes empty, so clearing the text resets the lists to
                // an empty keyword without pressing search. The trimmed keyword is then always "".
                if (TextUtils.isEmpty(s)) {
                    String keyword = s.toString().trim();
                    MessageEvent messageEvent = new MessageEvent("refresh_common_regist_list");
                    messageEvent.setKeyWord(TextUtils.isEmpty(keyword) ? "" : keyword);
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });
        loadingHelper = new FeedbackPopup(this, searchEdit, 1);
    }

    /**
     * A state adapter that builds a new fragment per position: 0 for 可报名 and 1 for 已报名.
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
            return BargainningFragment.newInstance(position);
        }
    }
}
