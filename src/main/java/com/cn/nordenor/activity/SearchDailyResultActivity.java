/*
 * Shows a paged list of shops matching the keyword passed in the "str" extra, and opens product or
 * shop pages from taps on a row. initData reads the keyword and works out a row image width from
 * the screen before building the views, because the adapter takes that width in its constructor.
 * initTopBar posts one page request. Pull-to-refresh resets pageIndex to 1 before calling it, and
 * load-more increments pageIndex before calling it. The response replaces the list for page 1 and
 * appends later pages. When a later page fails, pageIndex is rolled back so the next attempt asks
 * for the same page.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.DailyGoodshopListAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.DailyGoodShopListModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class SearchDailyResultActivity extends BaseActivity {
    /**
     * One-based page number shared by the refresh, load-more and response callbacks. It is changed
     * before a request is sent and read again when the reply arrives.
     */
    private int pageIndex = 1;
    private int filterType = 0;
    private String sortType = "0";
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private DailyGoodshopListAdapter adapter;
    private View emptyView;
    public int screenWidthDp;
    private int itemWidth;
    private float density;
    private String keyword = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_daily_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        keyword = getIntent().getStringExtra("str");
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
         density = dm.density;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int densityDpi = dm.densityDpi;
        // Converts the width to dp, subtracts a fixed 42 dp, splits the rest into three, then
        // converts back to pixels. With widthPixels 1080 and density 3.0: 1080/3 = 360 dp,
        // (360-42)/3 = 106 by integer division, and 106*3.0 = 318 px.
        screenWidthDp=(int)(screenWidth/density);
        itemWidth = (screenWidthDp - 42)/3;
        itemWidth = (int)(itemWidth*density);
        // Views are built first because the request callback uses refreshLayout and adapter.
        initViews();
        initTopBar();
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "搜索结果";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    private void initTopBar() {
        // Asks for 10 shops per page for the current keyword at the current pageIndex.
        OkHttpUtils
                .post()
                .url(ApiUrls.getStoreListUrl)
                .addParams("keyword", keyword)
                .addParams("pagesize", "10")
                .addParams("pageindex", pageIndex+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("每日好店搜索","response列表:" + response);
                        // Called on every reply, whether or not a pull-to-refresh is running, so
                        // the header stops after each response.
                        refreshLayout.finishRefresh();
                        DailyGoodShopListModel model = JSON.parseObject(response,DailyGoodShopListModel.class);
                        if(model.getCode()==0){
                            List<DailyGoodShopListModel.DataBeanX.ListBean> list = model.getData().getList();
                            // A non-empty page is shown: page 1 replaces the data and any later
                            // page is appended. The load-more footer is then reset for the next
                            // scroll.
                            if(list!=null&&list.size()>0){
                                if (pageIndex== 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }
                                adapter.loadMoreComplete();
                            }else {
                                // An empty first page clears the list and shows the no-shops
                                // layout. An empty later page tells the adapter there is no more
                                // data.
                                if (pageIndex== 1) {
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }

                        } else if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Passing false makes the header report the refresh as failed. A later
                        // page is rolled back the same way as for a nonzero code.
                        refreshLayout.finishRefresh(false);
                        if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void initViews() {
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always reloads from the first page, so the response replaces the data
                // rather than appending.
                pageIndex = 1;
                initTopBar();
            }
        });
        // Inflated once and handed to the adapter only when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        //每日好店,店铺列表
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new DailyGoodshopListAdapter(R.layout.layout_daily_good_shops_recy_item,this,itemWidth);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment comes before the request because initTopBar sends the current
                // pageIndex. The failure paths decrement it again.
                pageIndex++;
                initTopBar();
            }
        }, recyclerView);

        // 设置点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {


            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The row is read through the activity's adapter field because the callback
                // parameter of the same name hides it.
                DailyGoodShopListModel.DataBeanX.ListBean bean = (DailyGoodShopListModel.DataBeanX.ListBean) SearchDailyResultActivity.this.adapter.getData().get(position);
                List<DailyGoodShopListModel.DataBeanX.ListBean.ProlistBean> prolistBeans = bean.getProlist();

                switch (view.getId()){
                    // The three image views map to products 0, 1 and 2 of the row. Each checks
                    // that the list is long enough, and an id of 0 ends the tap without opening
                    // anything.
                    case R.id.img_left:
                        if(prolistBeans!=null&&prolistBeans.size()>0){
                            int id = prolistBeans.get(0).getId();
                            if (id == 0){
                                return;
                            }
                            Intent intent = new Intent(SearchDailyResultActivity.this, ProductdetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("adordersn", bean.getProlist().get(0).getAdordersn());
                            startActivity(intent);
                        }

                        break;
                    case R.id.img_top:
                        if(prolistBeans!=null&&prolistBeans.size()>1){
                            int id = prolistBeans.get(1).getId();
                            if (id == 0){
                                return;
                            }
                            Intent intent = new Intent(SearchDailyResultActivity.this, ProductdetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("adordersn", bean.getProlist().get(1).getAdordersn());
                            startActivity(intent);
                        }

                        break;
                    case R.id.img_bt:
                        if(prolistBeans!=null&&prolistBeans.size()>2){
                            int id = prolistBeans.get(2).getId();
                            if (id == 0){
                                return;
                            }
                            Intent intent = new Intent(SearchDailyResultActivity.this, ProductdetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("adordersn", bean.getProlist().get(2).getAdordersn());
                            startActivity(intent);
                        }

                        break;
                    case R.id.lin_shop:
                        // The shop page opens only when the shop number from the first shopinfo
                        // entry is non-null and non-empty.
                        String shopNo = bean.getShopinfo().get(0).getShopNo();
                        if(shopNo!=null&&!shopNo.equals("")){
                            Intent intent = new Intent(SearchDailyResultActivity.this,ShopHomeActivity.class);
                            intent.putExtra("shopNo", shopNo);
                            startActivity(intent);
                        }
                        break;

                }
            }
        });
    }


}
