/*
 * Lets a shop owner add a home-page banner, or edit or delete an existing one. In edit mode the
 * fields are copied from a serialized banner in the "data" extra; in add mode they start at
 * defaults. The user picks one product through a product picker and one image through the gallery.
 * The image is uploaded to OSS and its object key becomes picUrl. Save sends the banner as JSON to
 * ShopBannerPresenter and delete sends its id; a presenter reply with code 0 returns RESULT_OK and
 * leaves the screen.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.bean.ShopProductBean;
import com.cn.nordenor.contract.ShopBannerView;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.ShopBannerPresenter;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ImagePicker;
import com.cn.nordenor.utils.LogUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.oss.OssUploader;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页-添加或修改轮播图
 */
public class ShopHomeBannerEditActivity extends BaseActivity implements View.OnClickListener, ShopBannerView {

    /**
     * Request code for the product picker. The gallery picker uses CHOOSE_REQUEST.
     */
    private static int REQUEST_CODE_BABY = 100;

    /**
     * Handed to the gallery picker as its current selection, and replaced by each new pick.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    private boolean isEdit;

    /**
     * Builds the upload object keys; the upload itself goes through the app-wide
     * MyApplication.ossClient.
     */
    private OssUploader ossUploader;

    private ImageView addImageView;
    private TextView babyNameText;
    private QMUIRoundButton deleteButton;

    // 轮播图的ID，修改的时候会传过来，添加的时候为0
    private int bannerId;
    // 目标Id
    private int itemId;
    // 顺序号
    private int sortOrder;
    // 地址
    private String picBig = "";
    // 网址
    private String adUrl = "";

    /**
     * createTime, picBig, sortOrder and color are copied from the edited banner and sent back
     * unchanged by saveBanner. In add mode they stay at their defaults.
     */
    private String createTime = "";
    // 图片
    private String picUrl;
    // 标题
    private String title;

    private String color = "";

    /**
     * Read from the edited banner, but saveBanner takes the shop id from UserPreferences instead.
     */
    private int shopId;

    //保存的商品id
    private int productId;

    /**
     * Receives this activity as its view; its disposables are cleared in onDestroy.
     */
    private ShopBannerPresenter bannerPresenter;

    /**
     * Only sets the mode flag. For edit mode the caller must also put a ShopBannerListBean under
     * "data", or initData shows an error toast and stops.
     */
    public static Intent createIntent(Context context, boolean isEdit) {
        Intent intent = new Intent(context, ShopHomeBannerEditActivity.class);
        intent.putExtra("isEdit", isEdit);
        return intent;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTitle2() {
        return isEdit ? "修改轮播图" : "添加轮播图";
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_home_banner_edit;
    }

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

    /**
     * The Save button in the top bar; all validation happens inside saveBanner.
     */
    @Override
    protected void onRightTextClick(View rightView) {
        super.onRightTextClick(rightView);
        saveBanner();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created before the early return below, so save and delete have a presenter even when the
        // edit data is missing.
        bannerPresenter = new ShopBannerPresenter(this);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        ossUploader = new OssUploader(MyApplication.getContext());

        babyNameText = findViewById(R.id.tv_baby);

        addImageView = (ImageView) findViewById(R.id.iv_add_img);

        addImageView.setOnClickListener(this);
        findViewById(R.id.ly_baby).setOnClickListener(this);

        deleteButton = (QMUIRoundButton) findViewById(R.id.btn_delete);
        deleteButton.setChangeAlphaWhenPress(true);
        deleteButton.setOnClickListener(this);
        if (isEdit) {
            // If the extra is missing, setup stops after a toast and the fields keep their
            // defaults.
            ShopBannerListBean bean = (ShopBannerListBean) getIntent().getSerializableExtra("data");
            if (bean == null) {
                ToastUtils.show("获取数据失败！");
                return;
            }
            deleteButton.setVisibility(View.VISIBLE);
            bannerId = bean.getID();
            sortOrder = bean.getOrders();
            picBig = bean.getPicBig();
            adUrl = bean.getADUrl();
            createTime = bean.getCreateTime();
            shopId = bean.getShopId();
            color = bean.getColor();
            // The delete button sends this value as the banner id.
            itemId = bean.getID();

            title = bean.getTitle();
            // appurl carries the product id as text, so "42" gives 42. An empty value gives 0,
            // which saveBanner rejects as no product. Non-numeric text makes Integer.valueOf throw
            // NumberFormatException.
            productId = !TextUtils.isEmpty(bean.getAppurl())?Integer.valueOf(bean.getAppurl()):0;
            babyNameText.setText(TextUtils.isEmpty(title) ? "" : title);
            babyNameText.setTextColor(getResources().getColor(R.color.black_333333));
            // Holds an already uploaded object key, so an unchanged image is saved without a new
            // upload.
            picUrl = bean.getAPPpicurl();

            // The stored key goes through ImageUrlUtils before loading, while a freshly picked
            // image is previewed from its local path.
            loadPicture(ImageUrlUtils.getImageUrl(picUrl));
        } else {
            bannerId = 0;
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_img:
                // Picks a single image. The result comes back under request code CHOOSE_REQUEST,
                // which onActivityResult handles.
                ImagePicker.openGallery(this, PictureMimeType.ofImage(), 1, 1, false, 1, 1,
                        selectedMedia, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.ly_baby:
                // Opens a single-select product picker for the logged-in user's shop. Its result
                // arrives in onActivityResult under REQUEST_CODE_BABY.
                Intent babyIntent = new Intent(this, SendTheBabyActivity.class);
                babyIntent.putExtra("isSingleSelect", true);
                babyIntent.putExtra("title", "选择宝贝");
                babyIntent.putExtra("shopid", UserPreferences.getShopId());
                startActivityForResult(babyIntent, REQUEST_CODE_BABY);
                break;
            case R.id.btn_delete:
                // The dialog is dismissed in whichever presenter result callback answers.
                loadingDialog.show();
                bannerPresenter.removeShopBanner(itemId + "");
                break;
        }
    }

    private void saveBanner() {
        // The checks run in order, product then image, so with neither set only the product
        // message appears.
        if (productId == 0) {
            ToastUtils.show("请选择商品");
            return;
        }
        // picUrl is set only when an upload succeeds, so in add mode a pending or failed upload
        // blocks saving.
        if (TextUtils.isEmpty(picUrl)) {
            ToastUtils.show("请上传图片");
            return;
        }
        ShopBannerListBean bean = new ShopBannerListBean();
        // 0 when adding and the existing id when editing; the same JSON call serves both cases.
        bean.setID(bannerId);
        bean.setPicBig(picBig);
        // ADUrl joins AppConstants.product, an underscore and the product id, so product 42 ends
        // in "_42".
        bean.setADUrl(AppConstants.product+"_"+productId);
        bean.setCreateTime(createTime);
        bean.setTitle(title);
        bean.setShopId(UserPreferences.getShopId());
        bean.setOrders(sortOrder);
        bean.setColor(color);
        bean.setAPPpicurl(picUrl);
        bean.setAppurl(productId + "");
        String req = new Gson().toJson(bean);
        LogUtils.errorLong("添加轮播图", "req：" + req);
        loadingDialog.show();
        bannerPresenter.addShopBanner(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read here; a picker that returns without data is simply ignored.
        if (requestCode == REQUEST_CODE_BABY) {
            if (data != null) {
                List<ShopProductBean.ListBean> mList = (List<ShopProductBean.ListBean>) data.getSerializableExtra("mList");
                if (mList != null && mList.size() > 0) {
                    // Only the first product in the returned list is used.
                    ShopProductBean.ListBean bean = mList.get(0);
                    title = bean.getProductname();
                    productId = bean.getId();
                    babyNameText.setText(title);
                    babyNameText.setTextColor(getResources().getColor(R.color.black_333333));
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data == null) {
                return;
            }
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                selectedMedia.clear();
                selectedMedia.addAll(list);
                // The compressed copy, not the original file, is both previewed and uploaded.
                String path = selectedMedia.get(0).getCompressPath();
                // The preview shows at once, before the upload finishes.
                loadPicture(path);
                uploadImage(path);
            }
        }
    }

    /**
     * 加载图片
     */
    private void loadPicture(String url) {
        // The width is 160 dp and the height keeps a 750:330 ratio using integer division. At
        // density 2, 320 px wide gives 320*330/750 = 140 px tall.
        GlideUtils.loadThumbnail(this, url, addImageView, QMUIDisplayHelper.dp2px(this, 160),
                QMUIDisplayHelper.dp2px(this, 160) * 330 / 750, 0.5f);
    }

    /**
     * 上传图片到OSS
     *
     * @param localFile 本地文件路径
     */
    private void uploadImage(String localFile) {
        // The dialog stays up until one of the upload callbacks dismisses it.
        loadingDialog.show();
        // The object key is assembled from the folder part, a timestamp, a random number and the
        // file's extension part.
        long timestamp = ossUploader.getTimestamp();
        int randomNum = ossUploader.getRandomNumber();
        String dir = ossUploader.getKeyPart(ossUploader.folder);
        String extension = ossUploader.getKeyPart(localFile);
        // Declared final so the success callback below can store it in picUrl.
        final String fileName = ossUploader.buildObjectKey(dir, timestamp, randomNum, extension);
        // 创建普通上传请求
        PutObjectRequest put = new PutObjectRequest(OssUploader.bucketName, fileName, localFile);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 上传进度回调
            }
        });
        // 异步上传
        MyApplication.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            // Both callbacks post their work with runOnUiThread before touching fields, toasts or
            // the dialog.
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.errorLong("uploadOSS", "onSuccess：" + fileName);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread. It stores the object key that saveBanner later
                        // sends.
                        picUrl = fileName;
                        ToastUtils.show("图片上传成功！");
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // On failure picUrl keeps its previous value, so saveBanner would send the earlier
                // key, or reject the save in add mode.
                LogUtils.errorLong("uploadOSS", "onFailure");
                // 请求异常
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("图片上传失败，请重新上传！");
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Code 0 counts as success: RESULT_OK is set and the screen closes through onBackPressed. The
     * server message is toasted in every case.
     */
    @Override
    public void onBaseResult(BaseResponse<BaseBean> response) {
        loadingDialog.dismiss();
        if (response.getCode() == 0) {
            setResult(RESULT_OK);
            onBackPressed();
        }
        ToastUtils.show(response.getMsg());
    }

    /**
     * This screen shows no banner list, so this callback does nothing.
     */
    @Override
    public void onShopBannerListLoaded(List<ShopBannerListBean> list) {

    }

    @Override
    public void onOperationResult(BaseResponse<BaseBean> response) {
        loadingDialog.dismiss();
        if (response.getCode() == 0) {
            setResult(RESULT_OK);
            onBackPressed();
        }
        ToastUtils.show(response.getMsg());
    }

    @Override
    public void onActionResult(BaseResponse<BaseBean> response) {

    }


    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData created the presenter.
        super.onDestroy();
        if (bannerPresenter != null) {
            bannerPresenter.clearDisposables();
        }
    }
}
