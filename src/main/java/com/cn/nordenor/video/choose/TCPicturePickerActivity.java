/*
 * A full-screen picture picker screen. It closes from the title bar's back button and hands the
 * chosen pictures to the picture joiner screen as a list of strings. onPause and onResume pass on
 * to the picker so it pauses and resumes loading thumbnails while the screen is hidden.
 */
package com.cn.nordenor.video.choose;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.video.joiner.TCPictureJoinActivity;
import com.tencent.qcloud.ugckit.UGCKitPicturePicker;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.picker.view.IPickerLayout;

import java.util.ArrayList;

public class TCPicturePickerActivity extends BaseActivity {
    private UGCKitPicturePicker picker;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Window features must be requested before the content view is set, so the full-screen
        // setup runs in onPreCreate.
        initTopBar();
        setTheme(R.style.UGCKitPickerStyle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        picker = (UGCKitPicturePicker) findViewById(R.id.picture_choose);
        picker.getTitleBar().setOnBackClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        picker.setOnPickerListener(new IPickerLayout.OnPickerListener() {
            @Override
            public void onPickedList(ArrayList<TCVideoFileInfo> pictureArrayList) {
                openPictureJoiner(pictureArrayList);
            }
        });

    }
    private void initTopBar()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏
    }

    @Override
    protected void onPause() {
        super.onPause();
        picker.pauseRequestBitmap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        picker.resumeRequestBitmap();
    }

    private void openPictureJoiner(ArrayList<TCVideoFileInfo> fileInfoArrayList){
        ArrayList<String> fileStr = new ArrayList<>();
        for (TCVideoFileInfo info :fileInfoArrayList){
            String filePath = "";
            // From API 29 on, each picture is passed as its content URI string; below that, as a
            // plain file path.
            if (Build.VERSION.SDK_INT >= 29) {
                filePath = info.getFileUri().toString();
                fileStr.add(filePath);
            } else {
                filePath = info.getFilePath();
                fileStr.add(filePath);
            }
        }



        Intent pictureJoinerIntent = new Intent(this, TCPictureJoinActivity.class);
        // The joiner receives the list under the key "pic_list", in the same order the picker
        // returned it.
        pictureJoinerIntent.putExtra("pic_list", fileStr);
        startActivity(pictureJoinerIntent);
    }

    @Override
    protected int getLoadingViewId() {
        // These BaseActivity hooks return 0, null or false, and this screen relies on the picker
        // layout's own title bar.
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
        return R.layout.activity_ugc_video_list;
    }

    @Override
    protected boolean shouldSetStatusBarColor() {
        return false;
    }
}
