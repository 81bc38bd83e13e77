/*
 * Lets the user write a first review (type 0) or a follow-up (type 1) for the items of an order,
 * then upload photos and a video for each item and submit. The code builds one editable review
 * model per order item from the Intent and shows them in a list whose footer holds three star
 * ratings. Each row's photo list keeps image entries, then an "addimg_null" add slot, and last a
 * video slot that is "addvideo" or a cover key. Picked images are uploaded one after another to
 * OSS, and a picked video uploads its cover before the video itself. Callbacks write results into
 * the row at currentPosition. Submitting sends a copy of the models with the placeholder slots
 * removed, along with the three scores, through the presenter.
 */
package com.cn.nordenor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.R;
import com.cn.nordenor.adapter.AppraiseMAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MyAppraiseModel;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.contract.OperationView;
import com.cn.nordenor.presenter.ActionPresenter;
import com.cn.nordenor.utils.FileUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.Star;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class AppraiseActivity extends BaseActivity implements OperationView {

    /**
     * Read from the Intent extra "item" and replaced by an empty list when absent; each element
     * becomes one review model in appraiseList.
     */
    private List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems;

    private RecyclerView recyclerView;
    private AppraiseMAdapter adapter;
    private ActionPresenter presenter;


    /**
     * 最大可上传的图片数量
     */
    private int maxPhotoCount = 6;

    /**
     * Backing list handed to the adapter, which edits these same models in place, so uploads and
     * deletions change what is later submitted.
     */
    private List<MyAppraiseModel> appraiseList = new ArrayList<MyAppraiseModel>();

    /**
     * Row index of the last photo tap; image, cover and video callbacks all write into this row,
     * so it must be set before a gallery opens. Stays -1 until the first tap.
     */
    private int currentPosition = -1;

    /**
     * 0:评价
     * 1：追评
     */
    private int appraiseType = 0;

    /**
     * 物流评分
     */
    private int logisticsScore = 5;

    //服务态度评分
    private int attitudeScore = 5;
    //服务速度评分
    private int speedScore = 5;
    private NiceImageView headImage;
    private String imageUrl;
    private Star attitudeStar;
    private Star speedStar;
    private Star logisticsStar;
    private TextView attitudeDesc;
    private TextView speedDesc;
    private TextView logisticsDesc;

    /**
     * Screen width in dp, used to size the photo cells: a 360 dp screen gives itemWidth (360 - 50)
     * / 4 = 77 dp.
     */
    public int screenWidthDp;

    private float density;

    private int itemWidth;

    private String commentId;
    private String itemId;

    @Override
    protected String getTitle2() {
        // The follow-up mode (type 1) uses the follow-up title; any other value uses the normal
        // one.
        return appraiseType == 1 ? "发表追评" : "发表评价";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.color_ff213b);
    }

    @Override
    protected String getRightText() {
        return appraiseType == 1 ? "发表追评" : "发布";
    }

    @Override
    protected void onRightTextClick(View view) {
        submitAppraise();
    }

    /**
     * Position, in the current image selection, of the next image to upload; it returns to 0 after
     * the last image or on a failure.
     */
    private int uploadIndex = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The "type" extra defaults to 0, a first review.
        appraiseType = getIntent().getIntExtra("type", 0);
        commentId = getIntent().getStringExtra("commentid");
        itemId = getIntent().getStringExtra("itemid");
        imageUrl = getIntent().getStringExtra("imgurl");
        orderItems = (List<OrderDarelisDataModel.DataBean.OrderItemsBean>) getIntent().getSerializableExtra("item");

        presenter = new ActionPresenter(this);
        if (orderItems == null) {
            orderItems = new ArrayList<>();
        }
        appraiseList.clear();
        for (int i = 0; i < orderItems.size(); i++) {
            OrderDarelisDataModel.DataBean.OrderItemsBean orderItem = orderItems.get(i);
            String product_img = orderItem.getItem().getProduct_img();
            int commentid = orderItem.getItem().getCommentid();
            int item_id = orderItem.getItem().getItem_id();
            String productname = orderItem.getItem().getProductname();
            String content_goods = orderItem.getComment().getContent_goods();
            String content_sec = orderItem.getComment().getContent_sec();

            MyAppraiseModel appraiseModel = new MyAppraiseModel();
            appraiseModel.setCommentid(commentid);
            // Follow-up rows start from the earlier follow-up text with rank 0, and all three
            // scores drop to 0; every pass sets the same values, so with no items the scores keep
            // their field defaults of 5.
            if (appraiseType == 1){
                appraiseModel.setContent_goods(content_sec);
                appraiseModel.setRank_star(0);
                logisticsScore = 0;
                attitudeScore = 0;
                speedScore = 0;
            }else {
                appraiseModel.setContent_goods(content_goods);
                appraiseModel.setRank_star(5);
                logisticsScore = 5;
                attitudeScore = 5;
                speedScore = 5;
            }
            appraiseModel.setImgPic(product_img);    // 商品图片地址
            appraiseModel.setItemid(item_id);  // 商品id
            appraiseModel.setRank_str("非常好");
            appraiseModel.setTitle(productname);
            appraiseModel.setVideo("");
            // The video is set to "" just above, so each row always starts as [addimg_null,
            // addvideo]: the add slot first and the video slot last.
            List<MyAppraiseModel.Base64strModel> photos = new ArrayList<>();
            photos.add(new MyAppraiseModel.Base64strModel("addimg_null"));
            if (TextUtils.isEmpty(appraiseModel.getVideo())) {
                photos.add(new MyAppraiseModel.Base64strModel("addvideo"));
            }
            appraiseModel.setPhoto(photos);
            appraiseList.add(appraiseModel);
        }
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(metrics);
        //得到屏幕的宽度
        final int screenWidth = metrics.widthPixels;
        //得到当前屏幕的像素密度
        density = metrics.density;
        // Pixels divided by density, truncated: 1080 px at density 3.0 gives 360 dp.
        screenWidthDp = (int) (screenWidth / density);

        itemWidth = (screenWidthDp - 50) / 4;

        initTopBar();
    }

    private void initTopBar() {
        recyclerView = findViewById(R.id.nRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View footView = getLayoutInflater().inflate(R.layout.layout_appraise_item_foot_view, (ViewGroup) recyclerView.getParent(), false);
        // The adapter gets the cell width and a 10 dp gap, both converted back to pixels with
        // density.
        adapter = new AppraiseMAdapter(R.layout.layout_app_raise_adapter_item, appraiseList, this, (int) (itemWidth * density), (int) (10 * density), appraiseType);
        adapter.addFooterView(footView);
        recyclerView.setAdapter(adapter);


        // Follow-ups have no service ratings, so the star footer is hidden for type 1.
        if (appraiseType == 1) {
            footView.findViewById(R.id.linstar).setVisibility(View.GONE);
        } else {
            footView.findViewById(R.id.linstar).setVisibility(View.VISIBLE);
        }

        adapter.setPhotoClickListener(new AppraiseMAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position, int index) {
                Log.e("pos", "pos:" + position + "    " + index);
                currentPosition = position;
                // The tapped slot's string decides the action: add slot opens the image gallery
                // (result code 10), video placeholder opens the video gallery (code 20), and
                // anything else is an uploaded entry offered for deletion.
                if (adapter.getData().get(position).getPhoto().get(index).getBase64str().equals("addimg_null")) {
                    List<MyAppraiseModel.Base64strModel> photo = adapter.getData().get(position).getPhoto();
                    // The count passed to the gallery is maxPhotoCount minus (list size - 1); a
                    // fresh two-slot row gives 6 - 1 = 5.
                    int cnt = maxPhotoCount - (photo.size() - 1);
                    ImagePicker.openGallery(AppraiseActivity.this,PictureMimeType.ofImage(),cnt,2,false,1,1,null,10);
                } else if (adapter.getData().get(position).getPhoto().get(index).getBase64str().equals("addvideo")) {
                    ImagePicker.openGallery(AppraiseActivity.this, PictureMimeType.ofVideo(), 1, 1, false, 1, 1, null, 20);
                } else {
                    //删除图片或者视频
                    final AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(AppraiseActivity.this);
                    normalDialog.setMessage("您要删除这张照片吗？");
                    normalDialog.setPositiveButton("删除",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletion keeps the layout: the last slot reverts to the
                                    // video placeholder and clears the video JSON; the
                                    // second-to-last slot reverts to the add slot; any other image
                                    // is removed, and an add slot is put back before the video
                                    // slot if none is there.
                                    List<MyAppraiseModel.Base64strModel> photo = adapter.getData().get(position).getPhoto();
                                    if (index == photo.size() - 1) {
                                        photo.get(index).setBase64str("addvideo");
                                        adapter.getData().get(position).setVideo("");
                                    } else if (index == photo.size() - 2) {
                                        photo.get(index).setBase64str("addimg_null");
                                    } else {
                                        // Example: in a full row of 6 (five images, then video),
                                        // removing index 2 leaves 5 entries whose index 3 is an
                                        // image, so an add slot is inserted at index 4.
                                        adapter.getData().get(position).getPhoto().remove(index);
                                        if (!photo.get(photo.size() - 2).getBase64str().equals("addimg_null")) {
                                            photo.add(photo.size() - 1, new MyAppraiseModel.Base64strModel("addimg_null"));
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            });
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    // 显示
                    normalDialog.create().show();
                }

            }
        });

        headImage = findViewById(R.id.img);

        attitudeStar = (Star) footView.findViewById(R.id.mRatingBar_taidu);
        speedStar = (Star) footView.findViewById(R.id.mRatingBar_sudu);
        logisticsStar = (Star) footView.findViewById(R.id.mRatingBar_wuliu);

        attitudeDesc = (TextView) footView.findViewById(R.id.tvMiaoShu_taidu);
        speedDesc = (TextView) footView.findViewById(R.id.tvMiaoShu_sudu);
        logisticsDesc = (TextView) footView.findViewById(R.id.tvMiaoShu_wuliu);

        // All three stars start at 5 and accept taps; each listener rounds the mark to an int
        // score and updates the matching label.
        logisticsStar.setMark(5f);
        attitudeStar.setMark(5f);
        speedStar.setMark(5f);
        logisticsStar.setClick(true);
        attitudeStar.setClick(true);
        speedStar.setClick(true);
        logisticsStar.setStarChangeLister(new Star.OnStarChangeListener() {
            @Override
            public void onStarChange(Float mark) {
                // Math.round turns a mark of 3.5 into 4, shown as "好".
                int v = Math.round(mark);
                logisticsScore = v;
                logisticsDesc.setText(getScoreDesc(v));
            }
        });

        attitudeStar.setStarChangeLister(new Star.OnStarChangeListener() {
            @Override
            public void onStarChange(Float mark) {
                int v = Math.round(mark);
                attitudeDesc.setText(getScoreDesc(v));
                attitudeScore = v;
            }
        });
        speedStar.setStarChangeLister(new Star.OnStarChangeListener() {
            @Override
            public void onStarChange(Float mark) {
                int v = Math.round(mark);
                speedDesc.setText(getScoreDesc(v));
                speedScore = v;
            }
        });
    }

    /**
     * Uploads images one at a time by calling itself again from the success callback, and stops
     * when uploadIndex reaches the selection size.
     */
    private void uploadPhotos(final List<LocalMedia> images) {
        // With an empty or null selection there is nothing to upload, so only the loading dialog
        // is dismissed.
        if (images == null || images.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        // Reaching the end of the selection resets the counter and refreshes the list; a failure
        // resets it too.
        if (uploadIndex == images.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    ToastUtils.show("图片上传成功");
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            LocalMedia media = images.get(uploadIndex);
            String path = media.getPath();
            loadingDialog.show();

            OssUploader uploader = new OssUploader(MyApplication.getInstance());

            long ts = uploader.getTimestamp();
            int random = uploader.getRandomNumber();
            String baseDir = uploader.getKeyPart(uploader.folder);
            String suffix = uploader.getKeyPart(path);
            // OssUploader builds the object key from its folder part, a timestamp, a random number
            // and a part taken from the local path; that key is what gets stored in the row.
            final String ossPath = uploader.buildObjectKey(baseDir, ts, random, suffix);

            boolean isCompressed = media.isCompressed();
            // Compressed output is uploaded when the picker produced it; otherwise the original
            // file is uploaded.
            String localPath = isCompressed ? media.getCompressPath() : media.getPath();
            PutObjectRequest request = new PutObjectRequest(OssUploader.bucketName, ossPath, localPath);
            MyApplication.ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(final PutObjectRequest putObjectRequest, PutObjectResult result) {
                    // 请求成功
                    new Handler(AppraiseActivity.this.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            //创建图片对应的base64model
                            List<MyAppraiseModel.Base64strModel> photo = adapter.getData().get(currentPosition).getPhoto();
                            // Once a row holds maxPhotoCount entries, the add slot at index 4 (6 -
                            // 2) takes the new key, so the row stays at 6 entries. Otherwise the
                            // image is prepended at index 0, ahead of the add slot.
                            if (photo.size() == maxPhotoCount) {
                                photo.get(maxPhotoCount - 2).setBase64str(ossPath);
                            } else {
                                photo.add(0, new MyAppraiseModel.Base64strModel(ossPath));

                            }
                            // Uploads run one at a time: the next image starts only after this
                            // success has been handled on the main thread. A failure ends the
                            // chain and sets uploadIndex back to 0, as the last success does.
                            uploadIndex++;
                            uploadPhotos(images);
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            uploadIndex = 0;
                            ToastUtils.show("图片上传失败！");
                        }
                    });
                    // The client exception covers local errors and the service exception covers
                    // server responses; either, both or neither may be null.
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
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; the request code tells an image pick (10) from a video
        // pick (20).
        if (resultCode == RESULT_OK) {
            // 图片、视频选择结果回调
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 10:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    uploadPhotos(selectList);
                    break;
                case 20:
                    List<LocalMedia> mSelectedImages = PictureSelector.obtainMultipleResult(data);
                    if (mSelectedImages != null && mSelectedImages.size() > 0) {
                        LocalMedia localMedia = mSelectedImages.get(0);
                        // Videos with a duration over 60000 (60 s, going by the message) are
                        // rejected before any upload starts.
                        long duration = localMedia.getDuration();

                        if (duration > 60000) {
                            ToastUtils.show("视频时长不能大于60s");
                            return;
                        }
                        String path = localMedia.getPath();
                        // A thumbnail of the video is turned into bytes and uploaded as a png
                        // cover first; the video upload itself starts only after the cover
                        // succeeds.
                        byte[] coverBytes = FileUtils.toByteArray(FileUtils.getVideoThumbnail(path), true);

                        uploadCover("png", coverBytes, path);

                    }
                    break;
            }
        }
    }

    /**
     * Uploads the video file, then merges its key into the row's video JSON that uploadCover
     * wrote. A progress of 100.0 counts as success and -1.0 as failure; other values are ignored.
     */
    private void uploadVideo(final String path) {
        if (!TextUtils.isEmpty(path)) {
            OssUploader uploader = new OssUploader(MyApplication.getInstance());
            long ts = uploader.getTimestamp();
            int random = uploader.getRandomNumber();
            String baseDir = uploader.getKeyPart(uploader.videoType);
            // The suffix is everything after the last dot; a path with no dot yields the whole
            // path, because lastIndexOf returns -1.
            String suffix = path.substring(path.lastIndexOf(".") + 1);
            final String ossPath = uploader.buildObjectKey(baseDir, ts, random, suffix);

            uploader.upload(uploader.videoType, path, ts, random, suffix);
            uploader.setProgressListener(new OssUploader.UploadProgressListener() {

                @Override
                public void onProgress(final double progress) {
                    AppraiseActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progress == 100.0) {

                                // An empty video JSON here means no cover entry exists for the
                                // row, so the upload is reported as failed.
                                String videoJson = adapter.getData().get(currentPosition).getVideo();
                                if (TextUtils.isEmpty(videoJson)) {
                                    ToastUtils.show("上传视频失败！");
                                    return;
                                }
                                String videoStr;
                                // Follow-ups store the video in ZJVideoBean fields and first
                                // reviews in VideoBean fields, matching the bean that uploadCover
                                // created.
                                if (appraiseType == 1) {
                                    MyAppraiseModel.ZJVideoBean zjVideoBean = GsonUtils.fromJson2(videoJson, MyAppraiseModel.ZJVideoBean.class);
                                    zjVideoBean.setZj_videourl(ossPath);
                                    videoStr = new Gson().toJson(zjVideoBean);
                                } else {
                                    MyAppraiseModel.VideoBean videoBean = GsonUtils.fromJson2(videoJson, MyAppraiseModel.VideoBean.class);
                                    videoBean.setVideourl(ossPath);
                                    videoStr = new Gson().toJson(videoBean);
                                }
                                adapter.getData().get(currentPosition).setVideo(videoStr);
                                LogUtils.errorLong("上传视频", "上传成功:" + ossPath + "-videoStr:" + videoStr);
                            } else if (progress == -1.0) {
                                // On failure the video slot reverts to its placeholder and the
                                // video JSON is cleared, so the user can pick again.
                                List<MyAppraiseModel.Base64strModel> photo = adapter.getData().get(currentPosition).getPhoto();
                                photo.get(photo.size() - 1).setBase64str("addvideo");
                                adapter.getData().get(currentPosition).setVideo("");
                                adapter.notifyDataSetChanged();
                                ToastUtils.show("上传视频失败！");
                                LogUtils.errorLong("上传视频", "上传失败");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 提交的评价列表，去除占位项后以 JSON 上送
     */
    private List<MyAppraiseModel> submitList = new ArrayList<MyAppraiseModel>();

    /**
     * Serialises and re-parses the adapter data with fastjson to get separate copies, strips the
     * placeholder slots from them, and sends the result. The server response arrives in
     * showOperationResult.
     */
    private void submitAppraise() {
        List<MyAppraiseModel> data = adapter.getData();
        submitList.clear();
        submitList.addAll(JSON.parseArray(JSON.toJSONString(data), MyAppraiseModel.class));
        // submitList holds copies of the adapter's models, so the lists shown on screen keep their
        // placeholders. The video slot is dropped because the video is sent through the video JSON field.
        for (int i = 0; i < submitList.size(); i++) {
            //去除最后一项（视频项）
            submitList.get(i).getPhoto().remove(submitList.get(i).getPhoto().size() - 1);
            List<MyAppraiseModel.Base64strModel> photo = submitList.get(i).getPhoto();
            for (int j = 0; j < photo.size(); j++) {
                // Removing at j shifts the next entry into j; because at most one add slot is
                // present, no second match is skipped.
                if ((submitList.get(i).getPhoto().get(j)).getBase64str().equals("addimg_null")) {
                    submitList.get(i).getPhoto().remove(j);
                }
            }
        }
        LogUtils.errorLong("提交评价", "提交:" + JSON.toJSONString(submitList));
        loadingDialog.show();
        // The user id, the cleaned JSON and the attitude, speed and logistics scores are passed as
        // strings, in that order.
        presenter.action(UserPreferences.getUserId(), JSON.toJSONString(submitList), attitudeScore + "", speedScore + "", logisticsScore + "");


    }


    /**
     * Uploads the cover bytes. On success it puts the cover key in the row's last (video) slot and
     * writes a fresh video JSON holding only the picture URL. It then chains uploadVideo with the
     * same local path.
     */
    private void uploadCover(final String extension, byte[] coverData, final String path) {
        OssUploader uploader = new OssUploader(MyApplication.getInstance());

        long timestamp = uploader.getTimestamp();
        int random = uploader.getRandomNumber();
        String baseDir = uploader.getKeyPart(uploader.videoType);
        final String ossPath = uploader.buildObjectKey(baseDir, timestamp, random, extension);

        // uploadBytes starts the transfer; the result is reported only through the progress
        // listener set just below.
        uploader.uploadBytes(uploader.videoType, coverData, timestamp, random, extension);
        uploader.setProgressListener(new OssUploader.UploadProgressListener() {

            @Override
            public void onProgress(final double progress) {
                AppraiseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress == 100.0) {
                            List<MyAppraiseModel.Base64strModel> photo = adapter.getData().get(currentPosition).getPhoto();
                            String videoStr;
                            if (appraiseType == 1) {
                                MyAppraiseModel.ZJVideoBean videoBean = new MyAppraiseModel.ZJVideoBean();
                                videoBean.setZj_picurl(ossPath);
                                videoStr = new Gson().toJson(videoBean);
                            } else {
                                MyAppraiseModel.VideoBean videoBean = new MyAppraiseModel.VideoBean();
                                videoBean.setPicurl(ossPath);
                                videoStr = new Gson().toJson(videoBean);
                            }

                            photo.get(photo.size() - 1).setBase64str(ossPath);
                            adapter.getData().get(currentPosition).setVideo(videoStr);
                            adapter.notifyDataSetChanged();

                            uploadVideo(path);
                            LogUtils.errorLong("上传封面", "上传成功" + "videoStr:" + videoStr);
                        } else if (progress == -1.0) {
                            // A failed cover leaves the row unchanged and never starts the video
                            // upload.
                            ToastUtils.show("上传视频失败！");
                            LogUtils.errorLong("上传封面", "上传失败");
                        }
                    }
                });

            }
        });
    }

    @Override
    public void showOperationResult(BaseResponse<BaseBean> baseResponse) {
        // Code 0 means success: an order-update broadcast is sent, the pending-review screen opens
        // and this screen closes. The server message is shown as a toast in every case.
        if (baseResponse.getCode() == 0) {
            Intent intent = new Intent("com.nordenor.orderupdate");
            sendBroadcast(intent);
            startActivity(Wait2CommentActivity.newIntent(this));
            onBackPressed();
        }
        ToastUtils.show(baseResponse.getMsg());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's disposables so that no response is delivered after the screen is
        // gone.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    /**
     * Maps a score to a label: 0 gives "", 1 through 5 give labels from worst to best, values
     * above 5 give "", and negatives fall into the first (≤1) label.
     */
    private String getScoreDesc(int score) {
        if (score == 0) {
            return "";
        }
        return score <= 1 ? "非常差" : score <= 2 ? "差" : score <= 3 ? "一般" : score <= 4 ? "好" : score <= 5 ? "非常好" : "";
    }


    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_appraise;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected boolean hasRightText() {
        return true;
    }

}
