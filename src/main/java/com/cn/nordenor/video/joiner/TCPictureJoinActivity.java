/*
 * Screen that turns the picked pictures into a video with UGCKit's picture-join view and then
 * opens the result in the preview screen. It closes when the list is missing, when the user goes
 * back, or when joining is canceled. On success it opens the preview and then finishes itself.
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
import com.tencent.qcloud.ugckit.UGCKitPictureJoin;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.picturetransition.IPictureJoinKit;

import java.util.ArrayList;

/**
 * Makes a video out of the pictures picked in TCPicturePickerActivity ("pic_list": file paths,
 * or content URIs from API 29), then opens that video in the preview screen.
 */
public class TCPictureJoinActivity extends BaseActivity {
    private UGCKitPictureJoin pictureJoin;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // requestWindowFeature has to run before the content view is set, so the window setup is
        // done in this hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTheme(R.style.UGCKitPickerStyle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ArrayList<String> pictureList = getIntent().getStringArrayListExtra("pic_list");
        // With no pictures there is nothing to join, so the screen closes at once.
        if (pictureList == null || pictureList.isEmpty()) {
            finish();
            return;
        }
        pictureJoin = (UGCKitPictureJoin) findViewById(R.id.picture_join_layout);
        pictureJoin.getTitleBar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pictureJoin.setInputPictureList(pictureList);
        pictureJoin.setOnPictureJoinListener(new IPictureJoinKit.OnPictureJoinListener() {
            @Override
            public void onPictureJoinCompleted(UGCKitResult result) {
                // Success needs error code 0 and an output path; the cover path is passed on as
                // given.
                if (result.errorCode == 0 && !TextUtils.isEmpty(result.outputPath)) {
                    startActivity(TCVideoPreviewActivity.getStartIntent(TCPictureJoinActivity.this, result.outputPath, result.coverPath));
                    // Finishing here means going back from the preview does not return to this
                    // screen.
                    finish();
                } else {
                    // On failure the screen stays open, and the toast shows the SDK's description.
                    ToastUtils.show("图片合成视频失败：" + result.descMsg);
                }
            }

            @Override
            public void onPictureJoinCanceled() {
                finish();
            }
        });
    }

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
        // The layout holds the UGCKitPictureJoin view that initData looks up by
        // picture_join_layout.
        return R.layout.activity_picture_join;
    }

    @Override
    protected boolean shouldSetStatusBarColor() {
        return false;
    }
}
