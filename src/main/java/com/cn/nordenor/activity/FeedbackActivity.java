/*
 * Shows a general feedback form with six categories, a description box and a five-column grid of
 * gallery picks, then submits through FeedBackPresenter, which reports back in onBaseResult.
 * Picked images stay local until submit. uploadImages then sends them to OSS one at a time, each
 * success recursing to the next through the shared uploadIndex and collecting object keys in
 * uploadedPics. When every image is up, the keys are serialized with Gson and passed to the
 * presenter with the text and category. Without images the presenter is called directly with an
 * empty pic string.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.PicAddAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.MyFeedBackBean;
import com.cn.nordenor.contract.FeedBackView;
import com.cn.nordenor.keyboard.util.KeyboardUtils;
import com.cn.nordenor.presenter.FeedBackPresenter;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedBackView {

    private TextView feedTypeView;
    private EditText editText;
    private TextView numView;
    private FeedBackPresenter presenter;
    private PicAddAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Index of the next image to upload in the current pass. It is reset to 0 after the last image
     * or after any failure, so the next submit starts from the first image.
     */
    private int uploadIndex = 0;

    private List<String> feedTypes = new ArrayList<>();
    /**
     * Current gallery picks, shown by the adapter and also passed to the picker each time it
     * opens.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Object keys of images uploaded so far in the current pass; cleared on failure and after
     * being serialized for submit.
     */
    private List<MyAppraiseModel.Base64strModel> uploadedPics = new ArrayList<>();

    @Override
    protected String getTitle2() {
        return "问题反馈";
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        feedTypes.add("商品质量");
        feedTypes.add("登录、注册");
        feedTypes.add("订单、支付");
        feedTypes.add("账号、活动");
        feedTypes.add("发货、物流");
        feedTypes.add("其他建议");
        initTopBar();
        presenter = new FeedBackPresenter(this);
    }
    public void showFeedTypePicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                feedTypeView.setText(feedTypes.get(options1));
                feedTypeView.setTextColor(Color.parseColor("#000000"));
            }
        }).build();
        pvOptions.setPicker(feedTypes);
        pvOptions.show();
    }

    private void initTopBar() {
        TextView explain = (TextView) findViewById(R.id.tv_explain);
        explain.setText("问题咨询或交易帮助，请您对" + AppInfoUtils.getAppName(this) + "APP功能和改进等进行意见反馈。");
        feedTypeView = (TextView) findViewById(R.id.feedType);
        editText = (EditText) findViewById(R.id.mEditText);
        numView = (TextView) findViewById(R.id.tvNum);
        editText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = s.length();
                numView.setText(number + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.rel_feedType).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        // Five tiles per row; PicAddAdapter supplies the add action through onAddClick.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setHasFixedSize(true);
        adapter = new PicAddAdapter(this, new PicAddAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // Allows up to 10 images per pick.
                ImagePicker.openGallery(FeedbackActivity.this, PictureMimeType.ofImage(), 10, 2, false, 1, 1, selectedMedia, PictureConfig.CHOOSE_REQUEST);
            }
        });
        recyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), 0, true, 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFeedBackLoaded(MyFeedBackBean myFeedBackBean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> tmp = PictureSelector.obtainMultipleResult(data);
            // A non-empty result replaces the whole selection rather than appending to it. A null
            // or empty result keeps the previous picks.
            if (tmp != null && tmp.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(tmp);
                adapter.setData(selectedMedia);
            }
        }
    }

    private void uploadImages(final List<LocalMedia> pics) {

        // Nothing to upload, so the loading dialog is closed and no submit happens.
        if (pics == null || pics.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        // Uploads pics[uploadIndex] while the index has not reached the end. With three images the
        // calls run at index 0, 1 and 2, and the fourth call finds uploadIndex == 3 and submits.
        if (uploadIndex != pics.size()) {
            LocalMedia media = pics.get(uploadIndex);
            String path = media.getPath();
            loadingDialog.show();

            OssUploader ossUploader = new OssUploader(MyApplication.getInstance());
            final long dateTime = ossUploader.getTimestamp();
            final int randomNumber = ossUploader.getRandomNumber();
            final String folderPrefix = ossUploader.getKeyPart(ossUploader.folder);
            final String fileSuffix = ossUploader.getKeyPart(path);
            // The key uses the suffix of the original path, while the uploaded bytes come from the
            // compressed file when the media is marked compressed.
            final String url = ossUploader.buildObjectKey(folderPrefix, dateTime, randomNumber, fileSuffix);
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, url,
                    media.isCompressed() ? media.getCompressPath() : media.getPath());
            MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    // 运行在UI线程 可进行UI操作
                    Handler handler = new Handler(FeedbackActivity.this.getMainLooper());
                    // The next step runs on the main looper because it changes fields that the UI
                    // thread also uses and may show the dialog again. Each upload starts only
                    // after the previous one succeeded.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyAppraiseModel.Base64strModel base64strModel = new MyAppraiseModel.Base64strModel(url);
                            uploadedPics.add(base64strModel);
                            uploadIndex++;
                            uploadImages(pics);
                        }
                    });

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any failure abandons the whole pass. Keys already collected are
                            // discarded and the index reset, so a retry uploads every image again.
                            loadingDialog.dismiss();
                            uploadIndex = 0;
                            uploadedPics.clear();
                            ToastUtils.show("图片上传失败！");
                        }
                    });
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                    }
                    // Service-side errors carry OSS diagnostic fields, which are logged one per
                    // line.
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // All images are done. The collected keys are serialized as a JSON array and
                    // cleared for the next pass, then submitted with the current text and
                    // category.
                    uploadIndex = 0;
                    ToastUtils.show("图片上传成功");
                    Gson gson = new Gson();
                    String picsStr = gson.toJson(uploadedPics);
                    uploadedPics.clear();
                    String str = editText.getText().toString();
                    String feedTypeStr = feedTypeView.getText().toString();

                    loadingDialog.show();
                    presenter.submitFeedback(UserPreferences.getUserId(), str, feedTypeStr, picsStr);


                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_feedType:
                showFeedTypePicker();
                KeyboardUtils.hideKeyboard(v);
                break;
            case R.id.tv_next:
                // The category is checked first, then a non-empty description. Only then are the
                // images uploaded, or the form is sent at once with an empty pic string when
                // nothing is picked.
                if (!feedTypeView.getText().toString().equals("请选择您要反馈的类型")) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        ToastUtils.show("请填写现象描述和意见");
                        return;
                    }
                    if (selectedMedia.size() > 0) {
                        uploadImages(selectedMedia);
                    } else {
                        String str = editText.getText().toString();
                        String feedTypeStr = feedTypeView.getText().toString();
                        loadingDialog.show();
                        presenter.submitFeedback(UserPreferences.getUserId(), str, feedTypeStr, "");
                    }


                } else {
                    ToastUtils.show("请选择您要反馈的类型");
                }
                break;
        }

    }

    @Override
    public void onBaseResult(BaseResponse<BaseBean> result) {
        // Code 0 closes the screen, and the server message is shown either way.
        if (result.getCode() == 0) {
            finish();
        }
        ToastUtils.show(result.getMsg());
    }
}
