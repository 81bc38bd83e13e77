/*
 * Shows the user's blacklist in pages of 10 and lets each entry be removed from it. loadBlackList
 * posts the user id and the current pageIndex. A successful reply replaces the list on page 1 and
 * appends on later pages, then advances pageIndex. Pull-to-refresh resets to page 1. A scroll
 * listener requests the next page when scrolling stops on the last item. Two flags keep requests
 * from overlapping: listLoading for page loads started by scrolling, and loading for removals.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.BlackListAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.BlackListModel;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
黑名单
 */
public class BlackListActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerViewForEmpty recyclerView;
    private RefreshLayout refreshLayout;
    private BlackListAdapter adapter;
    /**
     * Next page to request: it starts at 1, goes up after each accepted reply, and a refresh puts
     * it back to 1.
     */
    private int pageIndex=1;
    private List<BlackListModel.DataBean.ListBean>blackList=new ArrayList<>();
    /**
     * True while a removal request is in flight; further remove taps are ignored until it ends.
     */
    private boolean loading=false;
    /**
     * True while a page request is in flight; only the scroll listener checks it, not the refresh.
     */
    private boolean listLoading=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        adjustStatusBarHeight();
        setTitleText("");
        // Views are set up before the first load because the reply callback uses the adapter and
        // refreshLayout.
        initViews();
        loadBlackList();
    }

    /**
     * "userid": "用户Id",
     "pageSize": "每页条数",
     "pageIndex": "当前页码"
     */
    private void loadBlackList(){
        listLoading=true;
        OkHttpUtils.post().url(ApiUrls.getBlackUserListUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("pageIndex",pageIndex+"")
                .addParams("pageSize","10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listLoading=false;
                // Ends the refresh animation as failed; the list and pageIndex are left unchanged.
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                listLoading=false;
                Log.e("",""+response);
                BlackListModel model=JSON.parseObject(response,BlackListModel.class);
                // Only code 0 with a list present is accepted. Any other reply leaves the list and
                // pageIndex unchanged but still ends the refresh.
                if (model.getCode()==0&&model.getData()!=null&&model.getData().getList()!=null){
                    List<BlackListModel.DataBean.ListBean>list=model.getData().getList();
                    if (list==null)list=new ArrayList<>();
                    // Page 1 replaces the content and later pages append. For example, after a
                    // refresh, 10 rows are cleared and refilled and pageIndex becomes 2, so the
                    // next scroll load appends page 2.
                    if (pageIndex==1)blackList.clear();
                    blackList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // It advances even when the page is empty, so the next scroll load asks for
                    // the page after it.
                    pageIndex++;
                }
                refreshLayout.finishRefresh();
            }
        });

    }
    /**
     * On code 0 it removes the row at the position captured at tap time. The server's errmsg is
     * shown as a toast whatever the code.
     */
    private void removeFriend(String friendId, final int position){
        if (loading)return;
        loading=true;
        OkHttpUtils.post().url(ApiUrls.removeBlacklistUrl)
                .addParams("userid",UserPreferences.getUserId())
                .addParams("friendid",friendId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                       // A network error only clears the flag; no message is shown.
                       loading=false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DataModel dataModel=JSON.parseObject(response,DataModel.class);
                        if (dataModel.getCode()==0){
                            adapter.remove(position);
                        }
                        ToastUtils.show(BlackListActivity.this,dataModel.getErrmsg());
                        loading=false;
                    }
                });
    }
    private void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableNestedScroll(false);
        // Built-in load-more is off; paging is done by the scroll listener below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from page 1.
                pageIndex=1;
                loadBlackList();
            }
        });

        recyclerView= (RecyclerViewForEmpty) findViewById(R.id.mRecyclerView);
        LinearLayout emptyLayout=(LinearLayout)findViewById(R.id.null_data);
        recyclerView.setEmptyView(emptyLayout,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new BlackListAdapter(R.layout.layout_black_list_recy_item,blackList,this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rel_remove:
                        // The friend id is sent as text with the row's position so the row can be
                        // removed on success.
                        removeFriend(""+blackList.get(position).getFrienduserid(),position);
                        break;
                }
            }
        });
        // When scrolling stops and the last visible position equals the last adapter index (item
        // count minus 1), the next page is requested. For example, with 10 rows the request fires
        // when position 9 is visible at rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastCompletelyVisibleItemPosition = recyclerView.getAdapter().getItemCount() - 1;
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int count = recyclerView.getChildCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition
                        == lastCompletelyVisibleItemPosition) {
                    // It needs at least one child on screen and no page request already running,
                    // so an empty list or a load in progress does not start another.
                    if (count > 0 && !listLoading) {
                        loadBlackList();
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }
}
