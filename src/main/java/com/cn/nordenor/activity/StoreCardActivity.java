/*
 * Shows a shop's business card built from a JSON shop record passed in the "data" extra, and lets
 * the user share the card as an image. initData first looks up the views and sets up the
 * ShareHelper in initViews, and only then fills them in bindShopData, because binding writes into
 * those views. The card shows the name, a doubled score, certification state, deposit, fans, a QR
 * code of the shop URL and two images. A long press renders the card container to a bitmap and
 * hands it to shareHelper, whose listener turns each outcome into a toast; onStart and onDestroy
 * forward lifecycle events to that same helper.
 */
package com.cn.nordenor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ShopMsgDataModel;
import com.cn.nordenor.callback.ShareListener;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 店铺名片
 */

public class StoreCardActivity extends BaseActivity {
    /**
     * Parsed from the "data" extra in bindShopData; every text and image on the card comes from
     * it.
     */
    private ShopMsgDataModel.DataBean mShopBean;
    /**
     * mQmuiLaunchersLin is the view captured as the shared bitmap, while mShareImage is only
     * passed to the share helper alongside that bitmap.
     */
    private LinearLayout mShareImage, mQmuiLaunchersLin;
    private ImageView mQrImage, mHeadImage, mLogoImg;
    private TextView mTvShopName, mTvPingfeng, mTvRenzheng, mTvPrice, mTvFans;

    /**
     * Created in initViews, so onStart and onDestroy rely on initData having run before them.
     */
    private ShareHelper shareHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
        bindShopData();
    }

    private void bindShopData() {
        String data = getIntent().getStringExtra("data");
        Log.e("店铺街", "店铺街:" + data);
        // The extra must be JSON for ShopMsgDataModel.DataBean, the same class StoreImageActivity
        // serializes when it opens this card.
        mShopBean = JSON.parseObject(data, ShopMsgDataModel.DataBean.class);
        mTvShopName.setText(mShopBean.getShopname());
        // The stored score is doubled before formatting, so a score of 4.5 is shown from 9.0 with
        // the "分" suffix.
        mTvPingfeng.setText(AppUtils.formatPrice((mShopBean.getScore() * 2.0)) + "分");
        // Spaces are stripped before comparing, so a state of " 2 " still counts as certified; any
        // other value shows as not certified.
        if ("2".equals(mShopBean.getState().replaceAll(" ", ""))) {
            mTvRenzheng.setText("已认证");
        } else {
            mTvRenzheng.setText("未认证");
        }
        mTvPrice.setText(AppUtils.formatPrice(mShopBean.getMoney()) + "元");
        mTvFans.setText("粉丝" + mShopBean.getFans());

        // The QR code encodes getShop_url as a square of 110 dp, converted to rounded pixels for
        // this screen's density.
        Bitmap bitmap = com.yzq.zxinglibrary.encode.CodeCreator.createQRCode(mShopBean.getShop_url(),
                AppUtils.dpToPxRounded(this, 110.0F),
                AppUtils.dpToPxRounded(this, 110.0F),
                null);
        mQrImage.setImageBitmap(bitmap);

        // The head image and the logo come from different fields and loaders: getLogo goes through
        // ImageLoader2 with a base address and SIZE_300, while getWeb_logo is resolved by
        // ImageUrlUtils and loaded by GlideUtils, which also accepts GIFs.
        ImageLoader2.loadImage(this, mHeadImage, "https://images.example/", mShopBean.getLogo(), ImageLoader2.SIZE_300);
        GlideUtils.loadImageOrGif(this,ImageUrlUtils.getImageUrl(mShopBean.getWeb_logo()),mLogoImg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tells the share helper the user is back on this screen, for example after returning from
        // a share target.
        shareHelper.onShareDone();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the share helper free what it holds once the activity is gone.
        shareHelper.release();
    }

    private void initViews() {
        mShareImage = (LinearLayout) findViewById(R.id.linearLayout);
        mLogoImg = (ImageView) findViewById(R.id.img_logo);
        mHeadImage = (ImageView) findViewById(R.id.img_head);
        mTvShopName = (TextView) findViewById(R.id.tvShopName);
        mTvPingfeng = (TextView) findViewById(R.id.tvPingfen);
        mTvRenzheng = (TextView) findViewById(R.id.tvRenZheng);
        mTvPrice = (TextView) findViewById(R.id.tvPrice);
        mTvFans = (TextView) findViewById(R.id.tvFans);
        mQrImage = (ImageView) findViewById(R.id.img_ewm);
        mQmuiLaunchersLin = (LinearLayout) findViewById(R.id.linView);
        mQmuiLaunchersLin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The bitmap is rendered from the view as currently laid out, so the data bound in
                // bindShopData appears in the shared image.
                Bitmap bitmap = QMUIDrawableHelper.createBitmapFromView(mQmuiLaunchersLin);
                shareHelper.showBitmapShare(mShareImage, bitmap);
                // Returning false leaves the long press unconsumed, so Android may still deliver
                // other handling for it.
                return false;
            }
        });
        // The helper is created after the long-press listener is attached; that works because the
        // listener reads shareHelper only when pressed.
        shareHelper = new ShareHelper(this);
        shareHelper.setShareListener(new ShareListener() {

            @Override
            public void onShareSuccess() {
                ToastUtils.show(getApplicationContext(), "分享成功");
            }

            @Override
            public void onLoginSuccess(String messgae) {
            }

            @Override
            public void onLoginCancel(String messgae) {

            }

            @Override
            public void onShareFailed(String messgae) {
                ToastUtils.show(getApplicationContext(), "分享失败");
            }

            @Override
            public void onShareCancel() {
                ToastUtils.show(getApplicationContext(), "分享取消");
            }
        });
    }

    @Override
    protected String getTitle2() {
        return "店铺名片";
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }
}
