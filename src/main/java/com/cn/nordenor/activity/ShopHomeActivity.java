/*
 * Hosts a shop's storefront screen: four content fragments share one container, and a row of tabs
 * swaps which one is visible. The shop number and live flag come from the launching intent. If the
 * number is missing, setup stops after a toast, so no views, fragments or share helper are
 * created. Shop owner details arrive later through setShopInfo, and both share and the chat tab
 * read them, doing nothing until a non-empty shop id or target user id has been stored.
 * loadHeadImage and switchSortType rely on initTopBar having run first.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.callback.ShareListener;
import com.cn.nordenor.fragment.ArticleFragment;
import com.cn.nordenor.fragment.shopfragment.HomeShopFragment;
import com.cn.nordenor.fragment.shopfragment.ShopHomeRecommendFragment;
import com.cn.nordenor.fragment.shopfragment.SortShopFrahment;
import com.cn.nordenor.image.ImageUrlUtils;
import com.cn.nordenor.utils.GlideUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.cn.nordenor.utils.UserPreferences;
import com.cn.nordenor.view.floatwindow.FloatWindow;
import com.cn.nordenor.view.floatwindow.IFloatWindow;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 店铺首页
 */
public class ShopHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One instance of each fragment lives for the activity. All four are added to
     * R.id.fragmenLayout, and only one is shown at a time.
     */
    private SortShopFrahment sortFragment;
    private HomeShopFragment homeFragment;
    private ArticleFragment articleFragment;
    private ShopHomeRecommendFragment recommendFragment;

    /**
     * Starts at 2. The type_1 tab sets it to 2 and the type_2 tab sets it to 1.
     */
    private int tabIndex = 2;

    private QMUIRadiusImageView headImage;                       // 商家头像

    private LinearLayout typeLayout1;
    private LinearLayout typeLayout2;
    private ImageView typeImg1;
    private ImageView typeImg2;
    private TextView typeText1;
    private TextView typeText2;
    private ImageView articleIcon;
    private TextView articleText;

    /**
     * Read from the "shopNo" extra in initData, then passed to every fragment and to the chat
     * screen.
     */
    private String shopNo = "";
    /**
     * Comes from the "isliving" extra and defaults to false. When true, onResume hides the
     * floating live window and pauses the shared player.
     */
    private boolean isLiving;
    private LinearLayout shareLayout;

    /**
     * Created in initTopBar, so it stays null when initData returns early; onStart and onDestroy
     * check for that.
     */
    private ShareHelper shareHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_home;
    }

    @Override
    protected boolean shouldSetStatusBarColor() {
        return false;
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
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so both cases stop setup here.
        shopNo = getIntent().getStringExtra("shopNo");
        isLiving = getIntent().getBooleanExtra("isliving",false);
        if (TextUtils.isEmpty(shopNo)) {
            ToastUtils.show("获取数据失败！");
            return;
        }

        typeLayout1 = (LinearLayout) findViewById(R.id.type_1);
        typeLayout2 = (LinearLayout) findViewById(R.id.type_2);
        // The type_3 view opens chat. It needs no field because onClick only reads its id.
        findViewById(R.id.type_3).setOnClickListener(this);
        typeLayout1.setOnClickListener(this);
        typeLayout2.setOnClickListener(this);
        typeImg1 = (ImageView) findViewById(R.id.type_img_1);
        typeImg2 = (ImageView) findViewById(R.id.type_img_2);
        typeText1 = (TextView) findViewById(R.id.type_text_1);
        typeText2 = (TextView) findViewById(R.id.type_text_2);

        articleIcon = (ImageView) findViewById(R.id.iv_article);
        articleText = (TextView) findViewById(R.id.tv_article);
        findViewById(R.id.ly_article).setOnClickListener(this);
        findViewById(R.id.ly_home).setOnClickListener(this);

        // Runs last, after the click handlers are set; it builds the fragments that those handlers
        // show and hide.
        initTopBar();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The player is paused only when a floating window exists; with no window, nothing is
        // paused.
        if (isLiving){
            IFloatWindow floatWindow = FloatWindow.get();
            if (floatWindow != null) {
                floatWindow.hide();
                if (MyApplication.livePlayer!=null){
                    MyApplication.livePlayer.pause();
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the activity is started again, such as on return from another app's share
        // screen.
        if (shareHelper != null) {
            shareHelper.onShareDone();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when setup stopped early and no helper was created.
        if (shareHelper!=null){
            shareHelper.release();
        }
    }

    /**
     * Filled by setShopInfo. The empty defaults keep share and chat inert until then.
     */
    private String targetUserId = "";
    private String targetUserName = "";
    private String targetHeadImg = "";
    private String shopName = "";
    private String shopId = "";


    /**
     * Returns without sharing while shopId is null or empty, for example before setShopInfo has
     * been called.
     */
    public void share() {
        if (shopId==null||"".equals(shopId)){
            return;
        }
        shareHelper.showShare(shareLayout,"2",""+shopId);
    }


    /**
     * The share callbacks toast only on success, cancel and failure; the two login callbacks do
     * nothing.
     */
    private void initTopBar() {
        shareLayout = findViewById(R.id.linearLayout);
        shareHelper = new ShareHelper(this);

        shareHelper.setShareListener(new ShareListener() {
            @Override
            public void onShareSuccess() {
                ToastUtils.show(getApplicationContext(),"分享成功");
            }

            @Override
            public void onShareCancel() {
                ToastUtils.show(getApplicationContext(),"分享取消");
            }

            @Override
            public void onShareFailed(String s) {
                ToastUtils.show(getApplicationContext(),"分享失败");
            }

            @Override
            public void onLoginSuccess(String s) {

            }

            @Override
            public void onLoginCancel(String s) {

            }
        });


        // After the activity is recreated, the fragment manager already holds fragments under
        // these tags. Looking them up first reuses them, so a second copy is not added to the
        // container.
        FragmentManager fm = getSupportFragmentManager();
        recommendFragment = (ShopHomeRecommendFragment) fm.findFragmentByTag("recommend");
        homeFragment = (HomeShopFragment) fm.findFragmentByTag("home");
        articleFragment = (ArticleFragment) fm.findFragmentByTag("article");
        sortFragment = (SortShopFrahment) fm.findFragmentByTag("sort");
        FragmentTransaction transaction = fm.beginTransaction();
        // Each missing fragment is created with the shop number and added under the same tag the
        // lookup uses. Changing a tag in one place but not the other would stack duplicate
        // fragments.
        if (recommendFragment == null) {
            recommendFragment = ShopHomeRecommendFragment.newInstance(shopNo,isLiving);
            transaction.add(R.id.fragmenLayout, recommendFragment, "recommend");
        }
        if (homeFragment == null) {
            homeFragment = HomeShopFragment.newInstance(shopNo,isLiving);
            transaction.add(R.id.fragmenLayout, homeFragment, "home");
        }
        if (articleFragment == null) {
            articleFragment = ArticleFragment.newInstance(shopNo);
            transaction.add(R.id.fragmenLayout, articleFragment, "article");
        }
        if (sortFragment == null) {
            sortFragment = SortShopFrahment.newInstance(shopNo);
            transaction.add(R.id.fragmenLayout, sortFragment, "sort");
        }


        // All four fragments are in place by now. The recommend fragment becomes the visible
        // default and the other three stay hidden, matching the initial tab state.
        transaction.hide(homeFragment);
        transaction.hide(articleFragment);
        transaction.hide(sortFragment);
        transaction.show(recommendFragment);
        transaction.commit();
        
        // headImage is assigned only here, so calling loadHeadImage before initTopBar passes a
        // null view to GlideUtils.
        headImage = (QMUIRadiusImageView) findViewById(R.id.img_head);
    }


    /**
     * 加载商家头像
     */
    public void loadHeadImage(String url) {
        // The url is run through ImageUrlUtils.getImageUrl first, and img_head_moren is passed as
        // the drawable argument.
        GlideUtils.loadImage(this, ImageUrlUtils.getImageUrl(url), headImage, R.drawable.img_head_moren);
    }

    public void switchSortType(int sortType) {
        // Forwards the value unchanged to the sort fragment. sortFragment is null until initTopBar
        // runs.
        sortFragment.setScrollRange(sortType);
    }

    /**
     * Each tab case resets every indicator before highlighting its own, hides the other three
     * fragments, shows its fragment and then has it reload its data. Only the ly_home tab gives
     * the head image a red border; all other tabs make it transparent.
     */
    @Override
    public void onClick(View v) {
        FragmentTransaction transaction;
        switch (v.getId()) {
            case R.id.ly_home:
                // The border uses the same red that the other tabs use for their highlighted text.
                headImage.setBorderColor(getResources().getColor(R.color.black_f02b2b));
                typeImg1.setImageResource(R.drawable.img_quanbushanping_1);
                typeImg2.setImageResource(R.drawable.img_shopfenlei_1);
                typeText1.setTextColor(getResources().getColor(R.color.black_666666));
                typeText2.setTextColor(getResources().getColor(R.color.black_666666));
                articleText.setTextColor(getResources().getColor(R.color.black_666666));
                articleIcon.setImageResource(R.drawable.ic_home_msg);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(homeFragment);
                transaction.hide(articleFragment);
                transaction.hide(sortFragment);
                transaction.show(recommendFragment);
                transaction.commit();
                if (recommendFragment != null) {
                    recommendFragment.refreshShopInfo();
                }
                break;
            case R.id.ly_article:
                headImage.setBorderColor(getResources().getColor(R.color.transparent));
                typeImg1.setImageResource(R.drawable.img_quanbushanping_1);
                typeImg2.setImageResource(R.drawable.img_shopfenlei_1);
                typeText1.setTextColor(getResources().getColor(R.color.black_666666));
                typeText2.setTextColor(getResources().getColor(R.color.black_666666));
                articleText.setTextColor(getResources().getColor(R.color.black_f02b2b));
                articleIcon.setImageResource(R.drawable.ic_home_msg_sel);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(recommendFragment);
                transaction.hide(sortFragment);
                transaction.hide(homeFragment);
                transaction.show(articleFragment);
                transaction.commit();
                if (articleFragment != null) {
                    articleFragment.refreshShopInfo();
                }
                break;
            case R.id.type_1:
                tabIndex = 2;
                headImage.setBorderColor(getResources().getColor(R.color.transparent));
                typeImg1.setImageResource(R.drawable.img_quanbushanping_2);
                typeImg2.setImageResource(R.drawable.img_shopfenlei_1);
                typeText1.setTextColor(getResources().getColor(R.color.black_f02b2b));
                typeText2.setTextColor(getResources().getColor(R.color.black_666666));
                articleText.setTextColor(getResources().getColor(R.color.black_666666));
                articleIcon.setImageResource(R.drawable.ic_home_msg);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(recommendFragment);
                transaction.hide(articleFragment);
                transaction.hide(sortFragment);
                transaction.show(homeFragment);
                transaction.commit();
                if (homeFragment != null) {
                    homeFragment.refreshData();
                }
                break;
            case R.id.type_2:
                tabIndex = 1;
                headImage.setBorderColor(getResources().getColor(R.color.transparent));
                typeImg1.setImageResource(R.drawable.img_quanbushanping_1);
                typeImg2.setImageResource(R.drawable.img_shopfenlei_2);
                typeText2.setTextColor(getResources().getColor(R.color.black_f02b2b));
                typeText1.setTextColor(getResources().getColor(R.color.black_666666));
                articleText.setTextColor(getResources().getColor(R.color.black_666666));
                articleIcon.setImageResource(R.drawable.ic_home_msg);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(recommendFragment);
                transaction.hide(homeFragment);
                transaction.hide(articleFragment);
                transaction.show(sortFragment);
                transaction.commit();
                if (sortFragment != null) {
                    sortFragment.refreshData();
                }
                break;
            case R.id.type_3:
                // An empty stored user id is treated as not logged in, so the login screen opens
                // instead of chat.
                if (("".equals(UserPreferences.getUserId()))) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // An empty target means setShopInfo has not supplied an owner yet, so the tap is
                // ignored without a message.
                if (targetUserId==null||targetUserId.equals("")){
                    return;
                }
                // For example, if the logged-in user's id equals targetUserId, a toast blocks
                // chatting with oneself.
                if (targetUserId.equals(UserPreferences.getUserId())){
                    ToastUtils.show(this,"不能和自己聊天");
                    return;
                }
                // The chat screen receives the shop fields, type "1", and the target user's id,
                // name and head image as extras.
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("shopid", shopId);
                intent.putExtra("toUserId", targetUserId);
                intent.putExtra("type", "1");
                intent.putExtra("name", targetUserName);
                intent.putExtra("head_img", targetHeadImg);
                intent.putExtra("shopNo",shopNo);
                intent.putExtra("shopName", shopName);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Stores the values as given, including null. share and the chat tab each check for null and
     * empty before use.
     */
    public void setShopInfo(String targetUserId,String targetUserName,String targetHeadImg,String shopName,String shopId){
        this.targetUserId = targetUserId;
        this.targetUserName = targetUserName;
        this.targetHeadImg = targetHeadImg;
        this.shopName = shopName;
        this.shopId = shopId;
    }
}
