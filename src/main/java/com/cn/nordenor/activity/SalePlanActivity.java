/*
 * Shows the progress log of one after-sale case. initData reads the case id from the "afid" extra,
 * records the screen size in Config, builds the list and then posts the id to the order-log
 * endpoint. A response with code 0 replaces planItems with the returned entries and tells the
 * adapter to redraw. Any other code shows the server's error message, and a network error shows a
 * retry toast.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.alibaba.fastjson.JSONObject;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.SalePlanAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.SalePlanModel;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.view.component.Config;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SalePlanActivity extends BaseActivity {
    private RecyclerView recyclerView;

    private SalePlanAdapter adapter;
    private String afterSaleId = "";
    /**
     * Backing list handed to SalePlanAdapter in initRecycler; the request callback clears and
     * refills it.
     */
    private List<SalePlanModel.DataBean> planItems = new ArrayList<>();

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "进度记录";
    }


    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sale_plan;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        afterSaleId = getIntent().getStringExtra("afid");
        initScreenMetrics();
        // initRecycler runs before initTopBar so that the adapter exists when the request callback
        // calls notifyDataSetChanged.
        initRecycler();
        initTopBar();
    }

    /**
     * Despite its name, this method sends the log request for afterSaleId rather than setting up a
     * top bar.
     */
    private void initTopBar() {


        OkHttpUtils.post().url(ApiUrls.getAfOrderLogUrl).addParams("afid", afterSaleId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("response", "error:" + e);
                ToastUtils.show(SalePlanActivity.this, "加载失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("response", "response:" + response);

                // The response is parsed with fastjson into SalePlanModel; code 0 is treated as
                // success.
                SalePlanModel salePlanModel = JSONObject.parseObject(response, SalePlanModel.class);
                if (salePlanModel.getCode() == 0) {
                    List<SalePlanModel.DataBean> data = salePlanModel.getData();
                    planItems.clear();
                    planItems.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    String errmsg = salePlanModel.getErrmsg();
                    ToastUtils.show(SalePlanActivity.this, errmsg);
                }

            }
        });


    }

    private void initRecycler() {
        recyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SalePlanAdapter(R.layout.layout_sale_plan_recy_item, planItems, this);
        recyclerView.setAdapter(adapter);
    }

    protected void initScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        // The full display size in pixels is stored in static Config fields for other code to
        // read.
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }
}
