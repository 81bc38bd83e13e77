/*
 * Shows a paged list of the user's picture promotion entries and lets each one be paid for, opened
 * or deleted. Pull-to-refresh, the adapter's load-more, and a "refresh_picture_ad_list" EventBus
 * event all set the shared page counter and call the presenter's getBabyPromote. The result comes
 * back to showBabyPromote, which replaces, appends or ends the list depending on that counter. A
 * delete tap records the row position and sends submitAdResult; showAdResult then drops that row
 * only when the response code is 0. The EventBus registration made in initData is undone in
 * onDestroy.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.BabyPromoteListAdapter;
import com.cn.nordenor.contract.AdView;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SamplePictureBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.presenter.AdPresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图片推广
 */
public class HomeAdPromoteActivity extends BaseActivity implements View.OnClickListener, AdView {


    private AdPresenter2 presenter;
    private BabyPromoteListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * One-based page index, sent as a string. Refresh, load-more and the event handler change it,
     * and showBabyPromote reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Only set here and never reassigned in this class, so every request sends the same keyword.
     */
    private String keyword = "";
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Index in the adapter data of the last row whose child view was tapped. It is read later by
     * initTopBar when the delete result arrives, so a tap made before that result would change
     * which row is removed.
     */
    private int position;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeAdPromoteActivity.class);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_ad_promote;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before any request is sent so renfreshData can receive reload events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        presenter = new AdPresenter2(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat(""));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes showBabyPromote replace the list rather than append
                // to it.
                page = 1;
                presenter.getBabyPromote("" + UserPreferences.getUserId(), keyword, "" + page);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Inflated once with no parent and reused both for an empty first page and for a list
        // emptied by deletions.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new BabyPromoteListAdapter(this, 2);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter goes up before the request. If the response is null, showBabyPromote
                // lowers it again, e.g. 2 becomes 3 and then 2, so the next load-more asks for the
                // same page.
                page++;
                presenter.getBabyPromote("" + UserPreferences.getUserId(), keyword, "" + page);
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved so the later delete result knows which row to remove.
                HomeAdPromoteActivity.this.position = position;
                switch (view.getId()) {
                    case R.id.lin_view:
                        BabyPromoteListBean.ListBean listBean = HomeAdPromoteActivity.this.adapter.getData().get(position);
                        // An entry with pay_status 0 opens the payment screen with amount, title
                        // and order number. Any other status opens PicturePromoteActivity with the
                        // flag true and the whole entry.
                        if (listBean.getPay_status() == 0) {
                            String mOrdersn =  listBean.getOrdersn();
                            Intent intent = new Intent(HomeAdPromoteActivity.this, ClassifedADPayActivity.class);
                            intent.putExtra("price", listBean.getOrderAmount());
                            intent.putExtra("title", listBean.getTitle());
                            intent.putExtra("ordersn", mOrdersn);
                            startActivity(intent);
                        } else {
                            Intent intent = PicturePromoteActivity.createIntent(HomeAdPromoteActivity.this, true);
                            intent.putExtra("BabyPromoteListBean", listBean);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_delete:
                        // Only the server id is sent; the row stays on screen until showAdResult
                        // reports success.
                        int id = HomeAdPromoteActivity.this.adapter.getData().get(position).getId();
                        presenter.submitAdResult("" + UserPreferences.getUserId(), "" + id);
                        break;


                }
            }
        });
        // The initial load shows the dialog. Every later completion goes through
        // showLoadingComplete.
        loadingDialog.show();
        presenter.getBabyPromote("" + UserPreferences.getUserId(), keyword, "" + page);
        findViewById(R.id.btn_tobuy).setOnClickListener(this);
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh header for whichever request has just finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showBabyPromote(BabyPromoteListBean list) {
        // A null result means the request failed. On a later page the counter is rolled back and
        // load-more is marked failed so it can be retried; on page 1 the existing rows are left as
        // they are.
        if (list == null) {
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<BabyPromoteListBean.ListBean> listItem = list.getList();
        if (listItem != null && listItem.size() > 0) {
            // Page 1 replaces the data; later pages append to it. disableLoadMoreIfNotFullPage
            // stops load-more from firing when the first page does not fill the screen.
            if (page == 1) {
                adapter.setNewData(listItem);
                //判断是否填满屏幕
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(listItem);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the empty view. An empty later page
            // ends load-more and keeps the counter at that page number.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();

            }
        }
    }

    @Override
    public void showSamplePictures(BaseResponse<List<SamplePictureBean>> response) {

    }

    @Override
    public void showSubmitAdOrder(BaseResponse<SubmitAdOrderBean> response) {

    }

    @Override
    public void showAdList(List<AdListBean> list) {

    }

    @Override
    public void showAdActionResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showAdResult(BaseResponse<BaseBean> response) {
        // Code 0 is treated as success and removes the stored row; any other code shows the server
        // message.
        if( response.getCode()==0){
            initTopBar();
        }else{
            ToastUtils.show(response.getMsg());
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // Only this event type reloads page 1; other MessageEvent types are ignored.
        if (event.getType().equals("refresh_picture_ad_list") ) {
            page = 1;
            presenter.getBabyPromote("" + UserPreferences.getUserId(), keyword, "" + page);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tobuy:
                // Opens the promote screen with the flag false and no entry, unlike a row tap,
                // which passes true together with the entry.
                startActivity(PicturePromoteActivity.createIntent(this, false));
                break;
        }
    }


    private void initTopBar() {

        // Removes the row from the backing list, then notifies at the adapter position, which
        // counts header views. For example, data index 2 with one header becomes adapter position
        // 3.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position + adapter.getHeaderLayoutCount());
        // Once the last row is deleted, the shared empty view is shown.
        if (adapter.getData().size() ==0){
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the case where initData never created the presenter.
        if (presenter != null)
            presenter.clearDisposables();
        EventBus.getDefault().unregister(this);

    }
}
