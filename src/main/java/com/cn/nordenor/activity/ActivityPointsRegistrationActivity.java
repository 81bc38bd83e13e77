/*
 * Shows the points-product registration screen with the same tab, pager and search layout, using
 * PointRegistFragment pages and the "refresh_point_regist_list" event tag. initData wires up the
 * tabs and pager, then reads two preferences. getJifenAlert fills or hides the tips strip, and
 * getJifen is stored in tipsTxt and becomes the dialog message. The dialog is built last, after
 * both search listeners are attached, and only when that text is non-empty.
 */
package com.cn.nordenor.activity;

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
import com.cn.nordenor.fragment.PointRegistFragment;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.UserPreferences;

import org.greenrobot.eventbus.EventBus;

public class ActivityPointsRegistrationActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchEdit;

    /**
     * Index order matches the fragment position, and the array length sets the page count and the
     * offscreen limit.
     */
    private String[] titles = new String[]{"可报名", "已报名"};

    /**
     * Holds the getJifen preference, not the banner text; initTopBar reads it as the dialog
     * message.
     */
    private String tipsTxt;
    @Override
    protected String getTitle2() {
        return "积分商品报名";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_points_registration;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Keeps both pages alive, so switching tabs never recreates a list.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new PointsPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        String tipsTxt1 = UserPreferences.getJifenAlert();
        tipsTxt = UserPreferences.getJifen();
        View frameLayout = findViewById(R.id.ly_tips);
        TextView tips = (TextView) findViewById(R.id.tv_tips);
        // The strip depends on getJifenAlert, while the dialog depends on tipsTxt, so either one
        // can appear without the other.
        if (TextUtils.isEmpty(tipsTxt1)) {
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            tips.setText(tipsTxt1);
        }
        searchEdit = (EditText) findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The current text is sent untrimmed when search is pressed; any other editor
                // action returns false and is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchEdit.getText().toString();
                    MessageEvent msg = new MessageEvent("refresh_point_regist_list");
                    msg.setKeyWord(TextUtils.isEmpty(text) ? "" : text);
                    EventBus.getDefault().post(msg);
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
                // Fires only when the box has been emptied, posting an empty keyword; non-empty
                // edits wait for the search action.
                if (TextUtils.isEmpty(s)) {
                    String text = s.toString().trim();
                    MessageEvent msg = new MessageEvent("refresh_point_regist_list");
                    msg.setKeyWord(TextUtils.isEmpty(text) ? "" : text);
                    EventBus.getDefault().post(msg);
                }
            }
        });
        // Checked after the listeners are attached, so the search box is already live whether or
        // not the dialog is built.
        if (!TextUtils.isEmpty(tipsTxt)) {
            initTopBar();
        }
    }
    private void initTopBar() {
        // Confirm closes the dialog with the "我已知晓" button; the cancel callback is left empty.
        final DialogBuilder dialog=AppUtils.buildTipDialog(this,tipsTxt, "", "我已知晓", false);
        dialog.setListener(new DialogBuilder.DialogClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
    }
    private class PointsPagerAdapter extends FragmentStatePagerAdapter {

        public PointsPagerAdapter(FragmentManager fm) {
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
            // The position (0 or 1) passed here matches the tab order in titles.
            return PointRegistFragment.newInstance(position);
        }
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }
}
