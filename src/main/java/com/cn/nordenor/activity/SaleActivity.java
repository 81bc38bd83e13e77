/*
 * Lists after-sale records for the current shop in a paged, pull-to-refresh list with two tabs.
 * Every load goes through AfterSalePresenter2.loadAfterSale with the shop id, a status string, the
 * page number and a page size of 20. Results come back to showAfterSale, and load completion comes
 * back to showLoadingComplete. page and status are shared by the tab, refresh and load-more
 * listeners, each of which resets or advances page before calling the presenter. Tapping a record
 * opens SaleDetailsActivity by its id, and tapping the shop name opens a chat with the buyer.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.SaleAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AfterSaleBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.contract.AfterSaleView;
import com.cn.nordenor.presenter.AfterSalePresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class SaleActivity extends BaseActivity implements AfterSaleView{

    private View emptyView;
    private RecyclerView recyclerView;
    private SaleAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private AfterSalePresenter2 presenter;
    /**
     * Page of the most recent request, starting at 1; showAfterSale uses it to choose between
     * replacing and appending rows.
     */
    private int page=1;
    private String pageSize="20";
    /**
     * Status sent to the presenter: "0" for the first tab and an empty string for the second.
     */
    private String status="0";
    private String[] tabTitles = {"进行中", "全部"};
    private ArrayList<CustomTabEntity> tabEntities=new ArrayList<>();

	private FeedbackPopup morePopup;

	@Override
	protected void onMoreClick(View view) {
		super.onMoreClick(view);
		if (morePopup != null) {
			morePopup.show();
		}
	}

	@Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "退款/售后";
    }


    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sale;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews runs first so that refreshLayout, the adapter and the popup exist; the
        // presenter is then created and the first page is requested with status "0".
        initViews();
        initTopBar();
        presenter =new AfterSalePresenter2(this);
        // loadingDialog comes from BaseActivity; the refresh listener does not show it, because
        // the refresh header gives its own feedback.
        loadingDialog.show();
        presenter.loadAfterSale(UserPreferences.getShopId()+"",status,page+"",pageSize);
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    private void initTopBar() {
        CommonTabLayout mTabLayout=findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            // Both tabs are created with 0 for the two icon arguments.
            tabEntities.add(new TabEntity(tabTitles[i],0, 0));
        }
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs restarts at page 1, so the response replaces the list instead of
                // being appended to it.
                page=1;
                if(position==0){
                    status="0";
                }else{
                    status="";
                }
                loadingDialog.show();
                presenter.loadAfterSale(UserPreferences.getShopId()+"",status,page+"",pageSize);
            }

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        mTabLayout.setCurrentTab(0);

    }


    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // The refresh header shows the last update time through DynamicTimeFormat, using the "更新于
        // %s" pattern.
        ClassicsHeader refreshHeader =new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                presenter.loadAfterSale(UserPreferences.getShopId()+"",status,page+"",pageSize);
            }
        });

        // Inflated once and reused whenever the first page comes back empty.
        emptyView= getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        recyclerView =  findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SaleAdapter(R.layout.layout_sale_recy_item,this);
	    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
		    @Override
		    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			    // The row is read from the adapter's current data at the clicked position, and its
			    // numeric id is sent as the "afid" string extra.
			    AfterSaleBean.ListBean item = (AfterSaleBean.ListBean) SaleActivity.this.adapter.getData().get(position);
			    int id = item.getID();
			    Intent intent = new Intent(SaleActivity.this, SaleDetailsActivity.class);
			    intent.putExtra("afid", id + "");
			    startActivity(intent);
		    }
	    });
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request; showAfterSale steps it back if the response
                // is null.
                page++;
                presenter.loadAfterSale(UserPreferences.getShopId()+"", status,page+"",pageSize);
            }
        }, recyclerView);
	    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
		    @Override
		    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
			    // The chat intent carries the buyer's shop id, user id, name, avatar, shop number
			    // and shop name, with type "1".
			    AfterSaleBean.ListBean saleBean = (AfterSaleBean.ListBean) SaleActivity.this.adapter.getData().get(position);
			    switch (view.getId()) {
				    case R.id.tvShopName:
					    Intent intent = new Intent(SaleActivity.this, ChatActivity.class);
					    intent.putExtra("shopid", saleBean.getBuy_shopid());
					    intent.putExtra("toUserId", saleBean.getUserId() + "");
					    intent.putExtra("type", "1");
					    intent.putExtra("name", saleBean.getBuy_username());
					    intent.putExtra("head_img", saleBean.getBuy_head_img());
					    intent.putExtra("shopNo", saleBean.getBuy_shopno());
					    intent.putExtra("shopName", saleBean.getBuy_shopname());
					    startActivity(intent);
					    break;
				    default:
					    break;
			    }
		    }
	    });

	    morePopup = new FeedbackPopup(SaleActivity.this, recyclerView, 1);

    }


    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation after every load, in addition to the base class
        // handling.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showAfterSale(AfterSaleBean bean) {
        // A null bean on a later page undoes the increment and marks load-more as failed, so a
        // retry asks for the same page: if page 3 fails, page returns to 2 and the next load-more
        // requests 3 again. On page 1 nothing changes.
        if(bean==null){
            if(page>1){
                page--;
                adapter.loadMoreFail();
            }
            return;
        }
        List<AfterSaleBean.ListBean> list=bean.getList();
        if(list!=null&&list.size()>0){
            if(page==1){
                adapter.setNewData(list);
                // After the first page loads, load-more is turned off if the rows do not fill the
                // RecyclerView, so a short list never requests page 2.
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            }else{
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        }else{
            // An empty first page clears the rows and shows emptyView; an empty later page ends
            // load-more so that no further pages are requested.
            if(page==1){
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }else{
                adapter.loadMoreEnd();
            }
        }
    }
}
