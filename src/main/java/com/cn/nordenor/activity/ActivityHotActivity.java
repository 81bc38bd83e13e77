/*
 * Shows a two-tab screen ("可报名" and "已报名") whose pages are HotRegistFragment instances, with a
 * tips strip and a search box above them. initData reads two preference strings: the banner text
 * fills or hides the tips strip, and a non-empty alert text leads initTopBar to build a
 * confirm-only tip dialog. The search box never touches the fragments directly; it posts a
 * "refresh_strict_regist_list" MessageEvent carrying the keyword on EventBus. The more button
 * opens a FeedbackPopup that is created at the very end of initData.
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
import com.cn.nordenor.fragment.HotRegistFragment;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPreferences;

import org.greenrobot.eventbus.EventBus;

public class ActivityHotActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchEdit;

    /**
     * Stays null until the last step of initData, which is why onMoreClick checks it before
     * showing.
     */
    private FeedbackPopup stateHelper;

    /**
     * Alert text read in initData; initTopBar reads this field, so it must be assigned before that
     * call.
     */
    private String tpisTxt;
    /**
     * The length of this array drives the tab count, the adapter's page count and the offscreen
     * limit, and each index is the position handed to the fragment factory.
     */
    private String[] titles = new String[]{"可报名", "已报名"};

    public static Intent newIntent(Context context) {
        return new Intent(context, ActivityHotActivity.class);
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (stateHelper != null) {
            stateHelper.show();
        }
    }

    @Override
    protected String getTitle2() {
        return "设置爆款";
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
        return R.layout.activity_hot;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        View frameLayout = findViewById(R.id.ly_tips);
        TextView tips = (TextView) findViewById(R.id.tv_tips);
        // The banner text decides whether the tips strip shows; the alert text decides whether
        // the dialog is built.
        // The dialog's message comes from the alert preference held in tpisTxt.
        String tipsTxt = UserPreferences.getBaokuanTips();
        tpisTxt = UserPreferences.getBaokuanAlert();
        if (TextUtils.isEmpty(tipsTxt)) {
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            tips.setText(tipsTxt);
        }
        // Runs only after tpisTxt is assigned above, because the dialog message is taken from that
        // field.
        if (!TextUtils.isEmpty(tpisTxt)) {
            initTopBar();
        }
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With the limit equal to the page count (2), neither page is destroyed while swiping
        // between tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new HotPagerAdapter(getSupportFragmentManager()));
        // From here on the tab strip follows the pager, and its labels come from the adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        searchEdit = (EditText) findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; returning false for
                // other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchEdit.getText().toString();
                    MessageEvent msg = new MessageEvent("refresh_strict_regist_list");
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
                // Posts only once the field is empty, so typing "abc" sends nothing until search
                // is pressed, while deleting back to "" posts an empty keyword to reset the list.
                if (TextUtils.isEmpty(s)) {
                    String text = s.toString().trim();
                    MessageEvent msg = new MessageEvent("refresh_strict_regist_list");
                    msg.setKeyWord(TextUtils.isEmpty(text) ? "" : text);
                    EventBus.getDefault().post(msg);
                }
            }
        });
        // Anchored on the root layout; onMoreClick shows it.
        stateHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    private void initTopBar() {
        // The message is the alert preference, the confirm label is "我已知晓" and the cancel text is
        // empty; confirming dismisses the dialog and cancel does nothing.
        final DialogBuilder dialog=AppUtils.buildTipDialog(this,tpisTxt, "", "我已知晓", false);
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
    /**
     * getItem builds a fresh fragment for each position whenever the pager needs one, and the page
     * count and titles come from the shared titles array.
     */
    private class HotPagerAdapter extends FragmentStatePagerAdapter {

        public HotPagerAdapter(FragmentManager fm) {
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
            // Position 0 backs the "可报名" tab and position 1 backs the "已报名" tab.
            return HotRegistFragment.newInstance(position);
        }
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
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }
}
