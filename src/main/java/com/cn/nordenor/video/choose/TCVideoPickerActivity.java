/*
 * A full-screen video picker screen. Picking a single video first writes a cover image in the
 * background, then opens the preview screen if the clip lasts 60 s or less. Picking several videos
 * opens the joiner with the list. saveThumbnail takes a frame at position 0, writes it as a JPEG
 * to a fixed file in the app's external files folder, and delivers the path, or null, to a
 * listener on the main thread.
 */
package com.cn.nordenor.video.choose;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.AppManager;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.video.joiner.TCVideoJoinerActivity;
import com.cn.nordenor.video.publish.TCVideoPreviewActivity;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.UGCKitVideoPicker;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.ugckit.module.picker.view.IPickerLayout;
import com.tencent.qcloud.ugckit.utils.CoverUtil;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TCVideoPickerActivity extends BaseActivity {

    private UGCKitVideoPicker picker;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        initTopBar();
        setTheme(R.style.UGCKitPickerStyle);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this screen with AppManager's activity list.
        AppManager.getInstance().addActivity(this);
        picker = (UGCKitVideoPicker)findViewById(R.id.video_choose_layout);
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
            public void onPickedList(ArrayList list) {
                // A null or empty pick does nothing. Exactly one item goes to preview, and two or
                // more go to the joiner.
                if (list == null)
                    return;
                int size = list.size();
                if (size == 0)
                    return;
                if (size == 1) {
                    final TCVideoFileInfo fileInfo = (TCVideoFileInfo) list.get(0);
                    generateCoverAndPreview(fileInfo);
                } else {
                    openVideoJoiner(list);
                }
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

    public void generateCoverAndPreview(final TCVideoFileInfo fileInfo){
        // The loading dialog covers the background cover work and is dismissed in the callback,
        // whether or not a path came back.
        loadingDialog.show();
        saveThumbnail(fileInfo.getFilePath(), new CoverUtil.ICoverListener() {
            @Override
            public void onCoverPath(String path) {
                loadingDialog.dismiss();
                // Durations are in milliseconds. A 60000 ms clip passes, and 60001 ms is rejected
                // with a toast. The check runs only after the cover step finishes.
                if (fileInfo.getDuration() > 60 * 1000) {
                    ToastUtils.show("视频不能超过60s");
                } else {
                    // path is null if the file was missing, no frame could be read, external
                    // storage was unavailable or the cover could not be written.
                    startActivity(TCVideoPreviewActivity.getStartIntent(TCVideoPickerActivity.this, fileInfo.getFilePath(), path));
                }
            }
        });
    }

    public void openVideoJoiner(ArrayList<TCVideoFileInfo> fileInfoArrayList)
    {
        Intent intent = new Intent(this, TCVideoJoinerActivity.class);
        // The whole list is passed under the key "multi_video".
        intent.putExtra("multi_video", fileInfoArrayList);
        startActivity(intent);
    }

    public void saveThumbnail(final String videoPath, final CoverUtil.ICoverListener listener) {
        AsyncTask<Void, Void, String> thumbTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                File videoFile = new File(videoPath);
                // A missing video file ends the task with a null path.
                if (!videoFile.exists()) {
                    return null;
                }
                TXVideoInfoReader reader = TXVideoInfoReader.getInstance(UGCKit.getAppContext());
                Bitmap coverBitmap = reader.getSampleImage(0, videoPath);
                if (coverBitmap == null)
                    return null;
                // getExternalFilesDir returns null when shared storage is not available, so there
                // is nowhere to write the cover.
                File sampleDir = UGCKit.getAppContext().getExternalFilesDir(null);
                if (sampleDir == null)
                    return null;
                String coverDirPath = sampleDir + File.separator + "txrtmp";

                File file = new File(coverDirPath);
                if(!file.exists()){
                    // The result of mkdirs is not checked. If the folder is still missing, opening
                    // the stream below fails and the task returns null.
                    file.mkdirs();
                }
                // The file name is fixed, so each new cover replaces the previous one.
                File thumbFile = new File(file, "thumbnail.jpg");
                if(thumbFile.exists()) {
                    thumbFile.delete();
                    try {
                        thumbFile.createNewFile();
                    } catch (IOException e){
                        e.printStackTrace();
                    }
                }
                try {
                    FileOutputStream out = new FileOutputStream(thumbFile);
                    try {
                        // JPEG at quality 100. If compress fails, the task returns null, and the
                        // finally block still closes the stream.
                        if (!coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                            return null;
                        }
                        out.flush();
                    } finally {
                        out.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                // Once the cover is written, this path is returned. Write errors are logged and give null.
                return thumbFile.getAbsolutePath();
            }
            @Override
            protected void onPostExecute(String coverPath) {
                // onPostExecute runs on the main thread, so the listener can safely dismiss
                // dialogs and start activities.
                deliverCover(coverPath);
            }
            private void deliverCover(String coverPath) {
                // If the listener is null, the result is dropped.
                if (listener != null) {
                    listener.onCoverPath(coverPath);
                }
            }
        };
        thumbTask.execute();
    }

    @Override
    protected int getLoadingViewId() {
        // These BaseActivity hooks return 0, null or false, as on the picture picker, and this
        // screen uses the picker layout's own title bar.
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
        return R.layout.activity_video_picker;
    }

    @Override
    protected boolean shouldSetStatusBarColor() {
        return false;
    }
}
