/*
 * A refund-request form for one order item. It reads the order item and contact data from the
 * launching intent and shows the item's image, title, spec and quantity. It asks ConfigPresenter
 * for a value keyed by the item id, which onStringResult writes into the price field. The user
 * picks a reason from a single-choice dialog, and submitting requires both a chosen reason and an
 * 11-character phone. The form is posted with OkHttpUtils. On code 0 it opens the after-sale
 * details screen, broadcasts an order-update action and closes itself.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.RefundDataModel;
import com.cn.nordenor.contract.StringResultView;
import com.cn.nordenor.presenter.ConfigPresenter;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RefundActivity extends BaseActivity implements View.OnClickListener, StringResultView {
    private TextView nextButton;
    private String phoneNumber;
    /**
     * The price extra is stored but not displayed; the price text is filled from onStringResult
     * instead.
     */
    private String orderId, price, itemId;
    private EditText phoneEdit, remarkEdit;
    private TextView reasonText, priceText, numText, titleText, specText;
    private ImageView shopLogo;

    private OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean;
    private AlertDialog.Builder dialogBuilder;
    /**
     * -1 means no reason chosen yet and blocks submission. It is also passed as the checked item,
     * so reopening the dialog shows the previous choice.
     */
    private int selectedIndex = -1;
    /**
     * The label shown in reasonText is what gets posted as the reason, not its index into this
     * array.
     */
    private String[] reasons = new String[]{"拍错/多拍/不想要", "协商一致退款", "", "未按约定时间发货", ""};
    private FeedbackPopup helper;

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // Shows the feedback popup created at the end of initData when the top-bar more button is
        // tapped.
        if (null != helper) {
            helper.show();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ConfigPresenter configPresenter = new ConfigPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        phoneNumber = getIntent().getStringExtra("phone");
        orderId = getIntent().getStringExtra("orderid");
        price = getIntent().getStringExtra("price");
        itemId = getIntent().getStringExtra("itemid");
        // Required extra: its fields are read a few lines below without a null check.
        itemBean = (OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean) getIntent().getSerializableExtra("data");

        phoneEdit = (EditText) findViewById(R.id.ed_phone);
        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        remarkEdit = (EditText) findViewById(R.id.tv_context);
        reasonText = (TextView) findViewById(R.id.tv_liyou);
        reasonText.setOnClickListener(this);

        phoneEdit.setText(phoneNumber);

        shopLogo = (ImageView) findViewById(R.id.imgShopLogo);
        titleText = (TextView) findViewById(R.id.tvTitle);
        specText = (TextView) findViewById(R.id.tvSpec);
        priceText = (TextView) findViewById(R.id.tv_price);
        numText = (TextView) findViewById(R.id.tvNum);

        // Loads the product image from a fixed base address plus the item's image path, at the
        // SIZE_NONE size.
        ImageLoader2.loadImage(this, shopLogo, "https://oss.shop.example/",
                itemBean.getProduct_img(), ImageLoader2.SIZE_NONE);
        titleText.setText(itemBean.getProductname());
        specText.setText(itemBean.getProduct_attr());
        numText.setText("" + itemBean.getOrdernum());

        // Anchored to the root layout and shown from onMoreClick.
        helper = new FeedbackPopup(this, findViewById(R.id.ly_parent),1);

        // Asynchronous; the answer arrives in onStringResult and is written into the price text.
        configPresenter.loadStringValue(itemId);
    }

    /**
     * Builds and shows a new single-choice dialog on each tap of the reason field.
     */
    private void initTopBar() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setSingleChoiceItems(reasons, selectedIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reasonText.setText(reasons[which]);
                        // The index is recorded only after a row is tapped, so dismissing the
                        // dialog without choosing keeps the previous state.
                        selectedIndex = which;
                        dialog.dismiss();
                    }
                });
        dialogBuilder.show();
    }


    private void submitRefund() {
        //展示Loading对话框
        loadingDialog.show();
        // Posts the reason label, the free-text remark, the item id and the phone as typed. The
        // user id comes from UserPreferences.
        OkHttpUtils.post()
                .url(ApiUrls.cancelOrderItemPaiedUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("reason", reasonText.getText().toString())
                .addParams("remark", remarkEdit.getText().toString())
                .addParams("itemid", itemId)
                .addParams("mobile", phoneEdit.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only hides the loading dialog; the form stays filled
                        // in so the user can submit again.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.errorLong("", "response：" + response);
                        loadingDialog.dismiss();

                        // Guards the parse against an empty body; any other body is handed to
                        // fastjson.
                        if ("".equals(response)) {
                            ToastUtils.show(RefundActivity.this, "");
                            return;
                        }
                        RefundDataModel model = JSON.parseObject(response, RefundDataModel.class);
                        if (model.getCode() == 0) {
                            Intent intent = new Intent(RefundActivity.this, USerSaleDetailsActivity.class);
                            // Passes an empty id to the details screen when the response carries
                            // no data block.
                            intent.putExtra("afid", model.getData() == null ? "" : model.getData().getID() + "");
                            startActivity(intent);

                            // Lets any registered receivers for this action refresh their order
                            // state after the refund is filed.
                            Intent orderUpdateIntent = new Intent("com.nordenor.orderupdate");
                            sendBroadcast(orderUpdateIntent);
                            // Closing the form means back from the details screen does not return
                            // to a form that was already submitted.
                            finish();
                        } else {
                            ToastUtils.show(RefundActivity.this, model.getErrmsg());
                        }
                    }
                });
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_liyou:
                initTopBar();
                break;
            case R.id.tv_next:
                if (selectedIndex != -1) {
                    // Only the length of the phone is checked, exactly 11 characters; the content
                    // is not checked.
                    if (phoneEdit.getText().toString().length() == 11) {
                        submitRefund();
                    } else {
                        ToastUtils.show(RefundActivity.this, "");
                    }
                } else {
                    ToastUtils.show(RefundActivity.this, "");
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onStringResult(BaseResponse<String> bean) {
        // The price text changes only on code 0; otherwise it keeps whatever the layout shows.
        if (bean.getCode() == 0) {
            String priceStr = bean.getData();
            LogUtils.errorLong("", "price：" + priceStr);
            priceText.setText("" + priceStr);
        }
    }

}
