/*
 * Plays a recorded clip in a preview view and, when Next is pressed, re-encodes it at 540p to a
 * new file. It then checks the network, fetches an upload signature with an HTTP POST and
 * publishes the encoded file and cover through TXUGCPublish. Calls run in this order: onClick,
 * generateVideo, onGenerateComplete, checkNetworkAndUpload, fetchSignature, startPublish, then the
 * publish callbacks. One progress bar covers both stages, with encoding filling 0–50 and upload
 * filling 50–100. The cancel dialog and onDestroy both use isGenerating and publisher to decide
 * what to stop.
 */
package com.cn.nordenor.video.publish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.video.release.VideoReleaseActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.UGCKitVideoEdit;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TCVideoPreviewActivity extends BaseActivity implements
        View.OnClickListener, TXUGCPublishTypeDef.ITXVideoPublishListener {

    /**
     * initData reads the video and cover paths back under these same two keys, so a key renamed on
     * one side arrives as null on the other.
     */
    public static Intent getStartIntent(Context context, String videoPath, String coverPath) {
        Intent intent = new Intent(context, TCVideoPreviewActivity.class);
        intent.putExtra("key_video_editer_path", videoPath);
        intent.putExtra("coverpath", coverPath);
        return intent;
    }

    /**
     * The preview is started in initData and onResume and stopped in onPause and before encoding,
     * so playback does not run while the clip is encoded.
     */
    private UGCKitVideoEdit videoEdit;

    private View progressLayout;
    private ProgressBar progressBar;
    private TextView progressText;

    private String videoPath;
    private String coverPath;

    private QMUIRoundButton nextButton;
    /**
     * The Handler is created during field initialisation, which happens on the main thread, so
     * work posted through it in startPublish runs on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * This editor only encodes the clip; the preview view plays it separately. Both are released
     * in onDestroy.
     */
    private TXVideoEditer videoEditer;
    /**
     * This stays null when the file's info cannot be read, and onClick refuses to encode in that
     * case.
     */
    private TXVideoEditConstants.TXVideoInfo videoInfo;
    private String outputPath;//输出路径
    /**
     * Set once generateVideo has been requested and cleared in onGenerateComplete;
     * cancelGeneration does nothing while it is false.
     */
    private boolean isGenerating;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tcvideo_preview;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected boolean shouldSetStatusBarColor() {
        return false;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        initTopBar();
        setTheme(R.style.UGCKitEditerStyle);
    }

    //设置顶部栏相关
    private void initTopBar() {
        // Android requires requestWindowFeature before any content view is added, so this must
        // stay in a hook that runs before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        coverPath = getIntent().getStringExtra("coverpath");
        videoEdit = (UGCKitVideoEdit) findViewById(R.id.video_edit);
        videoEdit.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
        nextButton = findViewById(R.id.bt_next);
        nextButton.setChangeAlphaWhenPress(true);
        nextButton.setOnClickListener(this);

        UGCKitEditConfig editConfig = new UGCKitEditConfig();
        editConfig.isPublish = true;
        videoEdit.setConfig(editConfig);
        // With an empty path the preview gets no source, but the editor and the info reader below
        // still receive the raw value.
        if (!TextUtils.isEmpty(videoPath)) {
            videoEdit.setVideoPath(videoPath);
        }
        videoEdit.initPlayer();
        videoEdit.start();
        //生成相关
        progressLayout = findViewById(R.id.ly_progress);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressText = (TextView) findViewById(R.id.tv_progress);
        videoEditer = new TXVideoEditer(getApplicationContext());

        // The output path is created once per screen and reused if the user presses Next again
        // after a failed attempt.
        outputPath = CommonUtils.createVideoOutputPath(this);
        videoEditer.setVideoPath(videoPath);
        videoInfo = TXVideoInfoReader.getInstance(this).getVideoFileInfo(videoPath);

        // Returning here leaves no generate listener attached, and onClick repeats the same check
        // and toast, so Next can never start encoding.
        if (videoInfo == null){
            ToastUtils.show("视频处理失败");
            return;
        }

        videoEditer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(final float progress) {
                // The SDK's progress value is applied inside runOnUiThread so the views are
                // changed on the UI thread whatever thread reports it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Encoding fills only the first half of the bar; for example, progress 0.6
                        // gives 60 / 2 = 30%.
                        int progressInt = (int) ((progress * 100) / 2); // 0--50
                        progressBar.setProgress(progressInt);
                        String progressStr = getResources().getString(R.string.ugckit_video_publisher_activity_is_uploading) + progressInt + "%";
                        progressText.setText(progressStr);
                    }
                });
            }

            @Override
            public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
                // The flag is cleared before the UI work is posted, so a later cancel no longer
                // calls cancel on a finished editor.
                isGenerating = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                            if (!TextUtils.isEmpty(outputPath)) {
                                // On success the progress layout stays visible while the network
                                // check, signature request and upload follow.
                                checkNetworkAndUpload();
                            }
                        } else {
                            // On failure the SDK message is shown and Next returns so the user can
                            // retry.
                            ToastUtils.show(result.descMsg);
                            progressLayout.setVisibility(View.GONE);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Created lazily in startPublish and reused on later attempts. onDestroy treats a non-null
     * value as proof that the network receiver was registered.
     */
    private TXUGCPublish publisher = null;

    private void showCancelDialog() {
        new AlertDialog.Builder(TCVideoPreviewActivity.this)
                .setTitle(getString(R.string.ugckit_cancel_publish_title))
                .setCancelable(false)
                .setMessage(R.string.ugckit_cancel_publish_msg)
                .setPositiveButton(R.string.ugckit_cancel_publish_title, new DialogInterface.OnClickListener() {
                    // Confirming stops any running encode and upload, then closes the screen; the
                    // negative button only dismisses the dialog.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        cancelGeneration();
                        if (publisher != null) {
                            publisher.canclePublish();
                        }
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.ugckit_wrong_click), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_next) {
            if (videoInfo == null) {
                ToastUtils.show("视频处理失败");
                return;
            }
            if (videoEdit != null) {
                // Playback is stopped so the preview does not play while encoding.
                videoEdit.stop();
            }
            nextButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            videoEditer.setVideoBitrate(6500);
            // The cut range runs from 0 to the full duration, so the whole clip is re-encoded at
            // 6500 bitrate and 540p.
            videoEditer.setCutFromTime(0, videoInfo.duration);
            if (!TextUtils.isEmpty(outputPath)) {
                videoEditer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_540P, outputPath);
            }
            // The flag is set even when outputPath is empty and no generation was started.
            isGenerating = true;
        }
    }

    private void cancelGeneration() {
        if (!isGenerating) {
            return;
        }

        // The progress UI is reset only when it is showing, and Next is restored with it.
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressBar.setProgress(0);
            progressText.setText("");
            progressLayout.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }

        videoEditer.cancel();
    }

    //////////////////////////////////////////////////////////////////////////////////
    //
    //                      检查网络
    //
    /////////////////////////////////////////////////////////////////////////////////

    private void checkNetworkAndUpload() {
        // Without a network only a toast appears; the progress layout stays visible and Next stays
        // hidden.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.ugckit_video_publisher_activity_no_network_connection));
            return;
        }
        fetchSignature();
    }


    /////////////////////////////////////////////////////////////////////////////////
    //
    //                      获取签名
    //
    /////////////////////////////////////////////////////////////////////////////////
    private String signature;

    /**
     * The POST carries no parameters; the signature is read from the "data" field of the JSON
     * response.
     */
    private void fetchSignature() {
        OkHttpUtils
                .post()
                .url("https://api.shop.example/Video/GetSignature")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleSignatureResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An HTTP failure is logged and reported, and then Next is restored for a
                        // retry.
                        LogReport.getInstance().uploadLogs("videosign", 0, "获取签名失败");
                        Log.e("发布视频", "获取视频签名:失败" + e.toString());
                        ToastUtils.show("上传失败！");
                        progressLayout.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                    }

                    public void handleSignatureResponse(String response, int id) {
                        Log.e("发布视频", "获取视频签名");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On a JSONException no upload starts, and Next is shown again.
                            signature = jsonObject.getString("data");
                            startPublish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("上传失败！");
                            progressLayout.setVisibility(View.GONE);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 开始发布点播视频
     * 1、上传封面
     * 2、上传视频
     */
    private void startPublish() {
        // Posting to the main-thread handler keeps the view changes and publisher setup on the UI
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                nextButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);

                if (publisher == null) {
                    // The publisher is built once with the current user id; the listener and
                    // parameters are set again on each attempt.
                    publisher = new TXUGCPublish(UGCKit.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                publisher.setListener(TCVideoPreviewActivity.this);
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = signature;
                param.videoPath = outputPath;
                param.coverPath = coverPath;

                publisher.publishVideo(param);
                // The network receiver is registered only after publishing starts, which matches
                // the publisher != null check in onDestroy.
                NetworkUtil.getInstance(UGCKit.getAppContext()).setNetchangeListener(new NetworkUtil.NetchangeListener() {
                    @Override
                    public void onNetworkAvailable() {
                        progressText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_network_connection_is_disconnected_video_upload_failed));
                    }
                });

                NetworkUtil.getInstance(UGCKit.getAppContext()).registerNetChangeReceiver();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != videoEdit) {
            // The preview resumes here and is stopped again in onPause.
            videoEdit.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != videoEdit) {
            videoEdit.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != videoEdit) {
            videoEdit.release();
        }
        // A non-null publisher means startPublish ran, so the receiver and listener registered
        // there are removed.
        if (publisher != null) {
            NetworkUtil.getInstance(UGCKit.getAppContext()).unregisterNetChangeReceiver();
            NetworkUtil.getInstance(UGCKit.getAppContext()).setNetchangeListener(null);
        }
        if (null != videoEditer) {
            // The generate listener is cleared before cancelling, so a late completion callback
            // cannot start the network check and upload on a destroyed screen.
            videoEditer.setVideoGenerateListener(null);
            cancelGeneration();
            videoEditer.release();
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        int progressInt = (int) (100 * uploadBytes / totalBytes);
        // Upload fills the second half of the bar; for example, 3 of 4 bytes gives 75, then 75 / 2
        // = 37, plus 50 = 87%.
        progressInt = progressInt / 2 + 50;     // 50--100
        progressBar.setProgress(progressInt);
        String progressStr = getResources().getString(R.string.ugckit_video_publisher_activity_is_uploading) + progressInt + "%";
        progressText.setText(progressStr);
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        LogReport.getInstance().reportPublishVideo(result);

        // A retCode of 0 means success; the release screen gets the returned id and URLs, and this
        // screen finishes.
        if (result.retCode == 0) {
            startActivity(VideoReleaseActivity.createIntent(TCVideoPreviewActivity.this, result.videoId, result.videoURL, result.coverURL));
            finish();
        } else {
            // Network exceptions are recognised only by their class names inside descMsg and get a
            // localised message; other errors show descMsg as is. Next stays hidden in both cases.
            if (result.descMsg.contains("java.net.UnknownHostException") || result.descMsg.contains("java.net.ConnectException")) {
                progressText.setText(getResources().getString(R.string.ugckit_video_publisher_activity_network_connection_is_disconnected_video_upload_failed));
            } else {
                progressText.setText(result.descMsg);
            }
        }
    }
}
