/*
 * Loads the shop's profile into an edit form, lets the owner change it, and posts it back.
 * initData finds the views and registers click handlers, then initTopBar posts the shop id and
 * fills the fields, image previews, region and approval label from the reply. The logo, poster and
 * sign views each set picType and open a one-image picker; onActivityResult passes the chosen path
 * to uploadImage, which puts the file into OSS and stores the object key in the URL field that
 * picType selects. submitShopInfo checks the fields in a fixed order and posts everything, closing
 * the screen when the server answers with code 0.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ShopSettingDataModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.AddressPickerView.AddressPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺设置
 */
public class ShopSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * -1 means no image pick has started yet. It is set to 1 for the logo, 3 for ly_bg_haibao or 4 for img_zhaopai
     * just before the selector opens, and onSuccess reads it to choose the target field.
     */
    private int picType = -1;
    private LinearLayout addressPickerLayout; // 地址选择器
    private LinearLayout logoLayout;          //logo
    private LinearLayout shopNameLayout;      //店铺名称
    private EditText contacterEdit;           //联系人
    private TextView phoneText;                //电话
    private AddressPickerView addressPicker;  //省市区3级
    private TextView addressText;              //省市区地址
    private TextView approveStatusText;       //认证状态
    private EditText shopNameEdit;             //店铺名称
    private EditText descriptionEdit;         //店铺简介
    private EditText detailAddressEdit;       //详细地址
    private ImageView logoImage;              // 店铺logo
    private ImageView haibaoImage;            //海报
    private ImageView zhaopaiImage;            //zhaopai海报
    /**
     * The three region ids start as "" so submit's equals("") check works before any choice; they
     * are filled after loading from the shop's zone or by the address picker's confirm callback,
     * whichever happens last.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    /**
     * -2 stands for not loaded yet; the server's -1, 0, 1 and 2 each get a label. Any value other
     * than 0, including -2, still lets the approval row open StoreApproveActivity.
     */
    private int approveStatus = -2;           // 认证状态
    private TextView nextText;
    private String address = "";
    private String shopName = "";
    /**
     * Holds either the server's picurl or a new OSS object key; submit refuses to send while it is
     * empty.
     */
    private String logoUrl = "";             //logo图
    private String licensePicUrl = "";       //营业执照
    private String haibaoUrl = "";
    private String tel = "";
    private String description = "";
    /**
     * These stay null until the shop info arrives or a result with code 6 supplies new text
     * values.
     */
    private String latitude;                          //纬度
    private String longitude;                    //经度
    private TextView setPasswordText;


    @Override
    protected String getTitle2() {
        return "店铺设置";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_setting;
    }

    public void disimis_view(View v) {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addressPicker = findViewById(R.id.apvAddress);
        shopNameLayout = findViewById(R.id.rel_shopName);
        logoLayout = findViewById(R.id.rel_logo);
        findViewById(R.id.rel_renzheng).setOnClickListener(this);
        contacterEdit = findViewById(R.id.edit_contacter);
        phoneText = findViewById(R.id.tvPhone);
        approveStatusText = findViewById(R.id.mTvRenZheng);
        nextText = findViewById(R.id.tv_next);
        haibaoImage = findViewById(R.id.img_haibao);
        zhaopaiImage = findViewById(R.id.img_zhaopai);
        detailAddressEdit = findViewById(R.id.tvXiangxidizhi);
        logoLayout.setOnClickListener(this); //logo点击
        zhaopaiImage.setOnClickListener(this); //zhaopai点击
        findViewById(R.id.ly_bg_haibao).setOnClickListener(this); //haibao点击
        shopNameLayout.setOnClickListener(this); //店铺名称
        nextText.setOnClickListener(this);
        shopNameEdit = findViewById(R.id.tvShopName);
        descriptionEdit = findViewById(R.id.tvJianjie);
        logoImage = findViewById(R.id.img_logo);
        addressText = findViewById(R.id.mTvAddress);
        addressPickerLayout = findViewById(R.id.rell);
        // The picker overlay stays hidden until rel_diqu is tapped; both picker callbacks below
        // hide it again.
        addressPickerLayout.setVisibility(View.GONE);
        findViewById(R.id.rel_diqu).setOnClickListener(this); // 地区点击
        findViewById(R.id.rel_xiangxidizhi).setOnClickListener(this); // 详细地址点击
        findViewById(R.id.rel_phone).setOnClickListener(this); // 电话点击

        //设置密码
        setPasswordText = findViewById(R.id.tv_set_password);
        setPasswordText.setOnClickListener(this);

        addressPicker.setonImgOnclick(new AddressPickerView.onImgOnclick() {
            //点击关闭时调用
            @Override
            public void OnImgOnclick() {
                addressPickerLayout.setVisibility(View.GONE);

            }
        });

        // The picker hands back display text plus three ids as strings, and these replace the ids
        // derived from the loaded zone.
        addressPicker.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String area) {
                provinceId = province;
                cityId = city;
                districtId = area;
                addressText.setText(address);
                addressPickerLayout.setVisibility(View.GONE);
            }
        });

        TextView status = findViewById(R.id.tv_banner_status);
        findViewById(R.id.ly_banner).setOnClickListener(this);

        // Runs last so every view reference is already set when the response writes to it.
        initTopBar();

    }


    private void initTopBar() {
        // Posts only the shop id; the reply fills the form. onError is empty, so a failed load
        // leaves the form blank and the approval status at -2.
        OkHttpUtils.post().url(ApiUrls.getChatShopInfoUrl)
                .addParams("shopid", UserPreferences.getShopId() + "")
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        ShopSettingDataModel settingDataModelFastJsonUtil = JSON.parseObject(response, ShopSettingDataModel.class);
                        // Only code 0 fills the form; any other code leaves the views and fields
                        // as they were.
                        if (settingDataModelFastJsonUtil.getCode() == 0) {

                            ShopSettingDataModel.DataBean dataBean = settingDataModelFastJsonUtil.getData();
                            ShopSettingDataModel.DataBean.ShopBean shopBean = dataBean.getShop();
                            int zoneId = shopBean.getZoneId();
                            String name = shopBean.getShopName();

                            //店铺名称
                            shopNameEdit.setText(name);

                            String description = shopBean.getShopDescript();

                            //店铺简介
                            descriptionEdit.setText(description);

                            String logo = shopBean.getPicurl();
                            // The raw server value is kept for submit, while the preview passes it
                            // through ImageUrlUtils.getImageUrl.
                            logoUrl = logo;

                            String licensePic = shopBean.getLicensePic();
                            // licensePic goes into licensePicUrl, which submit sends as "haibao"
                            // and which a picType 3 upload replaces.
                            licensePicUrl = licensePic;

                            // Appending "" turns the numbers into text, so a latitude of 31.2 is
                            // stored as "31.2", ready to send as a form parameter.
                            latitude = shopBean.getLat() + "";
                            longitude = shopBean.getLng() + "";

                            //联系电话
                            String telValue = shopBean.getTel();
                            phoneText.setText(telValue);

                            //联系人
                            String contactValue = shopBean.getContacter();
                            contacterEdit.setText(TextUtils.isEmpty(contactValue) ? "" : contactValue);

                            // An empty logo is passed on as "" rather than null.
                            GlideUtils.loadImageOrGif(ShopSettingActivity.this, ImageUrlUtils.getImageUrl(TextUtils.isEmpty(logo) ? "" : logo), logoImage);

                            String haibao = shopBean.getPic_List();
                            GlideUtils.loadImageOrGif(ShopSettingActivity.this, ImageUrlUtils.getImageUrl(TextUtils.isEmpty(haibao) ? "" : haibao), haibaoImage);

                            String address = shopBean.getAddress();
                            detailAddressEdit.setText(address);

                            // The status comes from the data object, not the shop. Colours: -1
                            // grey, 0 and 2 red, 1 blue; any other value leaves the label
                            // unchanged.
                            approveStatus = dataBean.getStatus();
                            if (approveStatus == -1) {
                                approveStatusText.setText("未认证");
                                approveStatusText.setTextColor(getResources().getColor(R.color.color_8b));
                            } else if (approveStatus == 0) {
                                approveStatusText.setText("审核中");
                                approveStatusText.setTextColor(getResources().getColor(R.color.AppRed));
                            } else if (approveStatus == 1) {
                                approveStatusText.setText("已认证");
                                approveStatusText.setTextColor(getResources().getColor(R.color.blue));
                            } else if (approveStatus == 2) {
                                approveStatusText.setText("未通过");
                                approveStatusText.setTextColor(getResources().getColor(R.color.AppRed));
                            }


                            // The id getters are read straight after getCityStr(zoneId), so they
                            // reflect the picker's state following that lookup; they must stay
                            // after this call.
                            String addressValue = addressPicker.getCityStr(zoneId);
                            provinceId = addressPicker.getProvince_id();
                            cityId = addressPicker.getCity_id();
                            districtId = addressPicker.getDistrict_id();

                            addressText.setText(addressValue);


                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_renzheng:
                // Status 0 (under review) blocks the approval screen. Request code 10 makes a
                // RESULT_OK return reload the shop info.
                if (approveStatus != 0) {
                    Intent intent = StoreApproveActivity.getStartIntent(ShopSettingActivity.this, approveStatus);
                    startActivityForResult(intent, 10);
                }

                break;
            case R.id.tv_next:
                submitShopInfo();

                break;
            case R.id.ly_bg_haibao:
                // picType is set before the picker opens because the upload callback reads it to
                // pick the target field.
                picType = 3;
                openPictureSelector();
                break;
            case R.id.rel_logo: //店铺logo
                picType = 1;
                openPictureSelector();
                break;
            case R.id.img_zhaopai:
                picType = 4;
                openPictureSelector();
                break;
            case R.id.rel_diqu:

                addressPickerLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_set_password:
                startActivity(SetPasswordActivity.newIntent(this));
                break;
            case R.id.ly_banner:
                startActivity(ShopHomeBannerListActivity.newIntent(this));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is handled first whatever the result code. Result codes 1 to 4 send the
        // "text" extra to name, description, detail address or phone; any other code is ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    String shopName = data.getStringExtra("text"); //店铺名称
                    shopNameEdit.setText(shopName);
                    break;
                case 2:
                    String description = data.getStringExtra("text"); //店铺简介
                    descriptionEdit.setText(description);
                    break;
                case 3:
                    String address = data.getStringExtra("text"); //店铺详细地址
                    detailAddressEdit.setText(address);
                    break;
                case 4:
                    String phone = data.getStringExtra("text"); //店铺电话
                    phoneText.setText(phone);

                    break;
            }

        } else if (resultCode == 6) {

            // Result code 6 from any request other than 1 carries new coordinates. It is tested
            // before RESULT_OK, which is -1, so the two never clash.
            latitude = data.getStringExtra("lat");
            longitude = data.getStringExtra("lng");

        } else if (resultCode == RESULT_OK) {
            // CHOOSE_REQUEST is the request code passed by openPictureSelector. 10 is the return
            // from StoreApproveActivity, which reloads the shop info so the approval status shown
            // is current.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择返回
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Only the first pick is used; the picker is opened for one image, and an
                    // empty list starts no upload.
                    if (list.size() != 0) {
                        uploadImage(list.get(0).getPath());
                    }

                    break;
                case 10://返回

                    initTopBar();

                    break;
            }
        }
    }

    /**
     * Shows the loading dialog, builds an object key, and puts the local file into the bucket.
     * Each callback hops back to the UI thread before touching the dialog, views or fields.
     */
    private void uploadImage(String localImgPath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread lets the dialog be shown whatever thread this method is called on.
                loadingDialog.show();
            }
        });
        OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
        long timestamp = ossUploader.getTimestamp();
        int random = ossUploader.getRandomNumber();
        // The key is built from parts of the uploader's folder, the getTimestamp and
        // getRandomNumber values, and part of the local path. It is final so the completion
        // callback can store it.
        final String objKey = ossUploader.buildObjectKey(ossUploader.getKeyPart(ossUploader.folder), timestamp, random, ossUploader.getKeyPart(localImgPath));

        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objKey, localImgPath);

        // Progress is only logged: currentSize 51200 of totalSize 204800 means a quarter of the
        // file has been sent.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.errorLong("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

            }
        });
        // asyncPutObject returns at once; the result arrives later through the callback below.
        MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.errorLong("上传到oss", "onSuccess：" + objKey);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // picType is read when the upload finishes, not when it starts, so if
                        // another slot is picked before an upload ends, the key lands in the slot
                        // of the latest pick.
                        if (picType == 1) {
                            logoUrl = objKey;


                            GlideUtils.loadImageOrGif(ShopSettingActivity.this, ImageUrlUtils.getImageUrl(TextUtils.isEmpty(logoUrl) ? "" : logoUrl), logoImage);
                        } else if (picType == 3) {
                            licensePicUrl = objKey;

                            GlideUtils.loadImageOrGif(ShopSettingActivity.this, ImageUrlUtils.getImageUrl(TextUtils.isEmpty(licensePicUrl) ? "" : licensePicUrl), haibaoImage);
                        } else if (picType == 4) {
                            // A sign upload only stores the key, which submit sends as "zhaopai";
                            // no preview is reloaded here.
                            haibaoUrl = objKey;
                        }

                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The log prefers the service error's raw message, then the client error's
                // message, and otherwise an empty string.
                LogUtils.errorLong("上传到oss", "onFailure：" + (serviceException != null ? serviceException.getRawMessage()
                        : clientExcepion != null ? clientExcepion.getMessage() : ""));
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // On failure the stored URL fields are untouched, so the earlier image and value
                // stay in place until a retry succeeds.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtils.show(ShopSettingActivity.this, "图片上传失败，请重试");
                    }
                });
            }
        });

    }

    //开始跳转到图片选择器界面
    private void openPictureSelector() {
        // CHOOSE_REQUEST must match the case in onActivityResult that starts the upload.
        ImagePicker.openGallery(this, PictureMimeType.ofImage(), 1, 1, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
    }


    //提交店铺信息
    private void submitShopInfo() {
        // The checks run in this order: region, detail address, contact, phone, shop name, logo.
        // The first failure shows a toast and returns before any request. Only the contact is
        // trimmed, so a contact of spaces fails while a phone or name of spaces passes.
        if (provinceId.equals("")) {
            com.cn.nordenor.utils.ToastUtils.show(ShopSettingActivity.this, "请选择联系地址");
            return;
        }

        address = detailAddressEdit.getText().toString();
        if (address.equals("")) {
            com.cn.nordenor.utils.ToastUtils.show(ShopSettingActivity.this, "请输入详细地址");
            return;
        }

        String contact = contacterEdit.getText().toString().trim();

        if (TextUtils.isEmpty(contact)) {
            ToastUtils.show("请输入联系人");
            return;
        }

        tel = phoneText.getText().toString();
        if (tel.equals("")) {
            com.cn.nordenor.utils.ToastUtils.show(ShopSettingActivity.this, "请输入联系电话");
            return;
        }
        shopName = shopNameEdit.getText().toString();

        if (shopName.equals("")) {
            com.cn.nordenor.utils.ToastUtils.show(ShopSettingActivity.this, "请输入店铺名称");
            return;
        }

        if (logoUrl.equals("")) {
            com.cn.nordenor.utils.ToastUtils.show(ShopSettingActivity.this, "请选择店铺logo");
            return;
        }

        // The description has no check and may be sent empty.
        description = descriptionEdit.getText().toString();


        // The poster-row key (licensePicUrl) goes out as "haibao" and the sign key (haibaoUrl) as
        // "zhaopai"; lat and lng are the values from loading or from the last code 6 result.
        OkHttpUtils.post().url(ApiUrls.storeSettingUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("shopid", UserPreferences.getShopId() + "")
                .addParams("province_id", provinceId)
                .addParams("city_id", cityId)
                .addParams("district_id", districtId)
                .addParams("address", address)
                .addParams("name", shopName)
                .addParams("logo", logoUrl)
                .addParams("haibao", licensePicUrl)
                .addParams("zhaopai", haibaoUrl)
                .addParams("tel", tel)
                .addParams("des", description)
                .addParams("lat", latitude)
                .addParams("lng", longitude)
                .addParams("contacter", contact)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");

                            // errmsg is shown for every code, success included. If "code" or
                            // "errmsg" is missing, the JSONException is caught, so nothing is
                            // shown and the screen stays open.
                            String errorMsg = jsonObject.getString("errmsg");
                            com.cn.nordenor.utils.ToastUtils.show(ShopSettingActivity.this, errorMsg);
                            // On code 0 the phone that was sent is saved as the stored mobile
                            // number before the screen closes.
                            if (code == 0) {
                                UserPreferences.setMobilePhone(tel); //设置店铺联系电话
                                ShopSettingActivity.this.finish();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the form stays open with the input kept, so the user
                        // can tap submit again.
                        ToastUtils.show(ShopSettingActivity.this, "提交失败，请检查网络");
                    }
                });
    }
}
