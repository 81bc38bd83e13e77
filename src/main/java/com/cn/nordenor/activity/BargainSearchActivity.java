/*
 * Lets the user search a product list by keyword and page through the results, 20 per request,
 * using GroupBookingPresenter, which answers through the BargainView callbacks. The keyboard's
 * search action stores the keyword, clears the list and calls initTopBar, which resets pageNo to 1
 * and requests the first page; reaching the end of the list raises pageNo and requests the next
 * one. showGroupBookList uses pageNo to decide between replacing and appending, and rolls it back
 * when a later page fails. Tapping a row or any of its child views opens ProductdetailsActivity
 * with that product's id.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.BargainAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.contract.BargainView;
import com.cn.nordenor.presenter.GroupBookingPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class BargainSearchActivity extends BaseActivity implements View.OnClickListener,BargainView {

    private EditText searchInput;
    private RecyclerView recyclerView;
    private BargainAdapter adapter;
    private View emptyView;
    private GroupBookingPresenter presenter;
    /**
     * 1-based index of the most recently requested page; initTopBar resets it and load-more raises
     * it.
     */
    private int pageNo = 1;
    /**
     * Held as a string because loadGroupBookList takes every paging argument as a string.
     */
    private String pageSize = "20";
    /**
     * Last submitted search term. It starts empty, so the first load runs with no keyword.
     */
    private String keyword = "";
    private FeedbackPopup popupHelper;

    public static Intent newIntent(Context mContext) {
        Intent intent = new Intent(mContext, BargainSearchActivity.class);
        return intent;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        presenter = new GroupBookingPresenter(this);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off for this list.
        recyclerView.setNestedScrollingEnabled(false);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        adapter = new BargainAdapter(this, 10, 8, 10, 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; showGroupBookList lowers it again if the server
                // reports an error.
                pageNo++;
                // Reuses the stored keyword, so later pages continue the same search even if the
                // input box has been edited since.
                presenter.loadGroupBookList("0",keyword, "" + pageNo, pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Ignores rapid repeat taps so the detail screen is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                GroupBookListBean product = BargainSearchActivity.this.adapter.getData().get(i);
                int productId = product.getId();
                Intent intent = new Intent(BargainSearchActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);

            }
        });
        // A click on any child view behaves exactly like a row click and opens the same product.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                GroupBookListBean product = BargainSearchActivity.this.adapter.getData().get(i);
                int productId = product.getId();
                Intent intent = new Intent(BargainSearchActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);

            }
        });
        searchInput = findViewById(R.id.ed_search);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query and is consumed by returning
                // true; any other action returns false and gets the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH){
                    keyword = searchInput.getText().toString();
                    // The old results are cleared first so they don't stay on screen while the new
                    // first page loads.
                    adapter.setNewData(null);
                    initTopBar();
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied input box clears the results and turns off the empty view. The stored
                // keyword is not reset, so it keeps the last submitted term.
                if (TextUtils.isEmpty(editable)){
                    adapter.setNewData(null);
                    adapter.isUseEmpty(false);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // The popup is anchored to the more icon.
        popupHelper = new FeedbackPopup(this,  findViewById(R.id.iv_more),1);
        initTopBar();

    }
    // restarts the search from the first page
    private void initTopBar() {
        pageNo = 1;
        // Unlike load-more requests, every new search shows the loading dialog.
        loadingDialog.show();
        presenter.loadGroupBookList("0",keyword, "" + pageNo, pageSize);
    }

    @Override
    public void onClick(View view) {
         switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                if (popupHelper  != null){
                    popupHelper.show();
                }
                break;
        }
    }

    /**
     * This screen only calls loadGroupBookList, so this callback and the other result callbacks
     * below have empty bodies.
     */
    @Override
    public void showGroupBooking(BaseResponse<GroupBookingBean> groupBookingBean) {

    }

    @Override
    public void showGroupBookList(BaseResponse<List<GroupBookListBean>> beanList) {

        if (beanList.getCode() == 0) {
            List<GroupBookListBean> list = beanList.getData();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Each result is tagged with item type 1 before it reaches the adapter, on
                    // both first and later pages.
                    list.get(i).setItemType(1);
                }
                // Example: a search whose first page returns 20 items calls setNewData; if the
                // next page returns 7, addData appends them, making 27 rows.
                if (pageNo == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows emptyView. An empty later page
                // calls loadMoreEnd, which stops further load-more requests.
                if (pageNo == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }

        } else {
            ToastUtils.show(beanList.getMsg());
            // Only a failed later page steps pageNo back so a retry asks for the same page. A
            // failed first search leaves pageNo at 1 and only shows the server message.
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showGroupJoinResult(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void showGroupResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showBargainResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showBargainInfo(BaseResponse<BafgainBean> response) {

    }

    @Override
    public void showBargainAction(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showBargainRecords(BaseResponse<BargainRecordBean> response) {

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
        return R.layout.activity_bargain_search;
    }
}
