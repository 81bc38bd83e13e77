package com.cn.nordenor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AboutUsModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AuoutUsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView qrImage;
    private TextView phoneText, htmlText;
    /**
     * Holds the QR image as the single entry for the full-screen preview.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Set only by a response with code 0; the link rows check it for null.
     */
    private AboutUsModel.DataBean aboutData;
    private String phone;
    private TextView versionText;

    @Override
    protected String getTitle2() {
        return "" + AppInfoUtils.getAppName(this);
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auout_us;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
        initTopBar();

    }

    private void initTopBar() {
        OkHttpUtils.post().url(ApiUrls.getAboutUsUrl).build().execute(new StringCallback() {
            @Override
            @SuppressLint("")
            public void onResponse(String response, int id) {
                Log.e("response", "response:" + response);
                AboutUsModel aboutUsModel = JSON.parseObject(response, AboutUsModel.class);
                // Any other code leaves the views as the layout draws them.
                if (aboutUsModel.getCode() == 0) {
                    aboutData = aboutUsModel.getData();
                    String copyright = aboutData.getCopyright();
                    htmlText.setText(Html.fromHtml(copyright));
                    phone = aboutData.getTel();
                    phoneText.setText("" + phone);
                    // Cleared before adding, so a repeated response still leaves exactly one
                    // preview entry.
                    mediaList.clear();
                    LocalMedia localMedia = new LocalMedia();
                    // The preview entry and the Glide load use the same resolved QR URL.
                    localMedia.setPath(ImageUrlUtils.getImageUrl(aboutData.getQrcode()));
                    mediaList.add(localMedia);
                    GlideUtils.loadImageOrGif(AuoutUsActivity.this, ImageUrlUtils.getImageUrl(aboutData.getQrcode()), qrImage);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @SuppressLint("")
    private void initViews() {
        findViewById(R.id.rel_phone).setOnClickListener(this);
        findViewById(R.id.rel_yinsi).setOnClickListener(this);
        findViewById(R.id.rel_bangzu).setOnClickListener(this);
        findViewById(R.id.rel_fuwu).setOnClickListener(this);
        findViewById(R.id.ly_app_used).setOnClickListener(this);
        phoneText = findViewById(R.id.tvPhone);
        qrImage = findViewById(R.id.img);
        versionText = findViewById(R.id.tvVersionName);
        htmlText = findViewById(R.id.tvHtml);
        qrImage.setOnClickListener(this);
        try {
            // Reads the app's own package, so the catch only logs.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText("" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView tvService = findViewById(R.id.tv_service);
        tvService.setText("" + ("com.yuangu.shangcheng".equals(AppConstants.APPLICATION_ID) ? "" : "") + "");
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rel_phone:
                callPhone(phone);
                break;
            case R.id.img:
                // Ignores rapid repeat taps so the preview is not opened twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(this, PicturePreviewActivity.class);
                    intent.putExtra("previewSelectList", (Serializable) mediaList);
                    // Starts the preview at the single QR entry; the view is shared with the
                    // preview screen under the transition name "share_img".
                    intent.putExtra("position", 0);
                    AppUtils.startActivityWithTransition(this, intent,
                            new android.support.v4.util.Pair<View, String>(v, "share_img"));
                }
                break;
            case R.id.rel_yinsi:
                if (aboutData != null) {
                    startActivity(new Intent(this, AboutUsWebViewActivity.class).putExtra("url", aboutData.getYinsi_url()));
                }
                break;
            case R.id.rel_bangzu:
                if (aboutData != null) {
                    startActivity(new Intent(this, AboutUsWebViewActivity.class).putExtra("url", aboutData.getHelp_url()));
                }
                break;
            case R.id.rel_fuwu:
                if (aboutData != null) {
                    startActivity(new Intent(this, AboutUsWebViewActivity.class).putExtra("url", aboutData.getService_url()));
                }
                break;
            case R.id.ly_app_used:
                if (aboutData != null) {
                    startActivity(new Intent(this, AboutUsWebViewActivity.class).putExtra("url", aboutData.getLicense_url()));
                }
                break;
            default:
                break;
        }
    }
}
