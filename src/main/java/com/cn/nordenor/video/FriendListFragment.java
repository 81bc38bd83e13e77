/*
 * Lists the accounts the current user follows, paged from PersonalPresenter. It adds a local
 * nickname filter and a button on each row that opens a chat with that account. Pages arrive in
 * onAttentionLoaded, which shows them and also copies them into allList, the unfiltered set the
 * search box filters on. The text watcher swaps the adapter between allList and filteredList, and
 * onAttentionLoaded checks which list the adapter holds so rows are neither lost nor added twice.
 * Later pages that arrive while a keyword is set are filtered before they are shown.
 */
package com.cn.nordenor.video;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.FriendlistAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.contract.FansView;
import com.cn.nordenor.presenter.PersonalPresenter;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友关注
 */
public class FriendListFragment extends BaseFragment implements FansView {

    private FriendlistAdapter adapter;
    private PersonalPresenter presenter;
    private View emptyView;

    /**
     * Never assigned here, so every request sends its default 0 as the type parameter.
     */
    private int type;
    private int page = 1;
    private String pageSize = "20";

    /**
     * Sent with every request and never changed. Searching happens locally through searchKeyword
     * instead.
     */
    private String keyword = "";
    /**
     * Rows that match the current keyword. It is cleared and refilled on each text change and
     * becomes the adapter's list while a keyword is set.
     */
    private List<AttentionListBean> filteredList = new ArrayList<>();
    /**
     * Every row loaded so far, unfiltered. After the search box is cleared the adapter holds this
     * very list, so appending to the adapter also grows it.
     */
    private List<AttentionListBean> allList = new ArrayList<>();
    /**
     * Trimmed text of the search box, which onAttentionLoaded reads to filter later pages.
     */
    private String searchKeyword = "";

    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    @Override
    protected void initViews(View rootView) {
        presenter = new PersonalPresenter(this);
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        RecyclerView rvAttention = (RecyclerView) rootView.findViewById(R.id.rv_attention);
        rvAttention.setHasFixedSize(true);
        rvAttention.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FriendlistAdapter(getContext());
        rvAttention.setAdapter(adapter);
        adapter.disableLoadMoreIfNotFullPage(rvAttention);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionListBean bean = FriendListFragment.this.adapter.getData().get(position);
                startActivity(MeActivity.createIntent(getContext(), true, "" + bean.getUserId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionListBean bean = FriendListFragment.this.adapter.getData().get(position);
                if (view.getId() == R.id.btn_attention) {
                    // The button opens a chat with the row's account, passing its user, shop and
                    // profile fields, with type sent as "1".
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("shopid", "" + bean.getShopId());
                    intent.putExtra("toUserId", "" + bean.getUserId());
                    intent.putExtra("type", "1");
                    intent.putExtra("name", bean.getNickName());
                    intent.putExtra("head_img", bean.getHeadPicurl());
                    intent.putExtra("shopNo", bean.getShopNo());
                    intent.putExtra("shopName", bean.getShopName());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                // Always loads for the signed-in user, with no user id taken from arguments.
                presenter.loadAttentions(UserPreferences.getUserId(), "" + type, keyword, "" + page, pageSize);
            }
        }, rvAttention);

        EditText etSearch = (EditText) rootView.findViewById(R.id.edit_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                searchKeyword = content;
                // A non-blank keyword keeps the nicknames that contain it, and the match is
                // case-sensitive. If nothing has loaded yet, the shown list stays as it is.
                // Example: the keyword "ab" against nicknames "Ab" and "cab" shows only "cab".
                if (!TextUtils.isEmpty(content)){
                    if (allList != null && allList.size() > 0){
                        filteredList.clear();
                        for (AttentionListBean bean : allList){
                            if (bean.getNickName().contains(content)){
                                filteredList.add(bean);
                            }
                        }
                        adapter.setNewData(filteredList);
                    }
                } else {
                    // Clearing the box puts allList itself back into the adapter.
                    adapter.setNewData(allList);
                }
                // Passed on every change, including an empty one.
                adapter.setKeyword(content);
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests page as it stands, which is 1 until a load-more has run.
        loadingDialog.show();
        presenter.loadAttentions(UserPreferences.getUserId(), "" + type, keyword, "" + page, pageSize);
    }

    @Override
    public void onMeLoaded(BaseResponse<MeBean> response) {

    }

    @Override
    public void onEditLoaded(BaseResponse<EditBean> response) {

    }

    @Override
    public void onStringResult(BaseResponse<String> response) {

    }

    @Override
    public void onTextResult(BaseResponse<String> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onFollowersLoaded(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void onFansLoaded(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void onAttentionLoaded(BaseResponse<List<AttentionListBean>> response) {
        if (response.getCode() == 0) {
            List<AttentionListBean> list = response.getData();
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    // A first page restarts allList. It is refilled below, because the adapter now
                    // holds the response list and not allList.
                    allList.clear();
                    adapter.setNewData(list);
                } else if (TextUtils.isEmpty(searchKeyword)) {
                    adapter.addData(list);
                } else {
                    List<AttentionListBean> matched = new ArrayList<>();
                    for (AttentionListBean bean : list) {
                        if (bean.getNickName().contains(searchKeyword)) {
                            matched.add(bean);
                        }
                    }
                    adapter.addData(matched);
                }
                // Skipped when the adapter's list is allList itself, as after the search box was
                // cleared. addData has then already appended to allList, and adding again would
                // duplicate every row. Example: after clearing, a page of 20 grows allList by 20,
                // not 40.
                if (adapter.getData() != allList) {
                    allList.addAll(list);
                }
                adapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtils.show(response.getMsg());
            // Rolls the page back, so the next load-more asks for the failed page again.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initViews, so this check covers a fragment destroyed before that
        // ran.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
