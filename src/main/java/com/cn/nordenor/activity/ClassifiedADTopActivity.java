/*
 * Loads the purchasable ad slots for one category id and lists them, and opens the purchase screen
 * for the slot whose pay button is tapped. The category id, url and name come from the launching
 * Intent in initData. initViews must run first, because the request's callbacks use the refresh
 * layout, adapter and empty view it creates. initTopBar sends the request and feeds the adapter,
 * and pull-to-refresh calls it again.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.ClassifedADTopAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AdproductsModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ClassifiedADTopActivity extends BaseActivity {
    private RefreshLayout refreshLayout;
    private View emptyView;
    private RecyclerView recyclerView;
    private ClassifedADTopAdapter adapter;
    /**
     * Held as a string because it is sent as a form parameter and forwarded as an extra; it stays
     * "" until initData reads the Intent.
     */
    private String cid = "";
    private String url = "";
    private String name = "";

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getIntExtra returns 0 when the extra is absent, so a missing id becomes "0"; appending
        // "" turns the int into the string the request needs.
        cid = getIntent().getIntExtra("cid", 0) + "";
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        // This order matters: initTopBar's callbacks call refreshLayout, adapter and emptyView,
        // which are only assigned inside initViews.
        initViews();
        initTopBar();
    }


    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return "位置选择";
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_classified_adtop;
    }

    private void initTopBar() {
        // Despite its name, this method fetches the list, and it serves both the first load and
        // every pull-to-refresh.
        OkHttpUtils.post().url(ApiUrls.getAdProductsUrl)
                .addParams("cid", cid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Passing false ends the refresh animation as failed; the adapter keeps whatever
                // rows it already showed.
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.finishRefresh();
                LogUtils.errorLong("response分类广告", "response分类广告:" + response);
                AdproductsModel model = JSON.parseObject(response, AdproductsModel.class);
                // Only code 0 touches the list; any other code leaves the previous rows in place
                // and shows no empty view.
                if (model.getCode() == 0) {
                    List<AdproductsModel.DataBean> list = model.getData();
                    if (list != null && list.size() > 0) {
                        adapter.setNewData(list);
                    } else {
                        // Clearing the data before attaching emptyView lets the placeholder appear
                        // when the server returns a null or zero-length list.
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    }
                }
            }
        });
    }

    private void initViews() {
        /*============== 刷新控件设置 ================*/
        refreshLayout = findViewById(R.id.refreshLayout);
        // The request carries no page parameter and the whole list is replaced on each response,
        // so load-more has nothing to fetch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initTopBar();
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The url and name taken from the Intent are handed to the adapter's constructor along
        // with the item layout.
        adapter = new ClassifedADTopAdapter(R.layout.layout_classfied_ad_top_recy_item, this, url, name);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list from the most
                // recent successful response.
                AdproductsModel.DataBean model = (AdproductsModel.DataBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvPay:
                        /*============= 立即购买，进入购买广告位 ===============*/
                        if (DoubleUtils.isFastDoubleClick()) return;
                        // The slot's price and id travel with the category id and name; the id is
                        // sent as a string.
                        startActivity(new Intent(ClassifiedADTopActivity.this, SetTheGoodsActivity.class)
                                .putExtra("price", model.getPrice())
                                .putExtra("cid", cid+"")
                                .putExtra("name", name)
                                .putExtra("id", model.getId() + "")
                        );
                        break;
                }
            }
        });
    }
}
