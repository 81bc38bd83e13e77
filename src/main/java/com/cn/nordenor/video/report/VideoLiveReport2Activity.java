/*
 * Second step of a report flow: the user picks screenshots, types an optional reason, and submits.
 * Picked images come back through onActivityResult into selectedMedia, which is shown by the
 * adapter. Pressing submit starts uploadImages, which uploads one image at a time to OSS and calls
 * itself again from each success callback. Once every image is uploaded, it sends the object keys,
 * the reason and the intent extras to LivePresenter. A successful save arrives in onSaveResult,
 * which closes every activity registered with AppManager.
 */
package com.cn.nordenor.video.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.PicAddAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CreatRoomBean;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.bean.LiveInfoBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.bean.LiveStartInfoBean;
import com.cn.nordenor.contract.LiveRoomView;
import com.cn.nordenor.presenter.LivePresenter;
import com.cn.nordenor.utils.AppManager;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报：上传截图凭证并提交
 */
public class VideoLiveReport2Activity extends BaseActivity implements View.OnClickListener, LiveRoomView {

    private EditText reasonEdit;
    private PicAddAdapter picAdapter;
    /**
     * Holds the current selection in pick order. It is shown by the adapter, passed back to the
     * picker as the preselection, and walked by uploadImages.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Object keys of the images uploaded so far, kept in the same order as selectedMedia.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    private OssUploader ossUploader;
    /**
     * Index in selectedMedia of the next image to upload. It is reset when a new pick arrives and
     * after a completed batch, but not after a failure.
     */
    private int uploadIndex = 0;

    private FeedbackPopup statusHelper;

    /**
     * The violation reason the user chose on the previous screen, passed through as the report
     * category.
     */
    private String reportType;
    private int type;
    private int roomId;
    private String userId;

    private LivePresenter presenter;

    /**
     * The extra keys here must match the ones read in initData, because they are only linked by
     * these strings.
     */
    public static Intent createIntent(Context context, String reportType, int roomId, int type, String userId) {
        Intent intent = new Intent(context, VideoLiveReport2Activity.class);
        intent.putExtra("reportType", reportType);
        intent.putExtra("type", type);
        intent.putExtra("roomId", roomId);
        intent.putExtra("userId", userId);
        return intent;
    }

    @Override
    protected String getTitle2() {
        // Uses the numeric type from the intent, so an unknown type gives an empty title.
        return getReportTypeName(type);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (statusHelper != null)
            statusHelper.hideMenu();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here lets onSaveResult close this screen together with the earlier report
        // screen through finishAllActivity.
        AppManager.getInstance().addActivity(VideoLiveReport2Activity.this);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        reportType = getIntent().getStringExtra("reportType");
        type = getIntent().getIntExtra("type", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        userId = getIntent().getStringExtra("userId");

        presenter = new LivePresenter(this);

        RecyclerView picRecyclerview = findViewById(R.id.rv_pic);
        picRecyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        picAdapter = new PicAddAdapter(this, new PicAddAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // The limit of 10 matches setMaxCount(10) on the adapter. PictureConfig.CHOOSE_REQUEST must match the
                // request code checked in onActivityResult.
                ImagePicker.openGallery(VideoLiveReport2Activity.this, PictureMimeType.ofImage(), 10, PictureConfig.MULTIPLE, false, 1, 1, selectedMedia, PictureConfig.CHOOSE_REQUEST);
            }
        });
        picAdapter.setMaxCount(10);
        picRecyclerview.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), 0, true, 1));
        picRecyclerview.setAdapter(picAdapter);

        reasonEdit = findViewById(R.id.edit_reason);
        // Constructed with the same arguments as in the first report screen.
        statusHelper = new FeedbackPopup(this, picRecyclerview, 1);

        findViewById(R.id.btn_submit).setOnClickListener(this);

        // The uploader only builds object keys and holds the folder constants; the actual upload
        // goes through MyApplication.ossClient.
        ossUploader = new OssUploader(MyApplication.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // PictureConfig.CHOOSE_REQUEST is the request code passed to openGallery. A new pick replaces the whole selection,
        // and an empty result keeps the previous one.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(result);
                uploadIndex = 0;
                uploadedUrls.clear();
                picAdapter.setData(selectedMedia);
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            //提交按钮
            if (selectedMedia.size() == 0) {
                ToastUtils.show("请上传您的截图凭证");
                return;
            }
            uploadImages(selectedMedia);
        }
    }

    // 逐张上传图片，全部上传完成后提交举报
    private void uploadImages(final List<LocalMedia> list) {
        // An empty list cannot be reached from onClick, which checks size first, so this branch
        // only guards direct calls.
        if (list == null || list.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        // Ends the recursion: with 3 images, successes move uploadIndex 0→1→2→3, and at 3 == size
        // the report is sent.
        if (uploadIndex == list.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Resetting before submitting lets a later tap on submit upload the whole
                    // selection again.
                    uploadIndex = 0;
                    ToastUtils.show("图片上传成功");
                    String reasonStr = reasonEdit.getText().toString().trim();
                    Gson gson = new Gson();
                    // Serialises the keys as a JSON array of strings, one per image in selection
                    // order, for the presenter call.
                    String gsonUrls = gson.toJson(uploadedUrls);
                    // Clearing after serialising keeps the next batch from repeating keys already
                    // sent.
                    uploadedUrls.clear();
                    presenter.saveLiveInfoWithCover(userId, roomId + "", reportType, gsonUrls, reasonStr, type + "");

                }
            });
        } else {
            final LocalMedia media = list.get(uploadIndex);
            String path = media.getPath();

            // Shown once before each image upload, not only once per batch.
            loadingDialog.show();
            long time = ossUploader.getTimestamp();
            int random = ossUploader.getRandomNumber();
            String dir = ossUploader.getKeyPart(ossUploader.FOLDER_LIVE_COVER);
            String end = ossUploader.getKeyPart(path);
            // The key combines the live-cover folder, a timestamp, a random number and a part
            // taken from the original path, so the same file uploaded twice gets two different
            // keys.
            final String objectKey = ossUploader.buildObjectKey(dir, time, random, end);

            String uploadFilePath;
            // The compressed file is sent when the picker produced one; the original path is still
            // used to build the key.
            if (media.isCompressed()) {
                uploadFilePath = media.getCompressPath();
            } else {
                uploadFilePath = media.getPath();
            }

            PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, uploadFilePath);
            // The call is asynchronous, so only one image is in flight at a time, and the next one
            // starts only from onSuccess.
            MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The OSS callback is not on the main thread, so the list update and the next
                    // step are posted to the main looper to keep the shared state on one thread.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Stores the object key rather than a full URL.
                            uploadedUrls.add(objectKey);
                            uploadIndex++;
                            uploadImages(list);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // uploadIndex is left at the failed image and earlier keys stay in
                            // uploadedUrls, so tapping submit again resumes from that image.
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
    }

    @Override
    public void onRoomCreated(BaseResponse<CreatRoomBean> response) {
    }

    @Override
    public void onLiveStarted(BaseResponse<LiveStartInfoBean> response) {
    }

    @Override
    public void onLiveListLoaded(BaseResponse<LiveListBean> response) {
    }

    @Override
    public void onLiveInfoLoaded(BaseResponse<LiveInfoBean> response) {
    }

    @Override
    public void onLiveGoodsLoaded(BaseResponse<List<LiveGoodsBean>> response) {
    }

    @Override
    public void onDeleteResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onStatusResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onUpdateResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onStringListLoaded(BaseResponse<List<String>> response) {
    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> response) {
    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void onSaveResult(BaseResponse<BaseBean> response) {
        // Code 0 means the save succeeded, and then every activity tracked by AppManager is
        // finished, not just this one.
        if (response.getCode() == 0) {
            AppManager.getInstance().finishAllActivity();
        }
        // The server message is shown for both success and failure.
        ToastUtils.show(response.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.color_f2;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasMoreButton() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_report2;
    }

    /**
     * Maps type 0 to 3 to the four report titles; any other value gives an empty string.
     */
    public String getReportTypeName(int type) {
        switch (type) {
            case 0:
                return "直播举报";
            case 1:
                return "私信举报";
            case 2:
                return "视频举报";
            case 3:
                return "评论举报";
            default:
                return "";
        }
    }
}
