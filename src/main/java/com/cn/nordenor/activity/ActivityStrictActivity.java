/*
 * Builds the strict-selection enrollment screen. initData reads the tips and alert text from
 * UserPreferences, shows the tips banner, and builds the two-page pager with its tabs. It then
 * wires the search box, and builds the feedback popup last. The titles array is the one source for
 * the page count, the tab labels and the index each page fragment receives. The top bar's more
 * button opens the feedback popup, and keywords reach the pages only through EventBus, never by
 * direct calls.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.cn.nordenor.fragment.StrictRegistFragment;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * 严选报名：两个页签（可报名、已报名），页面由 StrictRegistFragment 按页签序号建立；
 * 搜索框通过 refresh_strict_regist_list 事件把关键字交给两页。
 */
public class ActivityStrictActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private EditText searchEdit;
    /**
     * Created at the end of initData; onMoreClick checks for null, so a tap before that does
     * nothing.
     */
    private FeedbackPopup stateHelper;
    /**
     * Must be assigned before showAlert runs, because showAlert reads this field rather than
     * taking a parameter.
     */
    private String alertText;
    /**
     * Its length sets the page count and the offscreen limit; index 0 and 1 are also the values
     * passed to StrictRegistFragment.newInstance.
     */
    private String[] titles = new String[]{"可报名", "已报名"};

    /**
     * Takes no extras; everything the screen needs comes from UserPreferences.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ActivityStrictActivity.class);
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
        return "严选报名";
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
        // The banner and the alert are tied together: an empty tips text hides the banner and also
        // skips showAlert, even when alert text is stored.
        View tipsLayout = findViewById(R.id.ly_tips);
        TextView tips = (TextView) findViewById(R.id.tv_tips);
        String tipsText = UserPreferences.getYanxuanTips();
        alertText = UserPreferences.getYanxuanAlert();
        if (TextUtils.isEmpty(tipsText)) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            tips.setText(tipsText);
            showAlert();
        }
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit equal to the page count (2) keeps both page fragments alive while tabs are
        // switched, so neither is rebuilt on the way back.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(new StrictPagerAdapter(getSupportFragmentManager()));
        // The tab labels come from the adapter's getPageTitle, that is, from titles.
        tabLayout.setupWithViewPager(viewPager);

        searchEdit = (EditText) findViewById(R.id.ed_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action posts the keyword. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    postKeyword(searchEdit.getText().toString());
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
                // Clearing the box shows the full lists again.
                if (TextUtils.isEmpty(s)) {
                    postKeyword("");
                }
            }
        });
        stateHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    /**
     * Null or empty text becomes "", and anything else is trimmed. For example, "  tea " is posted
     * as "tea".
     */
    private void postKeyword(String text) {
        MessageEvent msg = new MessageEvent("refresh_strict_regist_list");
        msg.setKeyWord(TextUtils.isEmpty(text) ? "" : text.trim());
        EventBus.getDefault().post(msg);
    }

    /**
     * The tip dialog carries the stored alert text and a single "我已知晓" confirm. Confirm only
     * dismisses the dialog, and the cancel callback does nothing.
     */
    private void showAlert() {
        final DialogBuilder dialog = AppUtils.buildTipDialog(this, alertText, "", "我已知晓", false);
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
     * FragmentPagerAdapter calls getItem only when the fragment for a position is not already in
     * the manager. Position 0 is the enrollable list and 1 the enrolled list, matching titles.
     */
    private class StrictPagerAdapter extends FragmentPagerAdapter {

        StrictPagerAdapter(FragmentManager fm) {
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
            return StrictRegistFragment.newInstance(position);
        }
    }

    @Override
    protected boolean isTopBarLineVisible() {
        return false;
    }

    /**
     * The more button has to exist for onMoreClick, and with it the feedback popup, to be
     * reachable.
     */
    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }
}
