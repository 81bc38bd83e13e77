/*
 * Shows a searchable, pull-to-refresh list of the shop's products (status 1), loaded ten per page,
 * and lets the user tick rows and send one product-link message for each ticked row. loadFans
 * takes the shared pageIndex, keyword, isLoading and loadSeq, and appends each page to fanList,
 * which the adapter displays directly. A search, a refresh or reaching the last row drives the
 * next request, and loadSeq causes replies from requests that a restart has superseded to be
 * ignored. The send button builds ChatTextModel entries from the rows whose isType flag is set,
 * posts them as JSON, and closes the screen when the server answers with code 0.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SendFansAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ChatTextModel;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.bean.ShopManageDataModel;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class SendFansActivity extends BaseActivity implements View.OnClickListener {
    private ImageView searchIcon;
    private EditText searchEditText;
    /**
     * Fixed at 1; it is sent as the list filter and also passed to the adapter.
     */
    private int status = 1;
    private SendFansAdapter adapter;
    private List<ShopManageDataModel.DataBean.ListBean> fanList = new ArrayList<>();
    /**
     * The next page to request. Search and refresh set it back to 1, and it moves forward only
     * after a page comes back with items.
     */
    private int pageIndex = 1;
    private String keyword = "";
    private RefreshLayout refreshLayout;
    /**
     * Blocks overlapping list requests. It is reset on a network error, on any response, and when
     * a search or refresh restarts the list; replies to superseded requests are ignored.
     */
    private boolean isLoading = false;
    /**
     * Raised by each request, and each callback compares it with the value it captured. For
     * example, if request 3 is still pending when a search starts request 4, the reply to request
     * 3 finds loadSeq at 4 and returns without touching the list.
     */
    private int loadSeq = 0;
    private RecyclerViewForEmpty recyclerView;
    /**
     * Blocks a second send while one is pending. It is set back to true on an error, on any
     * response, or when nothing was ticked.
     */
    private boolean canSend = true;;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_fans);
        adjustStatusBarHeight();
        setTitleText("群发粉丝");
        initView();
        loadFans();
    }

    private void loadFans() {
        if (isLoading) return;
        isLoading = true;
        // Captured by the callbacks below so they can tell whether they still belong to the latest
        // request.
        final int seq = ++loadSeq;
        // The keyword is read when loading page 1, so paging keeps the query of the first page.
        if (pageIndex == 1) keyword = searchEditText.getText().toString();
        OkHttpUtils.get().
                url(ApiUrls.storeProductsUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("status", status + "")
                .addParams("keyword", keyword)
                .addParams("pagesize", 10 + "")
                .addParams("pageindex", pageIndex + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq != loadSeq) return;
                isLoading = false;
                // A superseded error returns before this line, so it leaves isLoading and the
                // refresh animation to the newer request.
                refreshLayout.finishRefresh();
            }

            public void handleResponse(String response, int id) {
                if (seq != loadSeq) return;
                isLoading = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                Log.e("商品管理", "商品管理" + status + "：" + pageIndex + response);
                ShopManageDataModel dataModel = JSON.parseObject(response, ShopManageDataModel.class);
                // A reply that parses to nothing returns here, with isLoading already cleared so
                // the next scroll can try again.
                if (dataModel == null) return;
                if (dataModel.getCode() == 0) {
                    List<ShopManageDataModel.DataBean.ListBean> list = dataModel.getData().getList();
                    // Pages are appended; a restart has already emptied fanList, so page 1 begins
                    // a fresh list.
                    fanList.addAll(list);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    isLoading = false;
                    // An empty page leaves pageIndex unchanged, so the next scroll to the end asks
                    // for the same page again.
                    if (list.size() != 0) {
                        pageIndex++;
                    }

                }
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }
        });
    }

    private void initView() {
        TextView fabu = (TextView) findViewById(R.id.tvFabu);
        fabu.setText("发送");
        fabu.setVisibility(View.VISIBLE);
        fabu.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        searchIcon = findViewById(R.id.img_sousuo);
        searchIcon.setOnClickListener(this);
        searchEditText = findViewById(R.id.ed_sousuo);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // isLoading is cleared so that a request still pending cannot block the new
                    // one, and the new loadSeq makes that older reply ignored.
                    pageIndex = 1;
                    fanList.clear();
                    isLoading = false;
                    loadFans();
                    return true;
                }
                return false;
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableNestedScroll(false);
        // The layout's own load-more is turned off; further pages come from the scroll listener
        // below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                fanList.clear();
                isLoading = false;
                loadFans();
            }
        });
        recyclerView = findViewById(R.id.mRecyclerView);
        DefaultItemAnimator mDefaultItemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // Change animations are off, so the notifyItemChanged after a tick redraws the row without
        // a change animation.
        mDefaultItemAnimator.setSupportsChangeAnimations(false);
        LinearLayout emptyView = findViewById(R.id.null_data);
        recyclerView.setEmptyView(emptyView, 0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new SendFansAdapter(R.layout.layout_send_fans_recy_item, this, status);
        // The adapter is given fanList itself, so clearing or appending to fanList and then
        // notifying is enough to refresh the rows.
        adapter.setNewData(fanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isChecked = ((ShopManageDataModel.DataBean.ListBean) SendFansActivity.this.adapter.getData().get(position)).isType();
                ((ShopManageDataModel.DataBean.ListBean) SendFansActivity.this.adapter.getData().get(position)).setType(!isChecked);
                SendFansActivity.this.adapter.notifyItemChanged(position);

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // load the next page once scrolling stops at the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastPosition == itemCount - 1 && childCount > 0) {
                    loadFans();
                    Log.e("加载更多", "加载更多");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_sousuo:
                pageIndex = 1;
                fanList.clear();
                isLoading = false;
                loadFans();
                break;
            case R.id.tvFabu:
                if(!canSend)return;
                canSend = false;
                // Reads the adapter's data, the same list as fanList, so ticks on every loaded
                // page are included.
                List<ShopManageDataModel.DataBean.ListBean> dataList = adapter.getData();
                List<String> idList = new ArrayList<>();
                List<ChatTextModel> list = new ArrayList<>();
                for (int a = 0; a < dataList.size(); a++) {
                    boolean isChose = dataList.get(a).isType();
                    if (isChose) {
                        ShopManageDataModel.DataBean.ListBean prLinkModel = dataList.get(a);
                        ChatTextModel.ChatBean.ProlinkBean prolinkBean = new ChatTextModel.ChatBean.ProlinkBean();
                        prolinkBean.setPicurl(prLinkModel.getPicurl());
                        prolinkBean.setProductname(prLinkModel.getProductname());
                        prolinkBean.setPrice(prLinkModel.getMemberprice());
                        prolinkBean.setPrid(prLinkModel.getId());
                        ChatTextModel.ChatBean chatBean = new ChatTextModel.ChatBean();
                        chatBean.setProlink(prolinkBean);
                        // The message timestamp is the current time in milliseconds, written as a
                        // string.
                        chatBean.setTimeStamp(new Date().getTime() + "");
                        chatBean.setMessagetype(3);
                        // Each message gets its own number from generateMsgNo.
                        chatBean.setMsgNo(generateMsgNo());
                        list.add(new ChatTextModel(1, chatBean));
                    }
                }
                if (list.size() == 0) {
                    canSend = true;
                    ToastUtils.show(this, "请选择宝贝");
                    return;
                }
                Log.e("发送宝贝链接json", "发送宝贝链接json:" + JSON.toJSONString(list));
                OkHttpUtils.post()
                        .url(ApiUrls.sendProLinkUrl)
                        .addParams("shopid", UserPreferences.getShopId() + "")
                        .addParams("req", JSON.toJSONString(list))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                canSend = true;
                            }

                            public void handleResponse(String response, int i) {
                                Log.e("发送宝贝链接", "发送宝贝链接" + "response:" + response);
                                // Reset before parsing, so even an unparsable reply lets the user
                                // try again.
                                canSend = true;
                                DataModel sendResult = JSON.parseObject(response, DataModel.class);
                                if (sendResult == null) return;
                                // The server's message is shown whatever the code; only code 0
                                // closes the screen.
                                ToastUtils.show(SendFansActivity.this, sendResult.getErrmsg());
                                if (sendResult.getCode() == 0) {
                                    SendFansActivity.this.finish();
                                }
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                handleResponse(response, i);
                            }
                        });


                break;

        }
    }

    public String generateMsgNo() {
        // The result is "a", then the current time in milliseconds, then whatever
        // randomEightDigits returns, so messages built in the same millisecond differ only in that
        // suffix.
        return "a" + new Date().getTime() + AppUtils.randomEightDigits();
    }
}
