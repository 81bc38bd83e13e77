/*
 * Shows a user's profile and, when a real shop id is passed, that user's shop. initData reads the
 * shop id, shop number and user id from the launching intent and binds the views. It then posts
 * the shop id straight over HTTP and asks MinePresenter for the user's data. Both replies arrive
 * asynchronously, in parseShopResponse and onUserDataUpdated, which fill the text and image views.
 * onUserDataUpdated also keeps the head image in selectedMedia, which a tap on the head image
 * hands to the preview screen.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.MeUserDataModel;
import com.cn.nordenor.bean.SettingModel;
import com.cn.nordenor.bean.ShopSettingDataModel;
import com.cn.nordenor.bean.UserShopDataModel;
import com.cn.nordenor.bean.upDateUserDataModel;
import com.cn.nordenor.contract.UserDataView;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.presenter.MinePresenter;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InformationMaterialActivity extends BaseActivity implements View.OnClickListener, UserDataView {

    /**
     * Filled from intent extras in initData, and any of them is null when its extra is absent;
     * shopNo is only forwarded to the shop home page and userId to the order list.
     */
    private String shopId, shopNo,userId;
    private LinearLayout shopLayout;

    private TextView shopTypeText, shopDescriptText, authText, shopNameText,nicknameText, userNameText,sexText ;
    private NiceImageView shopHeadImage;
    private ImageView headImage;
    private LinearLayout orderLayout;

    /**
     * Holds at most one entry, the current head image, rebuilt on each successful user-data
     * update; until then it is empty, so a preview opened earlier gets an empty list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private MinePresenter presenter;

    @Override
    protected String getTitle2() {
        return "信息资料";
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
        return R.layout.activity_information_material;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Must exist before updateUserData is called at the end of this method.
        presenter=new MinePresenter(this);


        QMUIStatusBarHelper.setStatusBarLightMode(this);
        shopId = getIntent().getStringExtra("shopid");
        shopNo = getIntent().getStringExtra("shopNo");
        userId = getIntent().getStringExtra("UserId");
        // Views have to be bound before the visibility checks below touch shopLayout and
        // orderLayout.
        bindViews();
        // The shop section and its request are used only for a real shop id: null, empty or "0"
        // hide the section and skip the network call.
        if (shopId != null && !shopId.equals("")&&!shopId.equals("0")) {
            shopLayout.setVisibility(View.VISIBLE);
            initTopBar();
        } else {
            shopLayout.setVisibility(View.GONE);
        }
        // The order entry shows only when the signed-in user has a non-zero shop id and this
        // profile belongs to someone else; a null userId, or a userId equal to the stored user id,
        // hides it.
        if(UserPreferences.getShopId() != 0&&userId != null&&!userId.equals(UserPreferences.getUserId())){
            orderLayout.setVisibility(View.VISIBLE);
        }else {
            orderLayout.setVisibility(View.GONE);
        }

        // Without a user id no request is sent, so name, nickname, sex and head image keep their
        // layout defaults.
        if(!TextUtils.isEmpty(userId)){
            presenter.updateUserData(userId);
        }

    }

    /**
     * Despite its name, this posts the shop id to the chat shop-info endpoint and fills the shop
     * section from the reply; onError does nothing, so a failed request leaves the section as laid
     * out.
     */
    private void initTopBar() {
        OkHttpUtils
                .post()
                .url(ApiUrls.getChatShopInfoUrl)
                .addParams("shopid", shopId + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        parseShopResponse(response, id);
                    }

                    @SuppressLint("SetTextI18n")
                    public void parseShopResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        ShopSettingDataModel shopModel = JSON.parseObject(response, ShopSettingDataModel.class);
                        // Only a code of 0 updates the views; any other code is dropped without a
                        // message.
                        if (shopModel.getCode() == 0) {
                            ShopSettingDataModel.DataBean data = shopModel.getData();
                            ShopSettingDataModel.DataBean.ShopBean shop = data.getShop();
                            shop.getShopType();
                            // Appending an empty string turns whatever getManageType returns into
                            // text before it is set.
                            shopTypeText.setText(shop.getManageType() + "");
                            shopDescriptText.setText(shop.getShopDescript() + "");
                            authText.setText(data.getRenzheng());
                            shopNameText.setText(data.getShop().getShopName());
                            // The stored picture path becomes a full URL through ImageUrlUtils
                            // before GlideUtils loads it into the shop head view.
                            GlideUtils.loadImageOrGif(InformationMaterialActivity.this, ImageUrlUtils.getImageUrl(shop.getPicurl()), shopHeadImage);
                        }
                    }
                });
    }

    /**
     * Looks up every widget the screen uses and registers this activity as click handler for the
     * order row, head image and shop row; onClick tells them apart by view id.
     */
    private void bindViews() {
        orderLayout = (LinearLayout) findViewById(R.id.lin_order);
        orderLayout.setOnClickListener(this);
        headImage=(ImageView) findViewById(R.id.mCircleImageView);
        headImage.setOnClickListener(this);
        findViewById(R.id.rel_dianpu).setOnClickListener(this);
        sexText=(TextView)findViewById(R.id.tv_sex);
        userNameText=(TextView)findViewById(R.id.tvName);
        shopLayout = (LinearLayout) findViewById(R.id.lin_shop);
        shopTypeText = (TextView) findViewById(R.id.tvShopType);
        shopDescriptText = (TextView) findViewById(R.id.tvShopDescript);
        authText = (TextView) findViewById(R.id.tvRenzhen);
        shopNameText = (TextView) findViewById(R.id.tvShopName);
        shopHeadImage = (NiceImageView) findViewById(R.id.img_shop_head);
        nicknameText = (TextView) findViewById(R.id.tv_yonghuming);
    }

    @Override
    public void onHomeLoaded(HomeModel model) {

    }

    @Override
    public void onUserDataLoaded(MeUserDataModel model) {

    }

    @Override
    public void onSettingLoaded(SettingModel model) {

    }

    @Override
    public void onShopDataLoaded(UserShopDataModel model) {

    }

    @Override
    public void onUserDataUpdated(BaseResponse<upDateUserDataModel> response) {
        // A non-zero code shows the server message as a toast; a zero code with null data changes
        // nothing.
        if (response.getCode() == 0) {
            upDateUserDataModel data = response.getData();
            if (data == null) return;
            nicknameText.setText(data.getUser_model().getNickname());
            userNameText.setText(data.getUser_model().getUser_name());
            // Cleared before adding, so after this the list holds just the latest head image.
            selectedMedia.clear();
            String head_Url = data.getUser_model().getHead_Url();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(ImageUrlUtils.getImageUrl(head_Url));
            selectedMedia.add(localMedia);
            // The view is loaded from the raw head path with a fixed base, the SIZE_100 size and a
            // default head drawable as placeholder, while the preview list keeps the URL built by
            // ImageUrlUtils.
            ImageLoader2.loadImageWithPlaceholder(this, headImage, "https://assets.example/", head_Url, ImageLoader2.SIZE_100, R.drawable.img_head_moren);

            // "1" and "2" map to the two sexes; every other value, including "0", null and unknown
            // codes, shows the undisclosed label.
            String sex = data.getUser_model().getSex();
            if ("1".equals(sex)) {
                sexText.setText("男");
            } else if ("2".equals(sex)) {
                sexText.setText("女");
            } else if ("0".equals(sex)) {
                sexText.setText("保密");
            } else {
                sexText.setText("保密");
            }
        } else {
            ToastUtils.show(response.getMsg());
        }
    }

    @Override
    public void onClick(View view) {

        // Ids not listed here fall through without action.
        switch (view.getId()) {
            case R.id.rel_dianpu:
                Intent intent = new Intent(this, ShopHomeActivity.class);
                intent.putExtra("shopNo", shopNo);
                startActivity(intent);
                break;
            case R.id.lin_order:
                Intent ShopOrderIntent = new Intent(this,MyShopOrderActivity.class);
                ShopOrderIntent.putExtra("userid",userId);
                startActivity(ShopOrderIntent);
                break;
            case R.id.mCircleImageView:
                // DoubleUtils stops a rapid second tap from opening the preview twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent imgShow = new Intent(this, PicturePreviewActivity.class);
                    // The list goes as Serializable with position 0, its only entry, and the video
                    // and button flags off; the tapped view and the "share_img" name form the
                    // shared-element transition pair.
                    imgShow.putExtra("previewSelectList", (Serializable) selectedMedia);
                    imgShow.putExtra("position", 0);
                    imgShow.putExtra("hasVideo", false);
                    imgShow.putExtra("isShowButton", false);
                    AppUtils.startActivityWithTransition(this, imgShow, new Pair<View, String>(view,"share_img"));
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never created the presenter.
        if(presenter!=null){
            presenter.clearDisposables();
        }
    }
}
