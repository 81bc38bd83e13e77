/*
 * Hosts the UGCKitVideoPublish layout, which does the actual upload. This screen only passes it
 * the video and cover paths and the "nocache" flag taken from the intent. When the view reports
 * completion, it opens VideoReleaseActivity with the returned file id and URLs and finishes; when
 * it reports cancel, it just finishes. The screen registers itself with AppManager and releases
 * the publish view in onDestroy.
 */
package com.cn.nordenor.video.publish;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.AppManager;
import com.cn.nordenor.video.release.VideoReleaseActivity;
import com.tencent.qcloud.ugckit.UGCKitVideoPublish;

public class TCVideoPublisherActivity extends BaseActivity {

    private String         videoPath    = null;
    private String         coverPath    = null;
    private boolean        cacheDisabled;
    private UGCKitVideoPublish publishView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_publisher;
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
        return "发布视频";
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        initTopBar();
        setContentView(R.layout.activity_video_publisher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);

        videoPath = getIntent().getStringExtra("key_video_editer_path");
        coverPath = getIntent().getStringExtra("coverpath");
        // The extra defaults to false when absent and is handed to setCacheEnable unchanged.
        cacheDisabled = getIntent().getBooleanExtra("nocache", false);

        publishView = (UGCKitVideoPublish)findViewById(R.id.video_publish_layout);
        publishView.setPublishPath(videoPath, coverPath);
        publishView.setCacheEnable(cacheDisabled);

        publishView.setOnPublishListener(new UGCKitVideoPublish.OnPublishListener() {
            @Override
            public void onPublishComplete(String fileId, String videoUrl, String coverUrl) {
                startActivity(VideoReleaseActivity.createIntent(TCVideoPublisherActivity.this, fileId, videoUrl, coverUrl));
                finish();
            }

            @Override
            public void onPublishCancel() {
                finish();
            }
        });
    }

    //设置顶部栏相关
    private void initTopBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // publishView is assigned in initData, so this depends on initData having run before the
        // screen is destroyed.
        publishView.release();
    }

}
