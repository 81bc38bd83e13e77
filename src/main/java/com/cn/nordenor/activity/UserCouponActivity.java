/*
 * Shows the signed-in user's coupons in a pull-to-refresh list. loadCoupons posts the stored user
 * id to ApiUrls.getUserCouponsUrl, parses the reply with fastjson into UserCouponModel and
 * replaces the adapter's rows. It runs on every onResume and on each pull-down. The callback uses
 * refreshLayout, adapter and emptyView, which initTopBar creates.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.UserCouponAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.UserCouponModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 我的优惠券
 */

public class UserCouponActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private UserCouponAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Inflated once with no parent and handed to the adapter only when a load returns no coupons.
     */
    private View emptyView;
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();

    }

    private void initTopBar() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // The header shows the time of the last refresh through DynamicTimeFormat with the given
        // pattern.
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down reuses the same request as onResume, and the callback ends the refresh
                // animation.
                loadCoupons();
            }
        });
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows arrive later through setNewData in loadCoupons.
        adapter = new UserCouponAdapter(R.layout.layout_usercoupon_recy_item,null,this);
        // Inflated against the RecyclerView's parent for its layout params but not attached to it,
        // because addFooterView adds it to the adapter.
        View view = getLayoutInflater().inflate(R.layout.layout_recy_foot_view,(ViewGroup)recyclerView.getParent(),false);
        adapter.addFooterView(view);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, not only on first display.
        loadCoupons();

    }

    private void loadCoupons() {
        OkHttpUtils.post().url(ApiUrls.getUserCouponsUrl)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("用户优惠券列表", "response:" + response);
                        // The refresh indicator is finished as a success before parsing, so it
                        // stops even when the data turns out unusable.
                        refreshLayout.finishRefresh(true);
                        UserCouponModel userCouponModel = JSON.parseObject(response,UserCouponModel.class);
                        // A nonzero code leaves the current rows as they are.
                        if (userCouponModel.getCode()==0){
                            List<UserCouponModel.DataBean> list = userCouponModel.getData();
                            // An empty or missing list clears the rows and shows emptyView in
                            // their place.
                            if (list!=null&&list.size()>0){
                                adapter.setNewData(list);
                            }else{
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the refresh ends as failed, and the previously loaded rows
                        // stay on screen.
                        refreshLayout.finishRefresh(false);
                    }
                });

    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "优惠券";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_coupon;
    }

}
