/*
 * Hosts a four-tab search screen: three SearchResultFragment2 pages with different type values and
 * a shop page. All four start with the keyword, brand id and category id from the launching
 * intent. The search box doubles as a suggestion input. While it has focus and holds text, the
 * tabs are hidden and SearchPresenter fetches suggestions into a list. Picking a suggestion or
 * pressing the keyboard's search action sends the keyword to every fragment and shows the tabs
 * again. Results come back through the SearchLikeView callbacks, and the presenter's subscriptions
 * are cleared in onDestroy.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SearchLikeAdapter;
import com.cn.nordenor.adapter.TabFragmentAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.contract.SearchLikeView;
import com.cn.nordenor.fragment.SearchResultFragment2;
import com.cn.nordenor.fragment.SearchResultShopFragment;
import com.cn.nordenor.presenter.SearchPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.ClearEditText;
import com.cn.nordenor.view.tablayout.SlidingTabLayout;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResultMyActivity extends BaseActivity implements View.OnClickListener, SearchLikeView {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private String keyword;
    /**
     * Trimmed text of the search box, refreshed on every edit and focus change. It also decides
     * whether suggestions that arrive later are shown.
     */
    private String currentKeyword;
    private SearchPresenter searchPresenter;
    private int categoryId;
    private int brandId;
    private int initialPosition;
    private TabFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Must stay in line with the fragments list built in initTopBar; search expects the shop
     * fragment at index 3.
     */
    private String[] tabTitles = {"全部", "V店", "便宜好货", "店铺"};
    private ClearEditText searchEdit;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView suggestList;
    private SearchLikeAdapter suggestAdapter;
    private int statusHeight;
    private LinearLayout contentLayout;
    private FeedbackPopup morePopup;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_result_my;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        searchPresenter = new SearchPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();
        keyword = intent.getStringExtra("str");
        // Missing extras fall back to brand id -1, category 0 and the first tab.
        brandId = intent.getIntExtra("brandid", -1);
        categoryId = intent.getIntExtra("cid", 0);
        initialPosition = intent.getIntExtra("position", 0);
        statusHeight = AppUtils.getScreenWidthDp(this);
        initTopBar();
        // Pairs with finishAfterTransition in onBackPressed, which the header back button also
        // goes through.
        AppUtils.postponeEnterTransition(this);
    }

    @Override
    public void onBackPressed() {
        AppUtils.finishAfterTransition(this);
    }

    private void initTopBar() {
        suggestList = findViewById(R.id.rv_search);
        suggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestList.setHasFixedSize(true);
        suggestAdapter = new SearchLikeAdapter(SearchResultMyActivity.this);
        suggestList.setAdapter(suggestAdapter);
        // Picking a suggestion runs a search with that suggestion's keywords.
        suggestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentKeyword = (suggestAdapter.getData().get(position)).getKeywords();
                search(currentKeyword);
            }
        });
        coordinatorLayout = findViewById(R.id.coordinator);
        findViewById(R.id.iv_header_left).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        contentLayout = findViewById(R.id.ll);
        morePopup = new FeedbackPopup(this, contentLayout, 1);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabs);
        // The tab strip and the pager update each other, so choosing either one keeps both on the
        // same page.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabDouble(int pos) {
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
        // Order matters here: the second tab uses type 2 and the third uses type 1, and search
        // casts every index except 3 to SearchResultFragment2.
        fragments.add(SearchResultFragment2.newInstance(0, keyword, brandId, categoryId, "", ""));
        fragments.add(SearchResultFragment2.newInstance(2, keyword, brandId, categoryId, "", ""));
        fragments.add(SearchResultFragment2.newInstance(1, keyword, brandId, categoryId, "", ""));
        fragments.add(SearchResultShopFragment.newInstance(0, keyword));
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), Arrays.asList(tabTitles), fragments);
        // An offscreen limit equal to the tab count keeps every page alive once it is created, so
        // search can reach each fragment.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(initialPosition);
        searchEdit = findViewById(R.id.etSearch);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // currentKeyword is always updated, but suggestions are fetched only while the box
                // has focus. So setText calls made without focus, such as the launch keyword
                // below, do not open the suggestion list.
                currentKeyword = s.toString().trim();
                if (!searchEdit.hasFocus()) {
                    return;
                }
                onKeywordChanged(currentKeyword);
            }
        });
        searchEdit.setOnFocusChangeListener(new ClearEditText.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus reopens suggestions for whatever text the box already holds.
                currentKeyword = searchEdit.getText().toString().trim();
                if (hasFocus) {
                    onKeywordChanged(currentKeyword);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = searchEdit.getText().toString();
                    search(str);
                    return true;
                }
                return false;
            }
        });
        // Set after the listeners are attached, so currentKeyword starts out as the launch
        // keyword.
        searchEdit.setText(keyword);
    }

    /**
     * Empty text shows the result tabs and clears the suggestions. Otherwise the tabs are hidden
     * and a suggestion request goes out, and its result comes back in onSearchLikeLoaded.
     */
    private void onKeywordChanged(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            coordinatorLayout.setVisibility(View.VISIBLE);
            suggestList.setVisibility(View.GONE);
            suggestAdapter.setNewData(null);
        } else {
            coordinatorLayout.setVisibility(View.GONE);
            suggestList.setVisibility(View.VISIBLE);
            searchPresenter.searchLike(keyword);
        }
    }

    /**
     * Gives the keyword to every page, writes it into the box and returns to the result view.
     * setFocusable(false) drops the box's focus, so later programmatic edits fetch no suggestions.
     * setFocusableInTouchMode(true) lets a tap focus it again. The visibility changes come last,
     * so the result view shows even if setText, run while the box still had focus, asked for
     * suggestions.
     */
    private void search(String str) {
        for (int i = 0; i < this.fragments.size(); i++) {
            if (i != 3) {
                ((SearchResultFragment2) this.fragments.get(i)).setKeyword(str);
            } else {
                ((SearchResultShopFragment) this.fragments.get(i)).search(str);
            }
        }
        searchEdit.setText(str);
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(true);
        coordinatorLayout.setVisibility(View.VISIBLE);
        suggestList.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                // Goes through onBackPressed, so the header button also uses the exit transition.
                onBackPressed();
                break;
            case R.id.iv_more:
                morePopup.show();
                break;
            default:
                break;
        }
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
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void onSearchLikeLoaded(List<SearchLikeModel> data) {
        suggestAdapter.setHighlightText(currentKeyword);
        if (TextUtils.isEmpty(currentKeyword)) {
            suggestAdapter.setNewData(null);
        } else {
            suggestAdapter.setNewData(data);
        }
    }

    @Override
    public void onHomeProductListLoaded(List<HomeProductsModel.ListBean> list) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions when the screen is destroyed; the null check
        // covers a destroy that happens before initData has run.
        if (searchPresenter != null) {
            searchPresenter.clearDisposables();
        }
    }
}
