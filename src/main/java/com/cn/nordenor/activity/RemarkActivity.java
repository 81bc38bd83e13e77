/*
 * Edits an order's remark and chooses one of five packing options, then saves both to the server.
 * onCreate reads the order id, pack id and remark from the intent, binds the views and restores
 * the selection. selectPack keeps packId and the highlighted layout in step, so the value saved
 * always matches the framed option when it is between 1 and 5. Saving posts shop id, remark, pack
 * id and order id with OkHttpUtils and parses the reply into DataModel. The screen closes only
 * when the reply code is 0.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 订单备注
 */
public class RemarkActivity extends BaseActivity implements View.OnClickListener{

    private EditText remarkEdit;
    private RelativeLayout pack1Layout,pack2Layout,pack3Layout,pack4Layout,pack5Layout;
    private String remark;
    /**
     * orderId comes from the "orderid" extra and defaults to 0. packId is the chosen packing
     * option and is sent as text when saving.
     */
    private int orderId,packId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        adjustStatusBarHeight();
        setTitleText("备注");
        orderId=getIntent().getIntExtra("orderid",0);
        packId=getIntent().getIntExtra("pack_id",0);
        remark=getIntent().getStringExtra("remark");
        initViews();
       restoreSelection();
    }

    private void restoreSelection() {
        // A missing pack_id defaults to 0 and falls back to option 1. Any other value is passed
        // through unchanged, even one outside 1 to 5.
        if (packId==0){
            selectPack(1);
        }else {
            selectPack(packId);
        }
        remarkEdit.setText(remark);
    }

    private void initViews() {
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        remarkEdit=(EditText)findViewById(R.id.edit);
        pack1Layout=(RelativeLayout)findViewById(R.id.rel_1);
        pack2Layout=(RelativeLayout)findViewById(R.id.rel_2);
        pack3Layout=(RelativeLayout)findViewById(R.id.rel_3);
        pack4Layout=(RelativeLayout)findViewById(R.id.rel_4);
        pack5Layout=(RelativeLayout)findViewById(R.id.rel_5);
        pack1Layout.setOnClickListener(this);
        pack2Layout.setOnClickListener(this);
        pack3Layout.setOnClickListener(this);
        pack4Layout.setOnClickListener(this);
        pack5Layout.setOnClickListener(this);

    }


    /**
     * Clears all five backgrounds before framing one, so at most one option is highlighted. A type
     * outside 1 to 5 is still stored in packId but leaves nothing highlighted.
     */
    public void selectPack(int type){
        this.packId=type;
        findViewById(R.id.img_back);
        pack1Layout.setBackground(null);
        pack2Layout.setBackground(null);
        pack3Layout.setBackground(null);
        pack4Layout.setBackground(null);
        pack5Layout.setBackground(null);
        switch (type){
            case 1:
                pack1Layout.setBackground(getResources().getDrawable(R.drawable.shape_red_kuang));
                break;
            case 2:
                pack2Layout.setBackground(getResources().getDrawable(R.drawable.shape_red_kuang));
                break;
            case 3:
                pack3Layout.setBackground(getResources().getDrawable(R.drawable.shape_red_kuang));
                break;
            case 4:
                pack4Layout.setBackground(getResources().getDrawable(R.drawable.shape_red_kuang));
                break;
            case 5:
                pack5Layout.setBackground(getResources().getDrawable(R.drawable.shape_red_kuang));
                break;
        }
    }
    private void saveRemark(){
        // Reads the current text from the field rather than the remark field, so edits made on
        // this screen are what gets saved.
        String remark= remarkEdit.getText().toString();
        OkHttpUtils.post().url(ApiUrls.setOrderRemarkUrl).addParams("shopid", UserPreferences.getShopId()+"").addParams("remark",remark)
               .addParams("pack_id",packId+"").addParams("orderid",orderId+"").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(RemarkActivity.this, "网络异常，备注保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        // The reply's errmsg is toasted whether the save succeeded or not. finish
                        // runs only for code 0, so on a failure the user stays on the screen with
                        // their input intact.
                        DataModel jsonOb = JSON.parseObject(response, DataModel.class);
                        String errmsg = jsonOb.getErrmsg();
                        ToastUtils.show(RemarkActivity.this, errmsg);
                        if (jsonOb.getCode() == 0) {
                            finish();
                        }

                    }
                });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tvSave:
                saveRemark();
                break;

            case R.id.rel_1:
                selectPack(1);
                break;
            case R.id.rel_2:
                selectPack(2);
                break;
            case R.id.rel_3:
                selectPack(3);
                break;
            case R.id.rel_4:
                selectPack(4);
                break;
            case R.id.rel_5:
                selectPack(5);
                break;

        }
    }
}
