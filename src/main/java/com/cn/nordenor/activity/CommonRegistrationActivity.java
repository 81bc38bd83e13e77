/*
 * Shows a two-tab registration list whose pages are CommonRegistrationFragment instances, built
 * from the caller's type and the page index. The caller passes a title and a type through
 * createIntent, and the title becomes the top-bar text. A search box posts the keyword over
 * EventBus as a "refresh_common_regist_list" MessageEvent when the search key is pressed. It posts
 * an empty keyword when the box is cleared, and the pages react to these events. The top bar's
 * more button opens a FeedbackPopup attached to the search box.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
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
import com.cn.nordenor.fragment.CommonRegistrationFragment;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPreferences;

import org.greenrobot.eventbus.EventBus;

public class CommonRegistrationActivity extends BaseActivity {
    private String title;
    private int type;
    private String[] tabTitles = {"可报名", "已报名"};
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchEdit;

    /**
     * Builds the launching intent; initData reads back the "title" and "type" extras, and type
     * defaults to 0 when it is absent.
     */
    public static Intent createIntent(Context context, String title, int type) {
        Intent intent = new Intent(context, CommonRegistrationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        tabLayout = findViewById(R.id.tabLayout);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        viewPager = findViewById(R.id.viewPager);
        // The limit equals the tab count (2), so both pages stay alive while the user switches
        // tabs and both can receive search events.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(new RegistrationPagerAdapter(getSupportFragmentManager()));
        // Links tab taps and page swipes; the tab labels are taken from the adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Tip text comes from user preferences; the tip row is shown only when the text is
        // non-empty and is hidden otherwise.
        String haocha = UserPreferences.getHaocha();
        View rl_haocha = findViewById(R.id.ly_tips);
        TextView tv_haocha = findViewById(R.id.tv_tips);
        if (!TextUtils.isEmpty(haocha)) {
            rl_haocha.setVisibility(View.VISIBLE);
            tv_haocha.setText(haocha);
        } else {
            rl_haocha.setVisibility(View.GONE);
        }
        searchEdit = findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed (returns true); other actions return
                // false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchEdit.getText().toString();
                    MessageEvent message = new MessageEvent("refresh_common_regist_list");
                    // An empty box sends "" rather than null as the keyword.
                    message.setKeyWord(TextUtils.isEmpty(key) ? "" : key);
                    EventBus.getDefault().post(message);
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
                // Posts only when the text becomes empty, so clearing the box resets the lists to
                // no keyword without a search on every keystroke; key is always "" here.
                if (TextUtils.isEmpty(s)) {
                    String key = s.toString().trim();
                    MessageEvent message = new MessageEvent("refresh_common_regist_list");
                    message.setKeyWord(TextUtils.isEmpty(key) ? "" : key);
                    EventBus.getDefault().post(message);
                }
            }
        });
        // Created last, after searchEdit exists; onMoreClick checks for null because this is the
        // only place it is assigned.
        inputHelper = new FeedbackPopup(this, searchEdit, 1);
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (inputHelper != null) {
            inputHelper.show();
        }
    }

    private class RegistrationPagerAdapter extends FragmentStatePagerAdapter {

        public RegistrationPagerAdapter(FragmentManager fm) {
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
            // type is the same for every page; only the position differs, 0 for the first tab and
            // 1 for the second.
            return CommonRegistrationFragment.newInstance(type, position);
        }
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        // A missing title extra shows an empty title instead of null.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_registration;
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }
    /**
     * Assigned only in initData and null before that, which is why onMoreClick guards it.
     */
    private FeedbackPopup inputHelper;
    @Override
    protected boolean hasMoreButton() {
        return true;
    }
    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }
    @Override
    protected int getLoadingViewId() {
        return 0;
    }
}
