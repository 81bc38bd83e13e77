/*
 * Shows the users followed by the user whose id comes in the "userid" argument, paged through
 * PersonalPresenter.loadAttentions and returned to onAttentionLoaded through the FansView
 * callbacks. lazyLoad fetches the first page, picking a sort entry restarts from page 1 with a new
 * order, and load-more asks for the next page. Loaded beans are also gathered in allList so the
 * search box can filter by nickname locally without another request. A row's follow button calls
 * followUser and records the row in clickedPosition, which onOperationResult uses to change that
 * bean's status and redraw only that row. Presenter subscriptions are cleared in onDestroy.
 */
package com.cn.nordenor.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AttentionAdapter;
import com.cn.nordenor.adapter.SortAdapter;
import com.cn.nordenor.contract.FansView;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.SortBean;
import com.cn.nordenor.presenter.PersonalPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class AttentionListFragment extends BaseFragment implements View.OnClickListener, FansView {

    private PersonalPresenter presenter;

    private AttentionAdapter adapter;
    private View emptyView;

    //修改关注/取消关注后对应item的position
    private int clickedPosition;

    /**
     * Order code sent to the server as a string, set from SortBean.getOrders, so 0, 1 or 2 from
     * the menu built in initViews; it starts at 0.
     */
    private int sortOrder;
    /**
     * One-based page of the latest request: reset to 1 on a re-sort, stepped back after a failed
     * load-more.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    /**
     * Server-side search term; typing never writes it, so requests keep its initial value.
     */
    private String keyword = "";
    private TextView sortText;
    private com.qmuiteam.qmui.widget.popup.QMUIBasePopup sortPopup;
    private RecyclerView sortList;
    private SortAdapter sortAdapter;
    private String userId;
    /**
     * Search matches, rebuilt from allList on each non-empty search text.
     */
    private List<AttentionListBean> filteredList = new ArrayList<>();
    /**
     * Beans received since the last non-empty page 1, the source the search filters.
     */
    private List<AttentionListBean> allList = new ArrayList<>();
    /**
     * Trimmed search text, read by onAttentionLoaded to filter later pages the same way.
     */
    private String searchKeyword = "";

    /**
     * initViews reads the id back under the same "userid" key and uses the arguments without a
     * null check, so create the fragment here.
     */
    public static AttentionListFragment newInstance(String userId) {
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_attention_list;
    }

    @Override
    protected void initViews(View rootView) {
        Bundle args = getArguments();
        userId = args.getString("userid");
        presenter = new PersonalPresenter(this);
        sortText = (TextView) rootView.findViewById(R.id.tv_sort);
        sortText.setOnClickListener(this);
        // Inflated without a parent and set as the adapter's empty view only when page 1 comes
        // back empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        // Change animations are turned off next so notifyItemChanged after a follow toggle redraws
        // the row in place.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_attention);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AttentionAdapter(getContext(), userId);
        recyclerView.setAdapter(adapter);
        // Keeps load-more from firing when the first page does not fill the list.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // adapter.getData is used so the position matches the shown rows, which are the
                // filtered list during a search.
                AttentionListBean listBean = adapter.getData().get(position);
                startActivity(MeActivity.createIntent(getContext(), true,
                        "" + listBean.getUserId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // Saved for onOperationResult, which reads the same adapter position when the
                // follow request returns.
                clickedPosition = position;
                AttentionListBean listBean = adapter.getData().get(position);

                //关注/取消关注
                if (view.getId() == R.id.btn_attention) {
                    loadingDialog.show();
                    // The code sent depends on whose list this is: on one's own list statuses 0
                    // and 1 send "1" and statuses 2 and 3 send "0"; on another user's list status
                    // 0 sends "0" and any other status sends "1".
                    if (UserPreferences.getUserId().equals(userId)) {
                        if (listBean.getStatus() == 0) {
                            presenter.followUser("" + listBean.getUserId(), "1");
                        } else if (listBean.getStatus() == 1) {
                            presenter.followUser("" + listBean.getUserId(), "1");
                        } else if (listBean.getStatus() == 2) {
                            presenter.followUser("" + listBean.getUserId(), "0");
                        } else if (listBean.getStatus() == 3) {
                            presenter.followUser("" + listBean.getUserId(), "0");
                        }
                    } else {
                        if (listBean.getStatus() == 0) {
                            presenter.followUser("" + listBean.getUserId(), "0");
                        } else {
                            presenter.followUser("" + listBean.getUserId(), "1");
                        }
                    }
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; on an error code onAttentionLoaded steps it back,
                // e.g. page 3 fails, pageIndex returns to 2 and the next load-more asks for 3
                // again.
                pageIndex++;
                presenter.loadAttentions(userId,
                        "" + sortOrder, keyword, "" + pageIndex, pageSize);
            }
        }, recyclerView);
        // Menu entries whose orders value becomes sortOrder; entry 0 starts selected to match
        // sortOrder's initial 0.
        List<SortBean> list = new ArrayList<>();
        list.add(new SortBean(0, "综合排序", true));
        list.add(new SortBean(1, "最近关注", false));
        list.add(new SortBean(2, "最早关注", false));
        sortList = new RecyclerView(getContext());
        sortList.setHasFixedSize(true);
        sortList.setLayoutManager(new LinearLayoutManager(getContext()));
        sortList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sortAdapter = new SortAdapter(getContext());
        sortList.setAdapter(sortAdapter);
        sortAdapter.setNewData(list);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                SortBean sortBean = sortAdapter.getData().get(position);
                // Marks only the matching entry selected, then empties the list and reloads from
                // page 1 with the new order; allList is replaced only when a non-empty page 1
                // arrives.
                sortOrder = sortBean.getOrders();
                sortText.setText(sortBean.getTitle());
                for (int index = 0; index < sortAdapter.getData().size(); index++) {
                    SortBean currentSortBean = sortAdapter.getData().get(index);
                    if (currentSortBean.getOrders() == sortOrder) {
                        currentSortBean.setSel(true);
                    } else {
                        currentSortBean.setSel(false);
                    }
                }
                sortAdapter.notifyDataSetChanged();
                loadingDialog.show();
                adapter.setNewData(null);
                pageIndex = 1;
                presenter.loadAttentions(userId,
                        "" + sortOrder, keyword, "" + pageIndex, pageSize);
                // Dismissed only if a popup has been created.
                if (sortPopup != null) {
                    sortPopup.dismiss();
                }
            }
        });

        EditText editKeyword = (EditText) rootView.findViewById(R.id.edit_search);
        editKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This local keyword hides the field of the same name, so typing changes local
                // filtering but not the server request.
                String keyword = editable.toString().trim();
                searchKeyword = keyword;
                // Filtering uses String.contains, so it is case-sensitive: with nicknames Anna,
                // Dan and Bob, typing "an" keeps only Dan. If allList is empty the shown rows stay
                // as they are.
                if (!TextUtils.isEmpty(keyword)) {
                    if (allList != null && allList.size() > 0) {
                        filteredList.clear();
                        for (AttentionListBean attentionListBean : allList) {
                            if (attentionListBean.getNickName().contains(keyword)) {
                                filteredList.add(attentionListBean);
                            }
                        }
                        adapter.setNewData(filteredList);
                    }
                } else {
                    // a copy, so that paging into the adapter does not also grow allList
                    adapter.setNewData(new ArrayList<>(allList));
                }
                // The adapter gets the search text after every change, clearing included.
                adapter.setKeyword(keyword);
            }
        });
        View vTop = rootView.findViewById(R.id.ll_top);
        // The top bar is shown only when the list belongs to the logged-in user.
        if (UserPreferences.getUserId().equals(userId)) {
            vTop.setVisibility(View.VISIBLE);
        } else {
            vTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests with the current sortOrder and pageIndex, which are 0 and 1 on the first call.
        loadingDialog.show();
        presenter.loadAttentions(userId, "" + sortOrder, keyword, "" + pageIndex,
                pageSize);
    }

    @Override
    public void onAttentionLoaded(BaseResponse<List<AttentionListBean>> response) {
        // Code 0 means success. A non-empty page 1 replaces the adapter data and restarts allList;
        // a later page is appended whole, or only its nickname matches while a search is active,
        // so the shown rows stay filtered. Each received bean also goes into allList so clearing
        // the search can show it.
        if (response.getCode() == 0) {
            List<AttentionListBean> attentionList = response.getData();
            if (attentionList != null && attentionList.size() > 0) {
                if (pageIndex == 1) {
                    allList.clear();
                    adapter.setNewData(attentionList);
                } else if (TextUtils.isEmpty(searchKeyword)) {
                    adapter.addData(attentionList);
                } else {
                    List<AttentionListBean> matched = new ArrayList<>();
                    for (AttentionListBean attentionListBean : attentionList) {
                        if (attentionListBean.getNickName().contains(searchKeyword)) {
                            matched.add(attentionListBean);
                        }
                    }
                    adapter.addData(matched);
                }
                allList.addAll(attentionList);
                adapter.loadMoreComplete();
            } else {
                // An empty page 1 shows the empty view; an empty later page tells the adapter
                // there is nothing more to load.
                if (pageIndex == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            // Only a failed load-more is rolled back; a failed page 1 just shows the message.
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onEditLoaded(BaseResponse<EditBean> response) {

    }

    @Override
    public void onFollowersLoaded(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void onMeLoaded(BaseResponse<MeBean> response) {

    }

    @Override
    public void onTextResult(BaseResponse<String> response) {

    }

    @Override
    public void onStringResult(BaseResponse<String> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            // Applies the status change locally: on one's own list 0 and 2 swap and 1 and 3 swap,
            // e.g. status 1 becomes 3; on another user's list 0 becomes 1 and any other status
            // becomes 0. The row at clickedPosition is then redrawn alone.
            AttentionListBean listBean = adapter.getData().get(clickedPosition);
            if (UserPreferences.getUserId().equals(userId)) {
                if (listBean.getStatus() == 0) {
                    listBean.setStatus(2);
                } else if (listBean.getStatus() == 1) {
                    listBean.setStatus(3);
                } else if (listBean.getStatus() == 2) {
                    listBean.setStatus(0);
                } else if (listBean.getStatus() == 3) {
                    listBean.setStatus(1);
                }
            } else {
                if (listBean.getStatus() == 0) {
                    listBean.setStatus(1);
                } else {
                    listBean.setStatus(0);
                }
            }
            adapter.notifyItemChanged(clickedPosition);
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void onFansLoaded(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initViews, so it can still be null if the fragment is destroyed
        // before its views are built.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
