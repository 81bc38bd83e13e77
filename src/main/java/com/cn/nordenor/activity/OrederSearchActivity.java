/*
 * Lets the user search orders by keyword and keeps a short list of recent searches in
 * UserPreferences, most recent first. The history is loaded at creation and shown by
 * SearchLishiAdapter. Three paths change it: the keyboard search action, the search button and a
 * tap on a past entry. Each path moves the keyword to the front, trims the list to six, saves it
 * and opens SearchOrderResultActivity with the keyword in the "str" extra. The clear button
 * empties and saves the list, and the keyboard is raised on every resume.
 */
package com.cn.nordenor.activity;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SearchLishiAdapter;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.StatusBarUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class OrederSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText searchInput;
    private RecyclerView recyclerView;
    /**
     * Created in initViews and afterwards only changed in place, with the most recent keyword at
     * index 0.
     */
    private List<String> history;
    private TextView clearButton;
    private TextView searchButton;
    private SearchLishiAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oreder_search);
        // Adjust-pan moves the window to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(this);
        // The placeholder view is sized to the status bar height because the status bar is made
        // translucent, and the content would otherwise start beneath it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        RelativeLayout zhuangtailan = findViewById(R.id.zhuangtailan);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)zhuangtailan.getLayoutParams();
        layoutParams.height = statusBarHeight;
        zhuangtailan.setLayoutParams(layoutParams);

        // initViews must run first, because it creates history and the adapter that loadHistory
        // fills.
        initViews();
        loadHistory();
    }
    public void showKeyboard(final EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Focus is taken now, and the keyboard is requested 200 ms later on the main thread.
        editText.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager =(InputMethodManager)MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                editText.setSelection(editText.getText().length());
            }
        }, 200);
    }

    private void loadHistory() {
        // The stored string is parsed back into a list, which replaces whatever history held.
        List<String> mList = AppUtils.parseStringList(UserPreferences.getSearchOrderChData());
        history.clear();
        history.addAll(mList);
        Log.e("mlist", "mlist" + history.toString());

        adapter.notifyDataSetChanged();
        // With no history, the tvSouSuo and tvShanchu views are hidden. Otherwise both are shown.
        if(history.size()==0){
            searchButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }else {
            searchButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the results screen raises the keyboard again.
        showKeyboard(searchInput);
    }

    private void saveHistory() {
        Log.e("mlist", "mlist" + history.toString());
        // Stored in the List toString form, such as "[a, b]", which loadHistory parses back.
        // Visibility is then updated by the same rule as in loadHistory.
        UserPreferences.setSearchOrderChData(history.toString());

        if(history.size()==0){
            searchButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }else {
            searchButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        searchButton = findViewById(R.id.tvSouSuo);
        findViewById(R.id.sousuo).setOnClickListener(this);

        history = new ArrayList<>();
        clearButton = findViewById(R.id.tvShanchu);
        clearButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchLishiAdapter(R.layout.layout_search_recy_item,history,this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if(view.getId() == R.id.tvName){
                    // keyword is the tapped entry. Removing it and reinserting it at index 0 moves it
                    // to the top without leaving a duplicate.
                    String keyword = history.get(position);
                    int index = history.indexOf(keyword);
                    if(index != -1){
                        history.remove(index);
                    }
                    // Same six-entry cap as the other two search paths. After the tapped entry is
                    // removed the list has at most five entries, so it simply goes to the front.
                    if(history.size()==6){
                        history.remove(5);
                        history.add(0,keyword);
                    }else if(history.size()==0){
                        history.add(keyword);
                    }else {
                        history.add(0,keyword);
                    }
                    OrederSearchActivity.this.adapter.notifyDataSetChanged();
                    saveHistory();
                    Intent intent = new Intent(OrederSearchActivity.this, SearchOrderResultActivity.class);
                    intent.putExtra("str", keyword);
                    startActivity(intent);
                }

            }
        });
        recyclerView.setAdapter(adapter);


        findViewById(R.id.img_back).setOnClickListener(this);
        searchInput = findViewById(R.id.etSearch);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {

                // Only the search action is consumed. Other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is used exactly as typed, so an empty field is recorded and
                    // searched like any other keyword.
                    String keyword = searchInput.getText().toString();
                    int index = history.indexOf(keyword);
                    if(index != -1){
                        history.remove(index);
                    }
                    // Six-entry cap: after any duplicate is removed, a full list drops its oldest
                    // entry (index 5) before the keyword goes to the front. Example: [a,b,c,d,e,f]
                    // with g becomes [g,a,b,c,d,e], and with c becomes [c,a,b,d,e,f].
                    if(history.size()==6){
                        history.remove(5);
                        history.add(0,keyword);
                    }else if(history.size()==0){
                        history.add(keyword);
                    }else {
                        history.add(0,keyword);
                    }

                    adapter.notifyDataSetChanged();
                    saveHistory();
                    Intent intent = new Intent(OrederSearchActivity.this, SearchOrderResultActivity.class);
                    intent.putExtra("str", keyword);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.sousuo:
                // Same front insertion and six-entry cap as the keyboard search path.
                String keyword = searchInput.getText().toString();
                int index = history.indexOf(keyword);
                if(index != -1){
                    history.remove(index);
                }
                if(history.size()==6){
                    history.remove(5);
                    history.add(0,keyword);
                }else if(history.size()==0){
                    history.add(keyword);
                }else {
                    history.add(0,keyword);
                }
                adapter.notifyDataSetChanged();
                saveHistory();
                Intent intent = new Intent(this, SearchOrderResultActivity.class);
                intent.putExtra("str",keyword);
                startActivity(intent);
                break;
            // Clearing also saves the empty list and hides both history controls through
            // saveHistory.
            case R.id.tvShanchu:
                history.clear();
                adapter.notifyDataSetChanged();
                saveHistory();
                break;
        }
    }
}
