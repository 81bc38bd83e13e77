/*
 * Collects an exchange or refund request for one order item and posts it to the after-sales
 * endpoint. initData reads the item, phone, order id, title and type index from the launching
 * Intent, fills the product card, then asks ConfigPresenter for a string keyed by the item id,
 * which onStringResult shows as the refund amount. Tapping a picture box opens the picker, and
 * each picked image is uploaded through OssUploader. Its object key is stored in one of three
 * picture fields, chosen by the tapped box and the image's position. The next button checks the
 * phone and reason, and submitReturn sends everything and finishes the page when the response code
 * is 0.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.bean.RefundDataModel;
import com.cn.nordenor.contract.StringResultView;
import com.cn.nordenor.presenter.ConfigPresenter;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.LoadingDialogUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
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

// 退换货/售后申请页面
public class ReturnsActivity extends BaseActivity implements View.OnClickListener, StringResultView {

    private TextView nextButton;
    private TextView typeView;
    private TextView reasonView;
    private LinearLayout typeLayout;
    private EditText phoneEdit;
    private EditText remarkEdit;
    private ImageView picView1;
    private ImageView picView2;
    private ImageView picView3;
    private ImageView shopLogo;
    private TextView productNameView;
    private TextView specView;
    private TextView priceView;
    private TextView numView;
    /**
     * One builder serves the type dialog and both reason dialogs; each caller sets its own items
     * and listener on it just before show().
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Only steers which row the refund-reason dialog opens checked; -1 opens it with nothing
     * checked. The reason actually submitted is the text of reasonView, not this index.
     */
    private int refundReasonIndex = -1;
    private int exchangeReasonIndex = -1;
    /**
     * Read from the intleixing extra in initData with default 0. It picks which reason list opens,
     * whether the price row shows, and the ordertype submitted.
     */
    private int typeIndex = -1; // 0为换货单，1为退货单
    private String title;
    private String orderId;
    private String price;
    private String phone;
    private String itemId;
    private String reason;
    /**
     * These three fields hold uploaded object keys, not image data. An empty string means the box
     * has no uploaded image, and submitReturn leaves that box out of the pic array.
     */
    private String picBase64One = "";
    private String picBase64Two = "";
    private String picBase64Three = "";

    /**
     * Comes from the serializable data extra; initViews reads it to fill the product card, so the
     * page needs it present.
     */
    private OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean item;

    /**
     * Index order matches typeIndex: 0 is exchange, 1 is refund.
     */
    private String[] typeOptions = new String[]{"换货单", "退货单"};
    /**
     * Shown when typeIndex is 1; the chosen text is what gets sent as reason.
     */
    private String[] refundReasons = new String[]{"无理由退货", "尺码颜色不合适", "商品发错", "少件、漏发 ",
            "收到商品是有划痕或破损", "商品实物与描述不符", "商品质量问题", "快递无跟踪记录", "与商家协商一致", "未按约定时间发货", "其他原因"};
    /**
     * Shown when typeIndex is 0.
     */
    private String[] exchangeReasons = new String[]{"无理由换货", "尺码颜色不合适", "商品发错", "收到商品是有划痕或破损",
            "与商家协商一致", "未按约定时间发货", "其他原因"};

    /**
     * Views that picked images are paired with, in order: the tapped box first, then the boxes
     * after it. onActivityResult gives the i-th picked image to the i-th view here.
     */
    private List<ImageView> picViews = new ArrayList<>();
    private int picSlot = -1; // 当前点击的图片框索引，-1（未知），1(图片框1)，2，3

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
        return R.layout.activity_returns;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected String getTitle2() {
        // Falls back to a single space when the title extra is absent or empty.
        return TextUtils.isEmpty(title) ? " " : title;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ConfigPresenter presenter = new ConfigPresenter(this);
        // A missing extra gives 0, which initViews treats as an exchange.
        typeIndex = getIntent().getIntExtra("intleixing", 0);
        if (typeIndex == 1) {
            typeName = "换货单";
        }
        else{
            typeName = "退货单";
        }
        phone = getIntent().getStringExtra("phone");
        orderId = getIntent().getStringExtra("orderid");
        price = getIntent().getStringExtra("price");
        title = getIntent().getStringExtra("title");
        itemId = getIntent().getStringExtra("itemid");
        item = (OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean) getIntent().getSerializableExtra("data");
        // Created before initViews so the click handlers wired there can open dialogs at once.
        dialogBuilder = new AlertDialog.Builder(this);
        initViews();
        // The result arrives in onStringResult and writes into priceView, so initViews must
        // already have run.
        presenter.loadStringValue(itemId);
    }

    /**
     * 申请类型选择对话框
     */
    private void initTopBar() {
        // The current typeIndex is passed as the checked item, so the dialog opens with the active
        // type selected.
        dialogBuilder.setSingleChoiceItems(typeOptions, typeIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                typeView.setText(typeOptions[which]);
                typeIndex = which;
                // Exchange (0) hides the price row and refund shows it, the same rule initViews
                // applies on start.
                findViewById(R.id.ly_price).setVisibility(which == 0 ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.tv_str_reason)).setText(which == 0 ? "换货原因" : "退款原因");
                // Resets to the placeholder so a reason picked from the other list cannot be
                // submitted; onClick refuses to submit while the placeholder remains.
                reasonView.setText("请选择");
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * 退货原因选择对话框
     */
    private void showRefundReasonDialog() {
        // Kept apart from exchangeReasonIndex, so switching type and back reopens each list with
        // its own earlier choice checked.
        dialogBuilder.setSingleChoiceItems(refundReasons, refundReasonIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reasonView.setText(refundReasons[which]);
                refundReasonIndex = which;
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * 换货原因选择对话框
     */
    private void showExchangeReasonDialog() {
        dialogBuilder.setSingleChoiceItems(exchangeReasons, exchangeReasonIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reasonView.setText(exchangeReasons[which]);
                // Storing the index makes the next opening of this dialog show the same item
                // checked.
                exchangeReasonIndex = which;
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    private void initViews() {
        shopLogo = (ImageView) findViewById(R.id.imgShopLogo);
        productNameView = (TextView) findViewById(R.id.tvTitle);
        specView = (TextView) findViewById(R.id.tvSpec);
        priceView = (TextView) findViewById(R.id.tv_price);
        numView = (TextView) findViewById(R.id.tvNum);
        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        picView1 = (ImageView) findViewById(R.id.img_1);
        picView2 = (ImageView) findViewById(R.id.img_2);
        picView3 = (ImageView) findViewById(R.id.img_3);
        picView1.setOnClickListener(this);
        picView2.setOnClickListener(this);
        picView3.setOnClickListener(this);
        typeView = (TextView) findViewById(R.id.tv_leixing);
        reasonView = (TextView) findViewById(R.id.tv_liyou);
        typeLayout = (LinearLayout) findViewById(R.id.lin_leixing);
        typeLayout.setOnClickListener(this);
        reasonView.setOnClickListener(this);
        // 如果不是申请退/换货界面，则隐藏类型
        if (title != null && !title.equals("申请退换货")) {
            typeLayout.setVisibility(View.GONE);
        }

        phoneEdit = (EditText) findViewById(R.id.ed_phone);
        remarkEdit = (EditText) findViewById(R.id.tv_context);
        // Prefilled from the phone extra; the user may edit it before the 11-character check in
        // onClick.
        phoneEdit.setText(phone);
        // 设置商品信息
        ImageLoader2.loadImage(this, shopLogo, "https://mall-assets.example/", item.getProduct_img(), ImageLoader2.SIZE_300);
        productNameView.setText(item.getProductname());
        specView.setText(item.getProduct_attr());
        numView.setText("x" + item.getOrdernum());
        // This local shadows the priceView field: it is the whole price row, while the field is
        // the amount text filled by onStringResult.
        View priceView = findViewById(R.id.ly_price);
        TextView labelView = (TextView) findViewById(R.id.tv_str_reason);
        // Only 0 counts as exchange; any other typeIndex shows the refund layout.
        if (typeIndex == 0) { // 换货单
            priceView.setVisibility(View.GONE);
            labelView.setText("换货原因");
        } else { // 退货单
            priceView.setVisibility(View.VISIBLE);
            labelView.setText("退款原因");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the picture chooser request are handled; a cancelled pick
        // changes nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() != 0) {
                // The picker was opened with 3, 2 or 1 as the third argument, matching picViews'
                // size for the tapped box, so index i pairs with a view in the list.
                for (int i = 0; i < selectList.size(); i++) {
                    // 压缩过,可以读取圧缩地址
                    boolean yasuo = selectList.get(i).isCompressed();
                    String path = selectList.get(i).getCompressPath();
                    String yPath = selectList.get(i).getCompressPath();
                    // The compressed path is uploaded; picSlot and i together choose the field
                    // that receives the key.
                    uploadPicture(path, picSlot, i, picViews.get(i));
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void uploadPicture(String path, int picSlot, int imgIndex, ImageView imageView) {
        // A new uploader per image, so several images from one pick upload independently, each
        // with its own listener.
        OssUploader uploader = new OssUploader(MyApplication.getInstance());
        final long timestamp = uploader.getTimestamp();
        final int randomNumber = uploader.getRandomNumber();
        String directory = uploader.getKeyPart(uploader.folder);
        String extension = uploader.getKeyPart(path);
        // The object key is built from the same directory, timestamp, random number and extension
        // passed to upload. It is known before the upload ends, and it is what gets stored and later
        // submitted.
        final String url = uploader.buildObjectKey(directory, timestamp, randomNumber, extension);
        uploader.upload(uploader.folder, path, timestamp, randomNumber, extension);
        uploader.setProgressListener(new OssUploader.UploadProgressListener() {
            @Override
            public void onProgress(final double progress) {
                // Progress reports are moved to the UI thread because they change views and the
                // picture fields.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 100.0 marks a finished upload and -1 a failure; any other progress value
                        // does nothing here.
                        if (progress == 100.0) {
                            LoadingDialogUtils.dismiss();
                            // The field used is box number picSlot plus imgIndex. Example: tapping
                            // box 1 and picking two images stores image 0 in picBase64One and
                            // reveals box 2, then image 1 in picBase64Two and reveals box 3.
                            if (picSlot == 1) {
                                if (imgIndex == 0) {
                                    picView2.setVisibility(View.VISIBLE);
                                    picBase64One = url;
                                } else if (imgIndex == 1) {
                                    picView3.setVisibility(View.VISIBLE);
                                    picBase64Two = url;
                                } else if (imgIndex == 2) {
                                    picBase64Three = url;
                                }
                            } else if (picSlot == 2) {
                                if (imgIndex == 0) {
                                    picBase64Two = url;
                                    picView3.setVisibility(View.VISIBLE);
                                } else if (imgIndex == 1) {
                                    picBase64Three = url;
                                }
                            } else if (picSlot == 3) {
                                if (imgIndex == 0) {
                                    picBase64Three = url;
                                }
                            }
                            // Shows the uploaded image in the view paired with this image.
                            ImageLoader2.loadImage(ReturnsActivity.this, imageView, "https://mall-assets.example/", url, ImageLoader2.SIZE_200);
                        } else if (progress == -1) {
                            // On failure the same field that success would fill is cleared, so
                            // submitReturn skips it, and the next box is still revealed.
                            if (picSlot == 1) {
                                if (imgIndex == 0) {
                                    picView2.setVisibility(View.VISIBLE);
                                    picBase64One = "";
                                } else if (imgIndex == 1) {
                                    picView3.setVisibility(View.VISIBLE);
                                    picBase64Two = "";
                                } else if (imgIndex == 2) {
                                    picBase64Three = "";
                                }
                            } else if (picSlot == 2) {
                                if (imgIndex == 0) {
                                    picBase64Two = "";
                                    picView3.setVisibility(View.VISIBLE);
                                } else if (imgIndex == 1) {
                                    picBase64Three = "";
                                }
                            } else if (picSlot == 3) {
                                if (imgIndex == 0) {
                                    picBase64Three = "";
                                }
                            }
                            LoadingDialogUtils.dismiss();
                            ImageLoader2.loadImage(ReturnsActivity.this, imageView, "https://mall-assets.example/", url, ImageLoader2.SIZE_200);
                            // A failed upload ends with a server-error toast after the loading
                            // dialog is closed.
                            ToastUtils.show(ReturnsActivity.this, "服务器异常");
                        }
                    }
                });
            }
        });
    }

    // 提交退货信息，需要参数：item_id（商品id）、reason（退换货退货原因）
    private void submitReturn() {
        try {
            loadingDialog.show();
            JSONArray jsonArray = new JSONArray();
            // Each non-empty field becomes an object with key base64str in box order. Example:
            // boxes 1 and 3 filled give an array of two entries, with box 2 skipped.
            if (!picBase64One.equals("")) {
                JSONObject json = new JSONObject();
                json.put("base64str", picBase64One);
                jsonArray.put(json);
            }
            if (!picBase64Two.equals("")) {
                JSONObject json = new JSONObject();
                json.put("base64str", picBase64Two);
                jsonArray.put(json);
            }
            if (!picBase64Three.equals("")) {
                JSONObject json = new JSONObject();
                json.put("base64str", picBase64Three);
                jsonArray.put(json);
            }
            // 换货单为2，退货单为3
            int ordertype = typeIndex == 0 ? 2 : 3;
            Log.e("json", "json:" + jsonArray.toString());
            // The reason parameter is the text onClick copied from reasonView just before calling
            // this method.
            OkHttpUtils.post()
                    .url(ApiUrls.shouHouShenQingUrl)
                    .addParams("item_id", itemId)
                    .addParams("reason", reason)
                    .addParams("remark", remarkEdit.getText().toString())
                    .addParams("pic", jsonArray.toString())
                    .addParams("mobile", phoneEdit.getText().toString())
                    .addParams("userid", UserPreferences.getUserId())
                    .addParams("ordertype", ordertype + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A network error only closes the loading dialog; the form keeps its
                            // contents.
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            handleResponse(response, id);
                        }

                        public void handleResponse(String response, int id) {
                            loadingDialog.dismiss();
                            LogUtils.errorLong("response退换货", "response退换货:" + response);
                            // An empty body shows the server-error toast. Otherwise errmsg is
                            // shown for every code, success or not.
                            if (!"".equals(response)) {
                                RefundDataModel refundDataModel = JSON.parseObject(response, RefundDataModel.class);
                                ToastUtils.show(ReturnsActivity.this, refundDataModel.getErrmsg());
                                // Code 0 opens the after-sales detail page with the returned ID as
                                // afid, or an empty afid when data is null.
                                if (refundDataModel.getCode() == 0) {
                                    Intent intent = new Intent(ReturnsActivity.this, USerSaleDetailsActivity.class);
                                    String afid = refundDataModel.getData() ==null ? "":refundDataModel.getData().getID()+"";
                                    intent.putExtra("afid", afid);
                                    startActivity(intent);
                                    // After a successful submit, com.nordenor.orderupdate is
                                    // broadcast and the page finishes, so back does not return to
                                    // the filled form.
                                    Intent orderUpdateIntent = new Intent("com.nordenor.orderupdate");
                                    sendBroadcast(orderUpdateIntent);
                                    finish();
                                }
                            } else {
                                ToastUtils.show(ReturnsActivity.this, "服务器异常");
                            }
                        }
                    });

        } catch (JSONException e) {
            // Only building the pic array can throw here, and no request has been sent by then, so
            // closing the dialog is all that is needed.
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next: // 提交
                // The phone must be exactly 11 characters long; the characters themselves are not
                // checked.
                if (phoneEdit.getText().toString().length() == 11) {
                    reason = reasonView.getText().toString();
                    // The placeholder 请选择 means no reason has been picked yet.
                    if (!reason.equals("请选择")) {
                        submitReturn(); // 提交退换货信息
                    } else {
                        ToastUtils.show(this, "请选择理由");
                    }
                } else {
                    ToastUtils.show(this, "请输入正确的手机号码");
                }
                break;
            case R.id.img_1: // 图片1
                // Box 1 pairs picks with boxes 1 to 3, box 2 with boxes 2 and 3, and box 3 only
                // with itself; picSlot tells uploadPicture which fields those are.
                picSlot = 1;
                // Clearing first matters because the list is reused across taps and must match
                // only the current box.
                picViews.clear();
                picViews.add(picView1);
                picViews.add(picView2);
                picViews.add(picView3);
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), 3, 2, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.img_2: // 图片2
                picSlot = 2;
                picViews.clear();
                picViews.add(picView2);
                picViews.add(picView3);
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), 2, 2, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.img_3: // 图片3
                picViews.clear();
                picViews.add(picView3);
                picSlot = 3;
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), 1, 2, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.lin_leixing: // 类型
                initTopBar();
                break;
            case R.id.tv_liyou: // 退换货理由
                // typeIndex decides the list, so the type dialog must change it before a different
                // reason list can open.
                if (typeIndex == 0) { // 换货
                    showExchangeReasonDialog();
                } else if (typeIndex == 1) { // 退货
                    showRefundReasonDialog();
                } else {
                    // Reached only when typeIndex is neither 0 nor 1.
                    ToastUtils.show(ReturnsActivity.this, "请先选择类型");
                }
                break;
        }

    }

    private String typeName;
    @Override
    public void onStringResult(BaseResponse<String> response) {
        // Non-zero codes leave the price text as the layout set it.
        if (response.getCode() == 0) {
            String money = response.getData();
            LogUtils.errorLong("退款金额", "price：" + money);
            priceView.setText("¥ "+money);
        }
    }
}
