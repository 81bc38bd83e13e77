/*
 * Second step of a video report: the user picks screenshots, types a reason and submits. On
 * submit, uploadPhotos sends the photos to OSS one at a time. Each success callback stores the
 * object key, bumps uploadedCount and calls uploadPhotos again on the main thread. When the count
 * reaches the number of photos, the keys are serialized to JSON and passed with the room id,
 * report type and reason to LivePresenter.saveLiveInfo, and onSaveResult closes the activities
 * registered with EventBusHelper on success. uploadedCount and uploadedUrls hold the shared upload
 * progress, and any change to the selection resets them.
 */
package com.cn.nordenor.live;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AddPhotoAdapter;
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
import com.cn.nordenor.utils.EventBusHelper;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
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

public class LiveReport2Activity extends BaseActivity implements View.OnClickListener, LiveRoomView {

    private FeedbackPopup morePopup;
    private AddPhotoAdapter photoAdapter;

    private EditText reasonEdit;
    /**
     * Current screenshots in upload order. A non-empty picker result replaces the whole contents.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private LivePresenter presenter;

    /**
     * The reason chosen on the previous screen, sent as the report type with the submission.
     */
    private String reportType;
    /**
     * Defaults to 0 when the intent has no "roomId" extra.
     */
    private int roomId;

    /**
     * initData reads both extras back under the same keys.
     */
    public static Intent newIntent(Context context, String reportType, int roomId) {
        Intent intent = new Intent(context, LiveReport2Activity.class);
        intent.putExtra("reportType", reportType);
        intent.putExtra("roomId", roomId);
        return intent;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (morePopup != null) morePopup.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this screen so that EventBusHelper.finishAll in onSaveResult closes it
        // together with the first report screen, which registers the same way.
        EventBusHelper.getInstance().addActivity(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        reportType = getIntent().getStringExtra("reportType");
        roomId = getIntent().getIntExtra("roomId", 0);
        presenter = new LivePresenter(this);

        RecyclerView addPhotoView = (RecyclerView) findViewById(R.id.rv_pic);
        addPhotoView.setLayoutManager(new GridLayoutManager(this, 5));
        addPhotoView.setHasFixedSize(true);
        photoAdapter = new AddPhotoAdapter(this, 10);
        // The gap is 6dp, converted to pixels for the device's density.
        addPhotoView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), photoAdapter.getHeaderLayoutCount(), true, 1));
        addPhotoView.setAdapter(photoAdapter);
        photoAdapter.setNewData(selectedMedia);

        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int count = photoAdapter.getData().size();
                switch (view.getId()) {
                    case R.id.ly_del:
                        photoAdapter.getData().remove(position);
                        // Any removal invalidates progress, so the counter and collected keys are
                        // reset and the next submit re-uploads every remaining photo from the
                        // first.
                        uploadedCount = 0;
                        uploadedUrls.clear();
                        photoAdapter.notifyDataSetChanged();

                        break;
                    case R.id.iv_img:
                        // The tile whose index equals the data size sits one past the last photo.
                        // With three photos, positions 0 to 2 are photos, and a tap at 3 opens the
                        // gallery, whose result returns with CHOOSE_REQUEST to onActivityResult.
                        if (count == position) {
                            ImagePicker.openGallery(LiveReport2Activity.this, PictureMimeType.ofImage(), 10, 2, false, 1, 1, selectedMedia, PictureConfig.CHOOSE_REQUEST);
                        }
                        break;
                }
            }
        });

        reasonEdit = (EditText) findViewById(R.id.edit_reason);

        morePopup = new FeedbackPopup(this, addPhotoView, 1);

        findViewById(R.id.btn_submit).setOnClickListener(this);

        ossUploader = new OssUploader(MyApplication.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                // An empty pick keeps the old selection. A non-empty one replaces it and resets
                // upload progress, because earlier keys may belong to photos that are no longer
                // selected.
                if (obtainMultipleResult != null && obtainMultipleResult.size() > 0) {
                    selectedMedia.clear();
                    selectedMedia.addAll(obtainMultipleResult);
                    uploadedCount = 0;
                    uploadedUrls.clear();
                    photoAdapter.setNewData(selectedMedia);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Submitting without any screenshot only shows a hint, so the upload chain always
                // starts with at least one photo.
                if (selectedMedia.size() == 0) {
                    ToastUtils.show("请上传您的截图凭证");
                } else {
                    uploadPhotos(selectedMedia);
                }
                break;
        }
    }

    /**
     * Created in initData; supplies the timestamp, random number and key parts for each object
     * name.
     */
    private OssUploader ossUploader;
    /**
     * Object keys of the photos uploaded so far in this run, in the same order as selectedMedia.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Index of the next photo to upload; during a run it equals the number of keys in
     * uploadedUrls.
     */
    private int uploadedCount = 0;

    /**
     * Recursive, one photo per call: each call uploads the entry at uploadedCount, and the success
     * callback increments the counter and calls back in until the counter equals the list size,
     * when the submission is sent. With three photos, the calls upload indexes 0, 1 and 2, and the
     * fourth call submits.
     */
    private void uploadPhotos(List<LocalMedia> localMedia) {
        // An empty list only closes the loading dialog.
        if (localMedia == null || localMedia.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        // All photos are done: reset the counter, switch the dialog tip to the submit message and
        // send the keys as a JSON array of strings together with the trimmed reason.
        if (uploadedCount == localMedia.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadedCount = 0;
                    ToastUtils.show("图片上传成功");
                    loadingDialog.setTip("提交中");
                    String reason = reasonEdit.getText().toString().trim();
                    String imgs = new Gson().toJson(uploadedUrls);
                    // The keys are cleared right after serialization, so a later submit uploads
                    // every photo again.
                    uploadedUrls.clear();
                    presenter.saveLiveInfo(UserPreferences.getUserId(), "" + roomId, reportType, imgs, reason);
                }
            });
            return;
        }
        final LocalMedia media = localMedia.get(uploadedCount);
        String path = media.getPath();
        //开启dialog
        loadingDialog.show();
        // Progress is 1-based: with uploadedCount 1 and three photos, the tip reads "上传中（2/3)".
        loadingDialog.setTip("上传中（" + (uploadedCount + 1) + "/" + localMedia.size() + ")");
        long timeStamp = ossUploader.getTimestamp();//获取时间戳
        int key = ossUploader.getRandomNumber();//获取随机数
        String prefix = ossUploader.getKeyPart(ossUploader.folder);
        // The object name is assembled from a part of the configured folder, the current
        // timestamp, a random number and a part of the local path.
        String fileSuffix = ossUploader.getKeyPart(path);
        //拼接oss对象名
        final String objectKey = ossUploader.buildObjectKey(prefix, timeStamp, key, fileSuffix);

        //判断图片是否压缩
        String finalFilePath;
        // Uploads the compressed file when the picker produced one, otherwise the original file.
        if (media.isCompressed()) {
            finalFilePath = media.getCompressPath();
        } else {
            finalFilePath = media.getPath();
        }

        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, finalFilePath);
        // The upload runs asynchronously, and its outcome arrives in onSuccess or onFailure below.
        MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request, clientException, serviceException);
            }

            /**
             * 文件上传成功回调
             * @param request PutObjectRequest
             * @param result PutObjectResult
             */
            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                //处理成功后的操作,回到主线程
                new Handler(getMainLooper()).post(new Runnable() {
                    // Runs on the main thread, so the counter and the key list change only on the
                    // same thread as the click and picker handlers that reset them.
                    @Override
                    public void run() {
                        //将文件路径保存起来
                        uploadedUrls.add(objectKey);
                        uploadedCount++;
                        // Moves on to the next photo, or submits if this was the last one.
                        uploadPhotos(localMedia);
                    }
                });
            }

            /**
             * 上传文件失败回调
             * @param request PutObjectRequest
             * @param clientException ClientException
             * @param serviceException ServiceException
             */
            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure stops the chain: the dialog closes, but uploadedCount and uploadedUrls
                // keep their values, so tapping submit again resumes from the photo that failed.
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

    @Override
    public void onSaveResult(BaseResponse<BaseBean> baseResponse) {
        // Code 0 closes every activity registered with EventBusHelper, including both report
        // steps; the server message is shown either way.
        if (baseResponse.getCode() == 0) {
            EventBusHelper.getInstance().finishAll();
        }
        ToastUtils.show(baseResponse.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.clearDisposables();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_report2;
    }

    @Override
    protected String getTitle2() {
        return "视频举报";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.color_f2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    /**
     * This screen only calls saveLiveInfo on the presenter, so the other LiveRoomView callbacks
     * have empty bodies.
     */
    @Override
    public void onRoomCreated(BaseResponse<CreatRoomBean> baseResponse) {

    }

    @Override
    public void onLiveInfoLoaded(BaseResponse<LiveInfoBean> baseResponse) {

    }

    @Override
    public void onStringListLoaded(BaseResponse<List<String>> baseResponse) {

    }

    @Override
    public void onLiveListLoaded(BaseResponse<LiveListBean> baseResponse) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onLiveGoodsLoaded(BaseResponse<List<LiveGoodsBean>> baseResponse) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onIntegerResult(BaseResponse<Integer> baseResponse) {

    }

    @Override
    public void onLiveStarted(BaseResponse<LiveStartInfoBean> baseResponse) {

    }

    @Override
    public void onStatusResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onUpdateResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void onDeleteResult(BaseResponse<BaseBean> baseResponse) {

    }
}
