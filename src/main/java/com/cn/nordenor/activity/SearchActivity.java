/*
 * Search entry screen. It shows saved history tags, hot search words fetched from the server and
 * up to ten recommended products. Typing swaps the scroll area for a suggestion list that the
 * presenter fills. Each search path (IME search key, search button, hot word, suggestion, history
 * tag) moves the term to the front of historyList, saves the list through UserPreferences and
 * opens SearchResultMyActivity with a shared-element transition on the search bar. All paths
 * except history tags also post the keyword with the user id, or "0", to the server. historyList
 * is the same object the history tag adapter was built on, and onResume reloads it from
 * preferences.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SearchHotAdapter;
import com.cn.nordenor.adapter.SearchLikeAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.RsModel;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.contract.SearchLikeView;
import com.cn.nordenor.presenter.SearchPresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.flowlayout.FlowLayout;
import com.cn.nordenor.view.flowlayout.TagAdapter;
import com.cn.nordenor.view.flowlayout.TagFlowLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchLikeView {

    private LinearLayout hotLayout;
    private QMUILinearLayout hotRecommendLayout;
    private RecyclerView likeList, hotList;
    private SearchLikeAdapter likeAdapter;
    private SearchHotAdapter hotAdapter;
    private SearchPresenter presenter;
    private EditText searchEdit;
    private TagAdapter historyAdapter;
    private LinearLayout searchLayout, searchContainer, tagContainer, historyLayout;
    private FrameLayout moreLayout;
    private TagFlowLayout historyTags;

    /**
     * Replaced as a whole by each successful hot-word response. The selection listener in
     * showHotWords indexes into it by tag position.
     */
    private List<RsModel.DataBean> hotWords = new ArrayList<>();
    /**
     * Search history, newest first. It is edited in place so the history tag adapter, which holds
     * this exact list, sees each change after notifyDataChanged.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * The most recent clear-history dialog. It is kept so the cancel and confirm branches in
     * onClick can dismiss it.
     */
    CustomDialog dialog;

    /**
     * Latest trimmed text of the search box. onSearchLikeLoaded reads it to decide whether a
     * suggestion result is still wanted.
     */
    private String keyword;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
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
    protected void initData(Bundle savedInstanceState) {
        presenter = new SearchPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initViews must run before loadHotWords, because the response handler adds its tag layout
        // to tagContainer, which initViews assigns.
        initViews();
        loadHotWords();
        AppUtils.postponeEnterTransition(this);
        presenter.loadHomeProducts();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first so it does not stay open during the exit transition.
        ClipboardUtils.hideKeyboard(this, searchEdit);

        AppUtils.finishAfterTransition(this);
    }

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     */
    public void showKeyboard(final EditText mEditText) {
        //设置可获得焦点
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        //请求获得焦点
        mEditText.requestFocus();
        //调用系统输入法
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs 200 ms after the focus request and uses the application context's
                // InputMethodManager.
                InputMethodManager inputManager = (InputMethodManager) MyApplication.getInstance().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
                //将光标放置到 EditText 字符最后位置
                mEditText.setSelection(mEditText.getText().length());
            }
        }, 200);
    }

    /**
     * Reloads the history from preferences on every onResume, so searches saved on other screens
     * or runs show up here. The header and the tags are hidden together when there is no history.
     */
    private void initTopBar() {
        List<String> searchHistory = AppUtils.parseStringList(UserPreferences.getSearchData());
        // Clears and refills the list instead of replacing it, because historyAdapter keeps a
        // reference to this list object.
        historyList.clear();
        historyList.addAll(searchHistory);

        if (historyList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            historyTags.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            historyTags.setVisibility(View.VISIBLE);
        }
        historyAdapter.notifyDataChanged();
    }

    /**
     * Fetches the hot words with a GET request. onError does nothing, so a failed request simply
     * shows no hot-word tags.
     */
    private void loadHotWords() {
        OkHttpUtils.get()
                .url(ApiUrls.getHotSearchKeyUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse((String) response, id);
                    }

                    public void parseResponse(String response, int id) {
                        RsModel rsmodel = JSON.parseObject(response, RsModel.class);
                        // Only a response whose code is 0 replaces hotWords and builds the tag
                        // row.
                        if (rsmodel.getCode() == 0) {
                            hotWords = rsmodel.getData();
                            showHotWords();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the keyboard reopens and the history is
        // refreshed after coming back from a result page.
        showKeyboard(searchEdit);
        initTopBar();
    }

    /**
     * Posts the user id and keyword and ignores both the response and any error. Navigation never
     * waits for this call.
     */
    private void submitKeywords(String userid, String keywords) {
        OkHttpUtils.post()
                .url(ApiUrls.addKeyWordsUrl)
                .addParams("userid", userid)
                .addParams("keywords", keywords)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseResponse((String) response, id);
                    }

                    public void parseResponse(String response, int id) {
                    }
                });
    }

    /**
     * Builds a new TagFlowLayout from hotWords and appends it to tagContainer, so each call adds
     * another row.
     */
    private void showHotWords() {

        TagFlowLayout flowLayout = new TagFlowLayout(SearchActivity.this);
        // With at most one selection, the set passed to onSelected holds zero or one position, and
        // the string parsing below relies on that.
        flowLayout.setMaxSelectCount(1);
        flowLayout.setAdapter(new TagAdapter<RsModel.DataBean>(hotWords) {
            @Override
            public View getView(FlowLayout parent, int position, RsModel.DataBean data) {
                return createTagView(parent, position, data);
            }

            public View createTagView(FlowLayout parent, int position, RsModel.DataBean data) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout
                        .layout_search_tag_text, flowLayout, false);
                tv.setText(data.getSearchname());
                return tv;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Strips the brackets from the set's string form. For example, {3} becomes "[3]",
                // then "3", which parses to 3 and searches hotWords.get(3). An empty set becomes
                // "[]" and then "", and is skipped.
                String strpos = selectPosSet.toString().replace("[", "");
                strpos = strpos.replace("]", "");
                Log.e("pos", "pos:" + strpos);
                if (strpos != null && !strpos.equals("")) {
                    String searchname = hotWords.get(Integer.parseInt(strpos)).getSearchname();
                    doSearch(searchname);
                }
            }
        });
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 5 dp to pixels; at density 3.0 this gives 15 px.
        layoutParams.topMargin = (int) (density * 5);
        flowLayout.setLayoutParams(layoutParams);
        tagContainer.addView(flowLayout);
    }

    private void initViews() {
        final NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.ly_scroll);

        // The suggestion list is shown only while the search box has text. Tapping an entry
        // searches its keywords.
        likeList = (RecyclerView) this.findViewById(R.id.rv_search);
        likeList.setLayoutManager(new LinearLayoutManager(this));
        likeList.setHasFixedSize(true);
        likeAdapter = new SearchLikeAdapter(this);
        likeList.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String key = likeAdapter.getData().get(position).getKeywords();
                doSearch(key);
            }
        });

        searchContainer = (LinearLayout) findViewById(R.id.ll_search);
        historyLayout = findViewById(R.id.ly_history);
        historyTags = (TagFlowLayout) findViewById(R.id.tag_history);
        // Starts in limited mode. The layout listener below shows the "more" control when limited
        // tags overflow, and clicking ly_more turns the limit off.
        historyTags.setLimit(true);

        historyTags.setAdapter(historyAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                return createTagView(parent, position, data);
            }

            public View createTagView(FlowLayout parent, int position, String data) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout
                        .layout_search_tag_text, historyTags, false);
                tv.setText(data);
                return tv;
            }
        });
        historyTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Moves the tapped tag to the front; for example, tapping "c" in [a, b, c] gives
                // [c, a, b]. Unlike doSearch, it does not submit the keyword to the server.
                String key = historyList.get(position);
                int index = historyList.indexOf(key);
                if (index != -1) {
                    historyList.remove(index);
                }
                historyList.add(0, key);
                Intent intent = new Intent(SearchActivity.this, SearchResultMyActivity.class).putExtra("str", key);
                AppUtils.startActivityWithTransition(SearchActivity.this,
                        intent, new Pair<View, String>
                                (searchLayout, "share_search"));
                saveHistory();
                return true;
            }
        });
        moreLayout = findViewById(R.id.ly_more);
        // Runs after every layout pass, so the "more" control is shown or hidden again each time
        // the number of history tags changes.
        historyTags.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean overFlow = historyTags.isOverFlow();
                if (historyTags.isLimit() && overFlow) {
                    moreLayout.setVisibility(View.VISIBLE);
                } else {
                    moreLayout.setVisibility(View.GONE);
                }
            }
        });

        // showHotWords appends its flow layout here, so this must be assigned before the hot-word
        // response arrives.
        tagContainer = (LinearLayout) findViewById(R.id.tag_ll);
        moreLayout.setOnClickListener(this);
        findViewById(R.id.iv_del_history).setOnClickListener(this);

        hotRecommendLayout = (QMUILinearLayout) findViewById(R.id.ly_hot_recommend);
        hotRecommendLayout.setRadius(QMUIDisplayHelper.dp2px(SearchActivity.this, 10));

        // 热销商品
        hotList = (RecyclerView) this.findViewById(R.id.rv_hot);
        hotList.setLayoutManager(new LinearLayoutManager(this));
        hotList.setHasFixedSize(true);
        hotAdapter = new SearchHotAdapter(this);
        hotList.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail page with the tapped product's id.
                HomeProductsModel.ListBean listBean =
                        hotAdapter.getData().get(position);
                Intent intent = new Intent(SearchActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                startActivity(intent);
            }
        });

        searchLayout = (LinearLayout) this.findViewById(R.id.ly_search);
        findViewById(R.id.sousuo).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        searchEdit = (EditText) this.findViewById(R.id.etSearch);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionid, KeyEvent event) {
                // Handles only the IME search action. Any other action returns false so the
                // default handling still applies.
                if (actionid == EditorInfo.IME_ACTION_SEARCH) {
                    String search = searchEdit.getText().toString();
                    doSearch(search);
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text shows the history and hot area and clears suggestions. Any other text
                // hides that area and asks the presenter for suggestions on each change.
                keyword = editable.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    scrollView.setVisibility(View.VISIBLE);
                    likeList.setVisibility(View.GONE);
                    likeAdapter.setNewData(null);
                } else {
                    scrollView.setVisibility(View.GONE);
                    likeList.setVisibility(View.VISIBLE);
                    presenter.searchLike(keyword);
                }
            }
        });

        // Both ly_hot and btn_hot_more lead to HotListActivity through onClick.
        hotLayout = findViewById(R.id.ly_hot);
        hotLayout.setOnClickListener(this);
        QMUIRoundButton button = (QMUIRoundButton) findViewById(R.id.btn_hot_more);
        button.setChangeAlphaWhenPress(true);
        button.setOnClickListener(this);
    }


    /**
     * An empty key leaves the history unchanged but is still submitted and still opens the result
     * page with an empty "str" extra.
     */
    private void doSearch(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Removing the old entry before inserting at index 0 keeps each term at most once. For
            // example, searching "b" in [a, b, c] gives [b, a, c].
            int index = historyList.indexOf(key);
            if (index != -1) {
                historyList.remove(index);
            }
            historyList.add(0, key);
        }
        // Sends "0" when no user id is stored.
        String userid = TextUtils.isEmpty(UserPreferences.getUserId()) ? "0" : UserPreferences.getUserId();
        submitKeywords(userid, key);
        Intent intent = new Intent(SearchActivity.this, SearchResultMyActivity.class).putExtra("str", key);
        AppUtils.startActivityWithTransition(SearchActivity.this,
                intent, new Pair<View, String>
                        (searchLayout, "share_search"));
        saveHistory();
    }

    /**
     * Stores the list's toString form, such as "[b, a, c]", which initTopBar later passes to
     * AppUtils.parseStringList. It also updates the history section's visibility.
     */
    private void saveHistory() {
        UserPreferences.setSearchData(historyList.toString());
        if (historyList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            historyTags.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            historyTags.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_cancel and btn_sure belong to the clear-history dialog; showClearHistoryDialog
            // registers this listener on them.
            case R.id.btn_cancel:
                if (dialog != null) dialog.dismiss();
                break;
            case R.id.btn_hot_more:
            case R.id.ly_hot:
                startActivity(HotListActivity.createIntent(SearchActivity.this));
                break;
            case R.id.btn_sure:
                // Empties the history and saves "[]". The section then hides because the list size
                // is 0.
                historyList.clear();
                saveHistory();
                if (dialog != null) dialog.dismiss();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_del_history:
                showClearHistoryDialog();
                break;
            case R.id.ly_more:
                // Lifts the tag limit and redraws, so all history tags are shown. The layout
                // listener then hides ly_more.
                historyTags.setLimit(false);
                historyAdapter.notifyDataChanged();
                break;
            case R.id.sousuo:
                // Same steps as doSearch, except that history is saved before the keyword is
                // submitted and navigation starts.
                String search = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(search)) {
                    int index = historyList.indexOf(search);
                    if (index != -1) {
                        historyList.remove(index);
                    }
                    historyList.add(0, search);
                }
                saveHistory();
                String userid = TextUtils.isEmpty(UserPreferences.getUserId()) ? "0" : UserPreferences.getUserId();
                submitKeywords(userid, search);
                Intent intent = new Intent(SearchActivity.this, SearchResultMyActivity.class)
                        .putExtra("str", search);
                AppUtils.startActivityWithTransition(SearchActivity.this,
                        intent, new Pair<View, String>
                                (searchLayout, "share_search"));
                break;
        }
    }

    /**
     * Builds a new dialog on each call and stores it in dialog. The two buttons are looked up from
     * the dialog after show() and routed to onClick.
     */
    private void showClearHistoryDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(SearchActivity.this)
                .view(R.layout.dialog_notify)
                .heightpx(LinearLayout.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(true);
        dialog = new CustomDialog(builder, R.style.Dialog);
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        title.setText("确认删除全部历史记录？");
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onSearchLikeLoaded(List<SearchLikeModel> searchKeys) {
        // keyword may have changed since the request was sent. If the box is empty by now, the
        // late result is dropped.
        likeAdapter.setHighlightText(keyword);
        if (TextUtils.isEmpty(keyword)) {
            likeAdapter.setNewData(null);
        } else {
            likeAdapter.setNewData(searchKeys);
        }
    }

    @Override
    public void onHomeProductListLoaded(List<HomeProductsModel.ListBean> homeProducts) {
        if (homeProducts != null && homeProducts.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
            hotRecommendLayout.setVisibility(View.VISIBLE);
            // Keeps at most ten products; for example, 25 items become items 0 through 9. A null
            // or empty list leaves the hot section as it was.
            if (homeProducts.size() > 10) {
                homeProducts = homeProducts.subList(0, 10);
            }
            hotAdapter.setNewData(homeProducts);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in initData, so it is null-checked before use.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
