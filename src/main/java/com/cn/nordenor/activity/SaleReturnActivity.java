/*
 * Lets a merchant refuse an after-sale request. The intent's "aid" picks the request and "type"
 * picks a refund refusal (1) or an exchange refusal (2 or 3). The user picks a reason from a
 * single-choice dialog, may attach up to three photos, and submits. Tapping a photo slot records
 * the starting slot in index and the views to fill, then opens the gallery. onActivityResult hands
 * each picked file to uploadImage, which stores the object key in the matching base64Pic field
 * when the upload completes, and submitRefund or submitExchange posts the reason, the remark and
 * the non-empty keys as a JSON array.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.LoadingDialogUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.oss.OssUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝售后申请
 */

public class SaleReturnActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Shows the chosen reason. Its text is the "reason chosen" check in onClick and is also sent
     * as the reason parameter.
     */
    private TextView tv_liyou;
    private EditText tv_remark;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Index of the checked refund reason in listItems, or -1 so the dialog opens with nothing
     * preselected.
     */
    private int refuse_reason = -1;
    private String[] listItems = new String[]{"与客户协商一致", "本款商品包装已拆开不可退货", "货品已人为损坏",
            "收到退货商品非本店发货", "未收到退货退回件", "恶意申请", "其他原因"};
    /**
     * Reason list for exchange refusals (types 2 and 3). Its selection is kept separately in
     * exchangeReason.
     */
    private String[] exchangeListItems = new String[]{"与客户协商一致", "本款商品包装已拆开不可退货", "货品已人为损坏",
            "收到退货商品非本店发货", "未收到退货退回件", "恶意申请", "其他原因"};
    private ImageView img_1;
    private ImageView img_2;
    private ImageView img_3;
    /**
     * Despite the names, these three fields hold uploaded object keys, not base64 data, one per
     * photo slot. An empty string means the slot has no uploaded photo, and the slot is left out
     * of the submitted array.
     */
    private String base64Pic1 = "";
    private String base64Pic2 = "";
    private String base64Pic3 = "";

    /**
     * Slot (1 to 3) whose image view was tapped last. onClick sets it before opening the picker,
     * and onActivityResult passes it to each upload.
     */
    private int index = -1;


    /**
     * Image views to fill for the current pick, starting at the tapped slot. The i-th picked photo
     * is shown in photoViews.get(i).
     */
    private List<ImageView> photoViews = new ArrayList<>();

    /**
     * After-sale request id from the intent, sent as "aid" with either submission.
     */
    private String aid = "";


    @Override
    protected String getTitle2() {
        return refuseType == 2 ? "拒绝换货" : "拒绝退款";
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sale_return;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    /**
     * Reads the request id and the refusal type (default 1, refund) before initTopBar wires the
     * views, because onClick branches on refuseType.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        aid = getIntent().getStringExtra("aid");
        refuseType = getIntent().getIntExtra("type", 1);
        initTopBar();
    }

    private void initTopBar() {

        // One builder is reused for both reason dialogs. Each show call sets its items again
        // before a new dialog is created.
        dialogBuilder = new AlertDialog.Builder(this);

        tv_liyou = findViewById(R.id.tv_liyou);
        findViewById(R.id.lin_jujue).setOnClickListener(this);
        tv_remark = findViewById(R.id.tv_context);
        findViewById(R.id.tv_next).setOnClickListener(this);

        img_1 = findViewById(R.id.img_1);
        img_2 = findViewById(R.id.img_2);
        img_3 = findViewById(R.id.img_3);

        img_1.setOnClickListener(this);
        img_2.setOnClickListener(this);
        img_3.setOnClickListener(this);


    }

    /**
     * Opens the refund reason list with the previous choice checked. Picking an item writes its
     * text into tv_liyou, remembers the index and closes the dialog.
     */
    private void showsingle() {
        dialogBuilder.setSingleChoiceItems(listItems, refuse_reason, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_liyou.setText(listItems[which]);
                refuse_reason = which;
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Checked index in exchangeListItems, -1 until the user picks one. It is kept separate from
     * refuse_reason.
     */
    private int exchangeReason = -1;

    private void showexchangeReason() {
        dialogBuilder.setSingleChoiceItems(exchangeListItems, exchangeReason, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_liyou.setText(exchangeListItems[which]);
                exchangeReason = which;
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }


    private int refuseType;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that is cancelled, or has any other result code, leaves the slots unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // CHOOSE_REQUEST is the request code used in openPicker. Both places must change
                // together.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> choosedPhoto = PictureSelector.obtainMultipleResult(data);
                    // An empty result starts no upload.
                    if (choosedPhoto.size() == 0) return;
                    // Each picked photo is uploaded separately. Its position i tells uploadImage
                    // which slot, counted from the tapped one, it fills.
                    for (int i = 0; i < choosedPhoto.size(); i++) {
                        boolean iscompress = choosedPhoto.get(i).isCompressed();
                        String path = choosedPhoto.get(i).getCompressPath();
                        //上传oss服务器，得到上传文件地址
                        uploadImage(path, index, i, photoViews.get(i));
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Uploads one compressed image and, on completion, records its key in slot index + i and shows
     * it in photoView. Example: tapping img_2 (index 2) and picking two photos stores photo 0 in
     * base64Pic2 and reveals img_3, then stores photo 1 in base64Pic3. index arrives as a
     * parameter, so a later tap that changes the field does not reroute uploads already running.
     */
    private void uploadImage(String compressPath, int index, int i, ImageView photoView) {
        OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
        long time = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String dir = ossUploader.getKeyPart(ossUploader.folder);
        String suffix = ossUploader.getKeyPart(compressPath);

        // The URL is built from the same time, random value and suffix as the upload, so it is
        // known before the upload ends.
        String http_url = ossUploader.buildObjectKey(dir, time, randomNumber, suffix);
        ossUploader.upload(ossUploader.folder, compressPath, time, randomNumber, suffix);
        // Updates are posted with runOnUiThread so the views and slot fields are only touched on
        // the UI thread.
        ossUploader.setProgressListener(new OssUploader.UploadProgressListener() {
            @Override
            public void onProgress(final double value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A value of 100 marks completion and -1 marks failure. Any other progress
                        // value does nothing here.
                        if (value == 100) {
                            LoadingDialogUtils.dismiss();
                            Log.e("finalI", "finalI:" + i);
                            Log.e("type", "type:" + index);
                            if (index == 1) {

                                // Filling a slot also reveals the next image view so another photo
                                // can be added there. Slot 3 has no next view.
                                if (i == 0) {
                                    img_2.setVisibility(View.VISIBLE);
                                    base64Pic1 = http_url;
                                } else if (i == 1) {
                                    img_3.setVisibility(View.VISIBLE);
                                    base64Pic2 = http_url;
                                } else if (i == 2) {
                                    base64Pic3 = http_url;
                                }

                            } else if (index == 2) {

                                if (i == 0) {
                                    base64Pic2 = http_url;
                                    img_3.setVisibility(View.VISIBLE);
                                } else if (i == 1) {
                                    base64Pic3 = http_url;
                                }
                            } else if (index == 3) {
                                if (i == 0) {
                                    base64Pic3 = http_url;
                                }
                            }
                            ImageLoader2.loadImage(SaleReturnActivity.this, photoView, "https://shop-media.example/", http_url, ImageLoader2.SIZE_NONE);
                        } else if (value == -1) {
                            if (index == 1) {

                                if (i == 0) {
                                    img_2.setVisibility(View.VISIBLE);
                                    base64Pic1 = "";
                                } else if (i == 1) {
                                    img_3.setVisibility(View.VISIBLE);
                                    base64Pic2 = "";
                                } else if (i == 2) {
                                    base64Pic3 = "";
                                }

                            } else if (index == 2) {

                                if (i == 0) {
                                    base64Pic2 = "";
                                    img_3.setVisibility(View.VISIBLE);
                                } else if (i == 1) {
                                    base64Pic3 = "";
                                }
                            } else if (index == 3) {

                                if (i == 0) {
                                    base64Pic3 = "";
                                }
                            }


                            LoadingDialogUtils.dismiss();
                            ImageLoader2.loadImage(SaleReturnActivity.this, photoView, "https://shop-media.example/", http_url, ImageLoader2.SIZE_NONE);
                            ToastUtils.show(SaleReturnActivity.this, "服务器异常");
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_jujue:
                // Type 1 uses the refund reasons and types 2 and 3 use the exchange reasons. Any
                // other type opens nothing.
                switch (refuseType) {
                    case 1:
                        showsingle();
                        break;
                    case 2:
                    case 3:
                        showexchangeReason();
                        break;
                }
                break;
            case R.id.tv_next:
                // A reason counts as chosen once the label no longer reads the placeholder text,
                // which either dialog replaces.
                if (!tv_liyou.getText().toString().equals("请选择")) {
                    // Uses the same type split as the reason dialog: type 1 posts a refund
                    // refusal, and types 2 and 3 post an exchange refusal.
                    switch (refuseType) {
                        case 1:
                            submitRefund();
                            break;
                        case 2:
                        case 3:
                            submitExchange();
                            break;
                    }
                } else {
                    ToastUtils.show(SaleReturnActivity.this, "请选择理由");
                }

                break;
            // Each photo slot sets index, lists the views from that slot to the last, and asks the
            // picker for as many photos as there are views: 3 from img_1, 2 from img_2, 1 from
            // img_3.
            case R.id.img_1:
                index = 1;
                photoViews.clear();
                photoViews.add(img_1);
                photoViews.add(img_2);
                photoViews.add(img_3);
                openPicker(3);
                break;
            case R.id.img_2:
                index = 2;
                photoViews.clear();
                photoViews.add(img_2);
                photoViews.add(img_3);
                openPicker(2);
                break;
            case R.id.img_3:
                photoViews.clear();
                photoViews.add(img_3);
                index = 3;
                openPicker(1);
                break;


        }

    }


    /**
     * The request code CHOOSE_REQUEST is what onActivityResult matches on.
     */
    private void openPicker(int count) {
        // count is the number of views queued in photoViews for this pick (3, 2 or 1).
        ImagePicker.openGallery(this, PictureMimeType.ofImage(), count, 2,
                false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 退款
     */
    private void submitRefund() {
        // Builds the pic parameter from the filled slots in slot order. For example, with only
        // base64Pic1 and base64Pic3 set, it becomes an array of two objects, each holding one key
        // under "base64str".
        JSONArray array = null;
        try {
            array = new JSONArray();
            if (!base64Pic1.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base64Pic1);
                array.put(jsonObject);
            }
            if (!base64Pic2.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base64Pic2);
                array.put(jsonObject);
            }
            if (!base64Pic3.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base64Pic3);
                array.put(jsonObject);
            }
            // Shown before the request and dismissed in both callbacks.
            loadingDialog.show();
            // Posts to the agree-refund endpoint with refundtype fixed at "2", along with the
            // reason text, remark, request id, photo array and user id.
            OkHttpUtils.post().url(ApiUrls.agreeRefundUrl)
                    .addParams("reason", tv_liyou.getText().toString())
                    .addParams("remark", tv_remark.getText().toString())
                    .addParams("refundtype", "2")
                    .addParams("aid", aid)
                    .addParams("pic", array.toString())
                    .addParams("userid", UserPreferences.getUserId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingDialog.dismiss();
                            ToastUtils.show(SaleReturnActivity.this, "提交失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            loadingDialog.dismiss();
                            Log.e("response", "response:" + response);
                            try {
                                JSONObject jsonObject = new JSONObject((String) response);
                                int code = jsonObject.getInt("code");

                                // Only code 0 counts as success: a toast, then finish closes the
                                // screen. Any other code, or a body that is not JSON with an
                                // integer code, leaves the screen open without a message.
                                if (code == 0) {
                                    ToastUtils.show(SaleReturnActivity.this, "提交成功");
                                    finish();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 拒绝换货
     */
    private void submitExchange() {
        // Builds the same photo array as submitRefund.
        JSONArray array = null;
        try {
            array = new JSONArray();
            if (!base64Pic1.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base64Pic1);
                array.put(jsonObject);
            }
            if (!base64Pic2.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base64Pic2);
                array.put(jsonObject);
            }
            if (!base64Pic3.equals("")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64str", base64Pic3);
                array.put(jsonObject);
            }
            loadingDialog.show();
            // Exchange refusals go to their own endpoint and carry no refundtype parameter.
            OkHttpUtils.post().url(ApiUrls.declineExchangeUrl)
                    .addParams("reason", tv_liyou.getText().toString())
                    .addParams("remark", tv_remark.getText().toString())
                    .addParams("aid", aid)
                    .addParams("pic", array.toString())
                    .addParams("userid", UserPreferences.getUserId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingDialog.dismiss();
                            ToastUtils.show(SaleReturnActivity.this, "提交失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("response", "response:" + response);
                            loadingDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject((String) response);
                                int code = jsonObject.getInt("code");
                                // As in submitRefund, only code 0 closes the screen, and other
                                // codes show nothing.
                                if (code == 0) {
                                    ToastUtils.show(SaleReturnActivity.this, "提交成功");
                                    finish();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
