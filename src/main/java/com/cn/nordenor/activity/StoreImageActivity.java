/*
 * Shows a shop's "impression" page from a JSON shop record in the "data" extra and a shop number
 * in the "shopNo" extra. bindShopData fills the avatar, stars, ratings, contact, region, opening
 * date, deposit and badges, and copies shopId, shopUserId, shopUrl, phoneNumber and followed into
 * fields. onClick reads those fields later: for the enterprise-info web page, following (login
 * check, own-shop check, POST), chat (login and self checks), dialing, the business card
 * (re-serialized shopData) and the shop home. A successful follow sets followed and posts an
 * EventBus event so other screens can refresh. The top-bar more button opens a FeedbackPopup.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.application.ApiUrls;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.ShopMsgDataModel;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.AppInfoUtils;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.Star;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shehuan.niv.NiceImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺印象
 */

public class StoreImageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView vipImage, depositImage, certifiedImage;
    private TextView shopNameText, introText, buyerText, logicText;
    private TextView shopName2Text, phoneText, regionText, moneyText, timeText, fansText, followText, gradeText;
    private View introBar1, introBar2, buyerBar1, buyerBar2, logicBar1, logicBar2;

    /**
     * Null if the "data" extra does not parse; bindShopData then leaves the screen before any
     * field below is set.
     */
    private ShopMsgDataModel.DataBean shopData;
    private NiceImageView headImage;
    private Star ratingBar;
    /**
     * shopId, shopUserId, shopUrl and phoneNumber keep these defaults until bindShopData copies
     * them from shopData, and onClick reads them.
     */
    private String shopUrl = "";
    private int shopId = 0;
    private int shopUserId = 0;
    /**
     * Only passed on, to ChatActivity and ShopHomeActivity.
     */
    private String shopNo;
    private String phoneNumber = "";
    /**
     * Starts from isIs_fav_shop and is only ever set to true here, after a successful follow
     * request.
     */
    private boolean followed;
    private FeedbackPopup popupHelper;

    @Override
    protected void onMoreClick(View v) {
        // popupHelper is created at the end of initData, so a tap before then does nothing.
        if (popupHelper != null) {
            popupHelper.show();
        }
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_image;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Read before binding because the chat and shop-home branches of onClick forward it
        // unchanged.
        shopNo = getIntent().getStringExtra("shopNo");

        initViews();

        bindShopData();

        // Created after binding, anchored to the ly_parent view of the layout.
        popupHelper = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    private void initViews() {
        this.findViewById(R.id.rel_qiyezizi).setOnClickListener(this);
        this.findViewById(R.id.rel_dadianhua).setOnClickListener(this);
        this.findViewById(R.id.lin_guanzu).setOnClickListener(this);
        this.findViewById(R.id.rel_mingpian).setOnClickListener(this);
        this.findViewById(R.id.ly_service).setOnClickListener(this);
        // Both the avatar and the shop name route to onClick, which sends them to the shop home.
        this.findViewById(R.id.img_head).setOnClickListener(this);
        this.findViewById(R.id.tvShopName).setOnClickListener(this);

        vipImage = (ImageView) findViewById(R.id.img_vip);
        depositImage = (ImageView) findViewById(R.id.img_baozhengjin);
        certifiedImage = (ImageView) findViewById(R.id.img_renzheng);
        followText = (TextView) findViewById(R.id.tvGuanzhu);
        introBar1 = findViewById(R.id.vIntro_1);
        introBar2 = findViewById(R.id.vIntro_2);
        buyerBar1 = findViewById(R.id.vBuyer_1);
        buyerBar2 = findViewById(R.id.vBuyer_2);
        logicBar1 = findViewById(R.id.vLogic_1);
        logicBar2 = findViewById(R.id.vLogic_2);

        gradeText = (TextView) findViewById(R.id.tvShopgrade);
        fansText = (TextView) findViewById(R.id.tvFans);
        ratingBar = (Star) findViewById(R.id.mRatingBar);
        headImage = (NiceImageView) findViewById(R.id.img_head);
        shopNameText = (TextView) findViewById(R.id.tvShopName);
        introText = (TextView) findViewById(R.id.tvIntro_3);
        buyerText = (TextView) findViewById(R.id.tvBuyer_3);
        logicText = (TextView) findViewById(R.id.tvLogic_3);
        shopName2Text = (TextView) findViewById(R.id.tvShopName2);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        regionText = (TextView) findViewById(R.id.tvRegion);
        moneyText = (TextView) findViewById(R.id.tvMoney);
        timeText = (TextView) findViewById(R.id.tvTime);
        TextView explain = (TextView) findViewById(R.id.tv_explain);
        // The rating explanation names the app from AppInfoUtils, so it changes with the app label
        // rather than being fixed text.
        String explainText = "由" + AppInfoUtils.getAppName(this) + "内测评估，含品质、物流、售后等多项内容。星星越多体验越好。";
        explain.setText(explainText);

    }

    private void bindShopData() {

        String data = getIntent().getStringExtra("data");
        shopData = JSON.parseObject(data, ShopMsgDataModel.DataBean.class);
        // With no record the screen shows a toast and goes back, and returns so none of the fields
        // below are read from a null shopData.
        if (null == shopData) {
            ToastUtils.show("获取数据失败！");
            onBackPressed();
            return;
        }
        shopId = shopData.getShopid();
        shopUserId = shopData.getShopuserid();
        shopUrl = shopData.getUrl();

        String logoUrl = shopData.getLogo();
        // A null or empty logo becomes "", so ImageUrlUtils always receives a non-null string and
        // Glide falls back to img_head_moren.
        if (TextUtils.isEmpty(shopData.getLogo())) {
            logoUrl = "";
        }
        logoUrl = ImageUrlUtils.getImageUrl(logoUrl);
        GlideUtils.loadImage(this, logoUrl, headImage, R.drawable.img_head_moren);
        ratingBar.setMark((float) shopData.getScore());
        shopNameText.setText(shopData.getShopname());
        shopName2Text.setText(shopData.getShopname());

        fansText.setText("粉丝数 " + shopData.getFans());
        // The score is scaled to a percentage and truncated by the cast, e.g. 4.56 × 20 = 91.2,
        // shown as 91%.
        int goodRateScore = (int) (shopData.getScore() * 20.0);
        gradeText.setText("店铺好评率" + goodRateScore + "%");
        phoneText.setText(shopData.getMobile());
        phoneNumber = shopData.getMobile();
        regionText.setText(shopData.getRegion());
        // Only the first ten characters are shown, which is the date part when the value starts
        // with a yyyy-MM-dd date.
        timeText.setText(shopData.getCreateDate().substring(0, 10));

        // A deposit above zero shows its amount and the deposit badge; otherwise the badge keeps
        // the visibility set in the layout.
        if (shopData.getMoney() > 0) {
            moneyText.setText("已缴纳" + AppUtils.formatPrice(shopData.getMoney()) + " 元保证金");
            depositImage.setVisibility(View.VISIBLE);
        } else {
            moneyText.setText("未缴纳保证金");
        }

        followed = shopData.isIs_fav_shop();
        if (followed) {
            followText.setText("已关注");
        } else {
            followText.setText("关注");
        }

        // The VIP and certified badges are only made visible here, never hidden, so they rely on
        // the layout's starting state.
        if (shopData.getVIP() > 0) {
            vipImage.setVisibility(View.VISIBLE);
        }

        // As on the card screen, spaces are removed and only a state of "2" counts as certified.
        if ("2".equals(shopData.getState().replaceAll(" ", ""))) {
            certifiedImage.setVisibility(View.VISIBLE);
        }
        // Each rating row is two bars sharing a width of 5 by weight: a rating of 3.5 gives
        // weights 3.5 and 1.5, so the first bar fills 70% of the row.
        setStarWeight(introBar1, (float) shopData.getStar_intro());
        setStarWeight(introBar2, (float) (5.0 - shopData.getStar_intro()));
        setStarWeight(buyerBar1, (float) shopData.getStar_buyer());
        setStarWeight(buyerBar2, (float) (5.0 - shopData.getStar_buyer()));
        setStarWeight(logicBar1, (float) shopData.getStar_logic());
        setStarWeight(logicBar2, (float) (5.0 - shopData.getStar_logic()));
        // The numeric labels beside the bars use the same ratings, formatted with formatPrice.
        introText.setText(AppUtils.formatPrice(shopData.getStar_intro()));
        buyerText.setText(AppUtils.formatPrice(shopData.getStar_buyer()));
        logicText.setText(AppUtils.formatPrice(shopData.getStar_logic()));
    }

    /**
     * A width of 0 with a weight lets the parent LinearLayout split its width by weight; the new
     * params replace whatever the view had.
     */
    private void setStarWeight(View tView, float weight) {
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        tView.setLayoutParams(llParams);
    }

    /**
     * POSTs the logged-in user id and shopId to favShopUrl; only the response handler below
     * changes state, and an error leaves followed unchanged.
     */
    private void followShop() {
        OkHttpUtils.post().url(ApiUrls.favShopUrl)
                .addParams("userid", UserPreferences.getUserId())
                .addParams("shopid", shopId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        handleFollowResponse((String) response, id);
                    }

                    // Only code 0 counts as success: followed becomes true, a
                    // "refresh_status_attention" event carrying true is posted on the default
                    // EventBus, and a toast confirms. Any other code, or a body that is not JSON,
                    // leaves followed false.
                    public void handleFollowResponse(String response, int id) {
                        Log.e("response", "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                followed = true;
                                MessageEvent event = new MessageEvent("refresh_status_attention");
                                event.setaBoolean(followed);
                                EventBus.getDefault().post(event);
                                ToastUtils.show(StoreImageActivity.this, "收藏成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void checkAndFollow() {
        // The user's own shop is refused first, so the follow request is never sent for it, even
        // when followed is false.
        if (shopId == UserPreferences.getShopId()) {
            ToastUtils.show(StoreImageActivity.this, "不能关注自己店铺哦");
            return;
        }
        if (followed) {
            ToastUtils.show(StoreImageActivity.this, "店铺已关注哦");
        } else {
            followShop();
        }
    }

    public void callPhone(String telNo) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + telNo));
        startActivity(intent);
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_qiyezizi:
                startActivity(new Intent(StoreImageActivity.this, AboutUsWebViewActivity.class)
                        .putExtra("url", shopUrl));
                break;
            case R.id.lin_guanzu:
                // An empty stored user id means not logged in, so both the follow and chat
                // branches send the user to LoginActivity first.
                if (UserPreferences.getUserId().equals("")) {
                    startActivity(new Intent(StoreImageActivity.this, LoginActivity.class));
                } else {
                    checkAndFollow();
                }
                break;
            case R.id.ly_service:
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startActivity(new Intent(StoreImageActivity.this, LoginActivity.class));
                } else {
                    // A shopUserId of 0 means the record gave no owner, so there is nobody to chat
                    // with and the tap is ignored.
                    if (shopUserId == 0) {
                        return;
                    }
                    // The stored user id is a string and is parsed to compare with the numeric
                    // owner id, which blocks chatting with oneself.
                    if (shopUserId == Integer.valueOf(UserPreferences.getUserId())) {
                        ToastUtils.show(StoreImageActivity.this, "不能和自己聊天");
                    } else {
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("shopid", shopId + "");
                        intent.putExtra("toUserId", shopUserId + "");
                        intent.putExtra("type", "1");
                        intent.putExtra("name", shopData.getNickname());
                        intent.putExtra("head_img", shopData.getHead_url());
                        intent.putExtra("shopNo", shopNo);
                        intent.putExtra("shopName", shopData.getShopname());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rel_dadianhua:
                // Dialing only happens when the shop record supplied a number.
                if (!"".equals(phoneNumber)){
                    callPhone(phoneNumber);
                }
                break;
            case R.id.rel_mingpian:
                Intent intent = new Intent(this, StoreCardActivity.class);
                // shopData is written back to JSON so StoreCardActivity can parse it into the same
                // class.
                intent.putExtra("data", JSON.toJSONString(shopData));
                startActivity(intent);
                break;
            case R.id.img_head:
            case R.id.ly_shop:
            case R.id.tvShopName:
                // Opens the shop home with the shopNo extra of the displayed shop, and then leaves
                // this screen.
                Intent shopHomeIntent = new Intent(StoreImageActivity.this, ShopHomeActivity.class);
                shopHomeIntent.putExtra("shopNo", shopNo);
                startActivity(shopHomeIntent);
                onBackPressed();
                break;

        }
    }

    @Override
    protected String getTitle2() {
        return "店铺印象";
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
    protected boolean hasMoreButton() {
        return true;
    }
}
