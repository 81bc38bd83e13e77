/*
 * Records a short clip, previews it, re-encodes it to a local file, then fetches an upload
 * signature over HTTP and publishes the file, opening the release screen on success. Control
 * passes from the record listener to the edit preview, then the Next button starts generation,
 * whose completion callback leads to checkNetworkAndSign, requestSignature and startPublish, and
 * finally the publish listener methods. The visibility of editLayout tells the lifecycle and back
 * handlers which screen is active, and the generating flag tells onPause whether an encode is
 * running. One progress bar is shared: generation fills 0 to 50 and upload fills 50 to 100.
 */
package com.cn.nordenor.video.record;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.AppManager;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.video.choose.TCVideoPickerActivity;
import com.cn.nordenor.video.release.VideoReleaseActivity;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.UGCKitVideoEdit;
import com.tencent.qcloud.ugckit.UGCKitVideoRecord;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.RecordBottomLayout;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;
import com.tencent.qcloud.ugckit.utils.TCUserMgr;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the Next button and its own publish listener, so
 * onPublishProgress and onPublishComplete receive upload callbacks.
 */
public class TCVideoRecordActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener,
        TXUGCPublishTypeDef.ITXVideoPublishListener {

    private UGCKitVideoRecord recordView; //视频录制View

    private LinearLayout editLayout;//编辑View

    private UGCKitVideoEdit videoEditView;

    /**
     * Set only in onRecordCompleted; onClick refuses to continue while it is null, and
     * startPublish reads its coverPath.
     */
    private UGCKitResult recordResult;//视频录制结果


    private View nextButton;       //下一步按钮
    private View progressLayout;   //进度条界面
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Filled by parseSignature just before startPublish reads it.
     */
    private String signature;
    /**
     * Created lazily on the first publish and reused after that; onDestroy treats non-null as the
     * sign that the network receiver was registered.
     */
    private TXUGCPublish publisher = null;
    /**
     * Built while the activity is constructed, so it is bound to the main thread and startPublish
     * can use it to run view updates there.
     */
    private Handler handler = new Handler();
    private TXVideoEditer videoEditer; //视频编辑器
    /**
     * Computed once in initData, so every generation writes to the same file and publishing
     * uploads that file.
     */
    private String videoPath;                     //视频输出路径
    /**
     * Read from the recorded file; its duration is the end of the cut range in onClick, and a null
     * value blocks Next.
     */
    private TXVideoEditConstants.TXVideoInfo videoInfo;                //视频信息
    /**
     * True from a Next click until onGenerateComplete; onPause only cancels work while it is set.
     */
    private boolean generating;


    /**
     * requestWindowFeature in setWindowFlags only works before any content view is set, so the
     * window flags and theme are applied in this hook and not in initData.
     */
    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        setWindowFlags();
        setTheme(R.style.UGCKitRecordStyle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);

        recordView = (UGCKitVideoRecord) findViewById(R.id.video_record_layout);

        // The config is a shared singleton, so these values persist for any later reader; all
        // fields must be assigned before setConfig below applies them.
        UGCKitRecordConfig recordConfig = UGCKitRecordConfig.getInstance();
        //初始化业务参数

        //基本配置
        recordConfig.mMinDuration = 2000;
        recordConfig.mMaxDuration = 16000;
        recordConfig.mAspectRatio = 0;
        recordConfig.mQuality = 2;

        //高级配置
        recordConfig.mVideoBitrate = 6500;
        recordConfig.mResolution = 2;
        recordConfig.mFPS = 20;
        recordConfig.mGOP = 3;
        recordConfig.mHomeOrientation = 1;
        recordConfig.mTouchFocus = false;  //手动聚焦
        recordConfig.mIsNeedEdit = false;   //是否需要编辑界面

        recordConfig.mFrontCamera = false;  //录制时，是否开启前置摄像头

        recordView.setConfig(recordConfig);//初始化配置

        // Leaving from the camera screen stops and releases both views before finishing.
        recordView.getTitleBar().setOnBackClickListener(new View.OnClickListener() {//设置返回按钮
            @Override
            public void onClick(View v) {
                releaseViews();
                finish();
            }
        });

        recordView.getRecordBottomLayout().setOnOpenAlbumListener(new RecordBottomLayout.OnOpenAlbumListener() {
            @Override
            public void openAlbum() {//点击从相册导入视频按钮
                Intent intent = new Intent(TCVideoRecordActivity.this, TCVideoPickerActivity.class);
                startActivity(intent);
            }
        });

        recordView.setOnRecordListener(new IVideoRecordKit.OnRecordListener() {
            @Override
            public void onRecordCanceled() {  //录制取消
                releaseViews();
                finish();
            }

            @Override
            public void onRecordCompleted(UGCKitResult result) {//录制完成，result为视频录制结果数据
                LogUtils.errorLong("录制完成", "onRecordCompleted：" + result.toString());
                recordResult = result;
                VideoRecordSDK.getInstance().getPartManager().deleteAllParts();
                editLayout.setVisibility(View.VISIBLE);//编辑界面
                nextButton.setVisibility(View.VISIBLE);//下一步按钮显示
                progressLayout.setVisibility(View.GONE);
                recordView.setVisibility(View.GONE);//隐藏录制界面
                recordView.stop();
                // 加载视频
                UGCKitEditConfig editConfig = new UGCKitEditConfig();
                // 发布视频状态
                editConfig.isPublish = true;
                videoEditView.setConfig(editConfig);//传进编辑界面，设置发布状态
                if (!TextUtils.isEmpty(result.outputPath)) {
                    videoEditView.setVideoPath(result.outputPath);
                }
                videoEditView.initPlayer();
                videoEditView.start();
                videoEditer.setVideoPath(result.outputPath);

                videoInfo = TXVideoInfoReader.getInstance(TCVideoRecordActivity.this).getVideoFileInfo(result.outputPath);

            }
        });
        //视频编辑界面
        editLayout = (LinearLayout) findViewById(R.id.ll_edit_video);
        videoEditView = (UGCKitVideoEdit)  findViewById(R.id.video_edit);
        // Back on the edit screen returns to the camera instead of leaving the activity.
        videoEditView.getTitleBar().setOnBackClickListener(new View.OnClickListener() {//返回按钮的回调
            @Override
            public void onClick(View v) {
                resetRecord();
            }
        });
        nextButton = findViewById(R.id.bt_next);
        nextButton.setOnClickListener(this);

        progressLayout = findViewById(R.id.ly_progress);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressText = (TextView) findViewById(R.id.tv_progress);

        //视频编辑管理器
        videoEditer = new TXVideoEditer(getApplicationContext());

        //视频保存路径
        videoPath = CommonUtils.createVideoOutputPath(this);
        videoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(final float progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Generation progress runs from 0 to 1 and fills only the first half of
                        // the bar, for example 0.6 gives 0.6 * 100 / 2 = 30 percent.
                        int progress2 = (int) (progress * 100 / 2);
                        progressBar.setProgress(progress2);
                        progressText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_is_uploading) + progress2 + "%");
                    }
                });

            }

            @Override
            public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
                generating = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.retCode == 0) {
                            if (!TextUtils.isEmpty(videoPath)) {
                                checkNetworkAndSign();
                            }
                        } else {
                            ToastUtils.show(result.descMsg);
                            progressLayout.setVisibility(View.GONE);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        initTopBar();
    }

    /**
     * Runs on every pause but acts only while an encode is running: it resets the progress views,
     * shows Next again, and cancels the editer so a new Next click starts over.
     */
    private void initTopBar() {
        if (!generating) {
            return;
        }
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressBar.setProgress(0);
            progressText.setText("");
            progressLayout.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
        videoEditer.cancel();
    }

    /**
     * Discards the recorded parts and restarts the camera before hiding the edit screen and
     * stopping its preview, so onStart and onResume see the camera screen as active.
     */
    private void resetRecord() {
        VideoRecordSDK.getInstance().deleteAllParts();
        recordView.setVisibility(View.VISIBLE);
        recordView.getRecordRightLayout().setAspectIconEnable(true);
        recordView.start();
        editLayout.setVisibility(View.GONE);
        videoEditView.stop();
    }

    private void setWindowFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onStart() {
        // The camera starts only when the edit screen is hidden and both permissions are already
        // granted; otherwise onRequestPermissionsResult starts it once the user answers.
        if (editLayout.getVisibility() != View.VISIBLE && checkPermissions()) {
            recordView.start();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recordView.stop();
    }

    private boolean checkPermissions() {
        // Below API 23 permissions are granted at install time, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            // Asks only for the missing permissions under request code 100 and returns false, so
            // the caller does not start the camera yet.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    /**
     * Null checks let this run from the back handlers, record cancel and onDestroy, even before
     * initData has found the views.
     */
    private void releaseViews() {
        if (recordView != null) {
            recordView.stop();
            recordView.release();
        }

        if (videoEditView != null) {
            videoEditView.stop();
            videoEditView.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards rotation to the record view.
        recordView.screenOrientationChange();
    }

    /**
     * 选择BGM回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the background music picker; other codes are ignored.
        switch (requestCode) {
            case 1://背景音乐
                onMusicActivityResult(data);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // On the edit screen, back returns to recording; on the camera screen, the record view
        // handles back and both views are released.
        if (editLayout.getVisibility() == View.VISIBLE) {
            resetRecord();
        } else {
            recordView.backPressed();
            releaseViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview that onPause or a Next click stopped, but only when the edit screen
        // is showing.
        if (videoEditView != null && editLayout.getVisibility() == View.VISIBLE) {
            videoEditView.start();
        }
    }

    private void onMusicActivityResult(Intent data) {
        // A null Intent, as from a cancelled picker, leaves the current music unchanged; a missing
        // position defaults to -1.
        if (data == null) {
            return;
        }

        MusicInfo ugckitMusicInfo = new MusicInfo();
        ugckitMusicInfo.path = data.getStringExtra("bgm_path");//背景音乐路径
        ugckitMusicInfo.name = data.getStringExtra("bgm_name");//背景音乐名称
        ugckitMusicInfo.position = data.getIntExtra("bgm_position",-1);
        recordView.setRecordMusicInfo(ugckitMusicInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and only the first grant result decides whether the
        // camera starts.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recordView.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_next) {
            // Both the recording result and its file info are needed: the full clip from 0 to
            // videoInfo.duration is re-encoded at the same bitrate set in the record config, and
            // onGenerateComplete continues the flow.
            if (recordResult != null && videoInfo != null) {
                if (videoEditView != null) {
                    videoEditView.stop();
                }
                nextButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                videoEditer.setVideoBitrate(6500);
                videoEditer.setCutFromTime(0, videoInfo.duration);
                if (!TextUtils.isEmpty(videoPath)) {
                    videoEditer.generateVideo(2, videoPath);
                }
                generating = true;
            } else {
                ToastUtil.toastShortMessage("record video failed.");
            }
        }
    }

    private void checkNetworkAndSign() {
        // Without a network connection only a toast is shown and no signature request is sent.
        if (!NetworkUtil.isNetworkAvailable(TCVideoRecordActivity.this)) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.ugckit_video_publisher_activity_no_network_connection));
        } else {
            requestSignature();
        }
    }

    private void requestSignature() {
        // Sends a POST with no body. Any HTTP error or JSON parse failure goes to
        // onSignatureFailed, which brings Next back so the whole generate and sign sequence can be
        // retried.
        OkHttpUtils
                .post()
                .url("https://api.shop.example/Video/GetSignature")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            parseSignature(response, id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onSignatureFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogReport.getInstance().uploadLogs("videosign", 0, "获取签名失败");
                        Log.e("发布视频", "获取视频签名:失败" + e.toString());
                        onSignatureFailed();
                    }

                    public void parseSignature(String data, int id) throws JSONException {
                        Log.e("发布视频", "获取视频签名");
                        JSONObject object = new JSONObject(data);
                        // The signature is the "data" field of the response. If that field is
                        // missing, the JSONException is caught, no upload starts and Next is
                        // shown again.
                        signature = object.getString("data");
                        //开始发布视频
                        startPublish();
                    }
                });
    }

    /**
     * Hides the progress layout and shows Next again so the user can retry.
     */
    private void onSignatureFailed() {
        progressLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        ToastUtil.toastShortMessage("获取签名失败");
    }

    private void startPublish() {
        // The posted Runnable runs on the main thread through handler, so the view changes and
        // publisher setup there are safe to do from the HTTP callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                nextButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                if (publisher == null) {
                    // Created once with the current user id; the listener is set again on every
                    // publish, which is harmless because it is always this activity.
                    publisher = new TXUGCPublish(UGCKit.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                publisher.setListener(TCVideoRecordActivity.this);
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = signature;
                param.videoPath = videoPath;
                // Uploads the generated file at videoPath and the cover image taken from the
                // recording result.
                param.coverPath = recordResult.coverPath;
                publisher.publishVideo(param);
                NetworkUtil.getInstance(UGCKit.getAppContext()).setNetchangeListener(new NetworkUtil.NetchangeListener() {
                    @Override
                    public void onNetworkAvailable() {
                        progressText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_network_connection_is_disconnected_video_upload_failed));
                    }
                });
                // Registered after publishing starts; onDestroy unregisters it only when publisher
                // exists, which is true once this Runnable has run.
                NetworkUtil.getInstance(UGCKit.getAppContext()).registerNetChangeReceiver();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseViews();
        if (publisher != null) {
            NetworkUtil.getInstance(UGCKit.getAppContext()).unregisterNetChangeReceiver();
            NetworkUtil.getInstance(UGCKit.getAppContext()).setNetchangeListener(null);
        }
        if (null != videoEditer) {
            // The generate listener is cleared before release so no progress or completion
            // callback reaches views of a destroyed activity.
            videoEditer.setVideoGenerateListener(null);
            videoEditer.release();
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Upload progress fills the second half of the bar: 300 of 1000 bytes gives 30, then 30 /
        // 2 + 50 = 65. The product is computed in long, so large files do not overflow before the
        // division.
        int progress = (int) (uploadBytes * 100 / totalBytes);
        progress = progress / 2 + 50;
        progressBar.setProgress(progress);
        progressText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_is_uploading) + progress + "%");
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        LogReport.getInstance().reportPublishVideo(result);
        // On success the release screen receives the video id, video URL and cover URL, and this
        // activity finishes. Failures whose descMsg names an unknown host or connection exception
        // show the disconnection text; any other failure shows the raw message.
        if (result.retCode == 0) {
            startActivity(VideoReleaseActivity.createIntent(this, result.videoId, result.videoURL, result.coverURL));
            finish();
        } else if (result.descMsg.contains("java.net.UnknownHostException")
                || result.descMsg.contains("java.net.ConnectException")) {
            progressText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_network_connection_is_disconnected_video_upload_failed));
        } else {
            progressText.setText(result.descMsg);
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "视频录制";
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    /**
     * Supplies BaseActivity with the layout that holds both the record and edit views looked up in
     * initData.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected boolean shouldSetStatusBarColor() {
        return true;
    }

}
