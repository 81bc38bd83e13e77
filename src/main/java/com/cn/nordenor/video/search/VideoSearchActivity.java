/*
 * Runs a keyword search whose results fill a five-tab pager. The keyword comes from the launching
 * intent, the keyboard's search action or the search button. Each search refills the shared
 * fragments list, notifies the adapter and jumps back to the first tab. An EventBus subscription,
 * registered in initData and removed in onDestroy, lets a result page switch tabs by posting an
 * even_search_sel_tab event with a position.
 */
package com.cn.nordenor.video.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.adapter.RefreshFragmentPagerAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频搜索：输入关键字后按综合、视频、用户、商品、直播五个页签显示结果；
 * 页签序号也是各页的搜索类型。综合页的"更多"通过 even_search_sel_tab 切换页签。
 */
public class VideoSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order matters: each tab's index is also passed to its page as the search type. Reordering
     * titles therefore needs the same reordering of the newInstance calls in search().
     */
    private static final String[] TAB_TITLES = {"综合", "视频", "用户", "商品", "直播"};

    private EditText searchEdit;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RefreshFragmentPagerAdapter pagerAdapter;
    /**
     * Refilled by search() before each adapter notification. Its size also bounds the tab
     * positions accepted from events.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * A null or empty keyWord opens the screen with an empty box and runs no search.
     */
    public static Intent newIntent(Context context, String keyWord) {
        Intent intent = new Intent(context, VideoSearchActivity.class);
        intent.putExtra("keyWord", keyWord);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        searchEdit = findViewById(R.id.et_search);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setImageResource(R.drawable.img_left_back);
        backButton.setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        pagerAdapter = new RefreshFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(TAB_TITLES));
        // A limit equal to the tab count keeps all five pages alive, so switching tabs does not
        // recreate them or drop their loaded results.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other actions return false, so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // A keyword from the intent is put into the box with the cursor at its end, then searched
        // at once.
        String keyWord = getIntent().getStringExtra("keyWord");
        if (!TextUtils.isEmpty(keyWord)) {
            searchEdit.setText(keyWord);
            searchEdit.setSelection(keyWord.length());
            search(keyWord);
        }
    }

    /**
     * Every search builds the five result pages anew for the keyword.
     */
    private void search(String keyWord) {
        // Callers trim the text first, so blank input returns here and the current results stay on
        // screen.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        fragments.clear();
        fragments.add(SearchResultSynthesizeFragment.newInstance(0, keyWord));
        fragments.add(SearchResultVideoFragment.newInstance(1, keyWord));
        fragments.add(SearchResultUserFragment.newInstance(2, keyWord));
        fragments.add(SearchResultProductsFragment.newInstance(3, keyWord));
        fragments.add(SearchResultLiveFragment.newInstance(4, keyWord));
        pagerAdapter.notifyDataSetChanged();
        // Without smooth scrolling, each new keyword lands straight on the first, overall tab.
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search(searchEdit.getText().toString().trim());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTab(MessageEvent event) {
        // The size check drops tab events that arrive before any search has filled the pages, or
        // that name a position past the last page.
        if ("even_search_sel_tab".equals(event.getType()) && event.getPosition() < fragments.size()) {
            viewPager.setCurrentItem(event.getPosition());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister before super so this activity stops receiving events and is not left on the
        // default bus after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
