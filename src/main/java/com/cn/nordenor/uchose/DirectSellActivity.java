/*
 * Shows a two-column staggered grid of direct-sell products for a region picked from a horizontal
 * strip of addresses. Loading runs as a chain: loadAddresses, then showAddresses picks the first
 * region and calls loadDirectSell, and the result lands in showDirectSell. pageIndex and regionId
 * are shared by the address click, pull-to-refresh, load-more and the result handler. A new region
 * or a refresh resets pageIndex to 1, load-more raises it, and a failed later page lowers it back.
 * Tapping a product opens its detail screen with its id, and the toolbar color fades in as the app
 * bar collapses.
 */
package com.cn.nordenor.uchose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.DirectSellAdapter;
import com.cn.nordenor.adapter.UAddressAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.bean.StraightDownBean;
import com.cn.nordenor.bean.UAddressBean;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.bean.UchooseHomeBean;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.bean.UclassifyBean;
import com.cn.nordenor.bean.UseckillBean;
import com.cn.nordenor.contract.UChooseView;
import com.cn.nordenor.presenter.ShopHomePresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UiUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class DirectSellActivity extends BaseActivity implements UChooseView, View.OnClickListener{

    /**
     * Page number, sent to the server as a string. Page 1 replaces the grid and higher pages
     * append. Load-more raises it before the request and a failed later page lowers it back, so if
     * page 2 fails it returns to 1 and the next load-more asks for 2 again.
     */
    private int pageIndex = 1;
    private String pageSize = "20";

    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private ShopHomePresenter2 presenter;
    private UAddressAdapter addressAdapter;
    private DirectSellAdapter sellAdapter;
    /**
     * Region whose products are shown. It is set to the first address after each address load and
     * to the tapped address on click, and load-more reuses it.
     */
    private int regionId;
    private FeedbackPopup popupMenu;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DirectSellActivity.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_direct_sell;
    }

    /**
     * The layout carries its own toolbar and app bar, which initData wires up, so these hooks
     * return 0 or null.
     */
    @Override
    protected int getTopBarBackground() {
        return 0;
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
    protected void initData(Bundle savedInstanceState) {
        presenter = new ShopHomePresenter2(this);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        AppBarLayout appbar = findViewById(R.id.appBarLayout);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 down to minus the total scroll range, so alpha goes
                // from 0 to 1; with a range of 200 and an offset of -50 the toolbar gets alpha
                // 0.25.
                float alpha = (Math.abs(verticalOffset * 1.0f) /appBarLayout.getTotalScrollRange());
                toolbar.setBackgroundColor(UiUtils.withAlpha(Color.parseColor("#195113"), alpha));
            }
        });

        RecyclerView rv_address = (RecyclerView) findViewById(R.id.rv_address);
        rv_address.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rv_address.setLayoutManager(layoutManager);
        addressAdapter = new UAddressAdapter();
        rv_address.setAdapter(addressAdapter);
        // Starting the address load here begins the chain: showAddresses picks a region and
        // requests the first page of products.
        presenter.loadAddresses();
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UAddressBean bean = addressAdapter.getData().get(position);
                // Choosing another region restarts paging at page 1, so showDirectSell replaces
                // the grid instead of appending to it.
                pageIndex = 1;
                regionId = bean.getRegion_id();
                loadingDialog.show();
                presenter.loadDirectSell(""+regionId, ""+pageIndex, pageSize);
            }
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads the addresses, not the products, so showAddresses sets regionId
                // back to the first address and the grid returns to that region.
                pageIndex = 1;
                presenter.loadAddresses();
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        final RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_list);
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        rv_list.setLayoutManager(staggeredGridLayoutManager);
        rv_list.setHasFixedSize(true);
        sellAdapter = new DirectSellAdapter(this);
        // Spacing of 10dp over two spans; the header count passed is whatever the adapter reports
        // at this moment.
        rv_list.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this,10),sellAdapter.getHeaderLayoutCount(), true,2));
        rv_list.setAdapter(sellAdapter);
        sellAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that showDirectSell treats the result
                // as a later page and appends it.
                pageIndex++;
                presenter.loadDirectSell(""+regionId, ""+pageIndex, pageSize);
            }
        }, rv_list);
        sellAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DirectSellBean.ListBean bean = sellAdapter.getData().get(position);
                Intent intent = new Intent(DirectSellActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);

        // The popup is anchored to the app bar and shown from the more button in onClick.
        popupMenu = new FeedbackPopup(this, appbar, 1);
    }

    @Override
    public void showLoadingComplete() {
        // Besides the base handling, stops the pull-to-refresh header so it does not keep spinning
        // after a request finishes.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    /**
     * The remaining UChooseView callbacks are left empty; this screen uses only the address and
     * direct-sell results.
     */
    @Override
    public void showChooseHome(BaseResponse<UchooseHomeBean> uchooseHomeBeanBaseResponse) {

    }

    @Override
    public void showChooseProducts(BaseResponse<UchooseProductBean> uchooseProductBeanBaseResponse) {

    }

    @Override
    public void showHomeProducts(HomeProductsModel homeProductsModel) {

    }

    @Override
    public void showAddresses(BaseResponse<List<UAddressBean>> responce) {
        // A non-zero code counts as failure and its message is toasted; the address strip keeps
        // its previous data.
        if(responce.getCode()==0){
            List<UAddressBean> list = responce.getData();
            addressAdapter.setNewData(list);
            // With no addresses no product request is made, so the grid keeps whatever it showed
            // before.
            if(list!=null&&list.size()>0){
                regionId = list.get(0).getRegion_id();
                // Uses the current pageIndex, which is 1 on first load and after a refresh.
                loadingDialog.show();
                presenter.loadDirectSell(""+regionId, ""+pageIndex, pageSize);
            }
        }else {
            ToastUtils.show(responce.getMsg());
        }
    }

    @Override
    public void showDirectSell(BaseResponse<DirectSellBean> responce) {
        if(responce.getCode()==0){
            DirectSellBean data = responce.getData();
            // A success without a body changes nothing on screen; on a later page the load-more
            // is marked failed so it can be retried.
            if(data==null){
                if(pageIndex>1){
                    pageIndex--;
                    sellAdapter.loadMoreFail();
                }
                return;
            }
            List<DirectSellBean.ListBean> list = data.getList();
            if(list!=null&&list.size()>0){
                // Page 1 replaces the data and later pages append; loadMoreComplete then lets the
                // adapter ask for the next page when the user scrolls to the end.
                if(pageIndex==1){
                    sellAdapter.setNewData(list);
                }else{
                    sellAdapter.addData(list);
                }
                sellAdapter.loadMoreComplete();
            }else {
                // An empty first page clears the grid and shows the empty view; an empty later
                // page ends load-more so no further pages are requested.
                if(pageIndex==1){
                    sellAdapter.setNewData(null);
                    sellAdapter.setEmptyView(emptyView);
                }else{
                    sellAdapter.loadMoreEnd();
                }
            }
        }else {
            // Rolls the page back on failure so retrying load-more asks for the same page again; a
            // failed first page only shows the toast.
            if(pageIndex>1){
                pageIndex--;
                sellAdapter.loadMoreFail();
            }
            ToastUtils.show(responce.getMsg());
        }
    }

    @Override
    public void showBargainRecord(BaseResponse<BargainRecordBean> responce) {

    }

    @Override
    public void showClassify(BaseResponse<List<UclassifyBean>> classifyBeanBaseResponse) {

    }

    @Override
    public void showStraightDown(BaseResponse<StraightDownBean> straightDownBeanBaseResponse) {

    }

    @Override
    public void showBrands(BaseResponse<List<UbrandBean>> classifyBeanBaseResponse) {

    }

    @Override
    public void showBrandResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void showPromotion(BaseResponse<PromotionBean> promotionBeanBaseResponse) {

    }

    @Override
    public void showSeckills(BaseResponse<List<UseckillBean>> uchooseHomeBeanBaseResponse) {

    }

    @Override
    public void showSeckillResult(BaseResponse<BaseBean> baseBeanBaseResponse) {

    }

    @Override
    public void onClick(View v) {
        // The search button opens the search screen with fixed zero and empty arguments.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                Intent intent = NewClassifySearchActivity.createIntent(this, 0, "", 0, 0 ,"","");
                startActivity(intent);
                break;
            case R.id.iv_more:
                if (popupMenu != null) {
                    popupMenu.show();
                }
                break;
        }
    }
}
