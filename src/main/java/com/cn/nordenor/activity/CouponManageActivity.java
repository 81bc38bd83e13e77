/*
 * Lists the shop's coupons in a pull-to-refresh list. From each row the user can add stock to a
 * coupon through a numeric dialog, or delete the coupon after confirming. initData wires the
 * refresh header, the empty view and the adapter, and both onResume and pull-to-refresh call
 * loadCoupons, which replaces the adapter data from the server. submitCouponNum and deleteCoupon
 * post the coupon id together with the shop id from UserPreferences, toast the server's errmsg
 * field, then call loadCoupons so the list shows the change.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.CouponAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.CouponModel;
import com.cn.nordenor.utils.DialogBuilder;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.EditDialog;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponManageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private CouponAdapter couponAdapter;
    private View emptyView;
    private RefreshLayout refreshLayout;


    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon_manage;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Coming back from AddCouponActivity runs onResume, which calls loadCoupons, so a newly
        // added coupon appears without extra code here.
        startActivity(new Intent(CouponManageActivity.this,AddCouponActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTopBar();
    }

    /**
     * Despite its name, this sets up the refresh layout, the list and the row click handling, not
     * the top bar.
     */
    private void initTopBar() {
        // loadCoupons' callbacks call finishRefresh on this field, so it has to be assigned before
        // the first server reply arrives.
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader refreshHeader = new ClassicsHeader(this)
                .setTimeFormat(new DynamicTimeFormat(""));
        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadCoupons();
            }
        });
        // Inflated with no parent; it is attached to the adapter only when a load returns no
        // coupons.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data; loadCoupons fills it later through setNewData.
        couponAdapter = new CouponAdapter(R.layout.layout_coupon_recy_item, null, this);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the relZhuiJia and relDelete child views of a row are handled; clicks on
                // any other child id fall through the switch and do nothing.
                switch (view.getId()){
                    case R.id.relZhuiJia:
                        EditDialog dialog = new EditDialog(CouponManageActivity.this);
                        // Combined with TYPE_CLASS_NUMBER, this gives a numeric keyboard and at
                        // most four characters, so the largest count that can be typed is 9999.
                        InputFilter[] filters={new InputFilter.LengthFilter(4)};
                        dialog.setTitle("")
                                .setInputTypeAndFilters(InputType.TYPE_CLASS_NUMBER,filters)
                                .setCancelText("")
                                .setOkText("")
                                .setListener(new EditDialog.OnDialogClickListener() {
                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirm(EditText editText) {
                                        // Blank input sends nothing but still closes the dialog;
                                        // the coupon id is read from the adapter's current data
                                        // using the position captured when the row was clicked.
                                        if (!editText.getText().toString().equals("")){
                                            submitCouponNum(editText.getText().toString(),
                                                    couponAdapter.getData().get(position).getInfo().getCouponId()+"");
                                        }
                                        dialog.dismiss();
                                    }
                                });
                        dialog.build().show();
                        break;
                    case R.id.relDelete:
                        DialogBuilder dialog2 = new DialogBuilder(CouponManageActivity.this);
                        dialog2.setMessage("")
                                .setCancelText("")
                                .setConfirmText("")
                                .setListener(new DialogBuilder.DialogClickListener() {
                                    @Override
                                    public void onCancel() {
                                        dialog2.dismiss();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        dialog2.dismiss();
                                        // The dialog is closed first; the request then reads the
                                        // coupon id at the clicked row's position.
                                        deleteCoupon(couponAdapter.getData().get(position).getInfo().getCouponId()+"");
                                    }
                                });
                        dialog2.build().show();
                        break;
                }
            }
        });
        recyclerView.setAdapter(couponAdapter);
    }

    /**
     * Posts the shop id, coupon id and typed count to updateShopCouponUrl. onError is empty, so a
     * failed request shows no message and leaves the list as it was.
     */
    private void submitCouponNum(String num,String couponId) {
        OkHttpUtils.post()
                .url(ApiUrls.updateShopCouponUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("CouponId", couponId)
                .addParams("num", num + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    // Plain helper method inside the anonymous callback; onResponse only forwards
                    // to it.
                    public void handleResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when the reply is not JSON or lacks
                            // errmsg; the catch only prints the trace, so no toast is shown in
                            // that case.
                            ToastUtils.show(CouponManageActivity.this, jsonObject.getString("errmsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reload runs whether or not the reply could be parsed.
                        loadCoupons();
                    }
                });
    }

    /**
     * Keeps the inherited loadingDialog visible from before the request until either onError or
     * the reply handler dismisses it.
     */
    private void deleteCoupon(String couponId) {
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiUrls.deleteCouponUrl)
                .addParams("shopid",UserPreferences.getShopId()+"")
                .addParams("CouponId",couponId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        // Dismissed before parsing, so the dialog closes even when the reply is
                        // not valid JSON.
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ToastUtils.show(CouponManageActivity.this, jsonObject.getString("errmsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        loadCoupons();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, including the first time it is
        // shown, so the list is refreshed after every return.
        loadCoupons();
    }

    /**
     * Posts only the shop id to getShopCouponsUrl and parses the reply with fastjson into
     * CouponModel. Pull-to-refresh, onResume and both edit requests all end up here.
     */
    private void loadCoupons() {
        OkHttpUtils.post()
                .url(ApiUrls.getShopCouponsUrl)
                .addParams("shopid",UserPreferences.getShopId()+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // Stops the refresh spinner on a network failure; the adapter keeps
                        // whatever coupons it already showed.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(String response, int id) {
                        Log.e("response","response:"+response);
                        // The spinner is stopped as successful before parsing, so a reply with a
                        // non-zero code still ends the refresh.
                        refreshLayout.finishRefresh(true);
                        CouponModel couponModel=JSON.parseObject(response,CouponModel.class);
                        // Only code 0 updates the list; any other code leaves the current rows as
                        // they are.
                        if (couponModel.getCode()==0){
                            List<CouponModel.DataBean> data=couponModel.getData();
                            // A null or empty data list clears the adapter and shows emptyView;
                            // for example, three rows on screen and an empty reply leave zero rows
                            // plus the empty view.
                            if (data!=null&&data.size()>0){
                                couponAdapter.setNewData(data);

                            }else {
                                couponAdapter.setNewData(null);
                                couponAdapter.setEmptyView(emptyView);
                            }
                        }
                    }
                });
    }

}
