/*
 * Shows the address a customer should send after-sale goods to, and lets the merchant approve a
 * return or an exchange for request "aid". On start it loads the shop's after-sale address. The
 * merchant may replace it through AddsaleRessActivity, whose result updates the same views and
 * addressId. For a return (saleType 0), a refund mode must be chosen from a dialog before
 * submitRefund posts it; any other saleType posts submitExchange straight away. addressId is sent
 * with every exchange and with returns whose goods come back, so the last loaded or chosen address
 * is the one used.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddSaleResslistModel;
import com.cn.nordenor.bean.SaleDataTuiHuoModel;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.CopySpan;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退货地址
 */

public class SaleTuiHuoActivity extends BaseActivity implements View.OnClickListener {


    private String aid;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView remarkView;
    private TextView typeView;

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "退款与售后";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sale_tui_huo;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // saleType defaults to 0, so an intent without it is handled as a return.
        aid = getIntent().getStringExtra("aid");
        saleType = getIntent().getIntExtra("saleType", 0);
        initTopBar();
        loadAfterSaleAddress();
    }


    /**
     * Builds the launch intent with the keys initData reads. type is stored as saleType (0 for a
     * return, otherwise an exchange).
     */
    public static Intent newIntent(Context context, String aid, int type) {
        Intent intent = new Intent(context, SaleTuiHuoActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("saleType", type);
        return intent;
    }


    private void initTopBar() {
        nameView = (TextView) findViewById(R.id.tvName);
        phoneView = (TextView) findViewById(R.id.tvPhone);
        addressView = (TextView) findViewById(R.id.tvAddress);
        // A link movement method lets clickable spans in the address text receive taps.
        addressView.setMovementMethod(new LinkMovementMethod());
        remarkView = (TextView) findViewById(R.id.tvRemark);
        typeView = (TextView) findViewById(R.id.tvType);
        LinearLayout rel_type = (LinearLayout) findViewById(R.id.rel_type);
        nextButton = (TextView) findViewById(R.id.next);
        // Only returns show the refund-mode row. Exchanges hide it and never set refundChoice,
        // which onClick does not check for them.
        if (saleType == 0) {
            rel_type.setVisibility(View.VISIBLE);
            rel_type.setOnClickListener(this);
            nextButton.setText("发送退货地址");
        } else {
            rel_type.setVisibility(View.GONE);
            nextButton.setText("发送换货地址");
        }
        nextButton.setOnClickListener(this);


        returnAddressView = (TextView) findViewById(R.id.tv_return_address);
        returnAddressLayout = (RelativeLayout) findViewById(R.id.ly_return_address);
        chooseAddressLayout = (LinearLayout) findViewById(R.id.ly_choose_address);

        chooseAddressLayout.setOnClickListener(this);
    }


    /**
     * 获取售后地址
     */
    private void loadAfterSaleAddress() {
        // Requests the shop's after-sale address for this request. A network error is ignored and
        // leaves the views as laid out.
        OkHttpUtils.post().url(ApiUrls.getStoreShouHouAddressUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("shopid", "" + UserPreferences.getShopId())
                .addParams("aid", "" + aid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("获取售后地址", "response:" + response);
                        SaleDataTuiHuoModel tuiHuoModel = JSON.parseObject(response, SaleDataTuiHuoModel.class);
                        int code = tuiHuoModel.getCode();
                        SaleDataTuiHuoModel.DataBean dataBean = tuiHuoModel.getData();
                        // Code 0 with data fills the address card and hides the placeholder view.
                        // Anything else shows the placeholder and leaves addressId at its int
                        // default of 0.
                        if (code == 0 && dataBean != null) {
                            returnAddressLayout.setVisibility(View.VISIBLE);
                            returnAddressView.setVisibility(View.GONE);

                            addressId = dataBean.getId();
                            nameView.setText(dataBean.getConsignee());
                            phoneView.setText(dataBean.getTel());
                            // The visible text is the area plus the address, a space and a copy
                            // label. The copy span gets the area and address without the trailing
                            // space.
                            addressView.setText(SpanTextBuilder.create(SaleTuiHuoActivity.this,
                                    dataBean.getAreaname() + dataBean.getAddress() + " ")
                                    .setForegroundColor(getResources().getColor(R.color.black_333333))
                                    .append("复制")
                                    .setSpan(new CopySpan(SaleTuiHuoActivity.this, dataBean.getAreaname() + dataBean.getAddress())).build());
                            remarkView.setText(dataBean.getRemark());
                        } else {
                            returnAddressView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private RelativeLayout returnAddressLayout;
    private TextView returnAddressView;
    private LinearLayout chooseAddressLayout;
    private int addressId;

    /**
     * 退货类型
     */
    private void showRefundTypeDialog() {
        // Item 0 means the customer sends the goods back, so the button offers to send the
        // address. Item 1 refunds directly, so the button reads as a plain agreement.
        final String[] types = {"需要客户退回商品", "直接退款，不需要客户退回商品"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The index is sent as the refund parameter, and a value of 0 also makes
                // submitRefund include addressid.
                refundChoice = i;
                if (refundChoice == 0) {
                    if (saleType == 0) {
                        nextButton.setText("发送退货地址");
                    } else {
                        //换货
                        nextButton.setText("发送换货地址");
                    }
                } else {
                    if (saleType == 0) {
                        nextButton.setText("同意退货");
                    } else {
                        //换货
                        nextButton.setText("同意换货");
                    }
                }
                typeView.setText(types[i]);
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 退货方式类型
     */
    private int refundChoice = -1;
    /**
     * 下步按钮
     */
    private TextView nextButton;

    private int saleType;//退货0 换货1


    /**
     * Approves an exchange with the current addressId. Unlike submitRefund, a non-zero code shows
     * a failure toast.
     */
    private void submitExchange() {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiUrls.agreeExchangeUrl)
                .addParams("shopid", "" + UserPreferences.getShopId())
                .addParams("aid", "" + aid)
                .addParams("addressid", "" + addressId)
                .addParams("userid", UserPreferences.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.show("提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        LogUtils.errorLong("换货同意", "response:" + response);

                        try {
                            JSONObject jsonObject = new JSONObject((String) response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ToastUtils.show("提交成功");
                                finish();
                            } else {
                                ToastUtils.show("提交失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 提交退货
     */
    public void submitRefund() {
        // Example: choosing a direct refund sends refund=1 with no addressid, while choosing to
        // have the goods returned sends refund=0 and addressid.
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserPreferences.getUserId());
        params.put("shopid", "" + UserPreferences.getShopId());
        params.put("refund", "" + refundChoice);
        if (refundChoice == 0) {
            params.put("addressid", "" + addressId);
        }
        params.put("aid", aid);

        loadingDialog.show();
        OkHttpUtils.post().url(ApiUrls.agreeReturnUrl).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtils.show("提交失败");
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    int code = jsonObject.getInt("code");

                    // Only code 0 closes the screen. Other codes leave it open without a message.
                    if (code == 0) {
                        ToastUtils.show(SaleTuiHuoActivity.this, "提交成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // A return needs a refund mode before it can be submitted, while an exchange is
                // submitted at once.
                if (saleType == 0) {
                    // refundChoice stays -1 until the refund-mode dialog is used, so this blocks a
                    // return with no mode chosen.
                    if (refundChoice == -1) {
                        ToastUtils.show("请选择退款方式");
                    } else {
                        submitRefund();
                    }
                } else {
                    //换货
                    submitExchange();
                }
                break;
            case R.id.ly_choose_address:
                // Opens the address list with type "1" and request code 125, which
                // onActivityResult matches.
                Intent intent = new Intent(this, AddsaleRessActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 125);
                break;
            case R.id.rel_type:
                showRefundTypeDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is handled; whether the views change depends on the address
        // bean inside it.
        if (data == null) return;
        switch (requestCode) {
            case 125:
                AddSaleResslistModel.DataBean addSaleResslistModel = (AddSaleResslistModel.DataBean) data.getSerializableExtra("addressBean");
                // A chosen address replaces the loaded one in addressId and on the card, using the
                // same text and copy span layout as loadAfterSaleAddress.
                if (addSaleResslistModel != null) {

                    returnAddressLayout.setVisibility(View.VISIBLE);
                    returnAddressView.setVisibility(View.GONE);
                    addressId = addSaleResslistModel.getId();
                    nameView.setText(addSaleResslistModel.getConsignee());
                    phoneView.setText(addSaleResslistModel.getTel());
                    addressView.setText(SpanTextBuilder.create(SaleTuiHuoActivity.this,
                            addSaleResslistModel.getAreaname() + addSaleResslistModel.getAddress() + " ")
                            .setForegroundColor(getResources().getColor(R.color.black_333333))
                            .append("复制")
                            .setSpan(new CopySpan(SaleTuiHuoActivity.this, addSaleResslistModel.getAreaname() + addSaleResslistModel.getAddress())).build());
                    remarkView.setText(addSaleResslistModel.getRemark());
                }
                break;
            default:
                break;
        }
    }
}
