/*
 * Records the shipment of an order. The user picks a courier from a list fetched from the server,
 * types or scans a tracking number, and posts both with an optional note. initData reads orderid
 * and an optional preset number from the launching Intent, builds the views and then starts the
 * courier fetch, whose results refill the shared expressList that the adapter shows. Picking a row
 * stores that courier's id and code and sets its name on the label. initSave checks the input,
 * posts it, and on code 0 broadcasts an order-update action and closes the screen.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AddLogisticsAdapter;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ADDlogisticsSaveModel;
import com.cn.nordenor.bean.GetExpressModel;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddLogisticsActivity extends BaseActivity implements View.OnClickListener {

    private TextView wuliu_name;
    private EditText edWuLiu;
    private EditText edBeiZhu;
    private RecyclerView mRecyclerView;
    private AddLogisticsAdapter addLogisticsAdapter;
    private LinearLayout linWuliu;
    /**
     * Both stay empty until a courier row is clicked. Only expressCode is sent with the save
     * request.
     */
    private String expressId = "";
    private String expressCode = "";
    private String orderid = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_logistics;
    }
    /**
     * Handed to the tracking-number field's key listener, so only ASCII letters and digits can be
     * typed there.
     */
    private final String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
    private String presetTrackingNumber = "";
    @Override
    protected void initData(Bundle savedInstanceState) {
        // presetTrackingNumber prefills the tracking-number field when it is present and non-empty.
        orderid = getIntent().getStringExtra("orderid");
        presetTrackingNumber = getIntent().getStringExtra("str");
        // initViews must run first, because the fetch callback calls notifyDataSetChanged on the
        // adapter that initViews creates.
        initViews();
        initTopBar();
    }

    /**
     * The adapter is given this same list instance. The fetch callback clears and refills it in
     * place rather than replacing it, so the adapter sees the new rows.
     */
    List<GetExpressModel.DataBean> expressList = new ArrayList<>();

    private void initTopBar() {
        //获取物流列表
        OkHttpUtils.get()
                .url(ApiUrls.getExpressUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("获取物流公司失败，请检查网络");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("获取快递列表", "response:" + response);
                        GetExpressModel getExpressModel = JSON.parseObject(response, GetExpressModel.class);
                        // On any nonzero code the list is left as it was and the server's message
                        // is shown.
                        if (getExpressModel.getCode() == 0) {
                            List<GetExpressModel.DataBean> data = getExpressModel.getData();
                            expressList.clear();
                            expressList.addAll(data);
                            addLogisticsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(getExpressModel.getErrmsg());
                        }

                    }
                });


    }

    private void initViews() {
        findViewById(R.id.rel_saoyisao).setOnClickListener(this);
        wuliu_name = findViewById(R.id.wuliu_name);
        linWuliu = findViewById(R.id.lin_wuliu);
        linWuliu.setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        findViewById(R.id.rel_wuliu).setOnClickListener(this);
        findViewById(R.id.tvQuxiao).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        addLogisticsAdapter = new AddLogisticsAdapter(R.layout.layout_add_wuliu_recy_item, expressList, this);

        mRecyclerView.setAdapter(addLogisticsAdapter);
        addLogisticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.name:
                        // position indexes expressList directly, the same list the adapter
                        // displays. Picking a row also hides the panel.
                        wuliu_name.setText(expressList.get(position).getExpressName());
                        expressId = "" + expressList.get(position).getID();
                        expressCode = expressList.get(position).getExpressCode();
                        linWuliu.setVisibility(View.GONE);
                        break;
                }
            }
        });
        findViewById(R.id.view).setOnClickListener(this);
        edWuLiu = findViewById(R.id.edWuLiu);
        edBeiZhu = findViewById(R.id.edBeiZhu);
        // A missing or empty extra leaves the field as the layout defines it.
        if (presetTrackingNumber!=null&&!"".equals(presetTrackingNumber)){
            edWuLiu.setText(presetTrackingNumber);
        }

        //限制输入
        edWuLiu.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return allowedChars.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    //保存物流
    private void initSave() {
        String expressName = wuliu_name.getText().toString().trim();
        // wuliu_name keeps its placeholder text until a row is picked, so matching it means no
        // courier has been chosen.
        if (expressName.equals("请选择")) {
            ToastUtils.show("请选择物流公司");
           return;
        }
        // An input of only spaces trims to empty and is rejected. The trimmed value is what gets
        // posted as tracknum.
        String gudanNum = edWuLiu.getText().toString().trim();
        if (TextUtils.isEmpty(gudanNum)) {
            ToastUtils.show("请输入快递单号");
            return;
        }
        // The note is optional and sent untrimmed, possibly empty.
        String beizhu = edBeiZhu.getText().toString();
        OkHttpUtils.post()
                .url(ApiUrls.saveOrderTxnUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("orderid", orderid )
                .addParams("ExpressCode", expressCode)
                .addParams("tracknum", gudanNum)
                .addParams("action_note", beizhu+"")
                .addParams("shipping_name", expressName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(AddLogisticsActivity.this, "保存失败，请检查网络");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);

                        ADDlogisticsSaveModel addlogisticsSaveModel = JSON.parseObject(response, ADDlogisticsSaveModel.class);
                        if (addlogisticsSaveModel.getCode() == 0) {
                            ToastUtils.show(AddLogisticsActivity.this, addlogisticsSaveModel.getErrmsg());
                            //通知订单列表刷新
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("com.nordenor.shop.orderupdate");
                            sendBroadcast(intent);
                            // This calls the overridden onBackPressed below, which hides the
                            // keyboard and finishes.
                            onBackPressed();
                        } else {

                            String errmsg = addlogisticsSaveModel.getErrmsg();
                            ToastUtils.show(AddLogisticsActivity.this, errmsg);
                        }

                    }
                });

    }

    public void startScanner() {
        requestPermission(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(AddLogisticsActivity.this, CaptureActivity.class);
                // Request code 111 is the one onActivityResult matches to read the scan.
                startActivityForResult(intent, 111);
            }
        },R.string.saomiao,Manifest.permission.CAMERA );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                if (resultCode == RESULT_OK) {
                    if (data == null){
                        return;
                    }
                    String result = data.getStringExtra("codedContent");
                    // Only the text after the last '=' is kept. For example, "a=b=123" becomes
                    // "123", a result with no '=' is kept whole, and a result ending in '='
                    // becomes empty.
                    int lastIndexOf = result.lastIndexOf("=");
                    if (lastIndexOf!=-1&&lastIndexOf<result.length()) {
                        result = result.substring(lastIndexOf+1, result.length());
                    }
                    edWuLiu.setText(result);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_saoyisao:
               startScanner();
                break;
            case R.id.view:
                // Tapping this view, the cancel button, or a courier row hides the list panel.
                linWuliu.setVisibility(View.GONE);
                break;
            case R.id.rel_wuliu:
                linWuliu.setVisibility(View.VISIBLE);
                // Hides the soft keyboard when the courier panel opens, using the label's view.
                ClipboardUtils.hideKeyboard(AddLogisticsActivity.this, wuliu_name);
                break;
            case R.id.tvQuxiao:
                linWuliu.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                initSave();
                break;
        }
    }



    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing, both for the system back key and for the call
        // after a successful save.
        ClipboardUtils.hideKeyboard(AddLogisticsActivity.this, wuliu_name);
        finish();
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "发货";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }


}
