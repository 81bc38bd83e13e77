/*
 * Collects a shop application (name, picked region, street address, phone, SMS code and one
 * uploaded logo) and submits it through ShopApplyPresenter, which reports back through the
 * ShopApplyPayView callbacks below. On start the yearly fee is requested, and onAnnualFeeLoaded
 * stores it in serviceAmount. That value later decides whether a submit goes through the paid
 * path, which leads to ShopFeePayActivity, or the unpaid path, which saves the new shop's data to
 * UserPreferences. The SMS button starts a Timer-driven countdown that a main-thread Handler
 * draws. The logo is uploaded to OSS through a sequential, self-calling upload loop whose object
 * key becomes logoUrl.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AnnualFeeBean;
import com.cn.nordenor.bean.ApplyShopNoPayBean;
import com.cn.nordenor.bean.AppyShopBean;
import com.cn.nordenor.bean.SanDePayBean2;
import com.cn.nordenor.bean.WxPayBean;
import com.cn.nordenor.contract.ShopApplyPayView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ShopApplyPresenter;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.AddressPopupWindow;
import com.cn.nordenor.view.UrlSpan;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请开通自己的店铺
 */
public class ApplyShopActivity extends BaseActivity implements View.OnClickListener, ShopApplyPayView {

    private EditText shopNameEdit, phoneEdit;
    private LinearLayout areaLayout;
    private ShopApplyPresenter presenter;
    private TextView addressView,codeButton;
    /**
     * Filled only by the region picker's confirm callback; an empty districtName is what onClick
     * treats as "no region chosen".
     */
    private String cityName = "", districtName = "", townName = "";

    /**
     * Mirrors the protocol checkbox state and is checked last in the submit validation.
     */
    private boolean agreedProtocol;// 是否已阅读并同意协议

    /**
     * Seconds left in the SMS countdown. It is decremented on the Timer thread and put back to 60
     * on the main thread once the countdown reaches zero.
     */
    private int countdownSeconds = 60;
    /**
     * Holds the OSS object key of the last uploaded logo, not a full address;
     * ImageUrlUtils.getImageUrl turns it into one for display, and the raw key is what gets
     * submitted.
     */
    private String logoUrl = "";

    private EditText codeEdit, addressEdit;
    private Timer countdownTimer;

    /**
     * Phone number stored in UserPreferences; a non-empty value locks the phone field in
     * initTopBar.
     */
    private String savedPhone = ""; //保存手机号

    private LinearLayout feeLayout;
    private TextView tipsView, feeTitleView, feeCostView;
    /**
     * Stays 0 until onAnnualFeeLoaded sets it, so a submit before the fee reply arrives, or after
     * a failed reply, takes the unpaid branch.
     */
    private int serviceAmount; // 缴费金额
    /**
     * Set only when the fee is non-zero, and passed as the "title" extra to the payment screen.
     */
    private String feeTitle; // 支付标题

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "入驻申请";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_apply_shop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBusHelper.getInstance().addActivity(this);

        //初始化
        presenter = new ShopApplyPresenter(this);

        // The fee is requested before the views are looked up. This works because the reply comes
        // back through a callback, after initTopBar has finished on the main thread.
        loadingDialog.show();
        presenter.loadAnnualFee();

        initTopBar();
    }

    private void initTopBar() {
        //缴费
        feeLayout = (LinearLayout) findViewById(R.id.ly_fee);
        //缴费标题
        feeTitleView = (TextView) findViewById(R.id.tv_fee_title);
        //缴费金额
        feeCostView = (TextView) findViewById(R.id.tv_fee_cost);
        //提示
        tipsView = (TextView) findViewById(R.id.tv_tips);
        //手机号
        phoneEdit = (EditText) findViewById(R.id.edit_phone);

        //验证码
        codeEdit = (EditText) findViewById(R.id.edit_code);

        //详细地址
        addressEdit = (EditText) findViewById(R.id.ed_dizhi);


        // A stored phone number is shown and made non-focusable, so the user cannot edit it. With
        // no stored number the field stays editable.
        savedPhone = UserPreferences.getMobilePhone();
        phoneEdit.setText(savedPhone);
        if (TextUtils.isEmpty(savedPhone)) {
            setEditEnabled(phoneEdit, true);//设置输入框可用
        } else {
            setEditEnabled(phoneEdit, false);//设置输入框不可用
        }

        codeButton = (TextView) findViewById(R.id.tv_stater);
        codeButton.setOnClickListener(this);

        shopNameEdit = (EditText) findViewById(R.id.edShopName);
        findViewById(R.id.tv_next).setOnClickListener(this);
        logoImage = (ImageView) findViewById(R.id.img);
        logoImage.setOnClickListener(this);
        addressView = (TextView) findViewById(R.id.mTvAddress);
        areaLayout = (LinearLayout) findViewById(R.id.lin_diqu);
        areaLayout.setOnClickListener(this);
        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_procotol);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                agreedProtocol = checked;
            }
        });

        // Without LinkMovementMethod the UrlSpan segments in the checkbox label would not react to
        // taps.
        checkBox.setMovementMethod(new LinkMovementMethod());
        checkBox.setText(SpanTextBuilder.create(this, "我已阅读并同意")
                .append("  用户服务协议  ").setSpan(new UrlSpan(this, "https://m.shopapp.example/about.aspx?id=13&app=1"))
                .append("、")
                .append(" 隐私政策  ").setSpan(new UrlSpan(this, "https://m.shopapp.example/about.aspx?id=12&app=1"))
                .append("和")
                .append("  软件许可使用协议  ").setSpan(new UrlSpan(this, "https://m.shopapp.example/about.aspx?id=1911&app=1"))
                .build());
    }

    //获取验证码方法
    private void sendVerifyCode() {
        // The number is read again at send time. Only a reply with code 0 starts the countdown;
        // any other code shows the server's errmsg. Network errors and unparsable replies are only
        // logged, and the button stays enabled.
        final String tel = phoneEdit.getText().toString();
        OkHttpUtils.post().url(ApiUrls.bankSmsUrl).addParams("mobile", tel).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("Exception", "Exception:" + e);
            }

            public void handleResponse(String response, int id) {
                Log.e("response", "response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.getInt("code");
                    if (result == 0) {
                        startCountdown();
                    } else {
                        String errmsg = jsonObject.getString("errmsg");
                        ToastUtils.show(ApplyShopActivity.this, errmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The null check stops a second tap from starting a second Timer while one is running. Ticks
     * go out at once and then every second, carrying 60, 59, … 0, so the button shows "60s" right
     * away and is re-enabled about 60 seconds later.
     */
    public void startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = countdownSeconds--;
                    countdownHandler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }
    /**
     * Runs on the main thread, where the Timer's messages are turned into button text, colour and
     * enabled state.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A zero tick ends the countdown: the Timer is dropped so startCountdown can create a
            // new one, and the counter is reset for the next request.
            if (msg.what == 0) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                    countdownSeconds = 60;
                }
                codeButton.setText("获取验证码");
                codeButton.setTextColor(getResources().getColor(R.color.AppRed));
                codeButton.setEnabled(true);
            } else {
                codeButton.setText(msg.what + "s");
                codeButton.setTextColor(getResources().getColor(R.color.yv_yzm_hui));
                codeButton.setEnabled(false);
            }

            super.handleMessage(msg);
        }
    };

    private ImageView logoImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to ImagePicker.openGallery in onClick.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection does nothing; no upload or loading dialog is started.
            if (selectList.size() == 0) return;
            uploadImages(selectList);
        }
    }

    private int uploadedCount = 0; // 已上传的图片数量

    /**
     * Uploads images one at a time. uploadedCount indexes the next image, and every success calls
     * this method again until the count equals the list size. Example with two images: index 0
     * uploads, the count becomes 1, index 1 uploads, the count becomes 2, and then the completion
     * branch runs.
     */
    private void uploadImages(List<LocalMedia> images) {
        if ((images == null || images.size() == 0)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }

        // 已全部上传
        if (uploadedCount == images.size()) {
            // Completion branch: the counter is cleared for the next pick, and the logo view is
            // loaded from the key of the last uploaded image.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadedCount = 0;
                    loadingDialog.dismiss();
                    ToastUtils.show("图片上传成功");
                    GlideUtils.loadImageOrGif(ApplyShopActivity.this, ImageUrlUtils.getImageUrl(logoUrl), logoImage);
                    LogUtils.errorLong("上传封面图", "url：" + logoUrl);
                }
            });
            return;
        }

        // 获取待上传的图片路径
        String filePath = images.get(uploadedCount).getPath();

        // The dialog tip shows 1-based progress, for example "上传中（1/1)" for a single image.
        loadingDialog.show();
        loadingDialog.setTip("上传中（" + (uploadedCount + 1) + "/" + images.size() + ")");

        OssUploader ossUploader = new OssUploader(MyApplication.getInstance());

        // 生成key
        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String folder = ossUploader.getKeyPart(ossUploader.folder);
        String filename = ossUploader.getKeyPart(filePath);
        // Each upload gets a fresh key made from OssUploader's folder part, a timestamp, a random
        // number and a part of the local file path. How these are joined is decided by
        // OssUploader.buildObjectKey.
        String objectKey = ossUploader.buildObjectKey(folder, timestamp, randomNumber, filename);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, filePath);

        // 异步上传
        MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onPutSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onPutFailure(request, clientExcepion, serviceException);
            }

            public void onPutSuccess(PutObjectRequest request, PutObjectResult result) {
                // Moves the state update and the next upload onto the main looper, the same thread
                // that reads logoUrl and uploadedCount in the completion branch and in onClick.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Each success overwrites logoUrl, so with several images the last one
                        // uploaded becomes the logo.
                        logoUrl = objectKey;
                        // 已完成一个
                        uploadedCount++;

                        // 上传下一张图
                        uploadImages(images);
                    }
                });
            }

            public void onPutFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The dialog is dismissed and a toast is shown on the UI thread, and the loop
                // stops here; the error details are only logged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtils.show("图片上传失败！");
                    }
                });

                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 设置EditText输入框是否能够输入内容
     */
    private void setEditEnabled(EditText rEditText, boolean enabled) {
        // Toggles focusability in touch mode and clickability together, so a disabled field shows
        // its text but cannot take input.
        if (!enabled) { //输入框不可点击
            rEditText.setFocusable(false);
            rEditText.setFocusableInTouchMode(false);
            rEditText.setClickable(false);
        } else {
            rEditText.setFocusable(true);
            rEditText.setFocusableInTouchMode(true);
            rEditText.setClickable(true);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus, because there is no window token to hide the
        // keyboard from.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private String extraText = "", placeholderText = "";

    /**
     * The picker's province, city and area arguments are stored in cityName, districtName and
     * townName, and the combined address string is shown in addressView.
     */
    private void showAreaPicker(View parent) {
        AddressPopupWindow popupWindow = new AddressPopupWindow(ApplyShopActivity.this);
        popupWindow.setOnAddressPickerSure(new AddressPopupWindow.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String area) {
                cityName = province;
                districtName = city;
                townName = area;
                addressView.setText(address);
            }
        });
        popupWindow.show(parent);
    }


    @Override
    public void onClick(View view) {
        // 申请入驻
        if (view.getId() == R.id.tv_next) {
            // Checks stop at the first failing field in this order: shop name, region, street
            // address, phone, code, logo, agreement. Each failure shows its own toast.
            String shopName = shopNameEdit.getText().toString();
            String address = addressEdit.getText().toString();
            String tel = phoneEdit.getText().toString();
            String code = codeEdit.getText().toString();

            if (TextUtils.isEmpty(shopName)) {
                ToastUtils.show(this, "请输入店铺名称");
                return;
            }
            if (TextUtils.isEmpty(districtName)) {
                ToastUtils.show(this, "请选择地区");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtils.show(this, "请输入详细地址");
                return;
            }
            // Only the length is checked, so any 11-character input passes, for example
            // "13800000000"; the SMS code likewise only needs 6 characters.
            if (tel.length() != 11) {
                ToastUtils.show(this, "请输入正确手机号");
                return;
            }
            if (code.length() != 6) {
                ToastUtils.show(this, "请输入正确验证码");
                return;
            }
            if (TextUtils.isEmpty(logoUrl)) {
                ToastUtils.show(this, "请选择店铺logo");
                return;
            }
            if (!agreedProtocol) {
                ToastUtils.show("请先阅读并同意《服务协议》和《隐私政策》");
                return;
            }
            loadingDialog.show();
            // A positive fee sends the application through the paid request, whose reply arrives
            // in onShopApplyLoaded. Zero sends it through the unpaid request, answered in
            // onApplyShopNoPayLoaded.
            if (serviceAmount>0){
                presenter.applyShop(UserPreferences.getUserId(), cityName, districtName, townName, address, shopName, logoUrl, tel,code);
            } else {
                presenter.applyShopUnpaid(UserPreferences.getUserId(), cityName, districtName, townName, address, shopName, logoUrl, tel,code);
            }
        }

        //选择logo
        if (view.getId() == R.id.img) {
            // Passes PictureConfig.CHOOSE_REQUEST so the result is matched by onActivityResult.
            ImagePicker.openGallery(ApplyShopActivity.this, PictureMimeType.ofImage(),1,1,false,1,1,null,PictureConfig.CHOOSE_REQUEST);
        }
        //选择地址
        if (view.getId() == R.id.lin_diqu) {
            // The keyboard is hidden before the picker opens so it does not stay over the popup.
            hideKeyboard(ApplyShopActivity.this);
            showAreaPicker(view);
        }
        //验证码
        if (view.getId() == R.id.tv_stater) {
            // Same phone checks as on submit, so no SMS request is made for an empty or wrongly
            // sized number.
            final String tel = phoneEdit.getText().toString();

            if (TextUtils.isEmpty(tel)) {
                ToastUtils.show("请输入手机号码！");
                return;
            }
            if (tel.length() != 11) {
                ToastUtils.show(this, "请输入正确手机号");
                return;
            }
            sendVerifyCode();
        }
    }

    public void disimis_view(View view) {

    }

    @Override
    public void onAnnualFeeLoaded(final BaseResponse<AnnualFeeBean> response) {
        // A zero fee hides both the fee row and the tip. A positive fee shows the title and an
        // amount such as "199元/年".
        if (response.getCode() == 0) {
            AnnualFeeBean data = response.getData();
            // Null data returns early, leaving serviceAmount at 0 and the fee views as the layout
            // set them.
            if (data == null)  return;
            serviceAmount = data.getServiceAmount();
            if (serviceAmount == 0){
                feeLayout.setVisibility(View.GONE);
                tipsView.setVisibility(View.GONE);//隐藏提示
            } else {
                feeLayout.setVisibility(View.VISIBLE);
                feeTitle = data.getTitle();
                feeTitleView.setText(feeTitle);//缴费标题
                feeCostView.setText(serviceAmount + "元/年");//缴费金额
                tipsView.setVisibility(View.VISIBLE);
            }
        } else {
            // A failed fee reply hides only the fee row; serviceAmount stays 0, so submits take
            // the unpaid path.
            feeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWxPayLoaded(BaseResponse<WxPayBean> response) {
    }

    @Override
    public void onSanDePayLoaded(BaseResponse<SanDePayBean2> response) {
    }

    @Override
    public void onStringResult(BaseResponse<String> response) {

    }

    @Override
    public void onShopApplyLoaded(final BaseResponse<AppyShopBean> response) {
        // On success the order is handed to ShopFeePayActivity with its amount, title and order
        // number. Any other code shows the server message and keeps this screen open.
        if ((response.getCode() == 0)){
            AppyShopBean data = response.getData();
            if (data==null){
                ToastUtils.show("获取数据失败!");
                return;
            }
            Intent intent = ShopFeePayActivity.newIntent(ApplyShopActivity.this);
            // The order amount comes as a string and is parsed to a double, for example "199.00"
            // becomes 199.0.
            intent.putExtra("price", Double.parseDouble(data.getOrderAmount()));
            intent.putExtra("title",feeTitle);
            intent.putExtra("ordersn", data.getOrdersn());
            startActivity(intent);
            // Closes this screen, so going back from the payment screen does not return to the
            // form.
            ApplyShopActivity.this.onBackPressed();
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void onApplyShopNoPayLoaded(BaseResponse<ApplyShopNoPayBean> response) {
        if (response.getCode() == 0) {
            // On success the shop ID and shop number are saved, and so is the phone number, using
            // the mobile field or falling back to the tel field when mobile is empty. Then the
            // screen closes.
            ApplyShopNoPayBean data = response.getData();
            if (data==null){
                ToastUtils.show("获取数据失败!");
                return;
            }
            // 保存店铺ID
            UserPreferences.setShopId(data.getShopId());
            // 保存手机号
            UserPreferences.setMobilePhone(TextUtils.isEmpty(data.getMobile()) ? data.getTel() : data.getMobile());
            UserPreferences.setShopNo(data.getShopNo());
            ApplyShopActivity.this.onBackPressed();
        }
        // Runs for success and failure alike, so the server message is shown in both cases.
        ToastUtils.show(response.getMsg());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending requests and stops the countdown. Removing the
        // Handler's queued messages keeps late ticks from touching the button after the activity
        // is gone.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownHandler.removeCallbacksAndMessages(null);
    }
}
