/*
 * Shows a swipeable full-screen preview of a list of LocalMedia passed in by intent, with optional
 * back, save-to-device and change-image actions. onCreate reads the extras and builds the
 * ViewPager, whose adapter inflates each page on demand from mediaList. Each page change updates
 * the "n/total" title and posts a position event on EventBus. Saving runs through a permission
 * request and a worker thread that loads the bitmap, writes it to the download directory and has
 * the media scanner index it. Change opens the gallery; its result replaces mediaList and starts a
 * chain of OSS uploads that shares uploadIndex and lastUploadKey, and ends in
 * presenter.changePassword, whose reply arrives in onTextResult.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cn.nordenor.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.EditBean;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MeBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.contract.FansView;
import com.cn.nordenor.presenter.PersonalPresenter;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FileUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.StoragePaths;
import com.cn.nordenor.utils.ToastUtils;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the pager host and as the FansView callback target for PersonalPresenter; of those
 * callbacks only onTextResult does any work.
 */
public class PicturePreviewActivity
        extends PictureBaseActivity
        implements View.OnClickListener, FansView {
    /**
     * Directory from the "directory_path" extra, read only by downloadImage as the target passed
     * to PictureFileUtils.createDir; it is null when the extra is absent.
     */
    private String directoryPath;
    /**
     * onCreate replaces this list with the one deserialized from the intent; the adapter reads it
     * live, so refilling it in place in onActivityResult shows up after notifyDataSetChanged.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Starting page index from the intent, default 0; the title shows it one-based, so index 2 of
     * 5 items reads "3/5".
     */
    private int position = 0;
    private TextView titleView;
    private boolean showButtons;
    private PictureDialog loadingDialog;
    private RxPermissions rxPermissions;
    private PreviewPagerAdapter pagerAdapter;
    private PreviewViewPager viewPager;
    /**
     * Index of the page now selected; the save button uses it to choose which item to save.
     */
    private int currentPosition;
    private PersonalPresenter presenter;
    /**
     * Index of the next item to upload in the current batch; it advances on the main thread after
     * each success and resets to 0 once the batch is done; a failure leaves it where the chain
     * stopped.
     */
    private int uploadIndex = 0;
    /**
     * Object key of the most recent successful upload; after a batch it holds the last item's key,
     * which is sent to the presenter and then carried in the refresh event.
     */
    private String lastUploadKey;
    /**
     * When true, the position posted on each page change is shifted up by one.
     */
    private boolean hasVideo;
    private boolean showChangeButton;
    private LayoutInflater inflater;
    private SaveImageThread saveThread;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread; it reacts only to what 200, sent by downloadImage with the saved path in obj, and
     * ignores other values.
     */
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                String path = (String) msg.obj;
                ToastUtils.show(
                        getString(R.string.picture_save_success) + "\n" + path);
                dismissDialog();
            }
        }
    };
    /**
     * saveImage invokes this on its worker thread, not the main thread, so the implementation can
     * write files without blocking the UI.
     */
    private interface BitmapsCallback {
        void onBitmapsReady(List<Bitmap> bitmaps);
    }

    /**
     * Sets only the button flag, start index and list; isShowChangeButton, hasVideo and
     * directory_path are left out, so onCreate reads them as false, false and null.
     */
    public static Intent createIntent(
            Context context, boolean showButton, int position, ArrayList<LocalMedia> list) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("isShowButton", showButton);
        intent.putExtra("position", position);
        intent.putExtra("previewSelectList", list);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.picture_activity_preview);
        // Defaults to true when the extra is missing; it controls the back and save buttons only.
        showButtons = getIntent().getBooleanExtra("isShowButton", true);
        showChangeButton = getIntent().getBooleanExtra("isShowChangeButton", false);
        hasVideo = getIntent().getBooleanExtra("hasVideo", false);
        inflater = LayoutInflater.from(this);
        titleView = findViewById(R.id.picture_title);
        viewPager = findViewById(R.id.preview_pager);
        position =
                getIntent().getIntExtra("position", 0);

        directoryPath = getIntent().getStringExtra(
                "directory_path");
        // The "previewSelectList" extra must be present: setupViewPager calls size() on the result
        // with no null check.
        mediaList = (List<LocalMedia>) getIntent().getSerializableExtra(
                "previewSelectList");

        ImageButton leftButton = findViewById(R.id.left_back);
        ImageView save_img = findViewById(R.id.scale_image_save);
        // Hidden buttons are made INVISIBLE, so they keep their layout space, while the change
        // button below uses GONE.
        if (showButtons) {
            leftButton.setVisibility(View.VISIBLE);
            save_img.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);
            save_img.setOnClickListener(this);
        } else {
            leftButton.setVisibility(View.INVISIBLE);
            save_img.setVisibility(View.INVISIBLE);
        }
        // Must run after titleView, viewPager, position and mediaList are assigned above, since it
        // reads all four.
        setupViewPager();
        loadingDialog = new PictureDialog(this);
        AppUtils.postponeEnterTransition(this);
        // The presenter is used only when an upload batch finishes in uploadMedia.
        presenter = new PersonalPresenter(this);
        QMUIRoundButton btnChange = findViewById(R.id.btn_change);
        btnChange.setChangeAlphaWhenPress(true);
        btnChange.setOnClickListener(this);
        if (showChangeButton) {
            btnChange.setVisibility(View.VISIBLE);
        } else {
            btnChange.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        titleView.setText((position + 1) + "/" + mediaList.size());
        pagerAdapter = new PreviewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener is added after this call, so the starting page fires no event;
        // currentPosition is therefore set by hand on the next line.
        viewPager.setCurrentItem(position);
        currentPosition = position;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                titleView.setText((position + 1) + "/" + mediaList.size());

                MessageEvent event = new MessageEvent("refresh_position");
                // currentPosition was just set to position, so with hasVideo true page 0 posts 1,
                // page 3 posts 4; otherwise the raw page index is posted.
                event.setPosition(hasVideo ? currentPosition + 1 : position);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change:
                // Opens the image picker with CHOOSE_REQUEST; the chosen items come back through
                // onActivityResult.
                ImagePicker.openGallery(PicturePreviewActivity.this, PictureMimeType.ofImage(), 1, 1, false, 1, 1, null, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.left_back:
                onBackPressed();
                finish();
                overridePendingTransition(0, R.anim.a3);
                break;
            case R.id.scale_image_save:
                // The bitmap callback runs on the worker thread that saveImage starts, so saving
                // and scanning happen off the main thread.
                saveImage(mediaList.get(currentPosition).getPath(), new BitmapsCallback() {
                    @Override
                    public void onBitmapsReady(List<Bitmap> list) {
                        String path = StoragePaths.getDownloadDirectory(PicturePreviewActivity.this);
                        String[] paths = new String[list.size()];
                        String[] types = new String[list.size()];
                        // saveImage always delivers a one-element list, so reversing changes order
                        // only if a longer list is ever passed.
                        Collections.reverse(list);
                        for (int i = 0; i < list.size(); i++) {
                            // Each saved file's path goes into paths, with a matching entry in
                            // types, so the two arrays stay index-aligned for scanFile.
                            paths[i] = FileUtils.saveBitmap(path, list.get(i));
                            types[i] = "image/*";
                        }

                        // Scanning makes the written files visible to gallery apps; the completion
                        // listener is not called on the main thread, so the toast is posted to the
                        // main looper.
                        MediaScannerConnection.scanFile(PicturePreviewActivity.this, paths, types, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(final String path, Uri uri) {
                                Handler uiHandler = new Handler(Looper.getMainLooper());
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show("图片保存成功至\n" + path);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed picks leave the list and the upload state
        // untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(intent);
                if (result != null && result.size() > 0) {
                    mediaList.clear();
                    mediaList.addAll(result);
                    // The adapter returns POSITION_NONE, so this rebuilds every page from the new
                    // list contents.
                    pagerAdapter.notifyDataSetChanged();
                    // The title uses the pager's current item with the new size; for one picked
                    // item at index 0 it reads "1/1".
                    titleView.setText((viewPager.getCurrentItem() + 1) + "/" + mediaList.size());
                    uploadMedia(result);
                }
            }
        }
    }

    /**
     * Uploads items one at a time: each call sends list[uploadIndex], and the success path
     * advances the index on the main thread and calls back in. With two items: 0 uploads, index
     * becomes 1; 1 uploads, index becomes 2; 2 equals size, so the index resets and the presenter
     * gets the second key. An empty or null list does nothing.
     */
    private void uploadMedia(final List<LocalMedia> list) {
        if (list == null || list.size() == 0) return;
        // Stop condition of the chain; the recursive call already runs on the main thread, so
        // runOnUiThread runs the block at once.
        if (uploadIndex == list.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadIndex = 0;
                    presenter.changePassword(lastUploadKey);
                }
            });
            return;
        }
        LocalMedia localMedia = list.get(uploadIndex);
        String path = localMedia.getPath();
        // The key combines the user type name, the current time, a random code and the suffix of
        // the original path, so two uploads in the same millisecond are told apart by the random
        // code.
        long timeMillis = CommonUtils.currentTimeMillis();
        int randomCode = CommonUtils.randomFourDigits();
        final String objectKey = CommonUtils.buildFilePath(CommonUtils.typeToName(CommonUtils.TYPE_USER), timeMillis, randomCode, CommonUtils.getImageSuffix(path));
        // The compressed file is uploaded when it exists, otherwise the original; the suffix above
        // still comes from the original path.
        final String localPath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
        PutObjectRequest put = new PutObjectRequest("example-bucket", objectKey, localPath);
        // asyncPutObject returns at once and reports on an SDK thread, which is why both callback
        // paths hop to the main thread before touching state or UI.
        MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request, clientException, serviceException);
            }

            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Updating the key and index only on the main thread keeps this chain's
                        // shared state on one thread.
                        lastUploadKey = objectKey;
                        uploadIndex += 1;
                        uploadMedia(list);
                    }
                });
            }

            // Shows a toast on the main thread and logs the local or service error details; the
            // chain stops here, with no retry and no reset of uploadIndex.
            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * Presenter reply to changePassword: code 0 posts the refresh event carrying lastUploadKey and
     * closes the screen; any other code leaves the screen open with no message.
     */
    @Override
    public void onTextResult(BaseResponse<String> response) {
        if (response.getCode() == 0) {
            MessageEvent event = new MessageEvent("even_refresh_userbackground");
            event.setmString(lastUploadKey);
            EventBus.getDefault().post(event);
            finish();
            // The exit animation has to be set right after finish to take effect.
            exitWithAnimation();
        }
    }

    private void exitWithAnimation() {
        overridePendingTransition(0, R.anim.a3);
    }

    /**
     * Creates RxPermissions on first use, then asks for write access. On grant it shows the
     * loading dialog, loads the bitmap on a new thread, cancels the dialog through the UI thread
     * and hands the bitmaps to callback on the worker thread; on denial it shows a permission
     * toast.
     */
    private void saveImage(final String path, final BitmapsCallback callback) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // RxPermissions emits whether the permission was granted as a Boolean.
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean permission) {
                        if (permission) {
                            loadingDialog.show();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<Bitmap> bitmaps = new ArrayList<>();
                                    Bitmap bitmap = FileUtils.loadBitmap(path);
                                    bitmaps.add(bitmap);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Posted rather than awaited, so the callback below
                                            // may start saving before the dialog is actually gone.
                                            loadingDialog.cancel();
                                        }
                                    });
                                    callback.onBitmapsReady(bitmaps);
                                }
                            }).start();
                        } else {
                            loadingDialog.dismiss();
                            ToastUtils.show(getResources().getString(R.string.picture_jurisdiction));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Turns on quick-scale, zoom and pan with a 100 ms double-tap zoom, then shows the bitmap
     * starting from a view state centred on point (0,0).
     */
    private void showLongImage(Bitmap bitmap, SubsamplingScaleImageView longImg) {
        longImg.setQuickScaleEnabled(true);
        longImg.setZoomEnabled(true);
        longImg.setPanEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(2);
        longImg.setDoubleTapZoomDpi(2);
        longImg.setImage(ImageSource.cachedBitmap(bitmap),
                new ImageViewState(0, new PointF(0, 0), 0));
    }

    /**
     * Does blocking network and file I/O, so it must run off the main thread. It streams the URL
     * into a new file named by the current millis plus ".png" under directoryPath, then sends what
     * 200 with the file path to saveHandler, which shows the toast and dismisses the dialog on the
     * main thread.
     */
    public void downloadImage(String url) {
        try {
            URL u = new URL(url);
            String suffix = ".png";
            String path = PictureFileUtils.createDir(this, System.currentTimeMillis()
                    + suffix, directoryPath);
            // Copies in 8 KB chunks; read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[8 * 1024];
            int read;
            int total = 0;
            long startTime = System.currentTimeMillis();
            InputStream input = new BufferedInputStream(
                    u.openStream());
            try {
                OutputStream output = new BufferedOutputStream(new FileOutputStream(path));
                try {
                    while ((read = input.read(buffer)) > -1) {
                        output.write(buffer, 0, read);
                        total += read;
                        long speed = total / (System.currentTimeMillis() - startTime);
                    }
                    output.flush();
                } finally {
                    output.close();
                }
            } finally {
                input.close();
            }

            // obtainMessage takes a pooled Message tied to saveHandler, so sendMessage delivers it
            // to handleMessage above.
            Message msg = saveHandler.obtainMessage();
            msg.what = 200;
            msg.obj = path;
            saveHandler.sendMessage(msg);
        } catch (IOException e) {
            ToastUtils.show(
                    getString(R.string.picture_save_error) + "\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs downloadImage for the activity and path held in its fields on its own thread, printing
     * any exception instead of letting it end the thread abruptly.
     */
    public class SaveImageThread extends Thread {
        PicturePreviewActivity activity;
        private String path;
        public void run() {
            try {
                activity.downloadImage(path);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds each page from mediaList when the pager asks for it, choosing GIF, long-image or
     * plain-bitmap display per item.
     */
    public class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View contentView =
                    inflater.inflate(R.layout.picture_image_preview, container, false);
            final PhotoView imageView = contentView.findViewById(R.id.preview_image);
            final SubsamplingScaleImageView longImageView =
                    contentView.findViewById(R.id.longImg);
            LocalMedia media = mediaList.get(position);
            if (media != null) {
                final String pictureType = media.getPictureType();
                String path;
                // Cut and not compressed gives the cut path; not cut and not compressed gives the
                // original path; compressed, cut or not, gives the compressed path.
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                    path = media.getPath();
                } else {
                    path = media.getCompressPath();
                }

                boolean http = PictureMimeType.isHttp(path);
                // Remote paths show a waiting dialog, which the Glide callbacks below dismiss on
                // both success and failure.
                if (http) {
                    showPleaseDialog();
                }
                final boolean eqGif = PictureMimeType.isGif(pictureType);
                final boolean longImage = PictureMimeType.isLongImg(media);
                // Exactly one of the two views is shown: long non-GIF images use the subsampling
                // view, everything else, long GIFs included, uses PhotoView.
                imageView.setVisibility(longImage && !eqGif ? View.GONE : View.VISIBLE);
                longImageView.setVisibility(longImage && !eqGif ? View.VISIBLE : View.GONE);
                // Only uncompressed GIFs animate; compressed GIFs take the bitmap branch, where
                // Glide's asBitmap decodes a still frame.
                if (eqGif && !media.isCompressed()) {
                    // The GIF is decoded at no more than 480 by 800, at high priority and with no
                    // disk cache.
                    RequestOptions gifOptions = new RequestOptions()
                            .override(480, 800)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(PicturePreviewActivity.this)
                            .asGif()
                            .apply(gifOptions)
                            .load(path)
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(
                                        GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    dismissDialog();
                                    // Returning false lets Glide carry on with its default
                                    // handling and put the result or error into imageView.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        GifDrawable gifDrawable, Object model,
                                        Target<GifDrawable> target,
                                        DataSource dataSource, boolean isFirstResource) {
                                    dismissDialog();
                                    return false;
                                }
                            }).into(imageView);
                } else {
                    // DiskCacheStrategy.ALL caches both the source data and the decoded result, so
                    // revisiting a page after a rebuild can skip the network.
                    RequestOptions options =
                            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(PicturePreviewActivity.this).asBitmap()
                            .load(path)
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {

                                public void onResourceReady(
                                        Bitmap resource, Transition<? super Bitmap> transition) {
                                    handleBitmapReady(resource, transition);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    dismissDialog();
                                }

                                public void handleBitmapReady(
                                        Bitmap resource, Transition<? super Bitmap> transition) {
                                    dismissDialog();
                                    if (longImage) {
                                        showLongImage(resource, longImageView);
                                    } else {
                                        imageView.setImageBitmap(resource);
                                    }
                                }
                            });
                }

                // A tap on either view goes back, which closes the preview through onBackPressed
                // below.
                imageView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        onBackPressed();
                    }
                });

                longImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
            (container).addView(contentView, 0);
            return contentView;
        }

        @Override
        public boolean isViewFromObject(View o, Object object) {
            return o == object;
        }
    }

    /**
     * The back button, page taps and system back all end here: close the screen with the same exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.a3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (saveThread != null) {
            saveHandler.removeCallbacks(saveThread);
            saveThread = null;
        }
    }

    /**
     * Required FansView callbacks that this screen ignores; only onTextResult reacts to presenter
     * results.
     */
    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onFollowersLoaded(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void onFansLoaded(BaseResponse<List<FansListBean>> response) {

    }

    @Override
    public void onAttentionLoaded(BaseResponse<List<AttentionListBean>> response) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void onMeLoaded(BaseResponse<MeBean> response) {

    }

    @Override
    public void onEditLoaded(BaseResponse<EditBean> response) {

    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onStringResult(BaseResponse<String> response) {

    }

    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showDataException(String msg) {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }
}
