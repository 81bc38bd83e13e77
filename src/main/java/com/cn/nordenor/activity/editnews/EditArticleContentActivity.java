/*
 * Lets the user build an article as an ordered list of typed blocks (text 1, image 2, product 3,
 * video 4, divider 5, matching the menu's ArticleBean constructors) and returns the list as JSON.
 * initData fills the adapter from the incoming JSON, or with one empty text block. A bottom popup
 * menu either adds a block directly or starts a picker, camera, product chooser or gallery whose
 * result comes back through onActivityResult. Media is uploaded to OSS before its block is
 * created, and the block stores the object key. The shared insertMode and currentPosition fields
 * decide whether each new block is appended or placed below the tapped row.
 */
package com.cn.nordenor.activity.editnews;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.adapter.EditArticleAdapter;
import com.cn.nordenor.adapter.MenuAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ArticleBean;
import com.cn.nordenor.bean.MenuBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.FileUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.oss.OssUploader;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for editing the block list; the right-hand top-bar text saves, and the back key asks for
 * confirmation instead of closing straight away.
 */
public class EditArticleContentActivity extends BaseActivity implements View.OnClickListener {
    private TextView addButton;
    private EditArticleAdapter adapter;
    /**
     * Replaced by the parsed list when JSON is passed in; otherwise it gets one text block and is
     * handed to the adapter.
     */
    private List<ArticleBean> articles = new ArrayList<>();
    private RecyclerView recyclerView;
    private CommonPopWindow popWindow;
    /**
     * Row whose insert, up or delete control was tapped last; insertArticleBean places new blocks
     * after it, and scrollToTarget scrolls to it in insert mode.
     */
    private int currentPosition;
    /**
     * Set to true by a row's insert control and to false by the add button; it stays set until the
     * next tap, so results that arrive later from pickers and uploads still follow it.
     */
    private boolean insertMode = false;
    /**
     * Menu entries; their order must match the switch cases in the popup's click handler (0 text
     * ... 5 divider).
     */
    private List<MenuBean> list = new ArrayList<>();
    private OssUploader ossUploader;
    /**
     * Builds the launch intent; initData reads "elementContent" as the JSON block list to edit.
     */
    public static Intent newIntent(Context packageContext, int status, String element_content) {
        Intent intent = new Intent(packageContext, EditArticleContentActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("elementContent", element_content);
        return intent;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected String getTitle2() {
        return "编辑内容";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_article_content;
    }

    //是否显示右侧按钮
    @Override
    protected boolean hasRightText() {
        return true;
    }

    @Override
    protected String getRightText() {
        return "保存";
    }

    @Override
    protected int getRightTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getRightTextSize() {
        return 14;
    }

    /**
     * The right-hand top-bar text ("保存") saves by calling initTopBar.
     */
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        initTopBar();
    }

    /**
     * 保存
     */
    private void initTopBar() {
        // Serializes the adapter's current blocks, so text typed in rows is included because
        // onTextEdited writes it into each bean; callers must read the result under
        // "ElementContent" with a capital E.
        List<ArticleBean> data = adapter.getData();
        String json = new Gson().toJson(data);
        Intent intent = new Intent();
        intent.putExtra("ElementContent", json);
        LogUtils.errorLong("编辑内容","content："+json);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int status = getIntent().getIntExtra("status", 0);
        String elementContent = getIntent().getStringExtra("elementContent");
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true); // 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能

        adapter = new EditArticleAdapter( this);
        recyclerView.setAdapter(adapter);


        // 设置子View点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 获取当前点击的 position
                currentPosition = position;

                int id = view.getId();
                if (id == R.id.tv_up) {
                    moveItemUp(position);
                } else if (id == R.id.tv_delete) {
                    deleteItem(position);
                } else if (id == R.id.tv_insert) {
                    //在当前item的下面插入一条数据
                    insertMode = true;
                    showMenuPopup();
                    // The keyboard is hidden so that it does not cover the popup menu.
                    ClipboardUtils.hideKeyboard(EditArticleContentActivity.this, addButton);
                }
            }
        });

        // 监听 EditText 内容变化
        adapter.setListener(new EditArticleAdapter.TextChangeListener() {
            @Override
            public void onTextEdited(Editable s, int position) {

                // The position reported by a row's text watcher can be out of range after rows
                // were removed or rebuilt, so the exception is logged rather than thrown.
                try {
                    ArticleBean item = adapter.getData().get(position);
                    item.setContent(s.toString()); // 更新数据
                } catch (Exception e) {
                    LogUtils.errorLong("编辑内容呢", "Exception："+e.toString());
                }
            }
        });

        // 初始化数据列表
        if(!TextUtils.isEmpty(elementContent)){
            try {
                articles = GsonUtils.fromJsonType(elementContent, new TypeToken<ArrayList<ArticleBean>>() {
                }.getType());
                if(articles==null){
                    articles = new ArrayList<>();
                }
                adapter.setNewData(articles);
            } catch (Exception e) {

            }
        } else {
            // With no incoming content the editor starts with one empty text block (type 1).
            articles.add(new ArticleBean(1));
            adapter.setNewData(articles);
        }

        // 添加新项并展示菜单
        addButton = findViewById(R.id.tv_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertMode = false;
                showMenuPopup();

                ClipboardUtils.hideKeyboard(EditArticleContentActivity.this, addButton);
            }
        });
        // Shared by the single-cover and video upload path; the multi-image path uses
        // MyApplication.ossClient directly.
        ossUploader = new OssUploader(MyApplication.getInstance());
    }

    /**
     * Swaps the block with the one above, so for position 2 the blocks at 1 and 2 trade places;
     * position 0 has nothing above it and is ignored.
     */
    private void moveItemUp(int position) {
        if (position == 0) return;
        Collections.swap(adapter.getData(), position - 1, position);
        adapter.notifyDataSetChanged();
    }

    /**
     * The data index and the RecyclerView index differ by the header count, so the removal
     * animation is sent at position plus getHeaderLayoutCount().
     */
    private void deleteItem(int position) {
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position + adapter.getHeaderLayoutCount());
    }

    /**
     * A new popup is built and shown anchored below addButton on each call, and popWindow keeps
     * the latest one so that onClick and the menu handler can dismiss it.
     */
    private void showMenuPopup() {
        // 显示弹窗的逻辑
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.pop_item_recycle)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)  //是否设置背景变暗
                .setBackgroundAlpha(0.7f)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                        if (layoutResId == R.layout.pop_item_recycle) {
                            RecyclerView rv = view.findViewById(R.id.rv_list);
                            rv.setLayoutManager(new GridLayoutManager(EditArticleContentActivity.this, 4));
                            rv.setHasFixedSize(true);
                            rv.setNestedScrollingEnabled(false);
                            MenuAdapter adapter = new MenuAdapter(EditArticleContentActivity.this);
                            rv.setAdapter(adapter);

                            // The list is cleared first so that opening the menu again does not
                            // show each entry twice.
                            list.clear();
                            list.add(new MenuBean(R.drawable.ic_article_text, "文字"));
                            list.add(new MenuBean(R.drawable.ic_article_pic, "图片"));
                            list.add(new MenuBean(R.drawable.ic_article_camera, "相机"));
                            list.add(new MenuBean(R.drawable.ic_article_product, "商品"));
                            list.add(new MenuBean(R.drawable.ic_article_video, "视频"));
                            list.add(new MenuBean(R.drawable.ic_article_line, "分割线"));
                            adapter.setNewData(list);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                                    List<ArticleBean> oldData = EditArticleContentActivity.this.adapter.getData();
                                    // Only new text blocks ask the adapter to focus on bind; every
                                    // other choice turns that off first.
                                    EditArticleContentActivity.this.adapter.setFocusOnBind(false);
                                    switch (position) {
                                        case 0:
                                            // 添加文字项
                                            EditArticleContentActivity.this.adapter.setFocusOnBind(true);
                                            if(!insertMode){
                                                EditArticleContentActivity.this.adapter.addData(new ArticleBean(1));
                                            } else {
                                                insertArticleBean(oldData,new ArticleBean(1));
                                            }

                                            break;
                                        case 1:
                                            // 添加图片项
                                            ImagePicker.openGallery(EditArticleContentActivity.this, PictureMimeType.ofImage(), 1, 1, false, 1, 1,  null,PictureConfig.CHOOSE_REQUEST);
                                            break;
                                        case 2:
                                            // 添加相机项
                                            PictureSelector.create(EditArticleContentActivity.this)
                                                    .openCamera(PictureMimeType.ofImage())
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                            break;
                                        case 3:
                                            // 添加商品项
                                            Intent intent=new Intent(EditArticleContentActivity.this,SendTheBabyActivity.class);
                                            intent.putExtra("isSingleSelect", true);
                                            intent.putExtra("title","选择宝贝");
                                            intent.putExtra("shopid",UserPreferences.getShopId());
                                            // Request code 121 is handled in onActivityResult as
                                            // the single selected product.
                                            startActivityForResult(intent,121);
                                            break;
                                        case 4:
                                            // 添加视频项
                                            ImagePicker.openGallery(EditArticleContentActivity.this, PictureMimeType.ofVideo(), 1, 1, false, 1, 1,  null,2);
                                            break;
                                        case 5:
                                            // 添加分割线
                                            if(!insertMode){
                                                EditArticleContentActivity.this.adapter.addData(new ArticleBean(5));
                                            } else {
                                                insertArticleBean(oldData,new ArticleBean(5));
                                            }
                                            break;
                                    }
                                   popWindow.dismiss();
                                   // Only the text and divider choices have added a block by this
                                   // point; the picker choices add theirs later and scroll again
                                   // once the block exists.
                                   scrollToTarget();
                                }
                            });
                            view.findViewById(R.id.tv_bottom).setOnClickListener(EditArticleContentActivity.this);
                        }
                    }
                })
                .build(this)
                .showAsBottom(addButton); // 显示在底部

    }
//列表中间插入一条数据 插入到当前项的下面
    private void insertArticleBean(List<ArticleBean> oldData,ArticleBean bean) {
        List<ArticleBean> block1 = oldData.subList(0, currentPosition + 1); // 从开始到 index（含）
        List<ArticleBean> block2 = oldData.subList(currentPosition + 1, adapter.getData().size()); // 从 index+1 到结束
        adapter.setNewData(null);
        adapter.addData(block1);
        adapter.addData(bean);
        adapter.addData(block2);
    }
    //定位到指定位置
    private void scrollToTarget() {
        // In insert mode this scrolls to the row the block was inserted under, otherwise to the
        // last index; an empty list gives -1.
        int position = insertMode ? currentPosition : adapter.getData().size() - 1;
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The popup's bottom view (tv_bottom) closes the menu without adding anything.
        if (id == R.id.tv_bottom) {
            if (popWindow != null)
                popWindow.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request codes used by the menu; resultCode is not checked, and only
        // the product branch guards against null data.
        switch (requestCode) {

            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> picResult = PictureSelector.obtainMultipleResult(data);
                if ( picResult!= null && picResult.size()>0) {
                    //批量上传图片
                    uploadMediaList(picResult);
                }
                break;
            case 2:
                List<LocalMedia> videoResult = PictureSelector.obtainMultipleResult(data);
                if (videoResult != null && videoResult.size()>0) {

                    LocalMedia localMedia = videoResult.get(0);
                    long duration = localMedia.getDuration();
                    // Duration is in milliseconds, so 60*1000 = 60000; a 75000 ms clip shows the
                    // toast and nothing is uploaded.
                    if (duration>60*1000){
                        ToastUtils.show("视频时长不能大于60s");
                        return;
                    }
                    String videoUrl = localMedia.getPath();
                    //上传封面
                    byte[] bytes = FileUtils.toByteArray(FileUtils.getVideoThumbnail(videoUrl), true);
                    byte[] fileBytes = FileUtils.compressImage(bytes,true);
                    uploadImageBytes("png", fileBytes, videoUrl);
                }
                break;
            case  121:
                if(data!=null){
                    List<ShopProductBean.ListBean> mList = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
                    if(mList!=null&&mList.size()>0){
                        ShopProductBean.ListBean bean = mList.get(0);
                        ArticleBean productBean = new ArticleBean(3);
                        ArticleBean.ProductBean product = new ArticleBean.ProductBean();
                        product.setId(bean.getId());
                        product.setName(bean.getProductname());
                        product.setPicurl(bean.getPicurl());
                        product.setPrice(bean.getMemberprice());
                        productBean.setProduct(product);
                        if(!insertMode){
                            adapter.addData(productBean);
                        } else {
                            insertArticleBean(adapter.getData(),productBean);
                        }
                        scrollToTarget();
                    }
                }
                break;
        }
    }

    /**
     * Uploads the cover bytes and then chains into uploadVideo. objectKey is built from the same
     * timestamp, random number and extension that are passed to uploadBytes, so the key handed on
     * names the uploaded cover. The listener reports 100 on success and -1 on failure.
     */
    private void uploadImageBytes(String extension, final byte[] imageBytes, final String videoUrl) {

        loadingDialog.show();
        loadingDialog.setTip("上传中");
        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String directory = ossUploader.getKeyPart(ossUploader.folder);
        final String objectKey = ossUploader.buildObjectKey(directory, timestamp, randomNumber, extension);
        ossUploader.uploadBytes(ossUploader.folder, imageBytes, timestamp, randomNumber, extension);
        ossUploader.setProgressListener(progress -> runOnUiThread(() -> {
            if (progress == 100) {
                // The cover's object key becomes the video block's picurl.
                uploadVideo(objectKey, videoUrl);
                LogUtils.errorLong("上传封面","上传成功");
            } else if (progress == -1) {
                LogUtils.errorLong("上传封面","上传失败");
                loadingDialog.dismiss();
            }
        }));
    }

//上传视频
    private void  uploadVideo( String coverUrl ,String videoUrl) {
        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String directory = ossUploader.getKeyPart(ossUploader.folder);
        // Takes the text after the last dot, so "/x/clip.mp4" gives "mp4"; with no dot,
        // lastIndexOf returns -1 and the whole path is used.
        String extension = videoUrl.substring(videoUrl.lastIndexOf(".") + 1);
        final String objectKey = ossUploader.buildObjectKey(directory, timestamp, randomNumber, extension);
        ossUploader.upload(ossUploader.folder, videoUrl, timestamp, randomNumber, extension);
        // Replaces the listener that uploadImageBytes set, so progress from this point on refers
        // to the video upload.
        ossUploader.setProgressListener(progress -> {

            runOnUiThread(() -> {
                if (progress == 100) {
                    //上传成功
                    LogUtils.errorLong("上传视频","上传成功");
                    // The video block stores the video's object key as content and the cover key
                    // as picurl.
                    ArticleBean bean = new ArticleBean(4);
                    bean.setContent(objectKey);
                    bean.setPicurl(coverUrl);
                    if(!insertMode){
                        adapter.addData(bean);
                    } else {
                        insertArticleBean(adapter.getData(),bean);
                    }
                    scrollToTarget();
                } else if (progress == -1) {
                    LogUtils.errorLong("上传视频","上传失败");
                }
                //关闭上传封面的弹窗
                if (progress == 100 || progress == -1) {
                    loadingDialog.dismiss();
                }
            });

        });
    }
    //批量上传图片
    private int uploadIndex = 0; // 用于保存当前上传的文件索引
    private void uploadMediaList(List<LocalMedia> mediaList) {
        // 从第一个文件开始上传
        uploadNextMedia(mediaList);
    }

    /**
     * Uploads the images one at a time: each success adds an image block, increments uploadIndex
     * and calls this method again, and a failure ends the chain.
     */
    private void uploadNextMedia(final List<LocalMedia> mediaList) {
        if (mediaList == null || mediaList.size() == 0) {
            // 当列表为空时，停止加载并退出
            runOnUiThread(() -> loadingDialog.dismiss());
            return;
        }

        // With three images, the third success raises uploadIndex to 3, which equals the size, so
        // the dialog closes and the view scrolls.
        if (uploadIndex == mediaList.size()) {
            // 所有图片上传完毕
            runOnUiThread(() -> {
                loadingDialog.dismiss();
                uploadIndex = 0; // 重置索引，便于下次使用
                scrollToTarget();
                ToastUtils.show("图片上传成功");
            });
            return;
        }
        LocalMedia localMedia = mediaList.get(uploadIndex);
        String videoUrl = localMedia.getPath();
        // 显示加载对话框并更新进度
        loadingDialog.show();
        // Shows the progress as a one-based count, for example "上传中（2/3)" while the second of
        // three uploads.
        loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + mediaList.size() + ")");

        // 准备上传所需的参数
        long timestamp = ossUploader.getTimestamp();
        int randomNumber = ossUploader.getRandomNumber();
        String directory = ossUploader.getKeyPart(ossUploader.folder);
        String extension = ossUploader.getKeyPart(videoUrl);
        final String objectKey = ossUploader.buildObjectKey(directory, timestamp, randomNumber, extension);
        // 创建并执行上传请求
        String filePath;
        // The compressed file is uploaded when the picker produced one, otherwise the original
        // path is used.
        if (localMedia.isCompressed()) {
            filePath = localMedia.getCompressPath();
        } else {
            filePath = localMedia.getPath();
        }
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, objectKey, filePath);
        // The OSS callbacks run off the main thread, so adapter and dialog changes are posted to
        // the main looper.
        MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 异步返回结果放到主线程处理
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException  serviceException) {
                handleFailure(request, clientException, serviceException);
            }

            // Adds an image block (type 2) holding the object key, then moves on to the next file
            // on the main thread.
            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                // 成功后在主线程更新 UI 和继续上传下一个文件
                new Handler(getMainLooper()).post(() -> {

                    ArticleBean bean = new ArticleBean(2);
                    bean.setContent(objectKey);
                    if(!insertMode){
                        adapter.addData(bean);
                    } else {
                        insertArticleBean(adapter.getData(),bean);
                    }
                    // 继续上传下一个文件
                    uploadIndex++;
                    uploadNextMedia(mediaList); // 递归上传下一个文件
                });
            }

            // Stops the chain, so the remaining images are not uploaded, and logs the client or
            // service details, whichever is present.
            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 失败处理
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    uploadIndex = 0; // 重置索引，便于下次使用
                    ToastUtils.show("图片上传失败！");
                });

                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        AppUtils.showNotifyDialog(this,"确定退出编辑吗?");
        ClipboardUtils.hideKeyboard(this, addButton);
    }
}
