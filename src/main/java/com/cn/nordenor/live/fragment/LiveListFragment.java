/*
 * Shows one category's live rooms as a paged list, loading twenty items per request through a
 * LivePresenter that answers through the LiveRoomView callbacks. One page counter is shared by the
 * first load, pull-to-refresh, load-more, the EventBus refresh event and the return from the
 * player screen. Each of these sets the counter before or after asking the presenter for that
 * page. onLiveListLoaded then uses the page number to decide whether to replace the list, append
 * to it, show the empty view or end load-more. Tapping an item hands the loaded list and page to
 * the player screen, and its result can replace them.
 */
package com.cn.nordenor.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.adapter.LiveListAdapter;
import com.cn.nordenor.adapter.LiveListVerticalAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.LiveRoomView;
import com.cn.nordenor.live.LivePlayActivity;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveListFragment extends BaseFragment implements LiveRoomView {

    private LivePresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter adapter;
    private View emptyView;

    /**
     * Next page to request, starting at 1; load-more increments it before the request and a failed
     * load-more decrements it back.
     */
    private int page = 1;
    /**
     * Sent as text, like the category and page, which are turned into strings with "" + before
     * each presenter call.
     */
    private String pageSize = "20";
    private int categoryId;
    private RecyclerView recyclerView;

    /**
     * initViews reads both arguments back, so the fragment must be created here or be given the
     * same two keys.
     */
    public static LiveListFragment newInstance(int cid, int liveType) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        args.putInt("liveType", liveType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View mainView) {
        // Registered here and unregistered in onDestroy; the bus keeps a reference to the fragment
        // and would otherwise keep delivering events to it.
        EventBus.getDefault().register(this);
        categoryId = getArguments().getInt("cid");
        int liveType = getArguments().getInt("liveType");
        presenter = new LivePresenter(this);

        refreshLayout = mainView.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always starts over from the first page, so onLiveListLoaded
                // replaces the list instead of appending.
                page = 1;
                presenter.loadLiveList("" + categoryId, "" + page, pageSize);
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        recyclerView = mainView.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        // liveType 1 gives a two-column grid with LiveListAdapter; any other value gives a
        // single-column list with LiveListVerticalAdapter, and the last decoration argument is 1
        // or 0 to match.
        if (liveType == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            adapter = new LiveListAdapter(getContext());
            recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 8), adapter.getHeaderLayoutCount(), true, 1));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new LiveListVerticalAdapter(getContext());
            recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 8), adapter.getHeaderLayoutCount(), true, 0));
        }
        // Load-more is switched off again whenever page 1 arrives and doesn't fill the screen, so
        // a short first page doesn't at once trigger a request for page 2.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so onLiveListLoaded knows which page arrived;
                // after page 2 the next request asks for 3, and if it fails page drops back to 2.
                page++;
                presenter.loadLiveList("" + categoryId, "" + page, pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty stored user id counts as logged out, and the user is sent to the login
                // screen instead of the player.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                List<LiveListBean.ListBean> data = LiveListFragment.this.adapter.getData();
                // Passes the loaded list, the current page and the tapped position so the player
                // can continue from there; request code 201 is matched in onActivityResult.
                startActivityForResult(LivePlayActivity.createIntent(getContext(), categoryId, page, position, 2, data), 201);
            }
        });
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load uses whatever page holds, which starts at 1.
        loadingDialog.show();
        presenter.loadLiveList("" + categoryId, "" + page, pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also stops the pull-to-refresh header, in addition to the base class's completion
        // handling.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLiveListLoaded(BaseResponse<LiveListBean> response) {
        // On an error code or missing data only a load-more page is rolled back, so the next
        // load-more asks for the same page again; a failed first page leaves the current list
        // untouched.
        if (response.getCode() != 0 || response.getData() == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        if (response.getCode() == 0) {
            LiveListBean data = response.getData();
            if (data == null) return;
            List<LiveListBean.ListBean> liveList = data.getList();
            if (liveList != null && liveList.size() > 0) {
                // Page 1 replaces the whole list; later pages append to it.
                if (page == 1) {
                    adapter.setNewData(liveList);
                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                } else {
                    adapter.addData(liveList);
                }
                adapter.loadMoreComplete();
            } else if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * The remaining LiveRoomView callbacks answer other live-room requests; this fragment only
     * calls loadLiveList, so they are left empty.
     */
    @Override
    public void onLiveInfoLoaded(BaseResponse<LiveInfoBean> response) {

    }

    @Override
    public void onStringListLoaded(BaseResponse<List<String>> response) {

    }

    @Override
    public void onLiveGoodsLoaded(BaseResponse<List<LiveGoodsBean>> response) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> response) {

    }

    @Override
    public void onStatusResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onLiveStarted(BaseResponse<LiveStartInfoBean> response) {

    }

    @Override
    public void onUpdateResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onSaveResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onDeleteResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 201 result that carries data is handled; page and currentPos default to 0 if
        // their extras are missing. The returned list replaces the adapter data and the view jumps
        // to the returned position.
        if (requestCode == 201 && data != null) {
            page = data.getIntExtra("page", 0);
            int currentPos = data.getIntExtra("currentPos", 0);
            List<LiveListBean.ListBean> moreData = (List<LiveListBean.ListBean>) data.getSerializableExtra("data");
            adapter.setNewData(moreData);
            recyclerView.scrollToPosition(currentPos);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only the refresh_home_product_list type reloads, starting
     * again from page 1; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent message) {

        if (message.getType().equals("refresh_home_product_list")) {
            page = 1;
            presenter.loadLiveList("" + categoryId, "" + page, pageSize);
        }
    }

    @Override
    public void onRoomCreated(BaseResponse<CreatRoomBean> response) {

    }
}
