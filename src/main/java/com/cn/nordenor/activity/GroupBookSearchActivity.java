/*
 * Searches group-buying items by keyword, loading them page by page. On start the screen loads
 * page 1 with an empty keyword through GroupBuyPresenter. The search key clears the list and
 * reloads page 1 with the typed keyword, and scrolling to the end raises page and asks for the
 * next one. Results return in onGroupBookListLoaded, which reads the shared page field to decide
 * whether to replace or append. Tapping an item, or a child view inside it, opens
 * ProductdetailsActivity with that item's id, and the other GroupBookingView callbacks are empty.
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
import com.cn.nordenor.adapter.GroupBookListAdapter;
import com.cn.nordenor.contract.GroupBookingView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.presenter.GroupBuyPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * 拼团搜索
 *
 */
public class GroupBookSearchActivity extends BaseActivity implements View.OnClickListener, GroupBookingView {

    private View emptyView;
    private RecyclerView recyclerView;
    private GroupBookListAdapter adapter;
    private EditText searchEdit;
    private FeedbackPopup popupHelper;


    /**
     * type comes from the Intent (default 1) and goes both to the adapter and to every list
     * request. page is shared between the request code and the response handler.
     */
    private int type, page = 1;
    /**
     * The page size is sent to the presenter as the text "20".
     */
    private String pageSize = "20";
    private String keyword = "";
    private GroupBuyPresenter presenter;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, GroupBookSearchActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Restarts the search: page goes back to 1 so the response replaces the list, then the loading
     * dialog is shown and the current keyword is requested.
     */
    private void initTopBar() {

        page = 1;
        loadingDialog.show();
        presenter.loadGroupBookList(type, "0", keyword, page + "", pageSize);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        type = getIntent().getIntExtra("type", 1);
        presenter = new GroupBuyPresenter(this);

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        adapter = new GroupBookListAdapter(this, type);
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), adapter.getHeaderLayoutCount(), true, 0));
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // page is raised before the request, and onGroupBookListLoaded reads the same
                // field to append these results rather than replace the list.
                page++;
                presenter.loadGroupBookList(type, "0", keyword, page + "", pageSize);
            }
        }, recyclerView);

        // A whole-item click and a child-view click both open the product page, putting the tapped
        // item's id under the extra key id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int id = GroupBookSearchActivity.this.adapter.getData().get(position).getId();

                Intent intent = new Intent(GroupBookSearchActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                int id = GroupBookSearchActivity.this.adapter.getData().get(position).getId();

                Intent intent = new Intent(GroupBookSearchActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);

            }
        });

        searchEdit = findViewById(R.id.ed_search);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key reacts. The old results are cleared before page 1 is
                // requested, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString();
                    adapter.setNewData(null);
                    initTopBar();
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

                // Emptying the field clears the results and turns off the empty view without
                // sending a request; keyword keeps its previous value until the next search.
                if (TextUtils.isEmpty(s)) {
                    adapter.setNewData(null);
                    adapter.isUseEmpty(false);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        popupHelper = new FeedbackPopup(this, findViewById(R.id.iv_more), 1);

        // The first load runs with an empty keyword.
        initTopBar();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_book_search;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                if (popupHelper != null) {
                    popupHelper.show();
                }
                break;
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    public void onStrictRecommendLoaded(BaseResponse<List<StrictRecommendBean>> baseResponse) {

    }

    @Override
    public void onOrderPreviewLoaded(BaseResponse<OrderSubmitPreviewBean> baseResponse) {

    }

    @Override
    public void onGroupOrderSubmitted(BaseResponse<GroupOrderSubmitBean> baseResponse) {

    }

    @Override
    public void onPintuanDetailLoaded(BaseResponse<PintuanDetailBean> baseResponse) {

    }

    @Override
    public void onGroupBookingLoaded(BaseResponse<GroupBookingBean> baseResponse) {

    }

    @Override
    public void onGroupBookingUpdated(BaseResponse<GroupBookingBean> baseResponse) {

    }

    @Override
    public void onCancelResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onGroupBookListLoaded(BaseResponse<List<GroupBookListBean>> baseResponse) {

        // Page 1 replaces the list and later pages are appended. A non-zero code shows the
        // message and, for a later page, marks load-more as failed.
        if (baseResponse.getCode() == 0) {

            List<GroupBookListBean> allList = baseResponse.getData();

            // An empty page 1 shows emptyView, while an empty later page ends load-more. For
            // example, 40 results fill pages 1 and 2, and then page 3 comes back empty and stops
            // paging.
            if (allList == null || allList.size() <= 0) {
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }

            } else {
                for (int i = 0; i < allList.size(); i++) {
                    // Every returned item is set to item type 1 before it is shown.
                    allList.get(i).setItemType(1);
                }
                if (page == 1) {
                    adapter.setNewData(allList);
                } else {
                    adapter.addData(allList);
                }
                // Called after both replace and append so that the load-more footer can ask for
                // the next page again.
                adapter.loadMoreComplete();
            }
        } else {
            ToastUtils.show(baseResponse.getMsg());
            if (page > 1) {
                adapter.loadMoreFail();
            }
        }
    }
}
