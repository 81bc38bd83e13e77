/*
 * Keeps a most-recent-first list of search keywords, saves it, and opens SearchDailyResultActivity
 * with the chosen keyword. initData builds the views and then loads the saved list into
 * historyList, which the adapter displays directly. The search button, the keyboard's search
 * action and a tap on a history entry all run the same update. Each drops any existing copy, puts
 * the keyword at the front, refreshes the adapter, saves, and starts the result screen with the
 * keyword as the "str" extra. The clear button empties the list and saves it.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SearchLishiAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.RsModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class SearchDailyActivity extends BaseActivity implements View.OnClickListener {


    private EditText searchEditText;
    private RecyclerView recyclerView;
    private SearchLishiAdapter historyAdapter;  //搜索历史的列表
    private QMUIRoundButton clearButton;
    private TextView searchTextView;
    private List<RsModel.DataBean> dataList = new ArrayList<>();
    /**
     * historyAdapter was built on this same list object, so every change here needs
     * notifyDataSetChanged before the screen shows it. saveHistory writes this list.
     */
    private List<String> historyList = new ArrayList<>();
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_daily;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initViews must run first, because initTopBar uses historyAdapter, searchTextView and
        // clearButton, which are only assigned there.
        initViews();
        initTopBar();
    }

    /**
     * Focusability is set before requestFocus because a view that cannot take focus ignores the
     * request.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is requested 200 ms later on the main thread. The cursor is then
        // moved to the end of any existing text.
        editText.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) MyApplication.getInstance().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().length());
            }
        }, 200);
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

    private void initTopBar() {

        // The saved string is the one saveHistory wrote with List.toString, turned back into
        // entries by AppUtils.parseStringList. The list is refilled in place rather than replaced,
        // so the adapter keeps pointing at the same object.
        List<String> savedHistory = AppUtils.parseStringList(UserPreferences.getSearchDailyData());
        historyList.clear();
        historyList.addAll(savedHistory);
        Log.e("mlist", "mlist" + historyList.toString());
        historyAdapter.notifyDataSetChanged();
        // The history heading and the clear button are hidden when there are no entries.
        // saveHistory repeats this check after every change.
        if(historyList.size()==0){
            searchTextView.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }else {
            searchTextView.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard opens again when the user comes back from the
        // result screen.
        showKeyboard(searchEditText);
    }

    private void saveHistory() {
        Log.e("mlist", "mlist" + historyList.toString());
        // Stored in the bracketed, comma-separated form that List.toString produces, for example
        // "[shoes, bag]".
        UserPreferences.setSearchDailyData(historyList.toString());
        if(historyList.size()==0){
            searchTextView.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }else {
            searchTextView.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }

    }


    private void initViews() {

        searchTextView = (TextView) findViewById(R.id.tvSouSuo);

        findViewById(R.id.sousuo).setOnClickListener(this);
        clearButton = (QMUIRoundButton) findViewById(R.id.tvShanchu);
        clearButton.setChangeAlphaWhenPress(true);
        clearButton.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchLishiAdapter(R.layout.layout_search_recy_item, historyList, this);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tvName:
                        // The keyword is read before the list changes. indexOf finds its first
                        // copy, which is the tapped row unless the list holds duplicates. Tapping
                        // the third row of [a, b, c] gives [c, a, b].
                        String keyword = historyList.get(position);
                        int index = historyList.indexOf(keyword);
                        if (index != -1) {
                            historyList.remove(index);
                        }
                        // The list is trimmed only when it holds exactly six entries after the
                        // removal. Searching x in [a, b, c, d, e, f] drops f and gives [x, a, b,
                        // c, d, e].
                        if (historyList.size() == 6) {
                            historyList.remove(5);
                            historyList.add(0, keyword);
                        } else if (historyList.size() == 0) {
                            historyList.add(keyword);
                        } else {
                            historyList.add(0, keyword);
                        }
                        historyAdapter.notifyDataSetChanged();
                        saveHistory();
                        startActivity(new Intent(SearchDailyActivity.this, SearchDailyResultActivity.class).putExtra("str", keyword));

                        break;
                }

            }
        });

        recyclerView.setAdapter(historyAdapter);

        findViewById(R.id.img_back).setOnClickListener(this);

        searchEditText = findViewById(R.id.etSearch);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is taken as typed, with no trimming or empty check, so an empty
                    // field is also recorded and searched.
                    String keyword = searchEditText.getText().toString();
                    int index = historyList.indexOf(keyword);
                    if (index != -1) {
                        historyList.remove(index);
                    }
                    if (historyList.size() == 6) {
                        historyList.remove(5);
                        historyList.add(0, keyword);
                    } else if(historyList.size() == 0){
                        historyList.add(keyword);
                    } else {
                        historyList.add(0, keyword);
                    }
                    historyAdapter.notifyDataSetChanged();
                    saveHistory();
                    startActivity(new Intent(SearchDailyActivity.this, SearchDailyResultActivity.class).putExtra("str", keyword));

                    // Returning true consumes the search action. Other editor actions return false
                    // and keep their default handling.
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.sousuo:

                String keyword = searchEditText.getText().toString();
                int index = historyList.indexOf(keyword);
                if (index != -1) {
                    historyList.remove(index);
                }

                // An existing keyword is removed first. Searching c in [a, b, c, d, e, f] leaves
                // five entries, then gives [c, a, b, d, e, f] with no trimming.
                if (historyList.size() == 6) {
                    historyList.remove(5);
                    historyList.add(0, keyword);
                } else if (historyList.size() == 0) {
                    historyList.add(keyword);
                } else {
                    historyList.add(0, keyword);
                }
                historyAdapter.notifyDataSetChanged();
                saveHistory();
                startActivity(new Intent(SearchDailyActivity.this, SearchDailyResultActivity.class).putExtra("str", keyword));

                break;

            case R.id.tvShanchu:
                // Clearing also saves, which writes "[]" and hides the heading and the clear
                // button.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                saveHistory();
                break;


        }
    }

}
