/*
 * Collects courier details for an order: the user picks a courier from a list fetched from the
 * server and types a tracking number. The screen then posts both to one of three endpoints chosen
 * by the "type" extra. initData reads the extras, builds the views and starts the courier-list
 * request. The list sits in an overlay that rel_xuanze opens; tapping a courier or R.id.view
 * closes it. The same type also decides which drawables the top bar and next button use. Each
 * submit shows the loading dialog, dismisses it on both error and response, and finishes the
 * activity only when the server replies with code 0.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.BackoutSaleAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.BackoutDataModel;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择快递公司,填写物流单号并提交
 */
public class BackoutSaleActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * The adapter is given this same list instance in setupViews, so it must be refilled in place
     * with clear and addAll rather than replaced; otherwise the adapter would keep showing the old
     * list.
     */
    private List<BackoutDataModel.DataBean> dataList = new ArrayList<>();
    private BackoutSaleAdapter adapter;
    private EditText trackNoEdit;
    private TextView expressNameView;
    private LinearLayout expressListLayout;
    /**
     * Read from the "aid" extra and sent as the aid parameter by the type 1 and type 3 submits.
     */
    private String expressId = "";
    /**
     * Read from the "orderId" extra; only the type 2 submit sends it.
     */
    private String orderId = "";  // 订单id
    /**
     * Chooses the submit endpoint (1, 2 or 3) and the styling, and defaults to 1 when the extra is
     * missing. Any other value passes validation but sends nothing.
     */
    private int type = 0;
    private RelativeLayout selectExpressLayout;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return backgroundResId;
    }

    /**
     * Zero until initData sets it from type, so getTopBarBackground returns 0 if it is called
     * before initData.
     */
    private int backgroundResId;

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_backout_sale;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        expressId = getIntent().getStringExtra("aid");
        type = getIntent().getIntExtra("type", 1);
        orderId = getIntent().getStringExtra("orderId");
        // Type 1 uses shape_shop_top_bg and every other value uses shape_shop_top_bg_blue;
        // setupViews makes the same split for the next button.
        if (type != 1) {
            backgroundResId = R.drawable.shape_shop_top_bg_blue;
        } else {
            backgroundResId = R.drawable.shape_shop_top_bg;
        }
        // The views must exist before the request starts, because its callback notifies the
        // adapter created in setupViews.
        setupViews();
        initTopBar();
    }

    /**
     * Fetches the courier list with a GET and fills dataList from the response's data array; a
     * failed request leaves the list as it was.
     */
    private void initTopBar() {
        //1.快递列表
        OkHttpUtils
                .get()
                .url(ApiUrls.getExpressUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        // The body is parsed with fastjson into BackoutDataModel, whose getData()
                        // supplies the courier entries.
                        BackoutDataModel backoutDataModel = JSON.parseObject(response, BackoutDataModel.class);
                        List<BackoutDataModel.DataBean> data = backoutDataModel.getData();
                        dataList.clear();
                        dataList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    private void setupViews() {
        TextView nextView = findViewById(R.id.tv_next);
        nextView.setOnClickListener(this);
        if (type != 1) {
            nextView.setBackgroundResource(R.drawable.shape_theme_blue_radius_4);
        } else {
            nextView.setBackgroundResource(R.drawable.shape_theme_red_4);
        }
        trackNoEdit = findViewById(R.id.edit);
        expressListLayout = findViewById(R.id.lin_recy);
        selectExpressLayout = findViewById(R.id.rel_xuanze);
        selectExpressLayout.setOnClickListener(this);
        expressNameView = findViewById(R.id.tvName);
        findViewById(R.id.view).setOnClickListener(this);

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BackoutSaleAdapter(R.layout.layout_recy_item_bakcout_item, dataList, this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the courier name is kept, shown in expressNameView; on submit it is sent as
                // KuaidiCompany or shipping_name. The overlay then closes.
                expressNameView.setText(dataList.get(position).getExpressName());
                expressListLayout.setVisibility(View.GONE);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Type 1 submit: posts the user id, aid, courier name and tracking number to
     * ApiUrls.jijianCustomerUrl.
     */
    private void submitReturnExpress(String expressName, String trackNo) {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.jijianCustomerUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("aid", expressId)
                .addParams("KuaidiCompany", expressName)
                .addParams("KuaidiNo", trackNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismissing the dialog in both callbacks keeps it from staying up after a
                        // network failure.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        Log.e("response", "response:" + response);
                        // Code 0 finishes the screen; any other code shows a toast and leaves the
                        // form open for another try. A body that is not JSON or lacks "code"
                        // throws JSONException, which is only printed, so the screen stays open.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ToastUtils.show(com.cn.nordenor.activity.BackoutSaleActivity.this, "");
                                com.cn.nordenor.activity.BackoutSaleActivity.this.finish();
                            } else {
                                ToastUtils.show(com.cn.nordenor.activity.BackoutSaleActivity.this, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Type 2 submit: posts the user id, shop id, orderId, tracking number and courier name to
     * ApiUrls.saveOrderTxnRetryUrl, and handles the reply like the other two submits.
     */
    private void submitTrackingNumber(String expressName, String trackNo) {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.saveOrderTxnRetryUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("orderid", orderId)
                .addParams("tracknum", trackNo)
                .addParams("shipping_name", expressName)
                .addParams("action_note", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ToastUtils.show(com.cn.nordenor.activity.BackoutSaleActivity.this, "");
                                com.cn.nordenor.activity.BackoutSaleActivity.this.finish();
                            } else {
                                ToastUtils.show(com.cn.nordenor.activity.BackoutSaleActivity.this, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Type 3 submit: works like the type 1 submit but also sends the shop id, and posts to
     * ApiUrls.jijianShopUrl.
     */
    private void submitExpressCompany(String expressName, String trackNo) {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiUrls.jijianShopUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("aid", expressId)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("KuaidiCompany", expressName)
                .addParams("KuaidiNo", trackNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ToastUtils.show(com.cn.nordenor.activity.BackoutSaleActivity.this, "");
                                com.cn.nordenor.activity.BackoutSaleActivity.this.finish();
                            } else {
                                ToastUtils.show(com.cn.nordenor.activity.BackoutSaleActivity.this, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                //提交
                String expressName = this.expressNameView.getText().toString();
                // The courier name is checked untrimmed, before the tracking number; the first
                // missing value stops the submit through break.
                if ("".equals(expressName)) {
                    ToastUtils.show(BackoutSaleActivity.this, "请选择快递公司");
                    break;
                }
                String trackNumber = trackNoEdit.getText().toString();
                // There is no trimming here either, so a tracking number made only of spaces
                // passes and is sent as typed.
                if ("".equals(trackNumber)) {
                    ToastUtils.show(BackoutSaleActivity.this, "");
                    break;
                }
                // The values are read again from the views here, and they match what was just
                // checked.
                if (type == 1) {
                    submitReturnExpress(this.expressNameView.getText().toString(), trackNoEdit.getText().toString());
                } else if (type == 2) {
                    submitTrackingNumber(this.expressNameView.getText().toString(), trackNoEdit.getText().toString());
                } else if (type == 3) {
                    submitExpressCompany(this.expressNameView.getText().toString(), trackNoEdit.getText().toString());
                }
                break;
            case R.id.view:
                // Closes the courier list without changing the selection.
                expressListLayout.setVisibility(View.GONE);
                break;
            case R.id.rel_xuanze:
                expressListLayout.setVisibility(View.VISIBLE);
                // Hide the soft keyboard so it does not cover the courier list.
                ClipboardUtils.hideKeyboard(this, v);
                break;
        }
    }
}
