/*
 * Shows a bottom sheet with two share buttons and sends either an image or a web page through
 * WXShare. The caller first picks the mode: setBitmap stores a bitmap to share as an image, while
 * setData stores a type and id for a web page. On a click, onClick routes by mode and by button,
 * with lin_wx giving target 0 and lin_pyq giving target 1. Web-page data comes either from JSON
 * held in id (type "5") or from a server request in getShareInfo. ShareToWx and the image branches
 * load a thumbnail with Glide, shrink it with bitmap2Bytes and hand the bytes to WXShare.
 */
package com.cn.nordenor.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.bean.ShareInfoBean;
import com.cn.nordenor.bean.ShareModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.WXShare;
import com.cn.nordenor.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;

@Deprecated
public class ShareBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Built once in onCreateDialog and then reused, so the inflated view and its click listeners
     * carry over to later calls.
     */
    private BottomSheetDialog dialog;
    /**
     * Behavior of the sheet container. It is set in onCreateDialog and used by onStart and
     * doclick, so neither of those may run before the dialog is created.
     */
    private BottomSheetBehavior mBehavior;
    private WXShare wxShare;
    /**
     * Share type sent to the server; the value "5" instead means that id already holds the share
     * JSON.
     */
    private String type;
    private String id;

    private Bitmap shareBitmap;
    /**
     * Selects the branch in onClick. setData clears it and setBitmap sets it, so whichever was
     * called last decides the share mode.
     */
    private boolean isShareBitMap = false;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the first call builds the dialog; later calls return the cached one without
        // inflating again.
        if (dialog == null) {
            dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

            View view = View.inflate(getContext(), R.layout.layout_pay_popu_view, null);
            initView(view);

            dialog.setContentView(view);
            // Clears the background of the library's sheet container so that only the inflated
            // layout's own background shows.
            dialog.getDelegate().findViewById(R.id.design_bottom_sheet).
                    setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            setCancelable(true);
            // The content view's parent is the sheet container only after setContentView has run,
            // which is why this step comes last.
            mBehavior = BottomSheetBehavior.from((View) view.getParent());
        }

        return dialog;
    }

    /**
     * 重写onStart（）方法，在该方法中将其状态转为STATE_EXPANDED
     */
    @Override
    public void onStart() {
        super.onStart();
        //将状态转为STATE_EXPANDED
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * 简单消失
     */
    public void doclick(View view) {
        //更改状态，收缩到隐藏状态
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }


    /**
     * 设置分享数据
     */
    public void setData(WXShare wxShare, String type, String id) {
        this.wxShare = wxShare;
        this.type = type;
        this.id = id;
        // Leaves any earlier shareBitmap in place; only the flag decides that it is ignored.
        isShareBitMap = false;
    }

    /**
     * 设置分享图片
     */
    public void setBitmap(WXShare wxShare, Bitmap bitmap) {
        this.wxShare = wxShare;
        shareBitmap = bitmap;
        isShareBitMap = true;
    }


    private void initView(View view) {
        view.findViewById(R.id.lin_wx).setOnClickListener(this);
        view.findViewById(R.id.lin_pyq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_wx:
                // setData or setBitmap must have run before a click, since this branch reads
                // fields that only they set.
                if (isShareBitMap) {
                    //分享图片
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.error(R.drawable.img_cuowu);
                    // Caps the decoded thumbnail at 200 by 200 pixels before bitmap2Bytes shrinks
                    // it further.
                    options.override(200, 200);
                    Glide.with(getContext())
                            .asBitmap()
                            .load(shareBitmap)
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    byte[] bytes = bitmap2Bytes(resource, 32);
                                    wxShare.shareImage(0, getContext(), bytes);
                                    dismiss();
                                }
                            });

                } else {
                    // For type "5", id is parsed locally as a ShareInfoBean and no request is
                    // made. A null parse result ends the click quietly without dismissing the
                    // sheet.
                    if (type.equals("5")) {
                        ShareInfoBean shareInfoBean = GsonUtils.fromJson2(id, ShareInfoBean.class);
                        if (shareInfoBean == null) {
                            return;
                        }
                        ShareToWx(shareInfoBean.getWx_title(), shareInfoBean.getWx_pic(), shareInfoBean.getWx_url(), shareInfoBean.getWx_desc(), 0);
                    } else {
                        getShareInfo(type, id, 0);
                    }
                }
                break;
            case R.id.lin_pyq:
                // Same as the lin_wx branch, except that target 1 is passed on.
                if (isShareBitMap) {
                    //分享图片
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.error(R.drawable.img_cuowu);
                    options.override(200, 200);
                    Glide.with(getContext())
                            .asBitmap()
                            .load(shareBitmap)
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    byte[] bytes = bitmap2Bytes(resource, 32);
                                    wxShare.shareImage(1, getContext(), bytes);
                                    dismiss();
                                }
                            });

                } else {
                    if (type.equals("5")) {
                        ShareInfoBean shareInfoBean = GsonUtils.fromJson2(id, ShareInfoBean.class);
                        if (shareInfoBean == null) {
                            return;
                        }
                        ShareToWx(shareInfoBean.getWx_title(), shareInfoBean.getWx_pic(), shareInfoBean.getWx_url(), shareInfoBean.getWx_desc(), 1);
                    } else {
                        getShareInfo(type, id, 1);
                    }
                }
                break;

        }
    }

    /**
     * Posts type and id to the share endpoint and, on success, forwards the returned title, icon,
     * link and text to ShareToWx with the same shareType. A network error, a non-zero code or a
     * missing data object each shows a failure toast and dismisses the sheet.
     */
    private void getShareInfo(String type, String id, int shareType) {
        OkHttpUtils.post().url(ApiUrls.getShareUrl)
                .addParams("type", type)
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("分享失败");
                dismiss();

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("分享", "分享:" + response);
                ShareModel shareModel = JSON.parseObject(response, ShareModel.class);
                if (shareModel.getCode() != 0) {
                    ToastUtils.show("分享失败");
                    dismiss();
                    return;
                }
                ShareModel.DataBean dataBean = shareModel.getData();
                if (dataBean == null) {
                    ToastUtils.show("分享失败");
                    dismiss();
                    return;
                }
                String shareLinkUrl = dataBean.getShareLinkUrl();
                String shareIconUrl = dataBean.getShareIconUrl();
                String shareText = dataBean.getShareText();
                String shareTitle = dataBean.getShareTitle();
                // Only 1 maps to target 1; any other value is sent as 0.
                if (shareType == 1) {
                    ShareToWx(shareTitle, shareIconUrl, shareLinkUrl, shareText, 1);
                } else {
                    ShareToWx(shareTitle, shareIconUrl, shareLinkUrl, shareText, 0);
                }
            }
        });
    }

    /**
     * Loads the image through ImageUrlUtils as a 200 by 200 thumbnail and, once it is ready,
     * shares a web page with it to target flag. A null or empty description becomes an empty
     * string.
     */
    private void ShareToWx(String shareTitle, String imageUrl, String shareUrl, String shareDesc, int flag) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.error(R.drawable.img_cuowu);
        options.override(200, 200);

        Glide.with(getContext())
                .asBitmap()
                .load(ImageUrlUtils.getImageUrl(imageUrl))
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        byte[] bytes = bitmap2Bytes(resource, 32);
                        wxShare.shareWebPage(flag, shareUrl, bytes, shareTitle, TextUtils.isEmpty(shareDesc) ? "" : shareDesc);
                    }
                });
        // Runs right after the load starts, so the sheet closes before the thumbnail arrives, and
        // the share then happens later from the Glide callback.
        dismiss();

    }

    /**
     * Compresses once as lossless PNG, then, while the result is larger than maxIndex bytes,
     * retries as JPEG at quality 100, 90 and so on. Because the loop stops once options reaches
     * 10, the lowest quality tried is 20, after nine JPEG passes, and the returned array can still
     * exceed maxIndex.
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxIndex) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > maxIndex && options != 10) {
            // The stream is reset so that each pass measures only its own output.
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }
}
