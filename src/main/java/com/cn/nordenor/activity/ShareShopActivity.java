/*
 * Shows a listed product's image, title and price taken from the launching intent, and lets the
 * user share it or move on to other shop screens. initData reads the extras, then initViews finds
 * the views, loads the image, fills the text and creates the ShareHelper with a listener that
 * shows a toast for each share outcome. onStart tells the helper a share is done, so the helper
 * must already exist by then. onDestroy releases it and posts an EventBus message asking the shop
 * product list to refresh. A click opens the product detail, shares the content layout, or opens
 * another screen and leaves this one.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.callback.ShareListener;
import com.cn.nordenor.utils.ImageLoader2;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtils;
import com.shehuan.niv.NiceImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 上架商品分享
 */
public class ShareShopActivity extends BaseActivity implements View.OnClickListener {
    private NiceImageView shopImage;
    private TextView titleView;
    private TextView priceView;

    private String title = "";
    private String price = "";
    private String imagePath = "";
    private String productId ="";
    private LinearLayout contentLayout;

    /**
     * Created in initViews. onStart and onDestroy use it without a null check, so initViews must
     * have run before either.
     */
    private ShareHelper shareManager;

    @Override
    protected void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        price = getIntent().getStringExtra("price");
        imagePath = getIntent().getStringExtra("");
        productId = getIntent().getStringExtra("");
        initViews();
        initTopBar();
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    private void initTopBar() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, the first one included, so each return to this screen is reported
        // to the helper, for example after leaving for a share target.
        shareManager.onShareDone();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareManager.release();
        // Posted on every destroy, whether or not anything was shared, so the product management
        // list always reloads after this screen.
        EventBus.getDefault().post(new MessageEvent("refresh_shopmanage_product_list"));
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_share_shop;
    }

    private void initViews() {
        findViewById(R.id.lin_View).setOnClickListener(this);
        findViewById(R.id.tvShare).setOnClickListener(this);
        findViewById(R.id.tvType_1).setOnClickListener(this);
        findViewById(R.id.tvType_2).setOnClickListener(this);
        contentLayout = findViewById(R.id.linearLayout);
        shopImage = findViewById(R.id.img);
        titleView = findViewById(R.id.TvTitle);
        priceView = findViewById(R.id.tvPrice);
        // The image is requested at ImageLoader2.SIZE_300, from a fixed base address joined with
        // the relative imagePath.
        ImageLoader2.loadImage(ShareShopActivity.this, shopImage, "https://media.shop.example/", imagePath, ImageLoader2.SIZE_300);
        titleView.setText(title);
        priceView.setText(price + "");
        shareManager = new ShareHelper(this);
        shareManager.setShareListener(new ShareListener() {
            @Override
            public void onLoginSuccess(String channel) {
            }

            @Override
            public void onShareSuccess() {
                ToastUtils.show(getApplicationContext(), "");
            }

            @Override
            public void onShareCancel() {
                ToastUtils.show(getApplicationContext(), "");
            }

            @Override
            public void onShareFailed(String message) {
                ToastUtils.show(getApplicationContext(), "");
            }

            @Override
            public void onLoginCancel(String progress) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_View:
                // productId must be a decimal integer string. Integer.valueOf throws
                // NumberFormatException otherwise, for example on an empty id.
                startActivity(new Intent(this, ProductdetailsActivity.class)
                        .putExtra("", Integer.valueOf(productId)));
                break;
            case R.id.tvShare:
                shareManager.showShare(contentLayout, "1", productId + "");
                break;
            case R.id.tvType_1:
                startActivity(new Intent(ShareShopActivity.this, AddCommodityActivity.class));
                // The next screen is started first, then onBackPressed leaves this one so it does
                // not stay behind it.
                onBackPressed();
                break;
            case R.id.tvType_2:
                startActivity(new Intent(this, ShopManageActivity.class));
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
