/*
 * Takes the list of picked video files from the intent and hands it to the UGCKit join view. It
 * then routes the result: a successful join opens the preview screen with the output and cover
 * paths, and a failure shows a toast and keeps this screen open. Cancel and the title bar's back
 * button both close the screen. Window setup (no title, fullscreen, picker theme) happens in the
 * pre-create hook, apart from data setup.
 */
package com.cn.nordenor.video.joiner;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.video.publish.TCVideoPreviewActivity;
import com.tencent.qcloud.ugckit.UGCKitVideoJoin;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.join.IVideoJoinKit;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;

import java.util.ArrayList;

/**
 * Joins the videos picked in TCVideoPickerActivity ("multi_video") into one, then opens the
 * joined video in the preview screen.
 */
public class TCVideoJoinerActivity extends BaseActivity {
    private UGCKitVideoJoin videoJoin;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Android only accepts requestWindowFeature before the window's content is set, which is
        // why this runs in the pre-create hook rather than in initData.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(R.style.UGCKitPickerStyle);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra is cast without a check. A missing or empty list closes the screen at once,
        // because there is nothing to join.
        ArrayList<TCVideoFileInfo> videoList = (ArrayList<TCVideoFileInfo>) getIntent().getSerializableExtra("multi_video");
        if (videoList == null || videoList.isEmpty()) {
            finish();
            return;
        }
        videoJoin = (UGCKitVideoJoin) findViewById(R.id.video_joiner_layout);
        videoJoin.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoJoin.setVideoJoinList(videoList);
        videoJoin.setOnVideoJoinListener(new IVideoJoinKit.OnVideoJoinListener() {
            @Override
            public void onJoinCompleted(UGCKitResult result) {
                // Success needs both a zero error code and a non-empty output path. Anything else
                // shows the kit's description and leaves the user on this screen.
                if (result.errorCode == 0 && !TextUtils.isEmpty(result.outputPath)) {
                    startActivity(TCVideoPreviewActivity.getStartIntent(TCVideoJoinerActivity.this, result.outputPath, result.coverPath));
                    // Finishing after starting the preview keeps back navigation from the preview
                    // from returning here.
                    finish();
                } else {
                    ToastUtils.show("视频合成失败：" + result.descMsg);
                }
            }

            @Override
            public void onJoinCanceled() {
                finish();
            }
        });
    }

    /**
     * These base-class hooks switch off the shared loading view, title, top bar background and
     * status bar colouring, because the join layout brings its own title bar.
     */
    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return null;
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_joiner;
    }

    @Override
    protected boolean shouldSetStatusBarColor() {
        return false;
    }
}
