/*
 * Screen for writing a new article or editing an existing one: the user picks cover images, types
 * a title, picks a category and edits the body, then submits everything in one request. The cover
 * images chosen in the gallery picker are uploaded one at a time to Alibaba Cloud OSS, and each
 * stored key becomes a picture in a swipeable pager. The category and body come back from two
 * child screens through onActivityResult. Picture deletions or changes arrive as EventBus
 * "refresh_list" events, and the presenter reports the submit result through onOperationResult.
 * The lists pictures and selectedMedia are shared by the upload chain, the pager adapter and the
 * event handler, and are kept in step with each other.
 */
package com.cn.nordenor.activity.editnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.R;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassifyModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.bean.ReleaseArticleBean;
import com.cn.nordenor.bean.ShopArticleBean;
import com.cn.nordenor.contract.ArticleView;
import com.cn.nordenor.fragment.PictureFragment;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ArticlePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.ClipboardUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The status extra selects the mode: 0 creates an article and 1 preloads an existing one.
 * Implements ArticleView so the presenter can call back, although only the submit result is
 * handled here.
 */
public class ReleaseArticleActivity extends BaseActivity implements View.OnClickListener, ArticleView {
    /**
     * Current cover images in picker form. This list is handed back to the gallery so that it
     * opens with these images pre-selected, and network paths in it are never uploaded again.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Cover images shown by the pager. Each entry's img_url is a full image URL, and on submit the
     * host prefix is stripped from it to get the stored key.
     */
    private List<PiclistBean> pictures = new ArrayList<>();
    /**
     * Rebuilt on every submit attempt from pictures, so it holds nothing between attempts.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Position in the list being uploaded. It must be 0 when a new batch starts, so both the end
     * of a batch and a failure reset it.
     */
    private int uploadIndex = 0;
    //----------------阿里云OSS的图片上传--------------------//
    private OssUploader ossUploader;
    /**
     * Index of the page last selected in the pager. It is only used to rebuild the "n/total" label
     * after a refresh event.
     */
    private int currentPage;
    /**
     * A caller that opens this screen with status 1 must also add the parcelable "ArticleList"
     * extra, because initData reads it in that mode and newIntent does not put it.
     */
    public static Intent newIntent(Context context, String title, int status) {
        Intent intent = new Intent(context, ReleaseArticleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("status", status);
        return intent;
    }
    private String title;
    private int status;
    /**
     * A value of 0 means no category has been chosen yet, and the submit step rejects it.
     */
    private int columnId;
    /**
     * Only sent when status is non-zero. New articles always send "0".
     */
    private int infoId;
    /**
     * Article body as returned by the content editor. Null or empty means the body is still
     * unedited.
     */
    private String content;

    @Override
    protected String getTitle2() {
        // Returns "" when the title extra was absent, so the top bar never receives null.
        String s = "";
        if (TextUtils.isEmpty(title)) {
            s = "";
        } else {
            s = title;
        }
        return s;
    }

    private TextView pageCountView;
    private ArticlePresenter articlePresenter;
    private PicturePagerAdapter pagerAdapter;
    private RelativeLayout pageLayout;
    private LinearLayout addFileLayout;//未添加图片时显示
    /**
     * The popup is only created at the end of initData, hence the null check.
     */
    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (null != layoutHelper) {
            layoutHelper.show();
        }
    }

    /**
     * EventBus is registered first so that refresh events can reach this screen, and onDestroy
     * unregisters it. The pager block is given a height equal to the screen width, which makes it
     * square.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");
        status = getIntent().getIntExtra("status", 0);

        articlePresenter = new ArticlePresenter(this);
        pageLayout = findViewById(R.id.ly_page);
        addFileLayout = findViewById(R.id.ly_add_file);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pageLayout.getLayoutParams();
        //获取当前控件的布局对象
        int height = QMUIDisplayHelper.getScreenWidth(this);//获取当前屏幕的高度
        layoutParams.height = height;//设置当前控件布局的高度
        ViewPager viewPager = findViewById(R.id.mViewPager);
        pagerAdapter = new PicturePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that a later refresh event can keep the label on the page the user
                // was viewing.
                currentPage = position;
                pageCountView.setText((position + 1) + "/" + pictures.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Looked up after the page listener is attached. This is fine because the listener only
        // fires after initData returns.
        pageCountView = findViewById(R.id.tv_yeshu);
        addFileLayout.setOnClickListener(this);
        columnNameView = (TextView) findViewById(R.id.columnName);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        textNumView = (TextView) findViewById(R.id.tv_text_num);
        tipView = (TextView) findViewById(R.id.tv_tip);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts chars rather than bytes, so each Chinese character counts as 1 toward the
                // 35 limit.
                int length = charSequence.toString().length();
                updateTextCount(length);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        contentStatusView = findViewById(R.id.tv_content_status);
        findViewById(R.id.iv_add_small_pic).setOnClickListener(this);
        findViewById(R.id.ly_content).setOnClickListener(this);
        findViewById(R.id.ly_classify).setOnClickListener(this);
        findViewById(R.id.tv_release).setOnClickListener(this);
        //实例化
        ossUploader = new OssUploader(MyApplication.getInstance());
        // Edit mode. The stored picUrl is a JSON array of image keys, the same form that submit
        // writes. For example ["a.jpg","b.jpg"] becomes two pictures with full URLs and the label
        // "1/2". The same URLs go into selectedMedia so that the picker treats them as already
        // uploaded.
        if (status == 1) {
            ArticleListBean.ListBean listBean = getIntent().getParcelableExtra("ArticleList");
            String infoTitle = listBean.getInfoTitle();
            columnId = listBean.getColumnId();
            infoId = listBean.getInfoId();
            content = listBean.getElementContent();
            String picUrl = listBean.getPicUrl();
            if (!TextUtils.isEmpty(picUrl)) {
                List<String> list = (List<String>) GsonUtils.fromJsonType(picUrl, new TypeToken<ArrayList<String>>() {
                }.getType());
                // A null or empty list leaves the add-cover placeholder showing.
                if (list != null && list.size() > 0) {
                    pictures.clear();
                    selectedMedia.clear();
                    for (int i = 0; i < list.size(); i++) {
                        PiclistBean piclistBean = new PiclistBean();
                        piclistBean.setImg_url(ImageUrlUtils.getImageUrl(list.get(i)));
                        pictures.add(piclistBean);
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(ImageUrlUtils.getImageUrl(list.get(i)));
                        selectedMedia.add(localMedia);
                    }
                    pagerAdapter.notifyDataSetChanged();
                    pageCountView.setText((1) + "/" + pictures.size());
                    updateAddFileVisibility();
                }
            }

            String columnName = listBean.getColumnName();
            columnNameView.setText(columnName);
            columnNameView.setTextColor(getResources().getColor(R.color.black_333333));
            titleEdit.setText(TextUtils.isEmpty(infoTitle) ? "" : infoTitle);
            titleEdit.setSelection(titleEdit.getText().length());
            // Marks the body as edited when the loaded article already has content.
            updateContentStatus();
        }
        layoutHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    private TextView columnNameView;
    private EditText titleEdit;
    private TextView textNumView, tipView;
    private TextView contentStatusView;

    private FeedbackPopup layoutHelper;

    /**
     * The counter always shows "length/35". The red tip appears only past 35, so 35 characters
     * keep it hidden and 36 show "36/35" with the tip visible.
     */
    private void updateTextCount(int length) {
        if (length <= 35) {
            textNumView.setText(length + "/35");
            tipView.setTextColor(getResources().getColor(R.color.App_Text_color));
            tipView.setVisibility(View.GONE);
        } else {
            textNumView.setText(length + "/35");
            tipView.setTextColor(getResources().getColor(R.color.AppRed));
            tipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_release_article;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    /**
     * The request codes used here, CHOOSE_REQUEST, 102 and 100, are the ones dispatched in
     * onActivityResult. The current content is passed to the editor so that it can reopen with the
     * existing body.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_small_pic:
            case R.id.ly_add_file:
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), 3
                        , 2, false, 1, 1
                        , selectedMedia, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_content:
                startActivityForResult(EditArticleContentActivity.newIntent(this, status, content), 102);
                break;
            case R.id.ly_classify:
                startActivityForResult(ArtileClassifyActivity.newIntent(this), 100);
                break;
            case R.id.tv_release:
                initTopBar();
                break;
        }
    }

    /**
     * Builds and sends the submit request. The checks run in order (cover, title, title length,
     * category, body), and only the first one that fails shows its message and stops the submit.
     */
    private void initTopBar() {
        picUrls.clear();
        if (pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                String img_url = pictures.get(i).getImg_url();
                // Turns each full URL back into the bare key that OSS and the server store. An
                // entry without the prefix is kept as it is.
                if (img_url.contains("https://images.example/")) {
                    img_url = img_url.replace("https://images.example/", "");
                }
                picUrls.add(img_url);
            }
        }
        if (picUrls.size() == 0) {
            ToastUtils.show("请选择文章封面");
            return;
        }
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入文章标题");
            return;
        }
        // The length is taken after trimming. A 36-character title is rejected, and the counter is
        // refreshed so the red tip shows even if the watcher has not run.
        int titleLength = title.length();
        if (titleLength > 35) {
            updateTextCount(titleLength);
            ToastUtils.show("商品标题最多填写35个汉字(70个字符)");
            return;
        }
        if (columnId == 0) {
            ToastUtils.show("请选择文章分类");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请编辑文章内容");
            return;
        }

        ReleaseArticleBean bean = new ReleaseArticleBean();
        // "0" tells the server to create an article. Otherwise the id of the article being edited
        // is sent.
        bean.setInfoId(status == 0 ? "0" : infoId + "");
        bean.setInfoTitle(title);
        bean.setColumnId(columnId + "");
        // Serialised as a JSON array of keys, which is the format initData parses back in edit
        // mode.
        bean.setPicUrl(new Gson().toJson(picUrls));
        bean.setShopId(UserPreferences.getShopId() + "");
        bean.setUserId(UserPreferences.getUserId());
        bean.setElementContent(content);

        String req = new Gson().toJson(bean);
        LogUtils.errorLong("发布文章", "req：" + req);
        loadingDialog.show();
        // The server reply arrives in onOperationResult.
        articlePresenter.collectArticle(UserPreferences.getUserId(), req);
    }
    /**
     * Shows either the add-cover placeholder or the pager, never both.
     */
    private void updateAddFileVisibility() {
        if (pictures.size() > 0) {//有添加封面图片
            addFileLayout.setVisibility(View.GONE);
            pageLayout.setVisibility(View.VISIBLE);
        } else {//未添加图片封面
            addFileLayout.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Required by ArticleView. This screen loads no lists, so these callbacks do nothing.
     */
    @Override
    public void onArticleListLoaded(ArticleListBean bean) {

    }

    @Override
    public void onClassifyLoaded(ClassifyModel classifyModel) {

    }

    @Override
    public void onShopArticleListLoaded(BaseResponse<List<ShopArticleBean>> bean) {

    }

    /**
     * Code 0 means the save succeeded: the caller gets RESULT_OK and the screen closes. The server
     * message is shown as a toast whether the save succeeded or not.
     */
    @Override
    public void onOperationResult(BaseResponse<BaseBean> baseBeanBaseResponse) {
        if (baseBeanBaseResponse.getCode() == 0) {
            setResult(RESULT_OK);
            finish();
        }
        ToastUtils.show(baseBeanBaseResponse.getMsg());
    }



    /**
     * Cancelled results are ignored, so backing out of a child screen keeps the earlier category,
     * body and pictures.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择文章分类
                case 100:
                    if (data != null) {
                        // Defaults to 0 when the extra is missing, which submit then treats as no
                        // category chosen.
                        columnId = data.getIntExtra("ColumnId", 0);
                        String columnName = data.getStringExtra("title");
                        columnNameView.setText(columnName);
                        columnNameView.setTextColor(getResources().getColor(R.color.black_333333));

                    }
                    break;
                //编辑文章内容
                case 102:
                    if (data != null) {
                        // Replaces the body completely. An empty string puts the status back to
                        // "unedited".
                        content = data.getStringExtra("ElementContent");
                        updateContentStatus();
                        LogUtils.errorLong("编辑内容", "ElementContent：" + content);

                    }
                    break;
                //选择封面图片
                case PictureConfig.CHOOSE_REQUEST:
                    handleSelectedResult(data);
                    break;
            }
        }
    }

    private void updateContentStatus() {
        if (!TextUtils.isEmpty(content)) {
            contentStatusView.setText("已编辑");
            contentStatusView.setTextColor(getResources().getColor(R.color.black_333333));
        } else {
            contentStatusView.setText("未编辑");
            contentStatusView.setTextColor(getResources().getColor(R.color.black_999));
        }
    }

    /**
     * The picker returns the full new selection, including images already uploaded, which are
     * still network URLs. Both lists are cleared and rebuilt from that selection. Images that were
     * deselected disappear, and network URLs are re-added without another upload.
     */
    private void handleSelectedResult(Intent data) {
        pictures.clear();
        selectedMedia.clear();
        pagerAdapter.notifyDataSetChanged();
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        uploadMedia(list);
    }
    // Uploads the selected images one after another, advancing uploadIndex after each finished item
    private void uploadMedia(final List<LocalMedia> medias) {

        // An empty or null selection only hides the dialog. Because the lists were already
        // cleared, this also removes every cover.
        if (medias == null || medias.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();

                }
            });
            return;
        }
        // End of the batch. uploadIndex is reset for the next selection, and the pager and label
        // are refreshed once for all the added images.
        if (uploadIndex == medias.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    uploadIndex = 0;
                    pagerAdapter.notifyDataSetChanged();
                    pageCountView.setText((1) + "/" + pictures.size());
                    updateAddFileVisibility();
                    ToastUtils.show("图片上传成功");
                }
            });
            return;
        }
        final LocalMedia media = medias.get(uploadIndex);
        String imgpath = media.getPath();
        LogUtils.errorLong("当前图片路径", "imgpath：" + imgpath);
        // An already-hosted image is re-added and the method recurses straight away on the same
        // thread. For example, three network paths finish in three nested calls with no upload.
        if (ImageUrlUtils.isNetworkUrl(imgpath)) {//判断这个连接是否为网络地址
            PiclistBean piclistBean = new PiclistBean();
            piclistBean.setImg_url(imgpath);
            pictures.add(piclistBean);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(imgpath);
            selectedMedia.add(localMedia);
            pagerAdapter.notifyDataSetChanged();
            uploadIndex++;
            uploadMedia(medias);
            return;
        }
        loadingDialog.show();
        // The tip shows progress that counts from 1, for example "(2/3)" while the second item
        // uploads.
        loadingDialog.setTip("上传中（" + (uploadIndex + 1) + "/" + medias.size() + ")");
        final long timestamp = ossUploader.getTimestamp();
        final int random = ossUploader.getRandomNumber();
        String directory = ossUploader.getKeyPart(ossUploader.folder);
        String extension = ossUploader.getKeyPart(imgpath);
        // Each object key combines the configured folder, a timestamp, a random number and the
        // file's extension part, so uploading the same file twice produces two different objects.
        final String objectKey = ossUploader.buildObjectKey(directory, timestamp, random, extension);
        // The compressed file is uploaded when the picker produced one. The original path is
        // uploaded otherwise.
        String filePath = media.isCompressed() ? media.getCompressPath() : media.getPath();
        PutObjectRequest por = new PutObjectRequest(OssUploader.bucketName, objectKey, filePath);

        // The upload is asynchronous and its callbacks may run off the main thread, which is why
        // both handlers switch to the UI thread before touching views or lists.
        MyApplication.ossClient.asyncPutObject(por, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                handleUploadSuccess((PutObjectRequest) request, (PutObjectResult) result);

            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                handleUploadFailure((PutObjectRequest) request, clientException, serviceException);

            }

            private void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                // The lists are updated and the next upload is started on the main thread. Only
                // one upload is in flight at a time, and the pictures keep the order of the
                // selection.
                Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PiclistBean piclistBean = new PiclistBean();
                        piclistBean.setImg_url(ImageUrlUtils.getImageUrl(objectKey));
                        pictures.add(piclistBean);
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(ImageUrlUtils.getImageUrl(objectKey));
                        selectedMedia.add(localMedia);
                        pagerAdapter.notifyDataSetChanged();
                        uploadIndex++;
                        uploadMedia(medias);
                    }
                });
            }

            // On failure the index is reset and the batch stops. Pictures already added from this
            // batch stay in both lists, and the remaining selections are dropped.
            private void handleUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        uploadIndex = 0;
                        ToastUtils.show("图片上传失败！");
                    }
                });
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                // Logs the OSS service error fields for diagnosis. Only the toast is shown to the
                // user.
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
     * Handles picture changes posted as "refresh_list" events; other event types are ignored. The
     * event's list replaces pictures outright. selectedMedia is rebuilt only from entries whose
     * media type is 0, so other entries stay in the pager but are not pre-selected in the picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        switch (event.getType()) {

            case "refresh_list":
                pictures = event.getPiclist();
                selectedMedia.clear();
                for (int i = 0; i < pictures.size(); i++) {
                    if (pictures.get(i).getMediaType() == 0) {
                        LocalMedia localMedia1 = new LocalMedia();
                        localMedia1.setPath(pictures.get(i).getImg_url());
                        selectedMedia.add(localMedia1);
                    }
                }
                pageCountView.setText((currentPage + 1) + "/" + pictures.size());//左上角的页码显示
                updateAddFileVisibility();
                pagerAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }


    }

    /**
     * super is not called, so the back key never closes the screen directly; it only shows the
     * confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        AppUtils.showNotifyDialog(this, "确定退出编辑吗?");

        ClipboardUtils.hideKeyboard(this, pageLayout);
    }

    /**
     * A state adapter over pictures. Each page fragment receives the whole list plus its own
     * position.
     */
    private class PicturePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public PicturePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PictureFragment.newInstance((ArrayList<PiclistBean>) pictures, position, 1);
        }

        @Override
        public int getCount() {
            // Null-guarded because renfreshData replaces the list with whatever the event carries.
            return pictures == null ? 0 : pictures.size();
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged rebuild all the pages, so
         * removed or replaced pictures never keep a stale page.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Unregisters the EventBus subscription made in initData and releases the presenter's pending
     * subscriptions, so no callback reaches this screen once it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (articlePresenter != null) {
            articlePresenter.clearDisposables();
        }
    }
}
